package app.campaign;

import fakkzol.uxrd_2;

/**
 * Wraps the ConfigSettings default instance.
 */
public final class ConfigDefault extends uxrd_2 {
    public ConfigDefault() {
        super(ConfigSettings.defaultInstance);
    }
}
