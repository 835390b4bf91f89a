/*
 * Maps each drawable name to an int resource id through public static fields that are not final,
 * so javac reads each value at run time instead of inlining it, and none can be a switch case
 * label. The values rise in the order of the names but skip ranges, so an id can't be found by
 * adding an offset to another. Some names repeat ones in other classes with different values:
 * ic_launcher_background is 0x7f080158 here but 0x7f0600a7 in R$color.
 */
package com.melnelia.ellerix;

/**
 * Every value starts with 0x7f08. The first, color_exit_mask at 0x7f080116, is 2131230998 in
 * decimal.
 */
public final class R$drawable {
    public static int color_exit_mask = 0x7f080116;
    public static int color_loading_thumb_mask = 0x7f080117;
    /**
     * After color_loading_thumb_mask (0x7f080117), the values jump to 0x7f08012b, so the 19 values
     * from 0x118 to 0x12a in the low bits match no field.
     */
    public static int compose_views_refresh_arrow = 0x7f08012b;
    public static int compose_views_refresh_loading = 0x7f08012c;
    /**
     * ic_launcher_background and ic_launcher_foreground (0x7f080158, 0x7f080159) are distinct from
     * the same names in R$color and R$mipmap.
     */
    public static int ic_launcher_background = 0x7f080158;
    public static int ic_launcher_foreground = 0x7f080159;
    /**
     * The 56 icon_ fields form one unbroken run from 0x7f080162 to 0x7f080199; 0x199 minus 0x162,
     * plus one, is 56.
     */
    public static int icon_auto_select_color = 0x7f080162;
    public static int icon_back = 0x7f080163;
    /**
     * icon_back and icon_back_white are separate ids one apart, as are icon_close and
     * icon_close_white, so swapping either pair still compiles.
     */
    public static int icon_back_white = 0x7f080164;
    public static int icon_button_video = 0x7f080165;
    public static int icon_calendar = 0x7f080166;
    public static int icon_close = 0x7f080167;
    public static int icon_close_white = 0x7f080168;
    public static int icon_color_setting = 0x7f080169;
    public static int icon_color_splatter_effect = 0x7f08016a;
    public static int icon_color_store = 0x7f08016b;
    public static int icon_completed_replay = 0x7f08016c;
    public static int icon_daily_day = 0x7f08016d;
    public static int icon_delete = 0x7f08016e;
    public static int icon_fill_animation = 0x7f08016f;
    public static int icon_gift = 0x7f080170;
    public static int icon_gift_bg = 0x7f080171;
    public static int icon_gift_dot = 0x7f080172;
    public static int icon_go_premium = 0x7f080173;
    public static int icon_highlighted_areas = 0x7f080174;
    public static int icon_hot = 0x7f080175;
    public static int icon_into = 0x7f080176;
    public static int icon_new = 0x7f080177;
    public static int icon_play = 0x7f080178;
    public static int icon_premium_best_deal = 0x7f080179;
    public static int icon_premium_no_ads = 0x7f08017a;
    public static int icon_premium_no_watermarks = 0x7f08017b;
    public static int icon_premium_popular = 0x7f08017c;
    public static int icon_premium_subscribe_selected = 0x7f08017d;
    public static int icon_premium_subscribe_unselected = 0x7f08017e;
    public static int icon_premium_tips = 0x7f08017f;
    public static int icon_privacy_policy = 0x7f080180;
    public static int icon_progress = 0x7f080181;
    public static int icon_progress_complete = 0x7f080182;
    public static int icon_remove_watermark = 0x7f080183;
    public static int icon_replay = 0x7f080184;
    public static int icon_restore = 0x7f080185;
    public static int icon_save = 0x7f080186;
    public static int icon_setting = 0x7f080187;
    public static int icon_setting_bg = 0x7f080188;
    public static int icon_setting_rope = 0x7f080189;
    public static int icon_share = 0x7f08018a;
    public static int icon_sound = 0x7f08018b;
    public static int icon_special = 0x7f08018c;
    public static int icon_splash = 0x7f08018d;
    public static int icon_splash_error = 0x7f08018e;
    public static int icon_stop = 0x7f08018f;
    public static int icon_store = 0x7f080190;
    public static int icon_tab_selected = 0x7f080191;
    public static int icon_terms_of_service = 0x7f080192;
    public static int icon_tips = 0x7f080193;
    public static int icon_tips_bg_transparent = 0x7f080194;
    public static int icon_tips_video = 0x7f080195;
    public static int icon_today_botton = 0x7f080196;
    public static int icon_vibration = 0x7f080197;
    public static int icon_watermark_close = 0x7f080198;
    public static int icon_zoom = 0x7f080199;
    /**
     * The 20 img_ fields continue straight on, from 0x7f08019a to 0x7f0801ad.
     */
    public static int img_color_setting_bg = 0x7f08019a;
    public static int img_completed_number_bg = 0x7f08019b;
    public static int img_dialog_bg = 0x7f08019c;
    public static int img_highlighted_selected = 0x7f08019d;
    public static int img_library_head = 0x7f08019e;
    public static int img_library_title = 0x7f08019f;
    public static int img_my_gallery_empty = 0x7f0801a0;
    public static int img_paint_error = 0x7f0801a1;
    public static int img_paint_loading = 0x7f0801a2;
    public static int img_premium_bg = 0x7f0801a3;
    public static int img_premium_button_bg = 0x7f0801a4;
    public static int img_premium_title_bg = 0x7f0801a5;
    public static int img_progerss_bg = 0x7f0801a6;
    public static int img_rating = 0x7f0801a7;
    public static int img_rating_star_bg = 0x7f0801a8;
    public static int img_splash_button = 0x7f0801a9;
    public static int img_star_def = 0x7f0801aa;
    public static int img_star_selected = 0x7f0801ab;
    public static int img_tips_bg = 0x7f0801ac;
    public static int img_watermark = 0x7f0801ad;
    /**
     * The six tab_icon_ fields resume at 0x7f080288 after a gap of 218 values. Each name ending
     * _def pairs by name with one ending _selected, and the two ids are one apart.
     */
    public static int tab_icon_daily_def = 0x7f080288;
    public static int tab_icon_daily_selected = 0x7f080289;
    public static int tab_icon_library_def = 0x7f08028a;
    public static int tab_icon_library_selected = 0x7f08028b;
    public static int tab_icon_my_gallery_def = 0x7f08028c;
    public static int tab_icon_my_gallery_selected = 0x7f08028d;
}
