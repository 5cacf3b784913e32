/*
 * The launcher is resolved at run time, so a manifest change of launcher fails the first assertion
 * rather than the build. collectTexts walks the view tree depth-first, so the expected list
 * follows layout order.
 */
package com.example.android.learnhindivocabulary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a launcher does: resolves the launcher activity from the manifest, starts it
 * and prints the texts that its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheDateOfBirthScreen() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(packageName);
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // first screen is laid out and shown.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println(text);
        }
        assertEquals(MainActivity1.class, launcher);
        assertEquals(List.of("Date of birth", "Select date", "Clear", "Next", "Urdu words for Hindi readers"), texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false for a view if it or any ancestor is not VISIBLE, so hidden texts are
        // left out.
        if (view instanceof TextView && view.isShown()) {
            TextView textView = (TextView) view;
            // An empty text reports its hint instead, and a missing hint becomes the string null.
            texts.add(textView.getText().length() > 0 ? textView.getText().toString() : String.valueOf(textView.getHint()));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
