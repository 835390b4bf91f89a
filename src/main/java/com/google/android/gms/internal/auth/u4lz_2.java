/*
 * Pairs a Context with an optional zzdj that toString labels as hermetic file overrides, and gives
 * the pair value semantics, so instances with equal parts compare and hash as equal.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

public final class u4lz_2 {
    public final Context exbt3ah;
    public final zzdj pa0afl8;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof u4lz_2)) {
            return false;
        }
        u4lz_2 other = (u4lz_2) obj;
        zzdj overrides = this.pa0afl8;
        zzdj otherOverrides = other.pa0afl8;
        // The context must be non-null, while a null override equals only another null override.
        return this.exbt3ah.equals(other.exbt3ah) && (overrides == null ? otherOverrides == null : overrides.equals(otherOverrides));
    }

    @Override
    public final int hashCode() {
        int hashCode = this.exbt3ah.hashCode();
        zzdj overrides = this.pa0afl8;
        // Mixes the two hashes with the multiplier 1000003, and a null override adds 0; for a
        // context hash h with no override, the result is (h ^ 1000003) * 1000003.
        return ((hashCode ^ 1000003) * 1000003) ^ (overrides == null ? 0 : overrides.hashCode());
    }

    @Override
    public final String toString() {
        String context2 = this.exbt3ah.toString();
        return "FlagsContext{context=" + context2 + ", hermeticFileOverrides=" + String.valueOf(this.pa0afl8) + "}";
    }

    public u4lz_2(Context context2, zzdj overrides) {
        this.exbt3ah = context2;
        this.pa0afl8 = overrides;
    }
}
