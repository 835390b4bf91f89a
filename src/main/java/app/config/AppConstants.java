/*
 * Static setup builds a TimeFormatter and two CacheFactory values at class load, keeping only the
 * primary-provider value in DEFAULT_LOGGER.
 */
package app.config;

import core.CacheFactory;
import core.LazyValue;

import providers.ValueProviders;

import time.TimeFormatter;

public abstract class AppConstants {

    public static final LazyValue DEFAULT_LOGGER;

    static {
        new TimeFormatter(24, 0);
        DEFAULT_LOGGER = CacheFactory.create(ValueProviders.PRIMARY);
        CacheFactory.create(ValueProviders.SECONDARY);
    }
}
