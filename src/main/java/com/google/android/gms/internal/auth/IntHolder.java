/*
 * Mutable pair of ints: a value, and an index that starts at zero.
 */
package com.google.android.gms.internal.auth;

public final class IntHolder extends zzei {
    public int value;
    public int index = 0;
}
