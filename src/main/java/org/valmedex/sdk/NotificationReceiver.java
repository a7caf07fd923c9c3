/*
 * Broadcast receiver that acts on two notification actions, but only for intents explicitly
 * addressed to this app's package. A cancel clears UnlockManager state; a click clears it too,
 * adds the notification_unlock_amount resource to UnreadCounter and then opens the activity chosen
 * by the subclass.
 */
package org.valmedex.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context ctx, Intent intent) {

        String targetPackage = intent.getPackage();
        // Intents with no package, or with another app's package, are ignored, so only broadcasts
        // that name this package through setPackage are handled.
        if (targetPackage == null || !targetPackage.equals(ctx.getPackageName())) {
            return;
        }

        String action = intent.getAction();
        if ("notification_cancelled".equals(action)) {
            UnlockManager.clear(ctx);
        } else if ("notification_clicked".equals(action)) {
            UnlockManager.clear(ctx);
            UnreadCounter.addCount(ctx, ctx.getResources().getInteger(R.integer.notification_unlock_amount));
            // A receiver context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is required;
            // CLEAR_TOP brings an existing target instance forward and finishes activities above
            // it.
            ctx.startActivity(
                    new Intent(ctx, getTargetActivity())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    /**
     * Provide target activity. For example:
     * <code>Class<? extend Activity> getTargetActivity() {
     *     return MainActivity.class;
     * }</code>
     */
    public abstract Class<? extends Activity> getTargetActivity();

}
