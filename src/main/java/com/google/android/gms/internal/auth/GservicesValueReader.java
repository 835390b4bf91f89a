/*
 * Reads single string values from GServices by key, and registers a content observer on
 * construction so later changes are reported. A lookup returns null when there is no context, when
 * zzcc.zza reports true for the context, or when the read throws.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

public final class GservicesValueReader implements GlLayer {
    public static GservicesValueReader instance;
    public final Context context;
    public final GroupSelectLambda observer;

    /**
     * Instance without a context, so zzb always returns null.
     */
    public GservicesValueReader() {
        this.context = null;
        this.observer = null;
    }

    @Override // com.google.android.gms.internal.auth.GlLayer
    public final String zzb(String str) {
        Context context = this.context;
        if (context == null || zzcc.zza(context)) {
            return null;
        }
        try {
            // The read goes through zzcj.zza with a zzcm built from this reader and the key, and
            // its result is cast to String.
            return (String) zzcj.zza(new zzcm(this, str));
        } catch (IllegalStateException | SecurityException | NullPointerException e) {
            String concat = "Unable to read GServices for: ".concat(String.valueOf(str));
            // Security, state and null-pointer failures are all swallowed and reported as a
            // missing value.
            return null;
        }
    }

    public GservicesValueReader(Context context) {
        this.context = context;
        GroupSelectLambda groupSelectLambda = new GroupSelectLambda(1, 0);
        this.observer = groupSelectLambda;
        // Passing true also watches URIs under zzcb.zza, so changes to descendants notify the
        // observer too.
        context.getContentResolver().registerContentObserver(zzcb.zza, true, groupSelectLambda);
    }
}
