/*
 * Creates one shared zzax instance at class initialisation, exposed as formHelper.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzax;

public abstract class FormHelperHolder {
    public static final zzax formHelper;

    static {
        formHelper = new zzax();
    }
}
