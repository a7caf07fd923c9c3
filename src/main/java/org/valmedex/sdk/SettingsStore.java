/*
 * Copies the user's age and gender from the app's default preferences into Appodeal UserSettings.
 */
package org.valmedex.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.appodeal.ads.UserSettings;

/**
 * Hands the user's age and gender, as the app stored them, to Appodeal.
 */
public final class SettingsStore {

    /**
     * A key the app never saved leaves that setting alone.
     */
    public static void apply(Context ctx, UserSettings settings) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        if (prefs.contains("age")) {
            // contains keeps defaults out: without it, a missing age would be sent as 0 and a
            // missing gender as null. An age stored as anything but an int makes getInt throw
            // ClassCastException.
            settings.setAge(prefs.getInt("age", 0));
        }
        if (prefs.contains("gender")) {
            settings.setGender(prefs.getString("gender", null));
        }
    }
}
