/*
 * Groups three consent SDK objects, held as config, settings and logger, into final fields set at
 * construction; it adds no behaviour of its own.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzaq;
import com.google.android.gms.internal.consent_sdk.zzas;
import com.google.android.gms.internal.consent_sdk.zzg;

public final class ConsentSettings {

    public final zzg config;
    public final zzaq settings;
    public final zzas logger;

    public ConsentSettings(zzg config, zzaq settings,
                    zzas logger) {
        this.config = config;
        this.settings = settings;
        this.logger = logger;
    }
}
