/*
 * Watches for content changes and, on each notification, invalidates one cached flag state picked
 * by the int given to the constructor: 0 sets zzcb's flag, 1 calls zzdc.zzd, 2 sets zzfr's flag,
 * and any other value calls zzgn.zzc.
 */
package com.google.android.gms.internal.auth;

import android.database.ContentObserver;

import com.google.android.gms.internal.measurement.zzfr;
import com.google.android.gms.internal.measurement.zzgn;

public final class pnhyfyng_2 extends ContentObserver {
    // Selects which cached flag state is invalidated on change.
    public final int exbt3ah;

    public pnhyfyng_2(int i) {
        super(null);
        this.exbt3ah = i;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        // The selfChange argument is ignored, so every notification leads to the same
        // invalidation.
        switch (this.exbt3ah) {
            case 0:
                zzcb.exbt3ah.set(true);
                return;
            case 1:
                zzdc.zzd();
                return;
            case 2:
                zzfr.pa0afl8.set(true);
                return;
            default:
                zzgn.zzc();
                return;
        }
    }

    public pnhyfyng_2(int i, int i2) {
        super(null);
        this.exbt3ah = i;
    }
}
