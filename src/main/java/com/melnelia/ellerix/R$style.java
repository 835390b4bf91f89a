/*
 * Holds one style id, Theme_ColorWinter, which is 2132017739 in decimal.
 */
package com.melnelia.ellerix;

public final class R$style {
    public static int Theme_ColorWinter = 0x7f14024b;
}
