/*
 * Keeps a reference to the Application passed at construction.
 */
package app.consent;

import android.app.Application;

public final class AppHolder {

    public final Application application;

    public AppHolder(Application application) {
        this.application = application;
    }
}
