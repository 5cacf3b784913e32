/*
 * Shows a list of fruit words, each with an image, an Urdu word, a transliteration, a Hindi word
 * and an audio clip, and an adaptive banner ad in a container from the shared list layout. Tapping
 * a row releases any current clip, asks for transient audio focus and plays that row's clip only
 * if focus is granted. The player and the audio focus are shared state that releasePlayer frees
 * together. It runs when a clip completes, on permanent focus loss, before each new clip and in
 * onStop. Back returns to MainActivity, closing the screens above it.
 */
package com.example.android.learnhindivocabulary;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.devstudios.learnurdufromhindi.R;

import java.util.ArrayList;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import vocabulary.ItemListAdapter;
import vocabulary.WordItem;

public class FruitsActivity extends Activity {
    /**
     * The player for the clip now playing, or null when none. releasePlayer resets it to null, so
     * releasing twice does nothing.
     */
    MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    /**
     * Reacts to focus changes from other audio: a transient loss pauses and rewinds, a regain
     * starts again, and a permanent loss releases the player and gives up focus.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK){
                //Pause the player
                mediaPlayer.pause();
                // Because of the rewind, a clip interrupted by a transient loss replays from its
                // beginning when focus returns instead of resuming mid-word.
                mediaPlayer.seekTo(0);
            }else if(focusChange == AudioManager.AUDIOFOCUS_GAIN){
                // Starting the audio after a temporary pause
                mediaPlayer.start();
            }else if(focusChange == AudioManager.AUDIOFOCUS_LOSS){
                // Release resources because the audio stopped
                releasePlayer();
            }
        }
    };
    /**
     * Frees the player as soon as a clip ends, so focus is handed back after each word rather than
     * held until the screen stops.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            /*
             * release resources
             * */
            releasePlayer();
        }
    };
    @Override
    public void onBackPressed() {
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity below this screen is brought
        // forward and the screens above it are closed.
        Intent i = new Intent(this,MainActivity.class);
        // Returns to the menu below this screen instead of stacking a new one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // this `if` condition is to start the animation on sdk>=21(lollipop)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            startActivity(i, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        }else {
            startActivity(i);
        }
    }

    private AdView adView;
    private FrameLayout adContainer;

    /**
     * Gives the banner width in dp as the screen's pixel width divided by its density, truncated.
     * For example, 1080 px at density 2.75 gives 392.7, which becomes 392. The ad library then
     * picks an anchored adaptive banner height for that width in the current orientation.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int)(widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Needs adView to exist already. The size is applied before the request is sent.
     */
    private void loadBanner() {
        AdRequest build = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(build);
    }

    /**
     * audioManager and items are set here before the click listener is registered, so every tap
     * finds them ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the content view
        setContentView(R.layout.listview_layout);

        // The layout's adView id names a FrameLayout container. The AdView itself is built in code
        // and added inside it, so its size can be worked out at runtime from the screen width.
        adContainer = findViewById(R.id.adView);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);
        loadBanner();
        // Hides the banner when loading fails so it takes no space, and shows it again once an ad
        // arrives.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        // getting audioManager system service
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Create ArrayList
        final ArrayList<WordItem> items = new ArrayList<>();

        // Add items to the ArrayList
        items.add(new WordItem(R.drawable.fruits,"پھل","Fal","फल",R.raw.friuts));
        items.add(new WordItem(R.drawable.apple,"سیب","Seb","सेब",R.raw.apple));
        items.add(new WordItem(R.drawable.banana,"کیلا","Kela","केला",R.raw.banana));
        items.add(new WordItem(R.drawable.blackberry,"جامن ","Jaamoon","जामून",R.raw.blackberry));
        items.add(new WordItem(R.drawable.watermelon,"تربوز","Tarbooj","तरबूज",R.raw.watermelon));
        items.add(new WordItem(R.drawable.coconut,"ناریل","Naariyal","नारियल",R.raw.coconut));
        items.add(new WordItem(R.drawable.dates,"کھجور","Khajoor","खजूर",R.raw.dates));
        items.add(new WordItem(R.drawable.dates,"سیتا پھل","Seetaa phal","सीताफल",R.raw.custardapple));
        items.add(new WordItem(R.drawable.grapes,"انگور","Angoor","अंगूर",R.raw.grapes));
        items.add(new WordItem(R.drawable.guava,"امرود","Amrood","अमरूद",R.raw.guava));
        items.add(new WordItem(R.drawable.lemon,"نیبو","Niimbu","नींबू",R.raw.lemon));
        items.add(new WordItem(R.drawable.mango,"آم","Aam","आम",R.raw.mango));
        items.add(new WordItem(R.drawable.oranges,"سنترہ","Santra","संतरा",R.raw.orange));
        items.add(new WordItem(R.drawable.papaya,"پپیتا","Papita","पपीता",R.raw.papaya));
        items.add(new WordItem(R.drawable.pomegranates,"انار","Anaar","अनार",R.raw.pomegranate));
        items.add(new WordItem(R.drawable.raisins,"کشمش","Kismis","किसमिस",R.raw.raisins));
        items.add(new WordItem(R.drawable.sapota,"چیکو","Cheeku","चीकू",R.raw.sapota));
        items.add(new WordItem(R.drawable.fig,"انجیر","Anjiir","अंजीर",R.raw.fig));
        items.add(new WordItem(R.drawable.pineapple,"انناس","Anaanaas","अनानास",R.raw.pineapple));
        items.add(new WordItem(R.drawable.gooseberry,"آملہ","Aamla","आमला",R.raw.gooseberry));
        items.add(new WordItem(R.drawable.sugarcane,"گنا","Ganna","गन्ना",R.raw.sugarcane));
        items.add(new WordItem(R.drawable.jujube,"بیر ","Ber","बेर",R.raw.jujube));
        items.add(new WordItem(R.drawable.apricot,"خوبانی","Khoobaani","खूबानी",R.raw.apricot));
        items.add(new WordItem(R.drawable.jackfruit,"کٹھل","Katahal","कटहल",R.raw.jackfruit));
        items.add(new WordItem(R.drawable.pear,"ناشپاتی","Naashpaati","नाशपाती",R.raw.pear));
        items.add(new WordItem(R.drawable.cherry,"چیری","Cheri","चेरी",R.raw.cherry));
        items.add(new WordItem(R.drawable.sweet_lemon,"موسمبی","Mousambi","मौसम्बी",R.raw.sweetlemon));


        // Create ItemList Adapter
        ItemListAdapter adapter = new ItemListAdapter(this,items,Color.parseColor("#003300"));

        /*
         * Get the instance of the listview from layout file and set the adapder to it
         * */
        ListView listView = findViewById(R.id.Listview1);
        // The adapter shows items in insertion order, so a row's position is also its index in
        // items, which the click listener relies on.
        listView.setAdapter(adapter);

        /*
         * setOnItemClickListener on listview so, when user click on item, then sound would play
         * related to that item
         * */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /*
                 * release resources
                 * */
                releasePlayer();
                // get a word from the given position
                WordItem word = items.get(position);
                /*
                 * Request AudioFocus to start the fresh audio
                 * if successfully granted the start the audio
                 * */
                int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // If focus is refused, nothing plays and mediaPlayer stays null, because
                // releasePlayer already ran at the start of this tap.
                if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
                    //If the audioFocus is granted then only start the audio
                    mediaPlayer = MediaPlayer.create(FruitsActivity.this, word.getAudioResourceId());
                    mediaPlayer.start();
                    // When this clip ends, the completion listener frees the player and abandons
                    // focus.
                    mediaPlayer.setOnCompletionListener(completionListener);
                }
            }
        });

    }
    @Override
    protected void onStop() {
        // Stops and frees any clip when the screen is no longer visible, so no audio keeps playing
        // behind other screens.
        super.onStop();
        /*
         * release resources
         * */
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        // Frees the banner once the screen is gone.
        adView.destroy();
        // The banner is destroyed before the superclass teardown, while adView is still set from
        // onCreate.
        super.onDestroy();
    }

    /*
     * relese the media player here
     * and setting the reference as null
     * */
    private void releasePlayer(){
        // The null check makes repeated calls harmless, for example onStop after a clip has
        // already completed. Focus is abandoned only when a player existed.
        if(mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;

            //Abandoning the audioFocus
            audioManager.abandonAudioFocus(focusListener);
        }
    }
}
