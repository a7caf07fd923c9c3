package org.valmedex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StoredStateTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void isExpiredReadsExpiryDaysFromResources() {
        int days = context.getResources().getInteger(R.integer.expiry_days);
        DayTimer.startAfterDays(context, -days - 1);
        assertTrue(DayTimer.isExpired(context));
        DayTimer.start(context);
        assertFalse(DayTimer.isExpired(context));
    }
}
