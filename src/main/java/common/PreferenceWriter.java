/*
 * Stores ints in the default shared preferences of the Context it was built with; apply() updates
 * memory at once and writes to disk in the background.
 */
package common;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes values into the app's default shared preferences.
 */
public class PreferenceWriter {
    private final Context context;

    public PreferenceWriter(Context context) {
        this.context = context;
    }

    public void saveInt(String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
