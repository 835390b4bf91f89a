/*
 * Creates one shared zzav instance at class initialisation, exposed as helper.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzav;

public abstract class ConsentUtils {
    public static final zzav helper;

    static {
        helper = new zzav();
    }
}
