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

/**
 * Screen that lists number words with their spoken audio. At most one MediaPlayer exists at a
 * time, and audio focus is held only while it plays.
 */
public class NumbersActivity extends Activity {

    // Handles playback of all the sound files
    MediaPlayer mediaPlayer;

    //Handles audio focus when playing sound file

    private AudioManager audioManager;

    private AdView adView;
    private FrameLayout adContainer;

    /**
     * The same listener instance is passed to requestAudioFocus and abandonAudioFocus, so it must
     * stay a single field and not be recreated per click.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

            // Both transient losses, including duck, are handled the same way by pausing rather
            // than lowering the volume.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {

                //Pause playback
                mediaPlayer.pause();
                // Rewinding after the pause means a later AUDIOFOCUS_GAIN replays the word from
                // its start instead of mid-syllable.
                mediaPlayer.seekTo(0);

            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {

                //resume playback
                mediaPlayer.start();

            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {

                //stop playback & clean up resources
                releaseMediaPlayer();
            }
        }
    };


    //This is the on completion listener that gets triggered when the media player has finished playing

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        // Runs once the clip ends, so focus is given back as soon as each word finishes.
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Frees the player and abandons focus so the next tap starts from a clean state.
            releaseMediaPlayer();
        }
    };


    /**
     * Returns an anchored adaptive banner size whose width fills the current display width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Converts the width from pixels to density-independent pixels. For example, 1080 px /
        // 2.75 density = 392.7, cast down to 392 dp.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * The size must be set on the view before loadAd is called; the request itself carries no
     * size.
     */
    private void loadAd() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Set the adaptive ad size on the ad view.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    //releases the resources associated with the media player objectwhen its not needed anymore
    private void releaseMediaPlayer() {
        // The null check makes this safe to call repeatedly. A tap, completion and onStop can all
        // reach it, and only the first call after a create does any work.
        if (mediaPlayer != null) {
            // Release comes before nulling so the native resources are freed while the reference
            // is still held.
            mediaPlayer.release();

            //set the mediaplayer back to null, so that it is not released twice
            mediaPlayer = null;

            //regardless of whether or not we were granted audiofocus we need to abandon it.
            // this also unregister the audiofocusListener, so we dont to do this seperately.
            audioManager.abandonAudioFocus(audioFocusListener);
        }

    }

    /**
     * Opens MainActivity, the menu this screen was started from.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        // Returns to the menu below this screen instead of stacking a new one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Scene transition options exist only from API 21; older devices fall back to a plain
        // start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(i, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else {
            startActivity(i);
        }
    }

    /**
     * The layout must be set before findViewById, and the ad view is added to its container before
     * loadAd runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);

        // The id adView names the FrameLayout container; the AdView itself is built in code
        // and added as its child.
        adContainer = findViewById(R.id.adView);
        adView = new AdView(this);

        adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);

        loadAd();

        // The listener only toggles visibility, so a failed request collapses the banner's space
        // with GONE instead of leaving a blank gap.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                adView.setVisibility(View.GONE);
            }

        });

        //create and setup the AudioManager to request audio focus
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Declared final because the click listener below reads it. List order defines the click
        // position mapping, so position 0 is the heading entry and position 1 is zero.
        final ArrayList<WordItem> words = new ArrayList<WordItem>();

        //create a list of words
        words.add(new WordItem("اعداد","adaad", "संख्या",R.raw.numbers));
        // Each entry pairs display text with the raw audio resource played for it. Keep each text
        // and its R.raw id on the same line so a tap plays the matching clip.
        words.add(new WordItem("صفر","sifar", "0",R.raw.a0));
        words.add(new WordItem("ایک","Ek", "1",R.raw.a1));
        words.add(new WordItem("دو","Do", "2",R.raw.a2));
        words.add(new WordItem("تین","Teen", "3",R.raw.a3));
        words.add(new WordItem("چار","Chaar", "4",R.raw.a4));
        words.add(new WordItem("پانچ","Paanch", "5",R.raw.a5));
        words.add(new WordItem("چھ","Chah", "6",R.raw.a6));
        words.add(new WordItem("سات","Saat", "7",R.raw.a7));
        words.add(new WordItem("آٹھ","Aat", "8",R.raw.a8));
        words.add(new WordItem("نو","Nau", "9",R.raw.a9));
        words.add(new WordItem("دس","Das", "10",R.raw.a10));
        words.add(new WordItem("گیارہ","Gyaarah", "11",R.raw.a11));
        words.add(new WordItem("بارہ","Baarah", "12",R.raw.a12));
        words.add(new WordItem("تیرہ","Terah", "13",R.raw.a13));
        words.add(new WordItem("چودہ","Chaudah", "14",R.raw.a14));
        words.add(new WordItem("پندرہ","Pandrah", "15",R.raw.a15));
        words.add(new WordItem("سولہ","Solah", "16",R.raw.a16));
        words.add(new WordItem("سترہ","Satrah", "17",R.raw.a17));
        words.add(new WordItem("اٹھارہ","Atarah", "18",R.raw.a18));
        words.add(new WordItem("انیس","Unnis", "19",R.raw.a19));
        words.add(new WordItem("بیس","Bees", "20",R.raw.a20));
        words.add(new WordItem("اککیس","Ikkis", " 21 ",R.raw.a21));
        words.add(new WordItem("باایس","Bais", "22 ",R.raw.a22));
        words.add(new WordItem("تےایس","Teis", "23 ",R.raw.a23));
        words.add(new WordItem("چوبیس","Chaubis", "24 ",R.raw.a24));
        words.add(new WordItem("پچیس","Pachis", "25 ",R.raw.a25));
        words.add(new WordItem("چھببیس","Chabis", "26 ",R.raw.a26));
        words.add(new WordItem("ستایس","Satais", "27 ",R.raw.a27));
        words.add(new WordItem("اٹھائس","Attais", "28 ",R.raw.a28));
        words.add(new WordItem("انتيس","Unatis", "29 ",R.raw.a29));
        words.add(new WordItem("تیس","Tees", "30",R.raw.a30));
        words.add(new WordItem("اکتیس","Ikatees", "31",R.raw.a31));
        words.add(new WordItem("باتیس","Batees", "32",R.raw.a32));
        words.add(new WordItem("تائنتیس","Taintees", "33",R.raw.a33));
        words.add(new WordItem("چوتین","Chountees", "34",R.raw.a34));
        words.add(new WordItem("پیتیس ","Paintees", "35",R.raw.a35));
        words.add(new WordItem("چھتیس","Chatees", "36",R.raw.a36));
        words.add(new WordItem("سیتیس","Saintees", "37",R.raw.a37));
        words.add(new WordItem("ارتیس","Adatees", "38",R.raw.a38));
        words.add(new WordItem("انتالیس","Untaalees", "39",R.raw.a39));
        words.add(new WordItem("چالیس","Chaalees", "40",R.raw.a40));
        words.add(new WordItem(" اکتالیس","Iktaalees", " 41",R.raw.a41));
        words.add(new WordItem("بیالیس","Bayaalees", "42",R.raw.a42));
        words.add(new WordItem("تیتالیس","Taintaalees", "43",R.raw.a43));
        words.add(new WordItem("چوالیس","Chountaalees", "44",R.raw.a44));
        words.add(new WordItem(" پیتالیس","Paintaalees", "45",R.raw.a45));
        words.add(new WordItem(" چھیالیس","Chiyaalees", "46",R.raw.a46));
        words.add(new WordItem("سینتالیس","Saintaalees", "47",R.raw.a47));
        words.add(new WordItem("اڑتالیس","Adtaalees", "48",R.raw.a48));
        words.add(new WordItem("انچالیس","Unchaas", "49",R.raw.a49));
        words.add(new WordItem(" پچاس","Pachaas", "50",R.raw.a50));
        words.add(new WordItem("اکاون","Ikyavan", "51",R.raw.a51));
        words.add(new WordItem("باون","Baavan", "52",R.raw.a52));
        words.add(new WordItem("تریپن ","Tirpan", "53",R.raw.a53));
        words.add(new WordItem("چون","Chauvan", "54",R.raw.a54));
        words.add(new WordItem("پچپن","Pachpan", "55",R.raw.a55));
        words.add(new WordItem("چھپن","Chappan", "56",R.raw.a56));
        words.add(new WordItem("ستاون","Satavan", "57",R.raw.a57));
        words.add(new WordItem("اٹھاون","Athaavan", "58",R.raw.a58));
        words.add(new WordItem("انسٹھ","Unsat", "59",R.raw.a59));
        words.add(new WordItem("ساثھ","Saat", "60",R.raw.a60));
        words.add(new WordItem("اکسٹھ ","Iksat", "61",R.raw.a61));
        words.add(new WordItem("باسٹھ ","Baasat", "62",R.raw.a62));
        words.add(new WordItem("تریسٹھ","Tirsat", "63",R.raw.a63));
        words.add(new WordItem("چوسٹھ","Chausat", "64",R.raw.a64));
        words.add(new WordItem("پیسٹھ","Painnsat", "65",R.raw.a65));
        words.add(new WordItem("چھیاسٹھ ","Chiyaasat", "66",R.raw.a66));
        words.add(new WordItem("سڑسٹھ","Sadsat", "67",R.raw.a67));
        words.add(new WordItem("اڑسٹھ","Adsat", "68",R.raw.a68));
        words.add(new WordItem("انھتر ","Unahatar", "69",R.raw.a69));
        words.add(new WordItem("ستر ","Sattar", "70",R.raw.a70));
        words.add(new WordItem("اکھتر","Ikahtar", "71",R.raw.a71));
        words.add(new WordItem("بھتتر","Bahatar", "72",R.raw.a72));
        words.add(new WordItem("تیھتر","Tihatar", "73",R.raw.a73));
        words.add(new WordItem("چوھتر ","Chauhatar", "74",R.raw.a74));
        words.add(new WordItem("تچھتر","Pachhatar", "75",R.raw.a75));
        words.add(new WordItem("چھیتر","Chihatar", "76",R.raw.a76));
        words.add(new WordItem("ستتر ","Satahatar", "77",R.raw.a77));
        words.add(new WordItem("اٹھتر ","Atahatar", "78",R.raw.a78));
        words.add(new WordItem("انیاسی","Unnasi", "79",R.raw.a79));
        words.add(new WordItem("اسی","Assi", "80",R.raw.a80));
        words.add(new WordItem("اکیاسی","Ikyaasi", "81",R.raw.a81));
        words.add(new WordItem("بیاسی ","Bayaasi", "82",R.raw.a82));
        words.add(new WordItem("تیراسی","Tiraasi", "83",R.raw.a83));
        words.add(new WordItem("چوراسی","Chauraasi", "84",R.raw.a84));
        words.add(new WordItem("پچیاسی ","Pachaasi", "85",R.raw.a85));
        words.add(new WordItem("چھیاسی ","Chiyaasi", "86",R.raw.a86));
        words.add(new WordItem("سٹیاسی","Sataasi", "87",R.raw.a87));
        words.add(new WordItem("اٹھیاسی","Attasi", "88",R.raw.a88));
        words.add(new WordItem("نواسی","Navaasi", "89",R.raw.a89));
        words.add(new WordItem("نوے ","Nabbe", "90",R.raw.a90));
        words.add(new WordItem("اکانوے","Ikyaanave", "91",R.raw.a91));
        words.add(new WordItem("بانوے","Baanave", "92",R.raw.a92));
        words.add(new WordItem("ترانوۓ ","Tiraanave", "93",R.raw.a93));
        words.add(new WordItem("چورانوۓ ","Chauraanave", "94",R.raw.a94));
        words.add(new WordItem("پچانوے","Pachaanave", "95",R.raw.a95));
        words.add(new WordItem("چھیانوے","Chiyaanave", "96",R.raw.a96));
        words.add(new WordItem("ستانوے","Sataanave", "97",R.raw.a97));
        words.add(new WordItem("اٹھانوے ","Attaanave", "98",R.raw.a98));
        words.add(new WordItem("ننانوۓ","Ninyaanave", "99",R.raw.a99));
        words.add(new WordItem("ایک سو","Ek Sau", "100",R.raw.a100));
        words.add(new WordItem("ایک سو دس","Ek Sau das", "110",R.raw.a110));
        words.add(new WordItem("دو سو","Do sau", "200",R.raw.a200));
        words.add(new WordItem("دو سو بارہ","Do sau baarah", "212",R.raw.a212));
        words.add(new WordItem("تین سو ","Teen sau", "300",R.raw.a300));
        words.add(new WordItem("تین سو بیس","Teen sau bees", "320",R.raw.a320));
        words.add(new WordItem("چار سو","Chaar sau", "400",R.raw.a400));
        words.add(new WordItem("پانچ سو","Paanch sau", "500",R.raw.a500));
        words.add(new WordItem("چھ سو","Chah sau", "600",R.raw.a600));
        words.add(new WordItem("سات سو","Saat sau", "700",R.raw.a700));
        words.add(new WordItem("آٹھ سو","Aat sau", "800",R.raw.a800));
        words.add(new WordItem("نو سو","Nau sau", "900",R.raw.a900));
        words.add(new WordItem("نو سو پچاس","Nau sau pachaas", "950",R.raw.a950));
        words.add(new WordItem("ایک ہزار","Ek hazaar", "1000",R.raw.a1000));
        words.add(new WordItem("ایک ہزار ایک سو دس","Ek hazaar Ek Sau das", "1,110",R.raw.a1110));
        words.add(new WordItem("پانچ ہزار","Paanch hazaar", "5,000",R.raw.a5000));
        words.add(new WordItem("دس ہزار","Das hazaar", "10,000",R.raw.a10000));
        words.add(new WordItem("بیس ہزار","Bees hazaar", "20,000",R.raw.a20000));
        words.add(new WordItem("تیس ہزار","Tees hazaar", "30,000",R.raw.a30000));
        words.add(new WordItem("پچاس ہزار","Pachaas hazaar", "50,000",R.raw.a50000));
        // From here the digit strings use Indian grouping, with lakh and crore separators. They
        // are shown exactly as written, including spaces and the Devanagari label in parentheses.
        words.add(new WordItem("ایک لاکھ ","Ek laakh", "1,00,000  (एक लाख)",R.raw.a1lakh));
        words.add(new WordItem("دس لاکھ","Das laakh", "10,00,000  (दस लाख)",R.raw.a10lakh));
        words.add(new WordItem("ایک کروڑ","Ek karod", "100,00,000   (एक करो\u0921\u093c)",R.raw.a1crore));
        words.add(new WordItem("دس کروڑ ","Das karod", "100,000,000 (दस करो\u0921\u093c )",R.raw.a10crore));
        words.add(new WordItem("ایک ارب ","Ek arab", "1,000,000,000   (एक अरब)",R.raw.a1arab));
        words.add(new WordItem("ایک کھرب","Ek kharab", "1,00,000,000,000  (एक खरब )",R.raw.a1kharab));


        //create an {ItemListAdapter}, whose data source is a list of {WordItem}. The
        //adapter knows how to create list items fro each *word* in the list
        ItemListAdapter adapter = new ItemListAdapter(this, words, Color.parseColor("#003300"));

        //Find the {ListView} Object in the view hierarchy of the {Activity}.
        //there should be a list <ListView> defined in the listview_layout.xml,which
        //we can now store in the Variable <listview>
        ListView listView = findViewById(R.id.Listview1);

        //make the {ListView} used the {ItemListAdapter} we created above, so that listview
        //will display list items for each word in the list of words.
        //
        //Do this by calling the setAdapter method on the listview object and pass in 1 argument,
        //which is the {ItemListAdapter} with variable name <adapter>
        listView.setAdapter(adapter);

        //Set the click list for the items in the list so we can catch an action.

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Any clip already playing is stopped first, so taps never overlap sounds.
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Release the media player if its currently playing.
                releaseMediaPlayer();

                //get the {WordItem} object at the given position in the user clicked on
                WordItem wordItem = words.get(position);

                //Request audio focus for playback
                int result = audioManager.requestAudioFocus(audioFocusListener,
                        //use the music stream.
                        AudioManager.STREAM_MUSIC,
                        //Request transient focus.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);


                // Playback starts only when focus is granted; if the request is refused, the tap
                // produces no sound and no player is created.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //Create and setup the {MediaPlayer} for the audio resource associated
                    //with the current word.
                    mediaPlayer = MediaPlayer.create(NumbersActivity.this, wordItem.getAudioResourceId());

                    //start the audio file
                    mediaPlayer.start();

                    //setup a listner on the media player,so that we can stop
                    //and release the media player ,once the sound has finished playing.
                    mediaPlayer.setOnCompletionListener(completionListener);
                }

            }
        });

    }

    /**
     * Releasing here stops audio once the screen is no longer visible and also abandons focus.
     */
    @Override
    protected void onStop() {

        // The superclass call comes first, as Activity lifecycle methods require.
        super.onStop();
        //when the activity is stopped,release the media palyer resources
        //because no sound needs to be played anymore, so it is suitable to release
        //media player resources in on stop to avoid possible errors.

        releaseMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        // Frees the banner once the screen is gone.
        adView.destroy();
        super.onDestroy();
    }
}
