/*
 * Starts an activity for a package id, building both the intent action and a URI prefix from the
 * byte table at run time and appending the id to the prefix. If no activity handles the first URI,
 * the same action is retried with a second prefix, and an ActivityNotFoundException from that
 * retry reaches the caller. The new-task variant adds FLAG_ACTIVITY_NEW_TASK so it can be used
 * from a context that is not an activity.
 */
package org.valmedex.sdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PackageUriLauncher {

    /**
     * Callers read single entries as decode arguments, and decodeString reads runs of entries as
     * steps, so changing any byte can change every decoded string.
     */
    private static final byte[] encoded = new byte[]{61, -99, 17, -78, -9, 20, -4, -3, 18, -55, -8, 3, 56, 4, 18, -16, 11, 6, 10, -49, 45, -2, -36, 16, -7, 17, 0, -3, -2, -51, 62, 8, 9, -12, 12, 9, -67, 54, 5, 20, -8, 9, 2, -61, 43, -10, -1, 21, 15, 3, -1, 6, -54, -8, 3, 68, -1, -8, 27, -72, 60, 11, 3, -5, 8, -4, -52, 56, 15, 1, -59, 71, 4, -2, 6, -10, -51, 53, 18, 3, 6, -65, 56, 4, 18, -16, 11, 6, 10, -49, 45, -2, -36};
    /**
     * offset - 5 supplies the start argument for the action string; the field is static but not
     * final, so changing it alters that decoding.
     */
    private static int offset = 30;

    public static void openForOwnPackage(Context ctx) {
        openForPackage(ctx, ctx.getPackageName());
    }

    public static void openForPackage(Context ctx, String appId) {
        try {
            // Both strings are rebuilt on every call; intern returns the shared canonical instance
            // of each.
            ctx.startActivity(new Intent(decodeString((byte) (offset - 5), encoded[34], encoded[18]).intern(), Uri.parse(decodeString((byte) (encoded[20] - 1), encoded[26], (byte) (encoded[26] | '\r')).intern() + appId)));
        } catch (ActivityNotFoundException anfe) {
            ctx.startActivity(new Intent(decodeString((byte) (offset - 5), encoded[34], encoded[18]).intern(), Uri.parse(decodeString(encoded[26], encoded[38], encoded[26]).intern() + appId)));
        }

    }

    public static void openForOwnPackageInNewTask(Context ctx) {
        String appId = ctx.getPackageName();

        try {
            ctx.startActivity(new Intent(decodeString((byte) (offset - 5), encoded[34], encoded[18]).intern(), Uri.parse(decodeString((byte) (encoded[20] - 1), encoded[26], (byte) (encoded[26] | '\r')).intern() + appId)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException anfe) {
            ctx.startActivity(new Intent(decodeString((byte) (offset - 5), encoded[34], encoded[18]).intern(), Uri.parse(decodeString(encoded[26], encoded[38], encoded[26]).intern() + appId)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

    }

    // Decodes a string from the encoded table: k selects the start index, n the first byte, length the size.
    private static String decodeString(short k, int n, short length) {
        // Output size is 46 minus twice length, so length must be at most 22; at 23 the array is
        // empty and the first write throws.
        byte result[] = new byte[46 - length * 2];
        int i = -1;
        // The table is read from index 47 - k onward, one entry per output byte after the first.
        int j = 47 - k;
        int tmp;
        tmp = 109 - n;
        if (encoded == null) {
            tmp = j + tmp - 3;
        }

        for (; ; ) {
            result[++i] = (byte) (tmp);
            j++;
            if (i == result.length - 1) {
                break;
            }
            // Each byte after the first equals the previous one plus the next table entry minus 3,
            // so the text is rebuilt as a running sum.
            tmp = tmp + encoded[j] - 3;
        }

        // The String(byte[], int hibyte) constructor puts 0 in each char's high byte, so each byte
        // becomes one char in the range U+0000 to U+00FF.
        return new String(result, 0);
    }
}
