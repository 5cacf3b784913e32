/*
 * Shows the menu layout and gives it one public View-taking handler per word list. Each handler
 * starts its list with an explicit intent and leaves the menu running beneath it. Nothing here
 * keeps state. The age lookup is static and reads the default shared preferences, so it works from
 * any Context without an instance.
 */
package com.example.android.learnhindivocabulary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.devstudios.learnurdufromhindi.R;

/**
 * Menu of the word lists; each entry's android:onClick opens its list.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The age that MainActivity1 stored through PreferenceWriter, or 0 when none is stored.
     */
    public static int getSelectedAge(Context context) {
        // An absent key yields the default 0, which MainActivityTest expects on a fresh start; the
        // key must match the one MainActivity1 writes, or a stored age is never seen.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("selected_age_sdlkrjwe", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handlers are bound by name from this layout, so renaming one needs the matching
        // change in the layout.
        setContentView(R.layout.activity_main);
    }

    public void openNumbers(View view) {
        startActivity(new Intent(this, NumbersActivity.class));
    }

    public void openColors(View view) {
        startActivity(new Intent(this, ColorsActivity.class));
    }

    public void openAnimals(View view) {
        startActivity(new Intent(this, AnimalsActivity.class));
    }

    public void openBirds(View view) {
        startActivity(new Intent(this, BirdsActivity.class));
    }

    public void openBodyparts(View view) {
        startActivity(new Intent(this, BodypartsActivity.class));
    }

    public void openFruits(View view) {
        startActivity(new Intent(this, FruitsActivity.class));
    }

    public void openPeople(View view) {
        startActivity(new Intent(this, PeopleActivity.class));
    }

    public void openSentences(View view) {
        startActivity(new Intent(this, SentencesActivity.class));
    }

    public void openVegetables(View view) {
        startActivity(new Intent(this, VegetablesActivity.class));
    }

    public void openVerbs(View view) {
        startActivity(new Intent(this, VerbsActivity.class));
    }
}
