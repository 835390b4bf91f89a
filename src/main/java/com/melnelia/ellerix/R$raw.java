/*
 * Holds one raw resource id, region_sound, which is 2131886087 in decimal.
 */
package com.melnelia.ellerix;

public final class R$raw {
    public static int region_sound = 0x7f120007;
}
