/*
 * Abstract check run against a Context: subclasses implement check, while isBlocked and isAllowed
 * return false unless overridden, and all three may throw.
 */
package org.valmedex.sdk;

import android.content.Context;

public abstract class DetectionCheck {

    public boolean isBlocked(Context ctx) throws Exception {
        return false;
    }

    public abstract boolean check(Context ctx) throws Exception;

    public boolean isAllowed(Context ctx) throws Exception{
        return false;
    }

}
