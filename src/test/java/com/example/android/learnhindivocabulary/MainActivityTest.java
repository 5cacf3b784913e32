/*
 * Clicks each menu entry in layout order and checks its label and the list activity it starts. It
 * also checks that no age is stored on a fresh start.
 */
package com.example.android.learnhindivocabulary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuOpensEachWordList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, MainActivity.getSelectedAge(activity));

        // Labels and classes pair by index; the fourth entry, labelled Alphabet, opens
        // BirdsActivity.
        String[] labels = {"Numbers", "Colours", "Animals", "Alphabet", "Body parts", "Fruits", "People",
                "Sentences", "Vegetables", "Verbs"};
        Class<?>[] lists = {NumbersActivity.class, ColorsActivity.class, AnimalsActivity.class, BirdsActivity.class,
                BodypartsActivity.class, FruitsActivity.class, PeopleActivity.class, SentencesActivity.class,
                VegetablesActivity.class, VerbsActivity.class};
        // Assumes the content is a ScrollView whose only child holds the entries; any other
        // nesting breaks these casts.
        ScrollView scroll = (ScrollView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup menu = (ViewGroup) scroll.getChildAt(0);
        // Every child must be an entry, since each is cast to TextView.
        assertEquals(lists.length, menu.getChildCount());
        for (int i = 0; i < lists.length; i++) {
            TextView entry = (TextView) menu.getChildAt(i);
            assertEquals(labels[i], entry.getText().toString());
            entry.performClick();
            assertEquals(lists[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
