/*
 * Maps each LayoutDirection ordinal to a switch case number, with Ltr as 1 and Rtl as 2, and any
 * other slot left at 0.
 */
package ui.layout;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class LayoutDirectionSwitchMap {
    public static final int[] $SwitchMap$androidx$compose$ui$unit$LayoutDirection;

    static {
        int[] map = new int[LayoutDirection.values().length];
        // Catching NoSuchFieldError lets the class still load if a constant is absent from the
        // runtime enum, leaving that slot 0.
        try {
            map[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$compose$ui$unit$LayoutDirection = map;
    }
}
