/*
 * Runs readiness checks on the IntentService worker thread and reports each outcome as a local
 * broadcast. handleAction compares the incoming action with two strings decoded from the byte
 * table. One action checks readiness from the application context, and the other checks it from a
 * string extra when its key is present. onResult picks one of two decoded actions for true or
 * false and attaches the incoming action, kept in the action field, as an extra.
 */
package org.valmedex.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

public final class ResultIntentService extends IntentService implements ResultCallback {

    private static final byte[] encodedStrings = {2, -80, 47, -120, 4, 5, -10, 18, 1, 8, -38, 19, -3, -26, -3, -27, -5, -5, -43, 42};
    private static int keySeed = 87;

    private String action;

    public ResultIntentService() {
        // The decoded string becomes the IntentService name, which is used to name its worker
        // thread.
        super(decode((byte) (encodedStrings[8] - 1), (byte) (encodedStrings[8] - 1), (byte) -encodedStrings[12]));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Exceptions are dropped, so an intent with no action ends here without any broadcast.
        try {
            handleAction(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Broadcasts the result to local receivers
     */
    @Override
    public void onResult(boolean result) {
        try {
            LocalBroadcastManager broadcast = LocalBroadcastManager.getInstance(getApplicationContext());
            String resultAction;
            if (result) {
                resultAction = decode((byte) (encodedStrings[9] + 1), encodedStrings[8], (byte) (encodedStrings[8] - 1));
            } else {
                resultAction = decode((byte) (keySeed & 0xe), encodedStrings[0], (byte) (encodedStrings[0] - 2));
            }
            broadcast.sendBroadcast(new Intent(resultAction).putExtra(
                    decode(encodedStrings[8], encodedStrings[4], (byte) (encodedStrings[4] - 4)), action));
        } catch (Exception ignored) {
        }
    }

    private void handleAction(Intent intent) throws Exception {
        // Stored before delivery because onResult, which runs synchronously below, puts it into
        // its broadcast.
        action = intent.getAction();
        Bundle bundle = intent.getExtras();
        if (action.equals(decode(11, encodedStrings[8], (byte) (encodedStrings[8] - 1)))) {
            deliverFromContext(getApplicationContext(), this);
        } else if (action.equals(decode(14, encodedStrings[8], (byte) (encodedStrings[8] - 1)))) {
            // This action needs extras: if there are none, bundle is null and the exception is
            // swallowed; if the key is missing, nothing is sent.
            if (bundle.containsKey(decode(13, (byte) (encodedStrings[8] - 1), (byte) ((encodedStrings[8] - 1) | 7)))) {
                deliverFromString(this, bundle.getString(decode(13, (byte) (encodedStrings[8] - 1), (byte) ((encodedStrings[8] - 1) | 7))));
            }
        }
    }

    private void deliverFromContext(Context context, ResultCallback callback) throws Exception {
        callback.onResult(ContextInfo.isReady(context));
    }

    private void deliverFromString(ResultCallback callback, String require) throws Exception {
        callback.onResult(ContextInfo.isReady(require));
    }

    /**
     * Decodes a string from the encoded table
     */
    private static String decode(int index, short length, int value) {
        // Builds length+2 bytes, starting with value*5+65. Each later byte is the previous one
        // minus the next table entry plus 7, reading from index+4, and the result is interned.
        int pos = index + 4;
        byte[] data = encodedStrings;
        int size = length + 2;
        int current = value * 5 + 65;
        int count = 0;
        byte[] chars = new byte[size];
        if (data == null) {
            pos++;
            current = size + -current + 7;
        }
        while (true) {
            chars[count++] = (byte) current;
            if (count == size) {
                return new String(chars, 0).intern();
            }
            byte next = data[pos];
            pos++;
            current = current + -next + 7;
        }
    }
}
