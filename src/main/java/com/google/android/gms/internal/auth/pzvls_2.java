/*
 * Declares operations on untyped objects; some take a second object, and one takes a byte-array
 * range plus an options value.
 */
package com.google.android.gms.internal.auth;

public interface pzvls_2 {
    void zze(Object obj);

    void exbt3ah(Object obj, byte[] bArr, int i, int i2, le5whze.ht06_2 options);

    void hk5wm(Object obj, Object obj2);

    boolean pa0afl8(Object obj, Object obj2);

    boolean sjvjk(Object obj);

    int zza(Object obj);

    Object zzd();
}
