/*
 * Lets code in the same process close a given activity by sending a local broadcast.
 * registerFinisher pairs the activity with a receiver that listens for an action string decoded
 * from the byte table. It also adds a lifecycle callback that removes both once that activity is
 * destroyed. sendFinishBroadcast decodes the action from arguments derived the same way and sends
 * it, so every registered activity that is still alive finishes.
 */
package org.valmedex.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

public final class FinishReceiver extends BroadcastReceiver {

    private static final byte[] encodedActions = {2, -80, 47, -120, 12, -2, -63, 51, 2, 17, -11, 6, -1, -64, 70, -12, 1, 10, -69, 19, 34, 17, -11, 6, -1};
    private static int offset = 55;

    private Activity activity;

    public FinishReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Exceptions from finish are dropped, so a failing activity does not break broadcast
        // delivery.
        try {
            activity.finish();
        } catch (Exception ignored) {
        }
    }

    /**
     * Register the receiver and listen to a finish signal
     */
    public static void registerFinisher(Activity activity) {
        final LocalBroadcastManager broadcast = LocalBroadcastManager.getInstance(activity);
        final FinishReceiver receiver = new FinishReceiver(activity);
        // All three decode arguments come from a single table entry, derived exactly as in
        // sendFinishBroadcast, which is what makes this filter match the action that is sent.
        byte key0 = (byte) (encodedActions[16] - 1);
        byte key1 = key0;
        byte offset0 = key1;
        broadcast.registerReceiver(receiver, new IntentFilter(decodeAction(key1, key0, offset0).intern()));
        // Unregistered when its activity is destroyed, so neither outlives it.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // Identity check: only destruction of the activity this receiver was built for
                // triggers cleanup. The callback then unregisters itself so it stops seeing other
                // activities.
                if (destroyed == receiver.activity) {
                    broadcast.unregisterReceiver(receiver);
                    destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity created, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityResumed(Activity resumed) {
            }

            @Override
            public void onActivityPaused(Activity paused) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
            }
        });
    }

    /**
     * Send a finish broadcast
     */
    public static void sendFinishBroadcast(Context context) {
        LocalBroadcastManager broadcast = LocalBroadcastManager.getInstance(context);
        byte key0 = (byte) (encodedActions[16] - 1);
        byte key1 = key0;
        byte offset0 = key1;
        broadcast.sendBroadcast(new Intent(decodeAction(key1, key0, offset0).intern()));
    }

    /**
     * Decodes a string from the encoded table
     */
    private static String decodeAction(byte offsetPos, int key, short offset0) {
        int pos = 0;
        // Both the output length and the starting table index depend on the arguments.
        int len = 22 - key * 3;
        byte[] keys = encodedActions;
        int offset = 4 - offsetPos * 4;
        int base = offset0 * 2 + 99;
        byte[] chars = new byte[len];
        if (keys == null) {
            base = len + offset;
            offset++;
        }
        // The first byte is base, and each later byte adds the next table entry to the running
        // value, truncated to a byte.
        while (true) {
            chars[pos++] = (byte) base;
            if (pos == len) {
                // The hibyte constructor with 0 turns each byte into a char with the same low 8
                // bits, without any charset decoding.
                return new String(chars, 0);
            }
            base += keys[offset];
            offset++;
        }
    }
}
