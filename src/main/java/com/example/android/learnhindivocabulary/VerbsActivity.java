/*
 * Lists common verbs as text-only vocabulary rows and plays each verb's recorded pronunciation
 * when its row is tapped, below an adaptive banner ad. onCreate builds the list and attaches it
 * through ItemListAdapter. It then sets a click handler that frees any earlier player, requests
 * transient audio focus, and creates and starts a MediaPlayer only if that focus is granted. The
 * click handler, the focus listener and the completion listener all read and change the one
 * mediaPlayer field, and releasePlayer is the single place that releases it and abandons focus.
 * Back navigation returns to MainActivity, and onStop stops audio when the screen is hidden.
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

public class VerbsActivity extends Activity {

     /**
      * Null whenever no clip is playing; the click handler sets it, and only releasePlayer clears
      * it.
      */
     MediaPlayer mediaPlayer;

    private AdView adView;

    private FrameLayout adContainer;
    private AudioManager audioManager;
   /**
    * A transient focus loss, ducking included, pauses and rewinds the clip; a focus gain resumes
    * it; a permanent loss releases the player; other codes fall through with no action.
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
           mediaPlayer.pause();
           mediaPlayer.seekTo(0);
       }
   };



    /**
     * The adaptive banner API takes a width in dp, so pixels are divided by density; a
     * 720-pixel-wide screen at density 2.0 gives 360 dp, and the int cast drops any fraction.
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

        // The computed size is applied to the AdView before the request is loaded into it.
        AdSize adSize = getAdSize();
        // Set the adaptive ad's size to the adaptive AdSize.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Frees the player and its focus as soon as a clip ends, so a finished clip does not hold
     * resources.
     */
    private MediaPlayer.OnCompletionListener completionListener=new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mP) {
            releasePlayer();
        }
    };

    private void releasePlayer() {
        if (mediaPlayer != null) {

            mediaPlayer.release();
            // Clearing the field makes later calls do nothing and lets the next tap start fresh.
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public void onBackPressed() {
        Intent mainIntent = new Intent(VerbsActivity.this, MainActivity.class);
        // Returns to the menu below this screen instead of stacking a new one.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // makeSceneTransitionAnimation needs API 21 or later; below that, MainActivity starts
        // without options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(mainIntent, ActivityOptions.makeSceneTransitionAnimation(VerbsActivity.this).toBundle());
        } else {
            startActivity(mainIntent);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);

        // The container from the layout receives an AdView created in code.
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



        // Obtained before any click can arrive, since both the click handler and releasePlayer use
        // it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Declared final so the click listener can capture it; because the adapter wraps this
        // list, a row's position maps directly to its entry here.
        final ArrayList<WordItem> wordItems = new ArrayList<WordItem>();

        // This constructor takes no image, only three text forms and a raw audio clip; rows appear
        // in the order they are added.
        wordItems.add(new WordItem("کھانا", "Khaanaa", "खाना", R.raw.eat));
        wordItems.add(new WordItem("پینا", "peenaa ", "पीना", R.raw.drink));
        wordItems.add(new WordItem("کاٹنا", "Kaatna", "काटना", R.raw.bite));
        wordItems.add(new WordItem("سونا", "Sona", "सोना", R.raw.sleep));
        wordItems.add(new WordItem("بیٹھنا", "Baitna", "बैठना", R.raw.sit));
        wordItems.add(new WordItem("دینا", "Dena", "देना", R.raw.give));
        wordItems.add(new WordItem("لینا", "Lena", "लेना", R.raw.take));
        wordItems.add(new WordItem("جلا دینا", "Jalaa dena", "जलाना", R.raw.burn));

        wordItems.add(new WordItem("چلنا", "Chalna", "चलना", R.raw.walk));
        wordItems.add(new WordItem("دوڑنا", "Doudna", "दौडना", R.raw.run));
        wordItems.add(new WordItem("جانا", "Jaanaa", "जाना", R.raw.go));
        wordItems.add(new WordItem("آنا", "Aanaa", "आना", R.raw.come));
        wordItems.add(new WordItem("بولنا", "Bolna", "बोलना", R.raw.speak));
        wordItems.add(new WordItem("سننا", "Sunanaa", "सुनना", R.raw.hear));
        wordItems.add(new WordItem("دیکھنا", "Dekhnaa", "देखना", R.raw.look));
        wordItems.add(new WordItem("کرنا", "Karna", "करना", R.raw.todo));
        wordItems.add(new WordItem("سوچنا", "Sochna", "सोचना", R.raw.think));
        wordItems.add(new WordItem("چاہنا", "Chaahna", "चाहना", R.raw.want));
        wordItems.add(new WordItem("پوچھنا", "Poochnaa", "पूछना", R.raw.ask));
        wordItems.add(new WordItem("لکھنا", "Likhna", "लिखना", R.raw.write));
        wordItems.add(new WordItem("پڑھنا", "Padnaa", "पढना", R.raw.read));
        wordItems.add(new WordItem("گانا", "Gaanaa", "गाना", R.raw.sing));
        wordItems.add(new WordItem("ہنسنا", "Hasnaa", "हसना", R.raw.smile));
        wordItems.add(new WordItem("رونا", "Rona", "रोना", R.raw.cry));
        wordItems.add(new WordItem("ناچنا", "Naachnaa", "नाचना", R.raw.dance));
        wordItems.add(new WordItem("نہانا", "Nahaana", "नहाना", R.raw.bath));
        wordItems.add(new WordItem("تیرنا", "Tyrnaa", "तैरना", R.raw.swim));
        wordItems.add(new WordItem("جاننا", "Jaanana", "जानना", R.raw.know));
        wordItems.add(new WordItem("ڈھونڈنا", "Dhoondna", "ढूंढना", R.raw.find));
        wordItems.add(new WordItem("پانا", "Paanaa", "पाना", R.raw.get));
        wordItems.add(new WordItem("مار ڈالنا", "Maar daalna", "मारना", R.raw.kill));
        wordItems.add(new WordItem("مرنا", "Marna", "मरना", R.raw.die));
        wordItems.add(new WordItem("خریدنا", "Khareedna", "खरीदना", R.raw.buy));
        wordItems.add(new WordItem("بیچنا", "Bechna", "बेचना", R.raw.sell));

        // The parsed dark-blue color is passed to the adapter with the list.
        ItemListAdapter itemsAdapter = new ItemListAdapter(this, wordItems, Color.parseColor("#00008b"));
        ListView listView = findViewById(R.id.Listview1);
        listView.setAdapter(itemsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Ends any earlier clip and returns its focus first, so quick successive taps
                // never leave two players running.
                releasePlayer();

                WordItem currentWord = wordItems.get(position);

                // If the request is refused, mediaPlayer stays null and nothing plays.
                int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                    mediaPlayer = MediaPlayer.create(VerbsActivity.this, currentWord.getAudioResourceId());

                    mediaPlayer.start();


                    mediaPlayer.setOnCompletionListener(completionListener);

                }

            }
        });
    }
    @Override
    protected void onStop() {
        super.onStop();

        // Stops the sound and gives up focus once the screen is no longer visible.
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        // Frees the banner once the screen is gone.
        this.adView.destroy();
        super.onDestroy();
    }
}
