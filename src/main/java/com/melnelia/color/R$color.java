/*
 * Holds integer resource IDs for three colors.
 */
package com.melnelia.color;

public final class R$color {
   public static int color_view_background_color = 2131099736;
   public static int shadow_color_blue = 2131100517;
   public static int shadow_color_grey = 2131100518;
}
