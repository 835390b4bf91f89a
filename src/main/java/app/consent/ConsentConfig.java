/*
 * Bundles a version number, a consent request and an options object into final fields, each set
 * once in the constructor.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzbs;

public final class ConsentConfig {
    public final int version;
    public final consentapi.ConsentRequest request;
    public final zzbs options;

    public ConsentConfig(int version, consentapi.ConsentRequest request,
                         zzbs options) {
        this.version = version;
        this.request = request;
        this.options = options;
    }
}
