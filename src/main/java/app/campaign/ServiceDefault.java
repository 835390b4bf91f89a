package app.campaign;

import fakkzol.uxrd_2;

/**
 * Wraps the ServiceSettings default instance.
 */
public final class ServiceDefault extends uxrd_2 {
    public ServiceDefault() {
        super(ServiceSettings.defaultInstance);
    }
}
