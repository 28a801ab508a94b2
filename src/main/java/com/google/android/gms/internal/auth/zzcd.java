package com.google.android.gms.internal.auth;

import android.content.Context;

/**
 * Immutable pair; context must be non-null because equals, hashCode and toString call it directly,
 * while the overrides may be null.
 */
final class zzcd extends zzda {
    private final Context zza;
    private final zzdj zzb;

    public zzcd(Context context, zzdj hermeticFileOverrides) {
        this.zza = context;
        this.zzb = hermeticFileOverrides;
    }

    @Override // com.google.android.gms.internal.auth.zzda
    public final Context a() {
        return this.zza;
    }

    @Override // com.google.android.gms.internal.auth.zzda
    public final zzdj b() {
        return this.zzb;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Compares through the zzda accessors, so any zzda with equal values matches.
        if (!(object instanceof zzda)) {
            return false;
        }
        zzda other = (zzda) object;
        if (this.zza.equals(other.a())) {
            zzdj overrides = this.zzb;
            // Null overrides match only null overrides.
            if (overrides == null) {
                if (other.b() == null) {
                    return true;
                }
            } else if (overrides.equals(other.b())) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int overridesHash = 0;
        // Null overrides add 0 to the hash, consistent with equals.
        int contextPart = (this.zza.hashCode() ^ 1000003) * 1000003;
        zzdj overrides = this.zzb;
        if (overrides != null) {
            overridesHash = overrides.hashCode();
        }
        return contextPart ^ overridesHash;
    }

    public final String toString() {
        return "FlagsContext{context=" + this.zza.toString() + ", hermeticFileOverrides=" + this.zzb + "}";
    }
}
