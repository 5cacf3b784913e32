/*
 * Shows a list of body-part words and plays a word's sound clip when its row is tapped, beside an
 * adaptive banner ad in its own container. Each word is built from an image, two Unicode strings,
 * a romanized reading and a raw sound resource. onCreate sets up the banner, then fills the list
 * and attaches the click handler. The handler, the audio focus listener and the completion
 * listener share one mediaPlayer field, and every release goes through releaseMediaPlayer, which
 * nulls the field and abandons focus. onStop ends playback, onDestroy frees the banner, and Back
 * returns to MainActivity.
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

public class BodypartsActivity extends Activity {
    MediaPlayer mediaPlayer;
    private FrameLayout adContainer;
    private AdView adView;
    private AudioManager audioManager;
    /**
     * Passed with each focus request and removed by releaseMediaPlayer, so it hears focus changes
     * for as long as a clip is loaded.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {
            // Short interruptions, ducking included, pause the clip and rewind it, so playback
            // starts over from the beginning when focus comes back.
            if (i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            } else if (i == AudioManager.AUDIOFOCUS_GAIN) {
                // Focus regained after a short loss resumes the rewound clip.
                mediaPlayer.start();
            } else if (i == AudioManager.AUDIOFOCUS_LOSS) {

                // A lasting loss does not bring focus back on its own, so the player is freed and
                // focus given up.
                releaseMediaPlayer();
            }
        }
    };
    /**
     * Fires when a clip plays to its end; releasing here frees the player right away instead of
     * holding it until the next tap or onStop.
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

        // Width in dp is pixels divided by density, cast to int; a 720 px screen at density 2.0
        // gives 360 dp.
        int adWidth = (int) (widthPixels / density);
        // The returned banner size suits this width and the orientation in effect at the time of
        // the call.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Needs adView to exist, so onCreate calls it only after building the view and adding it to
     * its container.
     */
    private void loadAd() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    /**
     * Shared by the click handler, the completion and focus listeners and onStop; the null check
     * lets any of them call it without knowing whether a clip is loaded.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            // Focus is abandoned only when a player was actually held, pairing the request made
            // when the clip started with this release.
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }


    @Override
    public void onBackPressed() {

        // Opens MainActivity rather than calling super.
        Intent intent = new Intent(this, MainActivity.class);
        // Returns to the menu below this screen instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // makeSceneTransitionAnimation needs API 21, so the plain startActivity covers older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        else
            startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview_layout);
        // The view found here is a FrameLayout that hosts the banner created below.
        adContainer = this.findViewById(R.id.adView);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        // Attached before loadAd, which reads the display width through computeAdSize to size the
        // banner.
        adContainer.addView(adView);
        loadAd();

        // Sets the banner to GONE on failure so it takes no room, and shows it when an ad loads.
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

        // Needed by every tap and by releaseMediaPlayer, so it is set before the list becomes
        // clickable.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        // Declared final for use inside the click listener; the adapter is given this same list,
        // so a row position is also its index here.
        final ArrayList<WordItem> wordItems = new ArrayList<WordItem>();

        // Words for parts of the body

        wordItems.add(new WordItem(R.drawable.hair, "\u0628\u0627\u0644", "Baal", "\u092c\u093e\u0932", R.raw.hair));
        // Each entry passes a drawable id, two Unicode strings, a romanized reading and a raw
        // resource id, in that order. The list holds 55 entries, so tapped positions run from 0 to
        // 54.
        wordItems.add(new WordItem(R.drawable.eyes1, "\u0622\u0646\u06a9\u06be\u06cc\u06ba", "Aankhe", "\u0906\u0902\u0916\u0947\u0902", R.raw.eyes));
        wordItems.add(new WordItem(R.drawable.face, "\u0645\u0646\u06c1", "Muh", "\u092e\u0941\u0902\u0939", R.raw.mouth));
        wordItems.add(new WordItem(R.drawable.arm, "\u0628\u0627\u0632\u0648", "baazoo", "\u092c\u093e\u0902\u0939", R.raw.arm));
        wordItems.add(new WordItem(R.drawable.teeth, "\u062f\u0627\u0646\u062a", "Daant", "\u0926\u093e\u0902\u0924", R.raw.teeth));
        wordItems.add(new WordItem(R.drawable.back, "\u067e\u06cc\u0679\u06be", "peeth", "\u0915\u092e\u0930", R.raw.back));
        wordItems.add(new WordItem(R.drawable.shoulder, "\u06a9\u0646\u062f\u06be\u0627", "Kandhaa", "\u0915\u0928\u094d\u0927\u093e", R.raw.shoulder));
        wordItems.add(new WordItem(R.drawable.stomach, "\u067e\u06cc\u0679", "Pet", "\u092a\u0947\u091f", R.raw.stomach));
        wordItems.add(new WordItem(R.drawable.throat, "\u06af\u0644\u0627", "Galaa", "\u0917\u0932\u093e", R.raw.throat));
        wordItems.add(new WordItem(R.drawable.leg, "\u0679\u0627\u0646\u06af", "taang", "\u092a\u0948\u0930", R.raw.leg));
        wordItems.add(new WordItem(R.drawable.hand, "\u06c1\u0627\u062a\u06be", "Haath", "\u0939\u093e\u0925", R.raw.hand));
        wordItems.add(new WordItem(R.drawable.nose, "\u0646\u0627\u06a9", "Naak", "\u0928\u093e\u0915", R.raw.nose));
        wordItems.add(new WordItem(R.drawable.ear, "\u06a9\u0627\u0646", "Kaan", "\u0915\u093e\u0928", R.raw.ear));
        wordItems.add(new WordItem(R.drawable.head, "\u0633\u0631", "Sar", "\u0938\u093f\u0930", R.raw.head));
        wordItems.add(new WordItem(R.drawable.face, "\u0686\u06c1\u0631\u06c1", "Chehra", "\u091a\u0947\u0939\u0930\u093e", R.raw.face));
        wordItems.add(new WordItem(R.drawable.neck, "\u06af\u0631\u062f\u0646", "Gardan", "\u0917\u0930\u0926\u0928", R.raw.neck));
        wordItems.add(new WordItem(R.drawable.beard, "\u062f\u0627\u0691\u06be\u06cc", "Daadi", "\u0926\u093e\u095d\u0940", R.raw.beard));
        wordItems.add(new WordItem(R.drawable.moustach, "\u0645\u0648\u0646\u0686\u06be", "Moonch", "\u092e\u0942\u0902\u091b", R.raw.moustache));
        wordItems.add(new WordItem(R.drawable.hip, "\u06a9\u0648\u0644\u06be\u0627", "Koolha", "\u0915\u0942\u0932\u094d\u0939\u093e", R.raw.hip));
        wordItems.add(new WordItem(R.drawable.nails, "\u0646\u0627\u062e\u0646", "Naakhoon", "\u0928\u093e\u0916\u0942\u0928", R.raw.nail));
        wordItems.add(new WordItem(R.drawable.skin, "\u0686\u0645\u0691\u0627", "chamdi", "\u0924\u094d\u0935\u091a\u093e", R.raw.skin));
        wordItems.add(new WordItem(R.drawable.fist, "\u0645\u0679\u06be\u06cc", "Muttee", "\u092e\u0941\u0920\u094d\u0920\u0940", R.raw.fist));
        wordItems.add(new WordItem(R.drawable.lips, "\u06c1\u0648\u0646\u0679", "Hont", "\u0939\u094b\u0902\u0920", R.raw.lips));
        wordItems.add(new WordItem(R.drawable.blood, "\u062e\u0648\u0646", "Khoon", "\u0916\u0942\u0928", R.raw.blood));
        wordItems.add(new WordItem(R.drawable.brows, "\u0628\u06be\u0646\u0648\u06cc\u06ba", "Bhouha", "\u092d\u094c\u0902\u0939", R.raw.brow));
        wordItems.add(new WordItem(R.drawable.elbow, "\u06a9\u06c1\u0646\u06cc", "Kohnee", "\u0915\u094b\u0939\u0928\u0940", R.raw.elbow));
        wordItems.add(new WordItem(R.drawable.navel, "\u0646\u0627\u0641", "naaf", "\u0928\u093e\u092d\u093f", R.raw.navel));
        wordItems.add(new WordItem(R.drawable.armpit, "\u0628\u063a\u0644", "Bagal", "\u092c\u0917\u0932", R.raw.armpit));
        wordItems.add(new WordItem(R.drawable.chin, "\u0679\u06be\u0688\u06cc", "Tuddee", "\u0920\u0941\u0921\u094d\u0921\u0940", R.raw.chin));
        wordItems.add(new WordItem(R.drawable.cheek, "\u06af\u0627\u0644", "Gaal", "\u0917\u093e\u0932", R.raw.cheek));
        wordItems.add(new WordItem(R.drawable.brain, "\u062f\u0645\u0627\u063a", "Dimaag", "\u0926\u093f\u092e\u093e\u0917", R.raw.brain));
        wordItems.add(new WordItem(R.drawable.eyelid, "\u067e\u067e\u0648\u0679\u0627", "papota", "\u092a\u0932\u0915", R.raw.eyelid));
        wordItems.add(new WordItem(R.drawable.tongue, "\u062c\u06cc\u0628", "Jeebh", "\u091c\u0940\u092d", R.raw.tongue));
        wordItems.add(new WordItem(R.drawable.heart, "\u062f\u0644", "Dil", "\u0926\u093f\u0932", R.raw.heart));
        wordItems.add(new WordItem(R.drawable.toes, "\u0627\u0646\u06af\u0634\u062a ", "angasht", "\u092a\u0948\u0930 \u0915\u0940 \u0909\u0902\u0917\u0932\u0940", R.raw.toe));
        wordItems.add(new WordItem(R.drawable.body, "\u0628\u062f\u0646", "badan", "\u0936\u0930\u0940\u0930", R.raw.body));
        wordItems.add(new WordItem(R.drawable.fingers, "\u0627\u0646\u06af\u0644\u06cc\u0627\u06ba", "Ungliya", "\u0909\u0902\u0917\u0932\u093f\u092f\u093e\u0901", R.raw.fingers));
        wordItems.add(new WordItem(R.drawable.thumb, "\u0627\u0646\u06af\u0648\u0679\u06be\u0627", "Angoota", "\u0905\u0902\u0917\u0942\u0920\u093e", R.raw.thumb));
        wordItems.add(new WordItem(R.drawable.intestine, "\u0622\u0646\u062a\u06cc\u06ba", "Aante", "\u0906\u0902\u0924", R.raw.intestine));
        wordItems.add(new WordItem(R.drawable.heel, "\u0627\u06cc\u0691\u06cc", "Edi", "\u090f\u0922\u093c\u0940", R.raw.heel));
        wordItems.add(new WordItem(R.drawable.wrist, "\u06a9\u0644\u0627\u0626\u06cc", "Kalaai", "\u0915\u0932\u093e\u0908", R.raw.wrist));
        wordItems.add(new WordItem(R.drawable.skull, "\u06a9\u06be\u0648\u067e\u0691\u06cc", "Khopdee", "\u0916\u094b\u092a\u0921\u093c\u0940", R.raw.skull));
        wordItems.add(new WordItem(R.drawable.kidneys, "\u06af\u0631\u062f\u06c1", "Gurdaa", "\u0917\u0941\u0930\u094d\u0926\u093e", R.raw.kidney));
        wordItems.add(new WordItem(R.drawable.knee, "\u06af\u06be\u0679\u0646\u0627", "Ghutne", "\u0918\u0941\u091f\u0928\u0947", R.raw.knees));
        wordItems.add(new WordItem(R.drawable.chest, "\u0633\u06cc\u0646\u06c1", "seenah", "\u091b\u093e\u0924\u0940", R.raw.chest));
        wordItems.add(new WordItem(R.drawable.jaw, "\u062c\u0628\u0691\u0627", "Jabdaa", "\u091c\u092c\u0921\u093c\u093e", R.raw.jaw));
        wordItems.add(new WordItem(R.drawable.thigh, "\u062c\u0627\u0646\u06af\u06be", "Jaangh", "\u091c\u093e\u0901\u0918", R.raw.thigh));
        wordItems.add(new WordItem(R.drawable.liver, "\u062c\u06af\u0631", "Jigar", "\u091c\u093f\u0917\u0930", R.raw.liver));
        wordItems.add(new WordItem(R.drawable.nostrill, "\u0646\u062a\u06be\u0646\u06d2", "Nathuna", "\u0928\u0925\u0941\u0928\u093e", R.raw.nostril));
        wordItems.add(new WordItem(R.drawable.nerve, "\u0646\u0633", "Nas", "\u0928\u0938", R.raw.nerve));
        wordItems.add(new WordItem(R.drawable.rib, "\u067e\u0633\u0644\u06cc", "Pasli", "\u092a\u0938\u0932\u0940", R.raw.rib));
        wordItems.add(new WordItem(R.drawable.lungs, "\u067e\u06cc\u067e\u06be\u0691\u0627", "Fefde", "\u092b\u0947\u092b\u0921\u0947", R.raw.lungs));
        wordItems.add(new WordItem(R.drawable.spine, "\u0631\u06cc\u0691\u06be \u06a9\u06cc \u06c1\u0688\u06cc", "Reed ki haddi", "\u0930\u0940\u0922\u093c", R.raw.spine));
        wordItems.add(new WordItem(R.drawable.bone, "\u06c1\u0688\u06cc", "Haddi", " \u0939\u0921\u094d\u0921\u0940", R.raw.bone));
        wordItems.add(new WordItem(R.drawable.fingers, "\u06c1\u062a\u06be\u06cc\u0644\u06cc", "Hatheli", "\u0939\u0925\u0947\u0932\u0940", R.raw.palm));

        // Create a WordItem adapter.
        ItemListAdapter javaWordAdapter = new ItemListAdapter(this, wordItems, Color.parseColor("#00008b"));

        // Show the items in the list view
        ListView listView = findViewById(R.id.Listview1);

        // The color #00008b parses to 0xFF00008B with full alpha and is handed to the adapter
        // along with the list.
        listView.setAdapter(javaWordAdapter);

        //perform action on item clicks

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Releasing first stops any clip still playing before the new one starts.
                releaseMediaPlayer();

                // The adapter is built on this list, so position i picks the word in the tapped
                // row.
                WordItem w = wordItems.get(i);

                // GAIN_TRANSIENT asks for focus for a short clip, letting other apps pause rather
                // than stop for good.
                int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC
                        , AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // On refusal no player is created, mediaPlayer stays null and the tap is silent.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // MediaPlayer.create returns a player already prepared from the item's
                    // resource, so start can follow at once.
                    mediaPlayer = MediaPlayer.create(BodypartsActivity.this, w.getAudioResourceId());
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

        // Releasing on stop keeps audio from playing on once this screen is hidden and hands focus
        // back.
        releaseMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        // Frees the banner once the screen is gone.
        adView.destroy();
        // adView.destroy runs before this, while the activity is still intact.
        super.onDestroy();
    }
}
