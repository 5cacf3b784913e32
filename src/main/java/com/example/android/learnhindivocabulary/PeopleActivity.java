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

public class PeopleActivity extends Activity{
    MediaPlayer mediaPlayer;

    /** Handles audio focus when playing a sound file */
    private AudioManager audioManager;
    /**
     * This listener gets triggered whenever the audio focus changes
     * (i.e., we gain or lose audio focus because of another app or device).
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Both transient losses, ducking included, pause the clip and rewind to the start, so
            // a regain of focus replays the whole word rather than resuming mid-word.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // Pause playback
                mediaPlayer.pause();
                // This runs only while a player exists, because focus is abandoned in
                // releaseMediaPlayer at the same moment mediaPlayer is set to null.
                mediaPlayer.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Resume playback
                mediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Stop playback
                releaseMediaPlayer();
            }
        }
    };
    /**
     * This listener gets triggered when the {@link MediaPlayer} has completed
     * playing the audio file.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Now that the sound file has finished playing, release the media player resources.
            releaseMediaPlayer();
        }
    };


    /**
     * The AdView is created in code and added to the FrameLayout that has the id adView; it takes
     * up no space until an ad loads.
     */
    private AdView adView;
    private FrameLayout adContainer;

    /**
     * Computes a banner as wide as the current display in the current orientation; the height is
     * chosen by the ads library for that width.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // DisplayMetrics gives physical pixels, while the adaptive banner size takes a width in
        // dp. For example, 1080 px at density 2.75 gives 392 dp; the cast truncates any fraction.
        int adWidth = (int) (widthPixels / density);

        // Return the ad size adjusted to be fullwidth.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    /**
     * The ad view must be given its size before loadAd is called, so the size is set first and the
     * request is sent last.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

// Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = computeAdSize();

// Dynamically set the ad view size.
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);

    }
    /** This method cleans up the media player by releasing its resources.*/
    private void releaseMediaPlayer(){
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer = null;
            // Focus is given back only when a player existed, so a second call (completion, then
            // onStop) neither releases twice nor abandons focus twice; the null reset is what
            // makes that repeat call a no-op.
            audioManager.abandonAudioFocus(audioFocusListener);
        }

    }



    /**
     * Back returns to MainActivity. On API 21 and
     * later it uses a scene transition animation; older versions have no such call.
     */
    @Override
    public void onBackPressed() {
        Intent mainActivity = new Intent(PeopleActivity.this, MainActivity.class);
        // Returns to the menu below this screen instead of stacking a new one.
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            startActivity(mainActivity, ActivityOptions.makeSceneTransitionAnimation(PeopleActivity.this).toBundle());
        }else{
            startActivity(mainActivity);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);
        adContainer = findViewById(R.id.adView);
        // Create an AdView object
        adView = new AdView(this);
        // The ad unit id comes from a string resource and must be set before the first load
        // request.
        String bannerAdString = getString(R.string.listviewbannerid);
        adView.setAdUnitId(bannerAdString);

        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        adContainer.addView(adView);

        // load Bannerad
        loadBannerAd();

        // The listener is attached after loadAd has been called. It shows the banner when an ad
        // arrives and removes its space with GONE on failure, so a failed ad leaves no empty gap.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {

                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }
        });

        //Create and shetup Audio Manager to request focus
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        // This is final because the click listener below reads it. The click position indexes this
        // list directly, so the adapter must show the items in this same order.
        final ArrayList<WordItem> wordItems = new ArrayList<WordItem>();

        // Each entry takes an image, the Urdu script, a Latin transliteration, the Hindi script
        // and the audio clip, in the argument order WordItem expects. Several images are reused
        // for different relations.
        wordItems.add(new WordItem(R.drawable.father,"\u0627\u0628\u0627", "abba", "\u092a\u093f\u0924\u093e",R.raw.father));
        wordItems.add(new WordItem(R.drawable.mother,"\u0627\u0645\u06cc", "ammi", "\u092e\u093e\u0901",R.raw.mother));
        wordItems.add(new WordItem(R.drawable.son,"\u0628\u06cc\u0679\u0627", "Beta", "\u092c\u0947\u091f\u093e",R.raw.son));
        wordItems.add(new WordItem(R.drawable.daughter,"\u0628\u06cc\u0679\u06cc", "Beti", "\u092c\u0947\u091f\u0940",R.raw.daughter));
        wordItems.add(new WordItem(R.drawable.younger_brother,"\u0628\u06be\u0627\u0626\u06cc", "bhai", "\u091b\u094b\u091f\u093e \u092d\u093e\u0908", R.raw.youngerbrother));
        wordItems.add(new WordItem(R.drawable.older_brother,"\u0628\u06be\u0626\u064a\u0627", "Bhaiyaa", "\u092c\u0921\u093e \u092d\u093e\u0908",R.raw.elderbrother));
        wordItems.add(new WordItem(R.drawable.older_sister,"\u062f\u06cc\u062f\u06cc", "Deedi", "\u092c\u0921\u093c\u0940 \u092c\u0939\u0928", R.raw.eldersister));
        wordItems.add(new WordItem(R.drawable.younger_sister,"\u0628\u06c1\u06cc\u06ba", "Bahan", "\u091b\u094b\u091f\u0940 \u092c\u0939\u0928",R.raw.youngersister));
        wordItems.add(new WordItem(R.drawable.father,"\u0634\u0648\u06c1\u0631", "shohar", "\u092a\u0924\u093f", R.raw.husband));
        wordItems.add(new WordItem(R.drawable.mother,"\u0628\u06cc\u0648\u06cc", "beewi", "\u092a\u0924\u094d\u0928\u0940", R.raw.wife));
        wordItems.add(new WordItem(R.drawable.older_brother,"\u0633\u0627\u0644\u06c1", "Saalaa", "\u0938\u093e\u0932\u093e ",R.raw.wifesbrother));
        wordItems.add(new WordItem(R.drawable.older_sister,"\u0633\u0627\u0644\u06cc", "Saali", "\u0938\u093e\u0932\u0940 ",R.raw.wifessister));
        wordItems.add(new WordItem(R.drawable.older_sister,"\u0646\u0646\u062f", "Nanad", "\u0928\u0928\u0926",R.raw.husbandssister));
        wordItems.add(new WordItem(R.drawable.older_brother,"\u062c\u06cc\u0679\u06be ", "Jeth", "\u091c\u0947\u0920 ", R.raw.husbandselderbrother));
        wordItems.add(new WordItem(R.drawable.mother,"\u062c\u0650\u0679\u06be\u0627\u0646\u06cc ","Jethaani","\u091c\u0947\u0920\u093e\u0928\u0940", R.raw.husbandselderbrotherswife));
        wordItems.add(new WordItem(R.drawable.father,"\u062f\u06cc\u0648 ","Devar","\u0926\u0947\u0935\u0930",R.raw.husbandsyoungerbrother));
        wordItems.add(new WordItem(R.drawable.mother,"\u062f\u06cc\u0648\u0631\u0627\u0646\u06cc","Devraani","\u0926\u0947\u0935\u0930\u093e\u0928\u0940 ",R.raw.husbandsyoungerbrotherswife));
        wordItems.add(new WordItem(R.drawable.grandfather,"\u0633\u0633\u064f\u0631","Sasur","\u0938\u0938\u0941\u0930",R.raw.fatherinlaw));
        wordItems.add(new WordItem(R.drawable.grandmother,"\u0633\u0627\u0633","Saas","\u0938\u093e\u0938", R.raw.motherinlaw));
        wordItems.add(new WordItem(R.drawable.father,"\u062f\u0627\u0645\u0627\u062f","Daamaad","\u0926\u093e\u092e\u093e\u0926", R.raw.soninlaw));
        wordItems.add(new WordItem(R.drawable.mother,"\u0628\u06c1\u0648","Bahu","\u092c\u0939\u0941",R.raw.daughterinlaw));
        wordItems.add(new WordItem(R.drawable.children1,"\u0628\u0686\u06d2","Bache","\u092c\u091a\u094d\u091a\u0947",R.raw.children));
        wordItems.add(new WordItem(R.drawable.son,"\u0628\u06be\u0627\u0646\u062c\u0627 ","Bhaanja","\u092d\u093e\u0902\u091c\u093e",R.raw.sistersson));
        wordItems.add(new WordItem(R.drawable.daughter,"\u0628\u06be\u0627\u0646\u062c\u06cc ","Bhaanji","\u092d\u093e\u0902\u091c\u0940",R.raw.sistersdaughter));
        wordItems.add(new WordItem(R.drawable.younger_brother,"\u0628\u06be\u062a\u06cc\u062c\u0627 ", "Bhatiija","\u092d\u0924\u0940\u091c\u093e", R.raw.brothersson));
        wordItems.add(new WordItem(R.drawable.younger_sister,"\u0628\u06be\u062a\u06cc\u062c\u06cc ","Bhatiiji","\u092d\u0924\u0940\u091c\u0940",R.raw.brothersdaughter));
        wordItems.add(new WordItem(R.drawable.grandfather,"\u062f\u0627\u062f\u0627 ","Dada","\u0926\u093e\u0926\u093e",R.raw.fathersfather));
        wordItems.add(new WordItem(R.drawable.grandmother,"\u062f\u0627\u062f\u06cc ","Dadi","\u0926\u093e\u0926\u0940",R.raw.fathersmother));
        wordItems.add(new WordItem(R.drawable.grandmother,"\u0646\u0627\u0646\u06cc ", "Naani", "\u0928\u093e\u0928\u0940", R.raw.mothersmother));
        wordItems.add(new WordItem(R.drawable.grandfather,"\u0646\u0627\u0646\u0627 ","Naanaa", "\u0928\u093e\u0928\u093e", R.raw.mothersfather));
        wordItems.add(new WordItem(R.drawable.father,"\u0645\u0627\u0645\u0627", "Maama","\u092e\u093e\u092e\u093e", R.raw.mothersbrother));
        wordItems.add(new WordItem(R.drawable.mother,"\u0645\u0627\u0645\u06cc", "Maami","\u092e\u093e\u092e\u0940", R.raw.mothersbrotherswife));
        wordItems.add(new WordItem(R.drawable.older_sister,"\u0645\u0648\u0633\u06cc", "Mousi","\u092e\u094c\u0938\u0940", R.raw.motherssister));
        wordItems.add(new WordItem(R.drawable.father,"\u0645\u0648\u0633\u0627","Mousa","\u092e\u094c\u0938\u093e",R.raw.motherssistershusband));
        wordItems.add(new WordItem(R.drawable.mother,"\u0628\u06be\u0627\u0628\u06cc", "Bhaabhi","\u092d\u093e\u092d\u0940", R.raw.elderbrotherswife));
        wordItems.add(new WordItem(R.drawable.older_brother,"\u062a\u0627\u06cc\u0627 ", "Taaoo","\u0924\u093e\u090a",R.raw.fatherselderbrother));
        wordItems.add(new WordItem(R.drawable.older_sister,"\u062a\u0627\u0674\u06cc ", "Taai","\u0924\u093e\u0908 ",R.raw.fatherselderbrotherswife));
        wordItems.add(new WordItem(R.drawable.father,"\u0686\u0627\u0686\u0627", "Chaachaa","\u091a\u093e\u091a\u093e", R.raw.fathersyoungerbrother));
        wordItems.add(new WordItem(R.drawable.mother,"\u0686\u0627\u0686\u06cc", "chachii","\u091a\u093e\u091a\u0940", R.raw.fathersyoungerbrotherswife));
        wordItems.add(new WordItem(R.drawable.older_sister,"\u0628\u0648\u0627","Buaa","\u092c\u0941\u0906", R.raw.fatherssister));
        wordItems.add(new WordItem(R.drawable.older_brother,"\u067e\u06be\u0648\u067e\u0627","phupha","\u092b\u0942\u092b\u093e", R.raw.fatherssistershusband));
        wordItems.add(new WordItem(R.drawable.son,"\u06cc\u0627\u0631","Yaar","\u0926\u094b\u0938\u094d\u0924", R.raw.friend));
        wordItems.add(new WordItem(R.drawable.son,"\u0644\u0691\u06a9\u0627","Ladka","\u0932\u0921\u0915\u093e",R.raw.boy));
        wordItems.add(new WordItem(R.drawable.daughter,"\u0644\u0691\u06a9\u06cc","Ladki","\u0932\u0921\u0915\u0940",R.raw.girl));
        wordItems.add(new WordItem(R.drawable.father,"\u0622\u062f\u0645\u06cc","Aadmi","\u0906\u0926\u092e\u0940",R.raw.man));
        wordItems.add(new WordItem(R.drawable.mother,"\u0639\u0648\u0631\u062a","Aurat","\u0914\u0930\u0924", R.raw.woman));
        wordItems.add(new WordItem(R.drawable.people,"\u062e\u0627\u0646\u062f\u0627\u0646","khaandaan","\u092a\u0930\u093f\u0935\u093e\u0930", R.raw.family));
        wordItems.add(new WordItem(R.drawable.older_brother,"\u0631\u0634\u062a\u06c1 \u062f\u0627\u0631","Rishtedaar","\u0930\u093f\u0936\u094d\u0924\u0947\u0926\u093e\u0930", R.raw.relative));
        wordItems.add(new WordItem(R.drawable.people,"\u0644\u0648\u06af","Log","\u0932\u094b\u0917",R.raw.people));



        /** Create an {@link ItemListAdapter} whose source is a list of {@link WordItem} objects. The
         * adapter knows how to create list items for each item in the list. */

        ItemListAdapter itemAdapter =
                new ItemListAdapter(this, wordItems,Color.parseColor("#336600"));

        /** Get a reference to the ListView, and attach the adapter to the listView. */
        ListView listView = findViewById(R.id.Listview1);

        listView.setAdapter(itemAdapter);

        /** Create and set click listener on each item list */
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Any sound still playing is released before a new one starts, so only one
                // MediaPlayer is held at a time and the focus held for the old clip is abandoned
                // before it is requested again.
                releaseMediaPlayer();

                /** Get the {@link WordItem} object at the given position the user clicked on.**/
                WordItem word = wordItems.get(position);

                // Request audio focus for playback
                int result = audioManager.requestAudioFocus(audioFocusListener,
                        AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // The clip plays only when focus is granted; if it is denied, the tap does nothing
                // and mediaPlayer stays null from the release above.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    /** Create and setup the {@link MediaPlayer} for the audio resource associated
                     * with the current item*/
                    mediaPlayer = MediaPlayer.create(PeopleActivity.this, word.getAudioResourceId());

                    /** Start the audio file*/
                    mediaPlayer.start();

                    /** Setup a listener on the media player, so that we can stop and release the
                     * media player once the sound has finished playing.*/
                    mediaPlayer.setOnCompletionListener(completionListener);

                }


            }
        });
    }

    /** When the activity is stopped, release the media player resources because we won't
     * be playing any more sounds. */
    @Override
    protected void onStop() {
        // Stopping the activity, for example when leaving it or switching to another app, ends any
        // playing word and returns audio focus.
        super.onStop();

        /** When the activity is stopped, release the media player resources
         *  because we will no be playing any more sounds.*/
        releaseMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        // Frees the banner once the screen is gone.
        adView.destroy();
        super.onDestroy();
    }


}
