/*
 * Static helpers that key launch counts by an activity's simple class name, using preferences
 * supplied by PrefsBase. getLaunchCount goes through countFor, while readLaunchCount reads the
 * stored int directly and returns 0 when nothing is stored.
 */
package org.valmedex.sdk;

import android.app.Activity;
import android.content.Context;

public class LaunchCounter extends PrefsBase {

    public static int getLaunchCount(Activity act) {
        return getLaunchCount(act, act.getClass());
    }

    public static int getLaunchCount(Context activity, Class<? extends Activity> activityClass) {
        // Simple names drop the package, so two activities named alike in different packages share
        // one count.
        return countFor(activity, activityClass.getSimpleName());
    }

    public static int readLaunchCount(Context activity, Class<? extends Activity> activityClass) {
        return getPrefs(activity).getInt(activityClass.getSimpleName(), 0);
    }

    public static int readLaunchCount(Activity act) {
        return readLaunchCount(act, act.getClass());
    }
}
