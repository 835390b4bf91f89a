/*
 * Content observer that forwards each change notification to one of two targets, picked by the
 * kind code given at construction: kind 0 calls zze on a zzcg, and any other kind calls zzd on a
 * zzfy.
 */
package com.google.android.gms.internal.auth;

import android.database.ContentObserver;

import com.google.android.gms.internal.measurement.zzfy;

public final class ConfigContentObserver extends ContentObserver {
    public final int kind;
    public final Object target;

    public ConfigContentObserver(Object obj, int i) {
        // A null handler makes onChange run directly on the thread that delivers the notification.
        super(null);
        this.kind = i;
        this.target = obj;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((zzcg) obj).zze();
                return;
            default:
                ((zzfy) obj).zzd();
                return;
        }
    }
}
