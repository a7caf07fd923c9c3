/*
 * Reports whether a system HTTP proxy appears to be set, both as a DetectionCheck through check
 * and as a static helper. On API 14 and later it reads a JVM system property whose name is decoded
 * from the byte table; on older releases it asks Proxy.getHost. Any exception makes it report a
 * proxy.
 */
package org.valmedex.sdk;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

public final class ProxyDetection extends DetectionCheck {

    private static final byte[] encoded = new byte[]{12, -32, 76, 11, 12, 0, -4, -66, 66, 2, -3, 9, 1, -49, 39, 4, 1};
    private static int offset = 188;

    @Override
    public boolean check(Context ctx) throws Exception{
        return isProxySet(ctx);
    }

    public static boolean isProxySet(Context ctx) {
        String host;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // One table entry serves as the start, length and first-byte argument of the
                // decoder.
                byte seed = encoded[5];
                host = System.getProperty(decodeString(seed, seed, seed).intern());
                // An absent or empty property counts as no proxy.
                return host != null && !host.equals("");
            }
            host = Proxy.getHost(ctx);
            if (host == null) {
                return false;
            }
            if (host.equals("")) {
                return false;
            }
            return true;
        } catch (Exception ignored) {
            // An error leads to true, so callers get the stricter result.
            return true;
        }
    }


    // Decodes a string from the encoded table: k selects the start index, n the first byte, length the size.
    private static String decodeString(short k, byte length, byte n) {
        byte[] data = encoded;
        // The start index is k*2+4 and the output size is 14+length*2; for example, length 1 gives
        // 16 bytes.
        int index = k * 2 + 4;
        byte result[] = new byte[14 + length * 2];
        int i = 0;
        int j = 104 - n * 2;
        int tmp;

        if (data == null) {
            tmp = index;
            index++;
            j = tmp + j;
        }

        for (; ; ) {
            result[i++] = (byte) j;
            if (i == result.length) {
                break;
            }
            // Each later byte is the previous one plus the next table entry, a running sum
            // starting from 104 - n*2.
            j += data[index];
            index++;
        }

        // hibyte 0 maps each byte to one char in the range U+0000 to U+00FF.
        return new String(result, 0);
    }


}
