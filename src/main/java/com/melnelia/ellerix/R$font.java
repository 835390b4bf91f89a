/*
 * Holds ids for seven fonts, starting at 0x7f090000. The value 0x7f090004 matches no field; it
 * falls between glowing_midnight and rubik_bold.
 */
package com.melnelia.ellerix;

public final class R$font {
    public static int din_bold = 0x7f090000;
    public static int din_medium = 0x7f090001;
    public static int din_regular = 0x7f090002;
    public static int glowing_midnight = 0x7f090003;
    public static int rubik_bold = 0x7f090005;
    public static int rubik_medium = 0x7f090006;
    public static int rubik_regular = 0x7f090007;
}
