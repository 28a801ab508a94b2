/*
 * Immutable value pairing an Android Context with an optional zzdj, returned through zzda's
 * accessors zza and zzb. Equality and hashing both use the two parts together.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

final class zzcd extends zzda {
    private final Context context;
    private final zzdj hermeticFileOverrides;

    public zzcd(Context context, zzdj hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final Context zza() {
        return this.context;
    }

    @Override
    public final zzdj zzb() {
        return this.hermeticFileOverrides;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // The check is against zzda, not zzcd, so any zzda whose accessors return equal values
        // counts as equal.
        if (!(object instanceof zzda)) {
            return false;
        }
        zzda other = (zzda) object;
        if (this.context.equals(other.zza())) {
            // A null overrides value matches only another null; a non-null one uses its own
            // equals.
            if (this.hermeticFileOverrides == null) {
                if (other.zzb() == null) {
                    return true;
                }
            } else if (this.hermeticFileOverrides.equals(other.zzb())) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int overridesHash = 0;
        // A null overrides value adds 0, so the hash is then just contextPart.
        int contextPart = (this.context.hashCode() ^ 1000003) * 1000003;
        if (this.hermeticFileOverrides != null) {
            overridesHash = this.hermeticFileOverrides.hashCode();
        }
        return contextPart ^ overridesHash;
    }

    public final String toString() {
        return "FlagsContext{context=" + this.context.toString() + ", hermeticFileOverrides=" + this.hermeticFileOverrides + "}";
    }
}
