/*
 * Lists a fixed set of spoken phrases, each shown with its native script, a romanized spelling and
 * a Devanagari rendering, plays the matching raw audio clip when a row is tapped, and shows an
 * adaptive banner ad above or beside the list. onCreate builds the ad view in code, loads it, then
 * fills the list and hands it to ItemListAdapter. A tap releases any current player, asks for
 * transient audio focus and only on a grant creates and starts a MediaPlayer for that row's clip.
 * The mediaPlayer field is shared by the tap handler, the focus listener, the completion listener
 * and stopPlayback, and clip completion, permanent focus loss, onStop and the next tap all end
 * playback through stopPlayback. Pressing back relaunches the main menu.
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

import java.util.ArrayList;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import vocabulary.ItemListAdapter;
import vocabulary.WordItem;

/**
 * Activity with different types of sentences
 */
public class SentencesActivity extends Activity {

    /**
     * Handles audio focus when playing a sound file
     */
    private AudioManager audioManager;
    /**
     * Holds the clip currently playing, or null when nothing is playing; it is assigned only after
     * focus is granted and reset to null by stopPlayback.
     */
    MediaPlayer mediaPlayer;

    /**
     * Registered only through requestAudioFocus in the row click handler and unregistered by
     * abandonAudioFocus in stopPlayback, so it reacts to focus changes only while a clip has been
     * started.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                            focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                        // Pause playback because your Audio Focus was
                        // temporarily stolen, but will be back soon.
                        // i.e. for a phone call
                        mediaPlayer.pause();
                        // Rewinding after the pause means a clip resumed on AUDIOFOCUS_GAIN starts
                        // over from the beginning rather than mid-phrase.
                        mediaPlayer.seekTo(0);
                    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                       mediaPlayer.start();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        // Permanent loss means focus will not come back, so the player is released
                        // instead of paused.
                        stopPlayback();
                    }
                }
            };
    /**
     * Builds an anchored adaptive banner size for the current orientation; the ads API takes the
     * width in density-independent pixels, so the screen's pixel width is converted first.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Pixels divided by density gives dp, truncated by the int cast; for example 1080 px at
        // density 2.625 gives 411.4, stored as 411.
        int adWidth = (int) (outMetrics.widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * This listener gets triggered when the {@link MediaPlayer} has completed
     * playing the audio file.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Ending through stopPlayback releases the player and also abandons audio focus once
            // the clip finishes.
            stopPlayback();
        }
    };
    /**
     * Frame from the layout that receives the AdView created in onCreate; the banner itself is not
     * declared in the layout.
     */
    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Sets the size before calling loadAd, since the banner needs its size fixed before a request
     * is loaded.
     */
    private void setUpAds() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    @Override
    public void onBackPressed() {
        // Going back always starts MainActivity; audio is cleaned up in onStop.
        Intent i = new Intent(SentencesActivity.this, MainActivity.class);
        // Returns to the menu below this screen instead of stacking a new one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The scene transition options need API 21 (Lollipop); older devices start MainActivity
        // without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            startActivity(i,
                    ActivityOptions.makeSceneTransitionAnimation(SentencesActivity.this).toBundle());
        }
        else
        {
            startActivity(i);
        }
    }
    /**
     * Clean up the media player by releasing its resources.
     */
    private void stopPlayback() {
        // The null check lets stopPlayback be called freely from onStop, completion, focus loss
        // and every tap; when nothing is playing it does nothing, including not abandoning focus.
        if (mediaPlayer != null) {
            // Regardless of the current state of the media player, release its resources
            // because we no longer need it.
            mediaPlayer.release();

            // Set the media player back to null.
            mediaPlayer = null;

            // Regardless of whether or not we were granted audio focus, abandon it. This also
            // unregisters the AudioFocusChangeListener so we don't get anymore callbacks.
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must provide both the adView frame and the Listview1 list looked up below.
        setContentView(com.devstudios.learnurdufromhindi.R.layout.listview_layout);
        adContainer = findViewById(com.devstudios.learnurdufromhindi.R.id.adView);
        adView = new AdView(this);
        // The ad unit id comes from a string resource, so it can change without touching this
        // code.
        adView.setAdUnitId(getString(com.devstudios.learnurdufromhindi.R.string.listviewbannerid));
        adContainer.addView(adView);
        // Loading starts here, before the listener below is attached; the listener only toggles
        // visibility once a result arrives.
        setUpAds();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // A loaded banner is shown; on failure it is set to GONE so the frame takes no
                // space.
                adView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                adView.setVisibility(View.GONE);
            }
        });

        // Must be set before any tap, because the click handler and stopPlayback both call into
        // audioManager.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Declared final so the click listener can read it; the order of the adds below is the
        // display order and matches the pos index the click handler receives.
        final ArrayList<WordItem> wordItems = new ArrayList<WordItem>();

        wordItems.add(new WordItem("آداب", "aadaab",
                "नमस्ते", com.devstudios.learnurdufromhindi.R.raw.hi));
        wordItems.add(new WordItem("خدا حافظ।" ,  "Khudaa haafiz ",
                "अलविदा !", com.devstudios.learnurdufromhindi.R.raw.goodbye));
        wordItems.add(new WordItem("صبح بخير","subha baakhair",
                "सुप्रभात !", com.devstudios.learnurdufromhindi.R.raw.goodmorning));
        wordItems.add(new WordItem("روز بخير","roz baakhair" ,
                "शुभ संध्या!", com.devstudios.learnurdufromhindi.R.raw.goodevening));
        wordItems.add(new WordItem("شب بخیر","shab baakhair" ,
                "शुभ रात्री !", com.devstudios.learnurdufromhindi.R.raw.goodnight));
        wordItems.add(new WordItem("خوش آمديد","khush aamdeed" ,
                "आपका स्वागत हैं ", com.devstudios.learnurdufromhindi.R.raw.welcome));
        wordItems.add(new WordItem(" آپ کيسے ہيں؟","Aap kaise hai? ",
                "आप कैसे हैं ?", com.devstudios.learnurdufromhindi.R.raw.howareyou));
        wordItems.add(new WordItem("میں ٹھیک ہوں","My theek hu",
                "मैं ठीक हुँ", com.devstudios.learnurdufromhindi.R.raw.iamfine));
        wordItems.add(new WordItem("اچھا" , "Accha",
                "अच्छा", com.devstudios.learnurdufromhindi.R.raw.good));
        wordItems.add(new WordItem(" شکریہ" , "Shukriyaa",
                "शुक्रीया ", com.devstudios.learnurdufromhindi.R.raw.thankyou));
        wordItems.add(new WordItem("کیا ہو رہا ہے","Kyaa chal rahaa hai ?",
                "क्या चल रहा हैं  ?", com.devstudios.learnurdufromhindi.R.raw.whatisgoingon));
        wordItems.add(new WordItem("کیا میں آپکی مدد کر سکتاہوں","Kya my madad kar sakta hu",
                "क्या मैं मदद कर सकता हुँ ?", com.devstudios.learnurdufromhindi.R.raw.canihelp));
        wordItems.add(new WordItem("بَراًےمہربانی کچھدیر دیرانتظارکیجیًے" , "Badee Meherbani Kuch Der Intizar Keejiye",
                "एक मिनट !", com.devstudios.learnurdufromhindi.R.raw.onemomentplease));
        wordItems.add(new WordItem("مجھے جانے دو","Mujhe jaane do" ,
                "मुझे जाने दो.", com.devstudios.learnurdufromhindi.R.raw.letmego));
        wordItems.add(new WordItem("مجھے بازار جانا ہے","Mujhe baazaaar jaana hai"  ,
                "मुझे बाज़ार जाना है .", com.devstudios.learnurdufromhindi.R.raw.ihavetogotothemarket));
        wordItems.add(new WordItem("بعد میں آنا","Baad me aanaa" ,
                "फिर कभी आना.", com.devstudios.learnurdufromhindi.R.raw.comesomeothertime));
        wordItems.add(new WordItem("جلدی آنا","Jaldee aanaa" ,
                "जल्दी वापस आना", com.devstudios.learnurdufromhindi.R.raw.comebacksoon));
        wordItems.add(new WordItem("میں یہ کیسے کر سکتا ہوں","Mai yah kaise kar sakta hu" ,
                "मैं यह कैसे कर सकता हूँ?", com.devstudios.learnurdufromhindi.R.raw.howcanidothis));
        wordItems.add(new WordItem("آپ كا نام كيا ہے","Aapka naam kya hi" ,
                "आपका नाम क्या है", com.devstudios.learnurdufromhindi.R.raw.whatisyourname));
        wordItems.add(new WordItem("ميرا نام راجہ ہے", "Mera naam raj hi",
                "मेरा नाम राज है", com.devstudios.learnurdufromhindi.R.raw.mynameisraj));
        wordItems.add(new WordItem("آپکا تعلق کہاں سے ہے", "Aap Ka Taaluq Kaha Se Hai",
                "आप कहाँ से है", com.devstudios.learnurdufromhindi.R.raw.whereareyoufrom));
        wordItems.add(new WordItem("میراتعلق لندن سے ہے", "Mera Taaluq london se hi",
                "मै लंदन से हूँ", com.devstudios.learnurdufromhindi.R.raw.iamfromlondon));
        wordItems.add(new WordItem("آپ کیا کام کرتے ہیں", "Aap kya Kaam karte hai",
                "आप क्या करते है", com.devstudios.learnurdufromhindi.R.raw.whatdoyoudo));
        wordItems.add(new WordItem("میں ایک استاد ہوں", "My ek ustaad hu",
                "मै अध्यापक हूँ", com.devstudios.learnurdufromhindi.R.raw.iamateacher));
         wordItems.add(new WordItem("آپ کہاں جا رہے ہیں" , "Aap kaha jaa rahe hai",
                 "आप कहाँ जा रहे है", com.devstudios.learnurdufromhindi.R.raw.whereareyougoing));
        wordItems.add(new WordItem("میں گھر جا رہا ہوں", "My ghar jaa raha hu",
                "मै घर जा रहा  हूँ", com.devstudios.learnurdufromhindi.R.raw.iamgoingtohome));
        wordItems.add(new WordItem("راج آ رہا ہے", "Raj aa raha hai",
                "राज आ रहा है", com.devstudios.learnurdufromhindi.R.raw.rajiscoming));
        wordItems.add(new WordItem("راج جا رہا ہے", "Raj jaa raha hai",
                "राज जा रहा है", com.devstudios.learnurdufromhindi.R.raw.rajisgoing));
        wordItems.add(new WordItem("ہوٹل کہاں ہے", "Hotel kaha hai",
                "होटल कहा है", com.devstudios.learnurdufromhindi.R.raw.whereishotel));
        wordItems.add(new WordItem("مجھے پانی چاہیئے", "Mujhe paani chaahiye",
                "मुझे पानी चाहिए", com.devstudios.learnurdufromhindi.R.raw.ineedwater));
        wordItems.add(new WordItem("میں بھوکا ہوں", "My bhookha hu",
                "मै भूखा हूँ", com.devstudios.learnurdufromhindi.R.raw.iamhungry));
        wordItems.add(new WordItem("میں پیاسا ہوں", "My pyaasaa hu",
                "मै प्यासा हूँ", com.devstudios.learnurdufromhindi.R.raw.iamthirsty));
        wordItems.add(new WordItem("اس کی قیمت کیا ہے", "Iski keemat kya hi",
                "इसकी कीमत क्या है ", com.devstudios.learnurdufromhindi.R.raw.whatisitsprice));

        // The adapter gets the phrase list and a color parsed from the hex string "#333300".
        ItemListAdapter itemsAdapter = new ItemListAdapter(this, wordItems, Color.parseColor("#333300"));
       ListView view = findViewById(com.devstudios.learnurdufromhindi.R.id.Listview1);

        view.setAdapter(itemsAdapter);

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

                // Releasing first means a tap during playback stops the old clip and abandons its
                // focus before a new request; tapping the same row again restarts that clip from
                // the start.
                stopPlayback();
                WordItem clickedItem = wordItems.get(pos);
                // Transient focus on the music stream, since each clip is short; other apps are
                // expected to resume after focus is abandoned.
                int result = audioManager.requestAudioFocus(audioFocusListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request transient focus.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // If the request is denied, nothing is created or played and mediaPlayer stays
                // null from the stopPlayback call above.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // MediaPlayer.create returns a player already prepared for the raw resource,
                    // so start can follow directly.
                    mediaPlayer = MediaPlayer.create(SentencesActivity.this, clickedItem.getAudioResourceId());
                    // The completion listener set next is what frees the player and focus after a
                    // normal finish.
                    mediaPlayer.start();
                    // Setup a listener on the media player, so that we can stop and release the
                    // media player once the sound has finished playing.
                    mediaPlayer.setOnCompletionListener(completionListener);
                }
            }
        });
    }
    @Override
    protected void onStop() {
        // Playback is ended whenever the screen leaves view, including after onBackPressed opens
        // MainActivity, so no clip keeps playing or holds focus in the background.
        super.onStop();

        // When the activity is stopped, stop playing the audio, if exist
        stopPlayback();
    }

    @Override
    protected void onDestroy() {
        // Frees the banner once the screen is gone.
        adView.destroy();
        // The banner is destroyed before the superclass teardown so its resources are released
        // while the activity still exists.
        super.onDestroy();
    }
}
