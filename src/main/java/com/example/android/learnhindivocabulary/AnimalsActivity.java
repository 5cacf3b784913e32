/*
 * Shows a list of animal and bird words under an adaptive banner ad. Each row has a picture, a
 * spelling in Urdu script and one in Devanagari, a romanized form, and a pronunciation clip.
 * onCreate builds the WordItem list, gives it to ItemListAdapter and wires a click listener. A tap
 * releases any current clip, requests transient audio focus and, if focus is granted, plays that
 * item's raw audio. The click handler, the focus listener and the completion listener share
 * mediaPlayer and audioManager, and releaseMediaPlayer is the one place that frees the player and
 * gives focus back.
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

public class AnimalsActivity extends Activity {
    /**
     * Set in onCreate. It is used to request focus before playback and to abandon it on release.
     */
    private AudioManager audioManager;
    private FrameLayout adContainer;
    /**
     * Created in code and added into adContainer rather than inflated from the layout.
     */
    private AdView adView;

    /**
     * Null whenever no clip is held. The click handler sets it, and releaseMediaPlayer clears it.
     */
    MediaPlayer mediaPlayer;

    /**
     * Does nothing when no player exists, so calling it again after completion, for example from
     * onStop, is harmless. Focus is abandoned only when a player was actually released.
     */
    private void releaseMediaPlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.audioManager.abandonAudioFocus(this.focusListener);
        }
    }

    /**
     * The size is set before loadAd because the AdView needs an ad size before it can request an
     * ad.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.setAdSize(computeAdSize());
        this.adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp, which the adaptive banner size call expects.
     * For example, 1080 px at density 2.625 gives 411.43, which truncates to 411 dp.
     */
    private AdSize computeAdSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called; Back starts MainActivity with a scene transition.
        Intent intent = new Intent(this, MainActivity.class);
        // Returns to the menu below this screen instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Scene transition animations need API 21 or later; older devices just start the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.listview_layout);
        // The view with this id is only a container. The AdView itself is created on the next
        // line.
        this.adContainer = findViewById(R.id.adView);
        this.adView = new AdView(this);
        // The unit id has to be in place before loadAd runs two lines below.
        this.adView.setAdUnitId(getString(R.string.listviewbannerid));
        this.adContainer.addView(this.adView);
        loadAd();
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves no empty banner space.
                AnimalsActivity.this.adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                // A later successful load shows a banner that an earlier failure had hidden.
                AnimalsActivity.this.adView.setVisibility(View.VISIBLE);
            }
        });
        // This must be set before any tap, because the click handler and releaseMediaPlayer both
        // call it.
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Declared final so the click listener can read it. List order is display order, and the
        // listener relies on that order when it looks up a tapped row by position.
        final ArrayList<WordItem> arrayList = new ArrayList<WordItem>();
        arrayList.add(new WordItem(R.drawable.animals, "جانور", "jaanwar", "जानवर", R.raw.animal));
        arrayList.add(new WordItem(R.drawable.dog, "کتا", "Kutta", "कुत्ता", R.raw.dog));
        arrayList.add(new WordItem(R.drawable.cat, "بلی", "Billi ", "बिल्ली", R.raw.cat));
        arrayList.add(new WordItem(R.drawable.bear, "ریچھ", "reech", "भालू", R.raw.bear));
        arrayList.add(new WordItem(R.drawable.buffalo, "بھینسا", "Bhais", "भैंस", R.raw.buffalo));
        arrayList.add(new WordItem(R.drawable.camel, "اونٹ", "oont", "ऊंट", R.raw.camel));
        arrayList.add(new WordItem(R.drawable.cow, "گائے", "Gaay", "गाय", R.raw.cow));
        arrayList.add(new WordItem(R.drawable.donkey, "گدھا", "Gadha", "गधा", R.raw.donkey));
        arrayList.add(new WordItem(R.drawable.elephant, "ہاتھی", "Haathi", "हाथी", R.raw.elephant));
        arrayList.add(new WordItem(R.drawable.fox, "لومڑی", "Lomdi", "\u0932\u094b\u092e\u095c\u0940", R.raw.fox));
        arrayList.add(new WordItem(R.drawable.crocodile, "مگرمچھ", "Magarmach", "मगरमच्छ", R.raw.crocodile));
        arrayList.add(new WordItem(R.drawable.deer, "ہرن", "Hiran", "हिरन", R.raw.deer));
        arrayList.add(new WordItem(R.drawable.frog, "مینڈک", "mendak", "मेंडक", R.raw.frog));
        arrayList.add(new WordItem(R.drawable.goat, "بکری", "bakri", "बकरी", R.raw.goat));
        arrayList.add(new WordItem(R.drawable.horse, "گھوڑا", "Ghoda", "घोडा", R.raw.horse));
        arrayList.add(new WordItem(R.drawable.lion, "شیر", "sher", "सिंह", R.raw.lion));
        arrayList.add(new WordItem(R.drawable.lizard, "چھپکلی", "Chipkali", "छिपकली", R.raw.lizard));
        arrayList.add(new WordItem(R.drawable.monkey, "بندر", "Bandar", "बन्दर", R.raw.monkey));
        arrayList.add(new WordItem(R.drawable.mosquito, "مچھر", "Machar", "मच्छर", R.raw.mosquito));
        arrayList.add(new WordItem(R.drawable.rat, "چوہا", "Chooha", "चूहा", R.raw.rat));
        arrayList.add(new WordItem(R.drawable.ox, "بیل", "Byle", "बैल", R.raw.ox));
        arrayList.add(new WordItem(R.drawable.pig, "سور", "Suar", "सुअर", R.raw.pig));
        arrayList.add(new WordItem(R.drawable.rabbit, "خرگوش", "Khargosh", "खरगोश", R.raw.rabbit));
        arrayList.add(new WordItem(R.drawable.sheep, "بھیڑ", "Bhed", "भेड", R.raw.sheep));
        arrayList.add(new WordItem(R.drawable.snake, "سانپ", "Saamp", "साँप", R.raw.snake));
        arrayList.add(new WordItem(R.drawable.scorpion, "بچھو", "bichoo", "बिच्छू", R.raw.scorpion));
        arrayList.add(new WordItem(R.drawable.fish, "مچھلی", "Machlee", "मछली", R.raw.fish));
        arrayList.add(new WordItem(R.drawable.spider, "مکڑی", "Makdi", "मकडी", R.raw.spider));
        arrayList.add(new WordItem(R.drawable.squirrel, "گلہری", "Gilahari", "गिलहरी", R.raw.squirrel));
        arrayList.add(new WordItem(R.drawable.animals, "چیتا", "cheeta", "बाघ", R.raw.tiger));
        arrayList.add(new WordItem(R.drawable.tortoise, "کچھوا", "kachuwa", "कछुआ", R.raw.tortoise));
        arrayList.add(new WordItem(R.drawable.wolf, "بھیڑیا", "Bhediya", "\u092d\u0947\u095c\u093f\u092f\u093e", R.raw.wolf));
        arrayList.add(new WordItem(R.drawable.ant, "اینٹی", "Chiinti", "चींटी", R.raw.ant));
        arrayList.add(new WordItem(R.drawable.housefly, "\u0645\u06a9\u06be\u064a", "Makhii", "मक्खी", R.raw.housefly));
        arrayList.add(new WordItem(R.drawable.swans, "پرندوں", "parinde", "\u091a\u093f\u095c\u093f\u092f\u093e", R.raw.birds));
        arrayList.add(new WordItem(R.drawable.cock, "مرغ", "murgh", "मुर्गा", R.raw.cock));
        arrayList.add(new WordItem(R.drawable.hen, "\u0645\u0631\u063a\u064a", "murghi", "मुर्गी", R.raw.hen));
        arrayList.add(new WordItem(R.drawable.crow, "کوا", "Kauva", "कौआ", R.raw.crow));
        arrayList.add(new WordItem(R.drawable.cuckoo, "کوئل", "Koyal", "कोयल", R.raw.cuckoo));
        arrayList.add(new WordItem(R.drawable.pigeon, "کبوتر", "Kabootar", "कबूतर", R.raw.pigeon));
        arrayList.add(new WordItem(R.drawable.duck, "بطخ", "Batakh", "बतख", R.raw.duck));
        arrayList.add(new WordItem(R.drawable.eagle2, "عقاب", "uqaab", "बाज", R.raw.eagle));
        arrayList.add(new WordItem(R.drawable.kingfisher, "رام چڑیا", "Ram chidiya", "राम चिडिया", R.raw.kingfisher));
        arrayList.add(new WordItem(R.drawable.mynah, "مینا", "meena", "मैना", R.raw.mynah));
        arrayList.add(new WordItem(R.drawable.nightingale, "بلبل", "Bulbul", "बुलबुल", R.raw.nightingale));
        arrayList.add(new WordItem(R.drawable.ostrich, "شتر مرغ", "Shutarmurg", "शुतरमुर्ग", R.raw.ostrich));
        arrayList.add(new WordItem(R.drawable.owl, "الو", "Ulloo", "उल्लू", R.raw.owl));
        arrayList.add(new WordItem(R.drawable.parrot, "طوطا", "Tota", "तोता", R.raw.parrot));
        arrayList.add(new WordItem(R.drawable.peacock, "مور", "Mor", "मोर", R.raw.peacock));
        arrayList.add(new WordItem(R.drawable.sparrow, "چڑیا", "chiidiya", "गौरैया", R.raw.sparrow));
        arrayList.add(new WordItem(R.drawable.swans, "ہنس", "Hans", "हंस", R.raw.swan));
        arrayList.add(new WordItem(R.drawable.woodpecker, "کٹھ پھوڑا", "Katfodva", "कठफोडवा", R.raw.woodpecker));
        arrayList.add(new WordItem(R.drawable.crane, "سارس", "Saaras", "सारस", R.raw.crane));
        arrayList.add(new WordItem(R.drawable.quail, "بٹیر", "Bater", "बटेर", R.raw.quail));
        ListView listView = findViewById(R.id.Listview1);
        // Color.parseColor turns the hex string into an ARGB int, which is passed to the adapter
        // along with the list.
        listView.setAdapter(new ItemListAdapter(this, arrayList, Color.parseColor("#00008b")));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Releasing first stops any clip that is still playing and returns its focus, so
                // at most one player exists at a time.
                AnimalsActivity.this.releaseMediaPlayer();
                // position indexes arrayList directly, which matches the rows because the adapter
                // was built from this same list.
                WordItem wordItem = arrayList.get(position);
                // Nothing plays if focus is denied.
                if (AnimalsActivity.this.audioManager.requestAudioFocus(AnimalsActivity.this.focusListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Transient focus asks other audio to pause only for a short time, which suits
                    // a brief word clip. A new player is created for each tap.
                    AnimalsActivity.this.mediaPlayer = MediaPlayer.create(AnimalsActivity.this, wordItem.getAudioResourceId());
                    AnimalsActivity.this.mediaPlayer.start();
                    // The completion listener frees the player as soon as the clip ends. Focus is
                    // then returned without waiting for another tap or for onStop.
                    AnimalsActivity.this.mediaPlayer.setOnCompletionListener(AnimalsActivity.this.completionListener);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops playback and gives up focus. The list and adapter stay in place
        // for when the activity comes back.
        releaseMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        // Frees the banner once the screen is gone.
        this.adView.destroy();
        super.onDestroy();
    }

    // Transient loss pauses and rewinds, regained focus resumes, permanent loss releases the player.
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        // Any focusChange value other than the three handled below falls through without action.
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Rewinding means a resumed clip plays the word from its start.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                AnimalsActivity.this.mediaPlayer.pause();
                AnimalsActivity.this.mediaPlayer.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                AnimalsActivity.this.mediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // A permanent loss goes through releaseMediaPlayer, which also abandons focus and
                // clears the field.
                AnimalsActivity.this.releaseMediaPlayer();
            }
        }
    };
    /**
     * A single instance is shared by every player that the click handler creates. Its callback
     * releases whichever player is current through releaseMediaPlayer.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            AnimalsActivity.this.releaseMediaPlayer();
        }
    };
}
