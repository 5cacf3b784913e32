/*
 * Shows a scrollable list of vegetable and spice vocabulary entries, each with a picture, and
 * plays the entry's recorded pronunciation when it is tapped, with an adaptive banner ad anchored
 * on the screen. onCreate builds the word list and hands it to ItemListAdapter. Its click listener
 * stops any current clip, asks the AudioManager for transient focus, and only then creates and
 * starts a MediaPlayer. The click handler, the focus listener and the completion listener all
 * share the single mediaPlayer field, and releasePlayer is the one place that frees it, nulls it
 * and gives up focus. Pressing back returns to MainActivity, and onStop releases audio so nothing
 * keeps playing off screen.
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

public class VegetablesActivity extends Activity {
    /**
     * Holds the clip being played, or null when none is; every release goes through releasePlayer,
     * so the null check there stays valid.
     */
    MediaPlayer mediaPlayer;

    private AdView adView;

    private FrameLayout adContainer;
    private AudioManager audioManager;
    /**
     * Reacts to focus changes from other apps: a transient loss, with or without ducking, pauses
     * and rewinds the clip; regaining focus resumes it; a permanent loss frees the player; any
     * other code is ignored.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
       public void onAudioFocusChange(int focusChange) {
           if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                   && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
               if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                   mediaPlayer.start();
                   return;
               } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                   releasePlayer();
                   return;
               } else {
                   return;
               }
           }
           // Rewinding means the word is heard again from its beginning rather than mid-word when
           // focus comes back.
           mediaPlayer.pause();
           mediaPlayer.seekTo(0);
       }
   };


    /**
     * Converts the screen width from pixels to density-independent pixels because the adaptive
     * banner API takes a width in dp; for example, 1080 pixels at density 2.625 gives 411.43,
     * which the int cast truncates to 411.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Adaptive banner size for the given width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /** Called to load an ad in this activity. */
    private void loadAd() {
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // The size must be set on the AdView before loadAd is called on it.
        AdSize adSize = getAdSize();
        // Set the adaptive ad's size to the adaptive AdSize.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Every player this screen creates shares this listener, so a finished clip frees its player
     * and audio focus without another tap.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Now that the sound file has finished playing, release the media player resources.
            releasePlayer();
        }
    };


    private void releasePlayer() {
        if (mediaPlayer != null) {
            // Regardless of whether or not we were granted audio focus, abandon it. This also
            // unregisters the AudioFocusChangeListener so we don't get anymore callbacks.
            mediaPlayer.release();
            // Nulling the field lets the next click and the focus listener tell that no player is
            // live, and it makes a second call to releasePlayer do nothing.
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public void onBackPressed() {
        Intent mainIntent = new Intent(VegetablesActivity.this, MainActivity.class);
        // Returns to the menu below this screen instead of stacking a new one.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Scene-transition options exist only from API 21, so older devices start MainActivity
        // with the default animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(mainIntent, ActivityOptions.makeSceneTransitionAnimation(VegetablesActivity.this).toBundle());
        } else {
            startActivity(mainIntent);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);

        // The layout's adView id names a FrameLayout container; the AdView itself is built in code
        // and added to it.
        this.adContainer = this.findViewById(R.id.adView);

        // Create the ad and add it to the view
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);
        loadAd();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Hide the banner if there is an error
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                // Make sure the banner is shown
                adView.setVisibility(View.VISIBLE);
            }
        });


        // Fetched here in onCreate, before any row can be clicked, because the click handler and
        // releasePlayer both use it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Declared final so the anonymous click listener can read it; the adapter is built from
        // this same list, so a clicked row's position indexes straight into it.
        final ArrayList<WordItem> wordItems = new ArrayList<WordItem>();

        // Each entry pairs an image, three text forms and a raw audio clip; the order in which
        // entries are added is the order in which they are displayed.
        wordItems.add(new WordItem(R.drawable.vegetables, "سبزیاں", "Sabjiya", "सब्जिया", R.raw.vegetables));
        wordItems.add(new WordItem(R.drawable.tomatoe, "ٹماٹر", "Tamaatar", "टमाटर", R.raw.tomato));
        wordItems.add(new WordItem(R.drawable.tamarind, "املی", "Imli", "इमली", R.raw.tamarind));
        wordItems.add(new WordItem(R.drawable.bitterguard, "کریلا ", "Karela", "करेला", R.raw.bittergourd));
        wordItems.add(new WordItem(R.drawable.bottleguard, "لوکی", "Louki", "लौकी", R.raw.bottlegourd));
        wordItems.add(new WordItem(R.drawable.cabbage, "گوبھی  ", "Patta Gobhi", "पत्ता गोभी ", R.raw.cabbage));
        wordItems.add(new WordItem(R.drawable.cauliflower, "پھول گوبھی ", "Phool Gobhi", "फूल गोभी", R.raw.cauliflower));
        wordItems.add(new WordItem(R.drawable.carrot, "گاجر", "Gaajar", "गाजर", R.raw.carrot));
        wordItems.add(new WordItem(R.drawable.chilli, "مرچ", "Mirch", "मिर्च", R.raw.chilli));
        wordItems.add(new WordItem(R.drawable.cucumber, "کھیرا", "Kakadi", "ककड़ी", R.raw.cucumber));
        wordItems.add(new WordItem(R.drawable.brinjal, "بینگن", "Baingan", "बैंगन", R.raw.brinjal));
        wordItems.add(new WordItem(R.drawable.ash_gourd1, "پیٹھا", "Peta", "पेठा", R.raw.ashgourd));
        wordItems.add(new WordItem(R.drawable.beetroot, "چقندر", "Chukandar", "चुकंदर", R.raw.beetroot));
        wordItems.add(new WordItem(R.drawable.bellpepper, "شملہ مرچ ", "Shimla mirch", "शिमला मिर्च", R.raw.capsicum));
        wordItems.add(new WordItem(R.drawable.coriander, "دھنیا", "Dhaniya", "धनिया", R.raw.coriander));
        wordItems.add(new WordItem(R.drawable.corn, "مکئ", "Makai ", "मक्का", R.raw.corn));
        wordItems.add(new WordItem(R.drawable.fenugreek_leaves, "میتھی", "Methi", "मेथी", R.raw.fenugreekleaf));
        wordItems.add(new WordItem(R.drawable.garlic, "لہسن", "Lahsun", "लहसुन", R.raw.garlic));
        wordItems.add(new WordItem(R.drawable.green_chili, "ہرا مرچ", "Hari mirch", "हरी मिर्च", R.raw.greenchilli));
        wordItems.add(new WordItem(R.drawable.okra, "بھنڈی", "Bhindi", "भिन्डी", R.raw.okra));
        wordItems.add(new WordItem(R.drawable.mushroom, "کھمبی", "khumbi", "कुकुरमुत्ता", R.raw.mushroom));
        wordItems.add(new WordItem(R.drawable.onion, "پیاز", "Pyaaj", "प्याज", R.raw.onions));
        wordItems.add(new WordItem(R.drawable.peas, "مٹر", "Matar", "मटर", R.raw.peas));
        wordItems.add(new WordItem(R.drawable.potato, "آلو", "Aalu", "आलू", R.raw.potato));
        wordItems.add(new WordItem(R.drawable.radish, "مولی", "Mooli", "मूली", R.raw.radish));
        wordItems.add(new WordItem(R.drawable.spinach, "پالک ", "Paalak", "पालक", R.raw.spinach));
        wordItems.add(new WordItem(R.drawable.sweet_potato_1, "شکرگندی  ", "Shakar kand", "शकर कन्द", R.raw.sweetpotato));
        wordItems.add(new WordItem(R.drawable.turmeric, "ہلدی", "Haldi", "हल्दी", R.raw.turmeric));
        wordItems.add(new WordItem(R.drawable.turnip, "شلجم", "Shalgam", "शलगम", R.raw.turnip));
        wordItems.add(new WordItem(R.drawable.ginger, "ادرک", "Adarak", "अदरक", R.raw.ginger));

        wordItems.add(new WordItem(R.drawable.blackpepper, "کالی مِرچ ", "Kaali mirch", "काली मिर्च ", R.raw.blackpepper));
        wordItems.add(new WordItem(R.drawable.elaichi, "الائچی", "Ilaaychi", "इलायची", R.raw.cardamom));
        wordItems.add(new WordItem(R.drawable.ridgeguard, "تورئی", "Turai", "तुरई", R.raw.ridgeguard));
        wordItems.add(new WordItem(R.drawable.mint, "پودینے  ", "Pudeena ", "पुदीना ", R.raw.mint));
        wordItems.add(new WordItem(R.drawable.clusterbeans, "گوار کی پھلی ", "Guar  ", "गवार फली", R.raw.clusterbeans));
        wordItems.add(new WordItem(R.drawable.curryleaves, "کری پتہ", "karee patte", "करी पत्ते", R.raw.curryleaves));
        wordItems.add(new WordItem(R.drawable.groundnut, "مونگ پھلی", "Moong fali", "मूंगफली ", R.raw.groundnut));
        wordItems.add(new WordItem(R.drawable.lentils, "دال", "Daal", "दाल", R.raw.lentils));
        wordItems.add(new WordItem(R.drawable.cuminseeds, "زیرہ", "Jeera", "जीरा", R.raw.cuminseeds));


        // The parsed color value is handed to the adapter along with the list.
        ItemListAdapter itemsAdapter = new ItemListAdapter(this, wordItems, Color.parseColor("#000066"));
        ListView listView = findViewById(R.id.Listview1);
        listView.setAdapter(itemsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Stops and frees any clip still playing, and abandons its focus, before asking
                // for focus again, so only one player exists at a time.
                releasePlayer();

                WordItem currentWord = wordItems.get(position);

                // Asking for transient focus on the music stream marks the interruption as short;
                // if the request is refused, nothing is played.
                int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                    mediaPlayer = MediaPlayer.create(VegetablesActivity.this, currentWord.getAudioResourceId());

                    mediaPlayer.start();

                    // When the clip ends, the listener releases this player and abandons its
                    // focus.
                    mediaPlayer.setOnCompletionListener(completionListener);

                }

            }
        });
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Releasing here frees the player and abandons focus whenever the screen leaves view, so a
        // clip does not keep sounding over another screen.
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        // Frees the banner once the screen is gone.
        this.adView.destroy();
        super.onDestroy();
    }

}
