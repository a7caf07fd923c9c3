package org.valmedex.sdk;

/**
 * Resource ids read through this name.
 */
public final class ResourceIds {

    public static final class integer {
        public static final int expiry_days = R.integer.expiry_days;
    }
}
