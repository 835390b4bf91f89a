/*
 * Provides the ordinal-keyed dispatch for a type whose field table names openglGpuEnabled_ and
 * opportunityIdPlacementValidation_. A default instance is passed to aby59xz_2.eps8t91 when the
 * class initializes, and the dispatch returns it, new instances, a FeatureFlagsDefault wrapper or
 * one lazily created ht06_2.
 */
package app.campaign;

import fakkzol.aby59xz_2;
import fakkzol.gq1q6mti_2;
import fakkzol.h59uw0x_2;
import fakkzol.ht06_2;

/**
 * Feature flags message.
 */
public final class FeatureFlags extends aby59xz_2 {
    public static final FeatureFlags defaultInstance = new FeatureFlags();

    static {
        aby59xz_2.eps8t91(FeatureFlags.class, defaultInstance);
    }

    public static volatile ht06_2 defaultParser;

    @Override
    public final Object xbf6mjei(h59uw0x_2 method) {
        return switch (method.ordinal()) {
            case 0 -> (byte) 1;
            case 1 -> null;
            case 2 -> {
                Object[] objects = new Object[2];
                objects[0] = "openglGpuEnabled_";
                objects[1] = "opportunityIdPlacementValidation_";
                yield new gq1q6mti_2(defaultInstance, "", objects);
            }
            case 3 -> new FeatureFlags();
            // Trace: (5, null) takes the Object constructor, which keeps 5, and variant 5 selects
            // FeatureFlags.defaultInstance.
            case 4 -> new FeatureFlagsDefault(5, null);
            case 5 -> defaultInstance;
            case 6 -> {
                // The volatile field is read once outside the lock and again inside it, so only
                // one ht06_2 is ever stored.
                ht06_2 parser = defaultParser;
                if (parser == null) {
                    synchronized (FeatureFlags.class) {
                        parser = defaultParser;
                        if (parser == null) {
                            parser = new ht06_2();
                            defaultParser = parser;
                        }
                    }
                }
                yield parser;
            }
            default -> throw new UnsupportedOperationException();
        };
    }
}
