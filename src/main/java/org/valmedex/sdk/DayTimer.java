/*
 * Keeps a start timestamp in default shared preferences under the key "ccc" and answers whether a
 * given number of days past it has gone by. If no start was recorded through start or
 * startAfterDays, the first getDateAfterDays call stores the current time, so counting begins at
 * first use. Also offers current-time and random-integer helpers.
 */
package org.valmedex.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.Random;

public final class DayTimer {

    public static void start(Context ctx) {
        startAfterDays(ctx, 0);
    }

    public static void startAfterDays(Context ctx, int days) {
        Calendar cl = Calendar.getInstance();
        cl.add(Calendar.DAY_OF_YEAR, days);
        // apply writes in the background; a later read in the same process still sees the new
        // value through the shared preferences object.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putLong("ccc", cl.getTimeInMillis()).apply();
    }

    private static boolean isStarted(Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.contains("ccc");
    }

    public static Calendar now() {
        return Calendar.getInstance();
    }

    public static Calendar getDateAfterDays(Context ctx, int i) {
        Calendar cl = Calendar.getInstance();
        if (!isStarted(ctx)) {
            start(ctx);
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        cl.setTimeInMillis(prefs.getLong("ccc", 0));
        cl.add(Calendar.DAY_OF_YEAR, i);
        return cl;
    }

    public static boolean isExpired(Context ctx) {
        return isExpiredAfter(ctx, ctx.getResources().getInteger(R.integer.expiry_days));
    }

    public static boolean isExpiredAfter(Context ctx, int i) {
        Calendar cal = getDateAfterDays(ctx, i);
        // Example: start stored on day 10 and i = 3 gives day 13, so this returns true once the
        // current time is past day 13.
        return cal.getTimeInMillis() != 0 && cal.compareTo(DayTimer.now()) < 0;
    }

    public static int randomInt(int min, int max) {
        Random r = new Random();
        // The result lies in [min, max); for (2, 5) it is 2, 3 or 4, and max must exceed min or
        // nextInt throws IllegalArgumentException.
        return min + r.nextInt(max - min);
    }

}
