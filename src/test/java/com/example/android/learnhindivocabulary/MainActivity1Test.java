/*
 * Drives the date-of-birth screen by calling its handlers directly with null views. It reads the
 * stored age back through MainActivity.getSelectedAge, so the screen and the menu must agree on
 * where the age is kept.
 */
package com.example.android.learnhindivocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.TextView;

import com.devstudios.learnurdufromhindi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {

    @Test
    public void dateScreenAsksForADateThenStoresTheAgeAndMovesOn() {
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        TextView dob = activity.findViewById(R.id.dob);

        // With no date chosen, next only shows a toast: nothing is started and the screen stays
        // open.
        activity.next(null);
        assertEquals("Please select a date first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity.selectAge(null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Months are zero-based as in DatePickerDialog, so 4 is May and the date shows as
        // 20/05/2000, day first with padded fields.
        activity.onDateSet(null, 2000, 4, 20);
        assertEquals("20/05/2000", dob.getText().toString());
        activity.clearDob(null);
        assertEquals("", dob.getText().toString());
        // A cleared field counts as no date, even though a date was set before.
        activity.next(null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onDateSet(null, 2000, 4, 20);
        activity.next(null);
        assertTrue(MainActivity.getSelectedAge(activity) > 0);
        assertStartedMenuAndFinished(activity);

        // A later start with an age stored goes straight on.
        assertStartedMenuAndFinished(Robolectric.buildActivity(MainActivity1.class).setup().get());
    }

    @Test
    public void ageCountsWholeYearsLived() {
        // A birth exactly 20 years ago today counts as 20.
        assertEquals(20, ageStoredFor(Calendar.DATE, 0));
        // This year's birthday is still ahead: later this month, or in a later month.
        assertEquals(19, ageStoredFor(Calendar.DATE, 1));
        assertEquals(19, ageStoredFor(Calendar.MONTH, 1));
    }

    private static int ageStoredFor(int field, int ahead) {
        Calendar birth = Calendar.getInstance();
        // Years are taken off first, then the birthday is moved one day or one month later, which
        // leaves it still ahead this year.
        birth.add(Calendar.YEAR, -20);
        birth.add(field, ahead);
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        // Calendar.MONTH is zero-based too, matching what onDateSet expects.
        activity.onDateSet(null, birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DATE));
        activity.next(null);
        return MainActivity.getSelectedAge(activity);
    }

    private static void assertStartedMenuAndFinished(Activity activity) {
        // getNextStartedActivity consumes the intent, so each call checks only the latest start.
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
