/*
 * Robolectric tests for stored state: DayTimer's start date and expiry, LaunchCounter's per-class
 * counts, NotificationReceiver's changes to the preferences and the activity it starts,
 * ProChecker's purchase flag, and FinishReceiver's broadcast. The preferences come from
 * PrefsBase.getPrefs, the store the tested classes read, so tests seed keys there and check them
 * afterwards.
 */
package org.valmedex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StoredStateTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Application context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PrefsBase.getPrefs(context);

    public static class TargetActivity extends Activity {
    }

    /**
     * A one-minute tolerance covers the time between the test's clock read and the one inside
     * DayTimer.
     */
    private static void assertAbout(long expected, Calendar actual) {
        assertEquals(expected, actual.getTimeInMillis(), 60_000);
    }

    @Test
    public void isExpiredReadsExpiryDaysFromResources() {
        int days = context.getResources().getInteger(R.integer.expiry_days);
        // A start one day beyond the expiry period, for example 31 days back when expiry_days is
        // 30, must count as expired; start then resets it to now.
        DayTimer.startAfterDays(context, -days - 1);
        assertTrue(DayTimer.isExpired(context));
        DayTimer.start(context);
        assertFalse(DayTimer.isExpired(context));
    }

    @Test
    public void dayTimerCountsDaysFromItsStart() throws Exception {
        long now = System.currentTimeMillis();
        // The first call records the start, and later calls keep it.
        Calendar first = DayTimer.getDateAfterDays(context, 2);
        assertAbout(now + 2 * DAY, first);
        // After 5 ms a start taken from the clock again would differ, so an equal result shows the
        // stored start was reused.
        Thread.sleep(5);
        assertEquals(first, DayTimer.getDateAfterDays(context, 2));

        DayTimer.startAfterDays(context, -5);
        // With zero days the date is the start itself; five days back is past a four-day limit but
        // within a six-day one.
        assertAbout(now - 5 * DAY, DayTimer.getDateAfterDays(context, 0));
        assertTrue(DayTimer.isExpiredAfter(context, 4));
        assertFalse(DayTimer.isExpiredAfter(context, 6));

        for (int i = 0; i < 20; i++) {
            // Twenty draws that give only 3 or 4 point to an upper bound that is left out.
            int value = DayTimer.randomInt(3, 5);
            assertTrue(value == 3 || value == 4);
        }
    }

    @Test
    public void launchCounterCountsEachActivityClass() {
        // The activity is built but not created; it only serves as the key. readLaunchCount only
        // reads, getLaunchCount adds one and returns the new count, and Activity.class keeps its
        // own count of 0.
        Activity activity = Robolectric.buildActivity(TargetActivity.class).get();
        assertEquals(0, LaunchCounter.readLaunchCount(activity));
        assertEquals(1, LaunchCounter.getLaunchCount(activity));
        assertEquals(2, LaunchCounter.getLaunchCount(activity));
        assertEquals(2, LaunchCounter.readLaunchCount(activity));
        assertEquals(0, LaunchCounter.readLaunchCount(context, Activity.class));
    }

    @Test
    public void notificationReceiverHandlesOnlyItsOwnPackage() {
        NotificationReceiver receiver = new NotificationReceiver() {
            @Override
            public Class<? extends Activity> getTargetActivity() {
                return TargetActivity.class;
            }
        };
        prefs.edit().putBoolean("unlock", true).commit();
        // An intent with no package or another app's package must be ignored: the unlock key stays
        // and nothing starts.
        receiver.onReceive(context, new Intent("notification_clicked"));
        receiver.onReceive(context, new Intent("notification_clicked").setPackage("other.app"));
        assertTrue(prefs.contains("unlock"));
        assertNull(shadowOf(context).getNextStartedActivity());

        // A cancel from this package removes the unlock key without adding unread items or
        // starting an activity.
        receiver.onReceive(context, new Intent("notification_cancelled").setPackage(context.getPackageName()));
        assertFalse(prefs.contains("unlock"));
        assertEquals(0, prefs.getInt("unread", 0));
        assertNull(shadowOf(context).getNextStartedActivity());

        prefs.edit().putBoolean("unlock", true).commit();
        // A click removes the unlock key, sets unread to notification_unlock_amount and starts the
        // target; masking the flags lets other flags be set besides NEW_TASK and CLEAR_TOP.
        receiver.onReceive(context, new Intent("notification_clicked").setPackage(context.getPackageName()));
        assertFalse(prefs.contains("unlock"));
        assertEquals(context.getResources().getInteger(R.integer.notification_unlock_amount), prefs.getInt("unread", 0));
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(flags, started.getFlags() & flags);
    }

    @Test
    public void proCheckerPassesOnlyWithAStoredPurchase() {
        ProChecker checker = new ProChecker();
        // With no purchased key the check fails; once the key is true the check passes and
        // isBlocked is false.
        assertFalse(checker.check(context));
        prefs.edit().putBoolean("purchased", true).commit();
        assertTrue(checker.check(context));
        assertFalse(checker.isBlocked(context));
    }

    @Test
    public void finishBroadcastFinishesRegisteredActivities() {
        Activity registered = Robolectric.buildActivity(Activity.class).setup().get();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<Activity> destroyed = Robolectric.buildActivity(Activity.class).setup();
        FinishReceiver.registerFinisher(registered);
        FinishReceiver.registerFinisher(destroyed.get());
        destroyed.destroy();

        FinishReceiver.sendFinishBroadcast(context);
        // Robolectric queues the broadcast on the main looper, so the looper is idled before
        // checking which activities finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(registered.isFinishing());
        // The other activity was never registered, so it keeps running.
        assertFalse(other.isFinishing());
        // A destroyed activity's receiver is unregistered, so the broadcast no longer reaches it.
        assertFalse(destroyed.get().isFinishing());
    }
}
