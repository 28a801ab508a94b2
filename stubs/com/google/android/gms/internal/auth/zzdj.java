/*
 * Stand-in for play-services-auth-base's zzdj, the hermetic file overrides that zzcd holds; zzcd
 * calls nothing on it beyond Object's equals, hashCode and toString.
 */
package com.google.android.gms.internal.auth;

class zzdj {
}
