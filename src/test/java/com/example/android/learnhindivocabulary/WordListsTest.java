/*
 * Runs the same two tests against every word-list activity, one parameter row per list. The first
 * checks the rows, the banner and the way back to the menu. The second taps rows and follows the
 * MediaPlayer held in each activity's mediaPlayer field through focus changes, completion and
 * stopping. Rows come from getView with a null convertView, so each check sees a freshly inflated
 * row.
 */
package com.example.android.learnhindivocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.devstudios.learnurdufromhindi.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import vocabulary.WordItem;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class WordListsTest {

    /**
     * {0} names each run after its activity class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> lists() {
        // Columns are the activity, the row count, and the first row's Urdu, transliteration and
        // Hindi. Then come the first row's picture resource (or 0 for none), the second row's
        // Hindi, and the row background as a colour string.
        return Arrays.asList(new Object[][]{
                {NumbersActivity.class, 127, "اعداد", "adaad", "संख्या", 0, "0", "#003300"},
                {ColorsActivity.class, 14, "رنگ", "Rang", "रंग", R.drawable.colors, "काला", "#190033"},
                {AnimalsActivity.class, 54, "جانور", "jaanwar", "जानवर", R.drawable.animals, "कुत्ता", "#00008b"},
                {BirdsActivity.class, 36, "ا", "", "alif", 0, "be ", "#084908"},
                {BodypartsActivity.class, 55, "بال", "Baal", "बाल", R.drawable.hair, "आंखें", "#00008b"},
                {FruitsActivity.class, 27, "پھل", "Fal", "फल", R.drawable.fruits, "सेब", "#003300"},
                {PeopleActivity.class, 49, "ابا", "abba", "पिता", R.drawable.father, "माँ", "#336600"},
                {SentencesActivity.class, 33, "آداب", "aadaab", "नमस्ते", 0, "अलविदा !", "#333300"},
                {VegetablesActivity.class, 39, "سبزیاں", "Sabjiya", "सब्जिया", R.drawable.vegetables, "टमाटर", "#000066"},
                {VerbsActivity.class, 34, "کھانا", "Khaanaa", "खाना", 0, "पीना", "#00008b"},
        });
    }

    private final Class<? extends Activity> list;
    private final int count;
    private final String urdu;
    private final String transliteration;
    private final String hindi;
    private final int image;
    private final String secondHindi;
    private final String color;

    public WordListsTest(Class<? extends Activity> list, int count, String urdu, String transliteration, String hindi,
                         int image, String secondHindi, String color) {
        this.list = list;
        this.count = count;
        this.urdu = urdu;
        this.transliteration = transliteration;
        this.hindi = hindi;
        this.image = image;
        this.secondHindi = secondHindi;
        this.color = color;
    }

    @Test
    public void showsRowsInOrderWithABannerAndGoesBackToTheMenu() {
        Activity activity = Robolectric.buildActivity(list).setup().get();
        ListView listView = activity.findViewById(R.id.Listview1);
        assertEquals(count, listView.getAdapter().getCount());
        View first = listView.getAdapter().getView(0, null, listView);
        assertEquals(urdu, text(first, R.id.urdu_text_view));
        assertEquals(transliteration, text(first, R.id.transliteration_text_view));
        assertEquals(hindi, text(first, R.id.hindi_text_view));
        ImageView picture = first.findViewById(R.id.image);
        if (image == 0) {
            assertEquals(View.GONE, picture.getVisibility());
        } else {
            // The shadow records which resource the drawable was created from, so this checks the
            // exact picture, not just its visibility.
            assertEquals(image, shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
        // setBackgroundColor leaves a ColorDrawable whose colour must equal the parsed string, for
        // example #003300 for the numbers list.
        assertEquals(Color.parseColor(color), ((ColorDrawable) first.getBackground()).getColor());
        // The second row's Hindi word checks that order is kept past the first row.
        assertEquals(secondHindi, text(listView.getAdapter().getView(1, null, listView), R.id.hindi_text_view));

        FrameLayout slot = activity.findViewById(R.id.adView);
        AdView banner = (AdView) slot.getChildAt(0);
        // Idling runs the AdView's posted load-failure report, and the activity must respond by
        // taking the banner out of layout.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());

        activity.onBackPressed();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Back returns to the menu below the list instead of stacking another menu.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
    }

    @Test
    public void tapPlaysTheRowsClipUnderTransientFocusAndReleasesIt() throws Exception {
        // Every data source gets a 1000 ms clip with no preparation delay, so playback starts at
        // once and the position moves as the looper clock advances.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(list).setup();
        Activity activity = controller.get();
        ListView listView = activity.findViewById(R.id.Listview1);
        ShadowAudioManager audio = shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));

        // Focus is requested on the music stream and only transiently, as suits a short clip.
        MediaPlayer first = tap(activity, listView, 0);
        ShadowAudioManager.AudioFocusRequest request = audio.getLastAudioFocusRequest();
        assertEquals(AudioManager.STREAM_MUSIC, request.streamType);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, request.durationHint);
        assertEquals(State.STARTED, shadowOf(first).getState());

        // A transient loss pauses and rewinds; a gain resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // 100 ms of clock time must have moved the position, so the rewind check below means
        // something.
        assertTrue(first.getCurrentPosition() > 0);
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.PAUSED, shadowOf(first).getState());
        // A transient loss both pauses and seeks to 0, so the clip restarts from its beginning
        // when focus returns.
        assertEquals(0, first.getCurrentPosition());
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(State.STARTED, shadowOf(first).getState());

        // One player at a time, released on completion with focus abandoned.
        MediaPlayer second = tap(activity, listView, 1);
        // Tapping another row releases the previous player.
        assertEquals(State.END, shadowOf(first).getState());
        shadowOf(second).invokeCompletionListener();
        assertEquals(State.END, shadowOf(second).getState());
        // Completion releases the player, clears the field and abandons focus with the same
        // listener that requested it.
        assertNull(player(activity));
        assertSame(request.listener, audio.getLastAbandonedAudioFocusListener());

        MediaPlayer third = tap(activity, listView, 0);
        audio.getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // A permanent focus loss releases at once, unlike the transient case.
        assertEquals(State.END, shadowOf(third).getState());

        MediaPlayer fourth = tap(activity, listView, 0);
        // Stopping the activity releases a playing clip and clears the field.
        controller.pause().stop();
        assertEquals(State.END, shadowOf(fourth).getState());
        assertNull(player(activity));
    }

    private MediaPlayer tap(Activity activity, ListView listView, int position) throws Exception {
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
        MediaPlayer player = player(activity);
        // The player's source must be the android.resource URI of the tapped item's clip, built
        // from the package name and the raw resource id.
        int clip = ((WordItem) listView.getAdapter().getItem(position)).getAudioResourceId();
        assertEquals(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + clip),
                shadowOf(player).getDataSource());
        return player;
    }

    private MediaPlayer player(Activity activity) throws Exception {
        // getDeclaredField finds only fields declared by the list class itself, and get without
        // setAccessible needs the field to be accessible from this package.
        return (MediaPlayer) list.getDeclaredField("mediaPlayer").get(activity);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
