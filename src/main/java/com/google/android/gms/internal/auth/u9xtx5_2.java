/*
 * Defines the getTokenRefactor__blocked_packages flag, whose raw string value is Base64-decoded
 * and then parsed by zzhr.zzk.
 */
package com.google.android.gms.internal.auth;

import android.util.Base64;

import java.io.IOException;

public final class u9xtx5_2 extends zzdc {
    public u9xtx5_2(zzcz flagSource, Object obj) {
        super(flagSource, "getTokenRefactor__blocked_packages", obj);
    }

    @Override // com.google.android.gms.internal.auth.zzdc
    public final Object exbt3ah(Object obj) {
        try {
            return zzhr.zzk(Base64.decode((String) obj, 3));
        } catch (IOException | IllegalArgumentException unused) {
            // Malformed Base64 or an unparsable payload calls the base zzc and returns null
            // instead of propagating the exception.
            super.zzc();
            return null;
        }
    }
}
