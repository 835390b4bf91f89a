/*
 * Wraps one fixed object as a serializable zzdj whose zza returns it each time, with equality
 * based on that object.
 */
package com.google.android.gms.internal.auth;

import java.io.Serializable;
import java.util.Arrays;

public final class uxrd_2 implements Serializable, zzdj {
    public final Object pnhyfyng;

    @Override
    public final Object zza() {
        return this.pnhyfyng;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof uxrd_2) {
            Object obj2 = this.pnhyfyng;
            Object obj3 = ((uxrd_2) obj).pnhyfyng;
            // Two wrappers are equal when their objects are the same reference or equal by the
            // stored object's own equals.
            return obj2 == obj3 || obj2.equals(obj3);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the wrapped object's hash, or 31 when it is
        // null.
        return Arrays.hashCode(new Object[]{this.pnhyfyng});
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.pnhyfyng);
        return "Suppliers.ofInstance(" + valueOf + ")";
    }

    public uxrd_2(Object obj) {
        this.pnhyfyng = obj;
    }
}
