/*
 * Stand-in for play-services-auth-base's zzda: the served AAR names these members zza()/zzb() and
 * holds its own zzcd, so it cannot serve this project's zzcd. The abstract flags context pair.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

abstract class zzda {
    public abstract Context a();

    public abstract zzdj b();
}
