/*
 * Shows a list of Urdu letters, each with a romanized name, and plays a letter's sound clip when
 * its row is tapped, beside an adaptive banner ad. onCreate builds the banner, loads an ad, fills
 * the list and attaches the click handler. The click handler, the audio focus listener and the
 * completion listener share the one mediaPlayer field. Each of them ends playback through
 * releaseMediaPlayer, which also gives up audio focus. onStop cuts playback short and onDestroy
 * frees the banner.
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

public class BirdsActivity extends Activity {
    /**
     * Holds the clip that is loaded, or null when none is; each path that ends playback goes
     * through releaseMediaPlayer, so the player is freed once and the field reset to null.
     */
    MediaPlayer mediaPlayer;
    private FrameLayout adContainer;
    private AdView adView;


    private AudioManager audioManager;
    /**
     * A short loss pauses the clip and rewinds it to the start, so it replays from the beginning
     * when focus returns. A regain restarts it, and a lasting loss frees the player and abandons
     * focus.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {
            if (i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            } else if (i == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            } else if (i == AudioManager.AUDIOFOCUS_LOSS) {

                releaseMediaPlayer();
            }
        }
    };
    /**
     * Frees the player as soon as a clip reaches its end, which also abandons audio focus rather
     * than holding it until the next tap.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releaseMediaPlayer();
        }
    };

    private AdSize computeAdSize() {
        // Determine the screen width in dp to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Dividing pixels by density gives density-independent pixels, and the cast truncates;
        // 1080 px at density 2.625 gives 411.4, so the banner is sized for 411 dp.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadAd() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The size comes from the current display width and is set on the view before the request
        // starts.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    private void releaseMediaPlayer() {
        // The null check makes repeat calls harmless: after the first call the field is null, so a
        // later call from onStop, a click or completion does nothing and focus is not abandoned
        // twice.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, MainActivity.class);
        // Returns to the menu below this screen instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Scene transition options exist only from API 21, so older devices start MainActivity
        // without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        else
            startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview_layout);
        // The view with id adView is a container; the actual AdView is built in code and added to
        // it.
        adContainer = this.findViewById(R.id.adView);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);
        loadAd();

        // Hides the banner space when no ad arrives and shows it again once one loads.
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

        // Set before the list becomes clickable, since every tap requests focus through it and
        // every release abandons it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        // Final so the click listener can read it; the adapter gets this same list, so a row
        // position i is also its index here, from 0 for the first entry to 35 for the last.
        final ArrayList<WordItem> wordItems = new ArrayList<WordItem>();

        // Letters of the Urdu alphabet

        wordItems.add(new WordItem("\u0627", "", "alif", R.raw.w1));
        wordItems.add(new WordItem("\u0628", "", "be ", R.raw.w2));
        wordItems.add(new WordItem("\u067e", "", "pe", R.raw.w3));
        wordItems.add(new WordItem("\u062a", "", "te", R.raw.w4));
        wordItems.add(new WordItem("\u0679", "", "Te", R.raw.w5));
        wordItems.add(new WordItem("\u062b", "", "se", R.raw.w6));
        wordItems.add(new WordItem("\u062c", "", "jeem", R.raw.w7));
        wordItems.add(new WordItem("\u0686", "", "che", R.raw.w8));
        wordItems.add(new WordItem("\u062d", "", "badee he ", R.raw.w9));
        wordItems.add(new WordItem("\u062e", "", "khe", R.raw.w10));
        wordItems.add(new WordItem("\u062f", "", "daal", R.raw.w11));
        wordItems.add(new WordItem("\u0688", "", "Daal", R.raw.w12));
        wordItems.add(new WordItem("\u0630", "", "zaal", R.raw.w13));
        wordItems.add(new WordItem("\u0631", "", "re", R.raw.w14));
        wordItems.add(new WordItem("\u0691", "", "Re", R.raw.w15));
        wordItems.add(new WordItem("\u0632", "", "ze", R.raw.w16));
        wordItems.add(new WordItem("\u0698", "", "zhe", R.raw.w17));
        wordItems.add(new WordItem("\u0633", "", "seen", R.raw.w18));
        wordItems.add(new WordItem("\u0634", "", "sheen", R.raw.w19));
        wordItems.add(new WordItem("\u0635", "", "svaad", R.raw.w20));
        wordItems.add(new WordItem("\u0636", "", "zaad", R.raw.w21));
        wordItems.add(new WordItem("\u0637", "", "toy", R.raw.w22));
        wordItems.add(new WordItem("\u0638", "", "zoy", R.raw.w23));
        wordItems.add(new WordItem("\u0639", "", "ain", R.raw.w24));
        wordItems.add(new WordItem("\u063a", "", "gain", R.raw.w25));
        wordItems.add(new WordItem("\u0641", "", "fe", R.raw.w26));
        wordItems.add(new WordItem("\u0642", "", "qaaf", R.raw.w27));
        wordItems.add(new WordItem("\u06a9", "", "kaaf", R.raw.w28));
        wordItems.add(new WordItem("\u06af", "", "gaaf", R.raw.w29));
        wordItems.add(new WordItem("\u0644", "", "laam", R.raw.w30));
        wordItems.add(new WordItem("\u0645", "", "meem", R.raw.w31));
        wordItems.add(new WordItem("\u0646", "", "noon", R.raw.w32));
        wordItems.add(new WordItem("\u0648", "", "vaao", R.raw.w33));
        wordItems.add(new WordItem("\u06c1", "", "chotee he ", R.raw.w34));
        wordItems.add(new WordItem("\u06cc", "", "ye", R.raw.w35));
        wordItems.add(new WordItem("\u06d2", "", "badee ye", R.raw.w36));

        // parseColor with six hex digits adds full opacity, so the adapter receives 0xFF084908.
        ItemListAdapter wordAdapter = new ItemListAdapter(this, wordItems, Color.parseColor("#084908"));

        ListView listView = findViewById(R.id.Listview1);

        listView.setAdapter(wordAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Frees any earlier clip first, so two taps never play over each other.
                releaseMediaPlayer();

                WordItem w = wordItems.get(i);

                // Asks for short-lived focus on the music stream; if the request is refused, no
                // player is created and the tap is silent.
                int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC
                        , AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    mediaPlayer = MediaPlayer.create(BirdsActivity.this, w.getAudioResourceId());
                    mediaPlayer.start();
                    //Set completion listener
                    mediaPlayer.setOnCompletionListener(completionListener);
                }
            }
        });


    }

    @Override
    protected void onStop() {
        super.onStop();

        // Ends playback once the screen is no longer visible, freeing the player and its focus.
        releaseMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        // Frees the banner once the screen is gone.
        adView.destroy();
        super.onDestroy();
    }
}
