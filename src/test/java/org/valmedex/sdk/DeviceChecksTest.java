/*
 * Robolectric tests for the device checks and helpers. NetworkChecker must follow a shadowed
 * active network, ProxyDetection a system property, and ResultIntentService must send one local
 * broadcast per handled request. PackageUriLauncher must start VIEW intents. The property name and
 * the service's action and extra strings come from calling the classes' own private decoders and
 * tables through ReflectionHelpers, so the test uses the same strings the classes do. setNetwork
 * and handle are shared helpers that set the network state and run the service to the end.
 */
package org.valmedex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceChecksTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    private void setNetwork(boolean connected) {
        // When connected is true, a CONNECTED Wi-Fi NetworkInfo is installed; otherwise there is
        // no active network at all.
        shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Runs ResultIntentService's own decoding, with the same arguments as the service.
     */
    private static String serviceText(int index, int length, int value) {
        // The length is passed as a short because ClassParameter must name the private method's
        // exact parameter types, or the reflective lookup fails.
        return ReflectionHelpers.callStaticMethod(ResultIntentService.class, "decode",
                ClassParameter.from(int.class, index), ClassParameter.from(short.class, (short) length),
                ClassParameter.from(int.class, value));
    }

    private static byte serviceTable(int i) {
        // Reads one byte of the service's private table for use as an argument to decode; i must
        // lie within the table.
        byte[] table = ReflectionHelpers.getStaticField(ResultIntentService.class, "encodedStrings");
        return table[i];
    }

    @Test
    public void networkCheckerFollowsTheConnection() {
        NetworkChecker checker = new NetworkChecker();
        setNetwork(true);
        // check and isAllowed must agree in both network states.
        assertTrue(checker.check(context));
        assertTrue(checker.isAllowed(context));
        setNetwork(false);
        assertFalse(checker.check(context));
        assertFalse(checker.isAllowed(context));
    }

    @Test
    public void proxyDetectionReadsTheProxyProperty() throws Exception {
        byte[] table = ReflectionHelpers.getStaticField(ProxyDetection.class, "encoded");
        // The arguments come from the class's own table rather than literal numbers, so the name
        // follows any change to that table.
        byte seed = table[5];
        String property = ReflectionHelpers.callStaticMethod(ProxyDetection.class, "decodeString",
                ClassParameter.from(short.class, (short) seed), ClassParameter.from(byte.class, seed),
                ClassParameter.from(byte.class, seed));
        // System properties are shared by the whole JVM, so the value is saved here and restored
        // in finally to keep it from leaking into later tests.
        String saved = System.getProperty(property);
        try {
            System.clearProperty(property);
            assertFalse(new ProxyDetection().check(context));
            // An empty value counts the same as no property; only a non-empty value makes check
            // return true.
            System.setProperty(property, "");
            assertFalse(new ProxyDetection().check(context));
            System.setProperty(property, "proxy.invalid");
            assertTrue(new ProxyDetection().check(context));
        } finally {
            if (saved == null) {
                System.clearProperty(property);
            } else {
                System.setProperty(property, saved);
            }
        }
    }

    @Test
    public void resultServiceBroadcastsEachOutcome() {
        byte one = serviceTable(8);
        String networkAction = serviceText(11, one, one - 1);
        String levelAction = serviceText(14, one, one - 1);
        String levelKey = serviceText(13, one - 1, (one - 1) | 7);
        String trueAction = serviceText(serviceTable(9) + 1, one, one - 1);
        String falseAction = serviceText(87 & 0xe, serviceTable(0), serviceTable(0) - 2);
        String extra = serviceText(one, serviceTable(4), serviceTable(4) - 4);
        // The two result actions must differ, or the checks below could not tell one outcome from
        // the other.
        assertNotEquals(trueAction, falseAction);

        List<Intent> results = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                results.add(intent);
            }
        };
        // Only the two result actions are registered, so any other broadcast from the service goes
        // uncounted.
        IntentFilter filter = new IntentFilter(trueAction);
        filter.addAction(falseAction);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        try {
            setNetwork(true);
            handle(new Intent(networkAction));
            setNetwork(false);
            handle(new Intent(networkAction));
            // Per the expected table below, level "1" must yield the true action and "1000" the
            // false one.
            handle(new Intent(levelAction).putExtra(levelKey, "1"));
            handle(new Intent(levelAction).putExtra(levelKey, "1000"));
            // Nothing is broadcast for these, and none of them crashes the service.
            handle(new Intent(levelAction));
            handle(new Intent(levelAction).putExtra(levelKey, "not a number"));
            // An intent with no action and one with an unknown action must both be ignored.
            handle(new Intent());
            handle(new Intent("unknown"));
        } finally {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }

        // Four results: one for each network request and one for each level request with a numeric
        // value; the four ignored intents add none.
        assertEquals(4, results.size());
        String[][] expected = {{trueAction, networkAction}, {falseAction, networkAction},
                {trueAction, levelAction}, {falseAction, levelAction}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], results.get(i).getAction());
            // Each result carries the request's action in the extra, which lets a receiver match a
            // result to its request.
            assertEquals(expected[i][1], results.get(i).getStringExtra(extra));
        }
    }

    /**
     * Starts the service as an app does and lets its worker and the main looper run.
     */
    private void handle(Intent intent) {
        // startCommand passes flags 0 and start id 1.
        ResultIntentService service = Robolectric.buildService(ResultIntentService.class, intent)
                .create().startCommand(0, 1).get();
        // The service hands work to the background looper in IntentService's mServiceLooper field.
        // Idling that looper runs onHandleIntent, and idling the main looper then delivers the
        // local broadcasts.
        Looper worker = ReflectionHelpers.getField(service, "mServiceLooper");
        shadowOf(worker).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void packageUriLauncherViewsTheAppsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageUriLauncher.openForOwnPackage(activity);
        Intent own = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, own.getAction());
        // Only the ending is checked: the data must end with the app's own package name, whatever
        // precedes it.
        assertTrue(own.getDataString().endsWith(context.getPackageName()));

        PackageUriLauncher.openForPackage(activity, "com.example.other");
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("com.example.other"));

        PackageUriLauncher.openForOwnPackageInNewTask(context);
        Intent newTask = shadowOf(context).getNextStartedActivity();
        assertEquals(own.getData(), newTask.getData());
        // From a non-activity context, the launcher must add FLAG_ACTIVITY_NEW_TASK; the mask
        // checks that flag whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, newTask.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void packageUriLauncherPassesOnTheSecondFailure() {
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // resolves an intent, and the exception must reach the caller.
        shadowOf(context).checkActivities(true);
        assertThrows(ActivityNotFoundException.class, () -> PackageUriLauncher.openForOwnPackageInNewTask(context));
    }
}
