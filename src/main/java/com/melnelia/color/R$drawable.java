/*
 * Holds integer resource IDs for six drawables, whose names pair blue or grey with mosaic, big
 * mosaic and repeating tile.
 */
package com.melnelia.color;

public final class R$drawable {
   public static int shadow_mosaic_blue = 2131231362;
   public static int shadow_mosaic_blue_big = 2131231363;
   public static int shadow_mosaic_grey = 2131231364;
   public static int shadow_mosaic_grey_big = 2131231365;
   public static int shadow_tile_blue_repeat = 2131231366;
   public static int shadow_tile_grey_repeat = 2131231367;
}
