/*
 * Chooses the default instance passed to the uxrd_2 base from an int variant, and its two-argument
 * constructors collapse their first argument to one of two variants.
 */
package app.campaign;

import fakkzol.uxrd_2;

/**
 * Wraps one of several default instances, chosen by variant.
 */
public final class FeatureFlagsDefault extends uxrd_2 {

    /**
     * Mapping: 1 Layout, 2 Permission, 3 Visual, 4 Locale, 5 FeatureFlags, 6 Session, 7 History, 8
     * MetricValue, 9 Network; any other value, including 0, negatives or 10, falls through to
     * BaseDefault.
     */
    public FeatureFlagsDefault(int variant) {
        super(variant != 1
                ? variant != 2
                ? variant != 3
                ? variant != 4
                ? variant != 5
                ? variant != 6
                ? variant != 7
                ? variant != 8
                ? variant != 9
                ? BaseDefault.defaultInstance
                : NetworkDefault.defaultInstance
                : MetricValue.DEFAULT_INSTANCE
                : HistoryDefault.defaultInstance
                : SessionDefault.defaultInstance
                : FeatureFlags.defaultInstance
                : LocaleDefault.defaultInstance
                : VisualDefault.defaultInstance
                : PermissionDefault.defaultInstance
                : LayoutDefault.defaultInstance
        );
    }

    public FeatureFlagsDefault(int variant, int extra) {
        this(variant != 2
                ? 1
                : 2
        );
    }

    /**
     * 5 keeps FeatureFlags; anything else becomes 4, which is LocaleDefault.
     */
    public FeatureFlagsDefault(int variant, Object extra) {
        this(variant != 5
                ? 4
                : 5
        );
    }
}
