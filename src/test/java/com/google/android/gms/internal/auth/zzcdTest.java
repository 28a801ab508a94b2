/*
 * Checks the value rules of zzcd, which holds a context and a zzdj overrides object. Equality and
 * hash code follow both parts, and toString names them as FlagsContext.
 */
package com.google.android.gms.internal.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class zzcdTest {

    @Test
    public void pairsCompareByContextAndOverrides() {
        Context context = RuntimeEnvironment.getApplication();
        zzdj overrides = () -> null;

        zzcd pair = new zzcd(context, overrides);
        assertEquals(pair, new zzcd(context, overrides));
        assertEquals(pair.hashCode(), new zzcd(context, overrides).hashCode());
        // Another lambda with the same body is still a different object, and it makes the pairs
        // unequal.
        assertNotEquals(pair, new zzcd(context, () -> null));

        zzcd withoutOverrides = new zzcd(context, null);
        assertEquals(withoutOverrides, new zzcd(context, null));
        // Both directions are checked, so a null overrides on either side of equals must give
        // false rather than fail.
        assertNotEquals(withoutOverrides, pair);
        assertNotEquals(pair, withoutOverrides);
        assertEquals("FlagsContext{context=" + context + ", hermeticFileOverrides=null}", withoutOverrides.toString());
    }
}
