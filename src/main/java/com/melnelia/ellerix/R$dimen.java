/*
 * Maps each dimension name to an int resource id, with one public static field per name, for code
 * that asks Android for a size by id. The fields are not final, so they are not compile-time
 * constants: javac reads each one at run time instead of inlining it, and none can be a switch
 * case label or an annotation value. The values rise in the same order as the names but skip
 * ranges, so no id can be worked out from another by adding an offset.
 */
package com.melnelia.ellerix;

/**
 * Every value starts with 0x7f07 and is a positive int, because its top byte, 0x7f, is below 0x80.
 * For example, bottom_nav_height, 0x7f070080, prints as 2131165312 through Integer.toString.
 */
public final class R$dimen {
    /**
     * The three bottom_nav_ ids run from 0x7f070080 to 0x7f070082. The next field jumps to
     * 0x7f070089, so the values 0x7f070083 to 0x7f070088 match no field in this class.
     */
    public static int bottom_nav_height = 0x7f070080;
    public static int bottom_nav_icon_size = 0x7f070081;
    public static int bottom_nav_text_size = 0x7f070082;
    /**
     * The color_ prefix covers 84 fields with no gap, from 0x7f070089 to 0x7f0700dc: 0xdc minus
     * 0x89, plus one, is 84.
     */
    public static int color_bottom_bar_elevation = 0x7f070089;
    public static int color_button_margin = 0x7f07008a;
    /**
     * The 16 color_dialog_exit_ ids run from 0x7f07008b to 0x7f07009a. The names _img_height,
     * _img_size and _img_width are three distinct ids, 0x91, 0x92 and 0x93 in the low bits.
     */
    public static int color_dialog_exit_button_height = 0x7f07008b;
    public static int color_dialog_exit_button_margin = 0x7f07008c;
    public static int color_dialog_exit_button_width = 0x7f07008d;
    public static int color_dialog_exit_close_margin = 0x7f07008e;
    public static int color_dialog_exit_close_size = 0x7f07008f;
    public static int color_dialog_exit_content_top = 0x7f070090;
    public static int color_dialog_exit_img_height = 0x7f070091;
    public static int color_dialog_exit_img_size = 0x7f070092;
    public static int color_dialog_exit_img_width = 0x7f070093;
    public static int color_dialog_exit_tips_bottom = 0x7f070094;
    public static int color_dialog_exit_tips_height = 0x7f070095;
    public static int color_dialog_exit_tips_padding = 0x7f070096;
    public static int color_dialog_exit_tips_round = 0x7f070097;
    public static int color_dialog_exit_tips_text_size = 0x7f070098;
    public static int color_dialog_exit_tips_width = 0x7f070099;
    public static int color_dialog_exit_title_top = 0x7f07009a;
    /**
     * The five color_gift_ ids, 0x7f07009b to 0x7f07009f, follow straight on from the
     * color_dialog_exit_ run.
     */
    public static int color_gift_dot_size = 0x7f07009b;
    public static int color_gift_dot_top = 0x7f07009c;
    public static int color_gift_height = 0x7f07009d;
    public static int color_gift_margin = 0x7f07009e;
    public static int color_gift_width = 0x7f07009f;
    /**
     * The ten color_group_ ids run from 0x7f0700a0 to 0x7f0700a9. color_group_item_round
     * (0x7f0700a2) and color_group_item_round_selected (0x7f0700a3) are one apart, so putting one
     * where the other is meant still compiles.
     */
    public static int color_group_item_box_size = 0x7f0700a0;
    public static int color_group_item_horizontal = 0x7f0700a1;
    public static int color_group_item_round = 0x7f0700a2;
    public static int color_group_item_round_selected = 0x7f0700a3;
    public static int color_group_item_selected = 0x7f0700a4;
    public static int color_group_item_size = 0x7f0700a5;
    public static int color_group_item_vertical = 0x7f0700a6;
    public static int color_group_list_height = 0x7f0700a7;
    public static int color_group_margin = 0x7f0700a8;
    public static int color_group_progress_stroke_width = 0x7f0700a9;
    public static int color_icon_button_size = 0x7f0700aa;
    public static int color_icon_margin = 0x7f0700ab;
    public static int color_icon_size = 0x7f0700ac;
    /**
     * The ten color_loading_ ids run unbroken from 0x7f0700ad to 0x7f0700b6.
     */
    public static int color_loading_button_height = 0x7f0700ad;
    public static int color_loading_button_round = 0x7f0700ae;
    public static int color_loading_button_top = 0x7f0700af;
    public static int color_loading_button_width = 0x7f0700b0;
    public static int color_loading_img_size = 0x7f0700b1;
    public static int color_loading_progress_margin_bottom = 0x7f0700b2;
    public static int color_loading_progress_margin_horizontal = 0x7f0700b3;
    public static int color_loading_progress_margin_vertical = 0x7f0700b4;
    public static int color_loading_title = 0x7f0700b5;
    public static int color_loading_title_top = 0x7f0700b6;
    /**
     * color_progress_stroke_width (0x7f0700bb) is not the same id as
     * color_group_progress_stroke_width (0x7f0700a9), even though the suffixes match.
     */
    public static int color_progress_bg_height = 0x7f0700b7;
    public static int color_progress_bg_width = 0x7f0700b8;
    public static int color_progress_margin = 0x7f0700b9;
    public static int color_progress_padding = 0x7f0700ba;
    public static int color_progress_stroke_width = 0x7f0700bb;
    /**
     * The 24 color_settings_ ids run from 0x7f0700bc to 0x7f0700d3. Many share a suffix with the
     * settings_ group further down, yet the ids differ: color_settings_item_height is 0x7f0700c3,
     * while settings_item_height is 0x7f07063b.
     */
    public static int color_settings_bg_elevation = 0x7f0700bc;
    public static int color_settings_bg_height = 0x7f0700bd;
    public static int color_settings_bg_round = 0x7f0700be;
    public static int color_settings_bg_width = 0x7f0700bf;
    public static int color_settings_content_height = 0x7f0700c0;
    public static int color_settings_content_width = 0x7f0700c1;
    public static int color_settings_end = 0x7f0700c2;
    public static int color_settings_item_height = 0x7f0700c3;
    public static int color_settings_item_high_light_area_border = 0x7f0700c4;
    public static int color_settings_item_high_light_area_margin = 0x7f0700c5;
    public static int color_settings_item_high_light_area_size = 0x7f0700c6;
    public static int color_settings_item_icon_size = 0x7f0700c7;
    public static int color_settings_item_icon_start = 0x7f0700c8;
    public static int color_settings_item_switch_end = 0x7f0700c9;
    public static int color_settings_item_switch_height = 0x7f0700ca;
    public static int color_settings_item_switch_stroke_width = 0x7f0700cb;
    public static int color_settings_item_switch_text_size = 0x7f0700cc;
    public static int color_settings_item_switch_width = 0x7f0700cd;
    public static int color_settings_item_title_start = 0x7f0700ce;
    public static int color_settings_spacer_height = 0x7f0700cf;
    public static int color_settings_text_size = 0x7f0700d0;
    public static int color_settings_title_bottom = 0x7f0700d1;
    public static int color_settings_title_top = 0x7f0700d2;
    public static int color_settings_top = 0x7f0700d3;
    public static int color_store_bg_height = 0x7f0700d4;
    public static int color_store_bg_width = 0x7f0700d5;
    public static int color_store_end = 0x7f0700d6;
    public static int color_tips_num_padding = 0x7f0700d7;
    public static int color_tips_num_size = 0x7f0700d8;
    /**
     * color_top_bar_elevation (0x7f0700d9) does not belong to the top_bar_ group near the end of
     * this class, whose ids start at 0x7f07066b.
     */
    public static int color_top_bar_elevation = 0x7f0700d9;
    /**
     * color_zoom_size, at 0x7f0700dc, is the last id in the unbroken color_ run.
     */
    public static int color_zoom_bottom = 0x7f0700da;
    public static int color_zoom_end = 0x7f0700db;
    public static int color_zoom_size = 0x7f0700dc;
    /**
     * The 21 completed_ ids run from 0x7f0700e4 to 0x7f0700f8. The seven values 0x7f0700dd to
     * 0x7f0700e3 before them match no field.
     */
    public static int completed_bottom_button_bottom = 0x7f0700e4;
    public static int completed_bottom_button_margin = 0x7f0700e5;
    public static int completed_bottom_button_size = 0x7f0700e6;
    public static int completed_bottom_button_text_size = 0x7f0700e7;
    public static int completed_bottom_button_top = 0x7f0700e8;
    /**
     * completed_label_completed_text_size (0x7f0700e9) and completed_label_num_text_size
     * (0x7f0700ee) are two separate text-size ids inside the seven-field completed_label_ run.
     */
    public static int completed_label_completed_text_size = 0x7f0700e9;
    public static int completed_label_num_bg_bottom = 0x7f0700ea;
    public static int completed_label_num_bg_height = 0x7f0700eb;
    public static int completed_label_num_bg_width = 0x7f0700ec;
    public static int completed_label_num_bottom = 0x7f0700ed;
    public static int completed_label_num_text_size = 0x7f0700ee;
    public static int completed_label_num_top = 0x7f0700ef;
    public static int completed_paint_bg_height = 0x7f0700f0;
    public static int completed_paint_bg_round = 0x7f0700f1;
    public static int completed_paint_bg_width = 0x7f0700f2;
    public static int completed_paint_margin = 0x7f0700f3;
    public static int completed_paint_size = 0x7f0700f4;
    public static int completed_play_button_margin = 0x7f0700f5;
    public static int completed_play_button_size = 0x7f0700f6;
    public static int completed_watermark_margin = 0x7f0700f7;
    public static int completed_watermark_size = 0x7f0700f8;
    /**
     * The eleven continue_dialog_ ids, 0x7f0700f9 to 0x7f070103, start one past the last
     * completed_ id, so there is no gap between the two groups.
     */
    public static int continue_dialog_button_bottom = 0x7f0700f9;
    public static int continue_dialog_button_height = 0x7f0700fa;
    public static int continue_dialog_button_width = 0x7f0700fb;
    public static int continue_dialog_color_elevation = 0x7f0700fc;
    public static int continue_dialog_color_margin = 0x7f0700fd;
    public static int continue_dialog_color_round = 0x7f0700fe;
    public static int continue_dialog_color_size = 0x7f0700ff;
    public static int continue_dialog_delete_start = 0x7f070100;
    public static int continue_dialog_icon_margin = 0x7f070101;
    public static int continue_dialog_replay_start = 0x7f070102;
    public static int continue_dialog_round = 0x7f070103;
    /**
     * The 22 daily_ ids run from 0x7f070104 to 0x7f070119; 0x119 minus 0x104, plus one, is 22.
     */
    public static int daily_button_height = 0x7f070104;
    public static int daily_button_padding_horizontal = 0x7f070105;
    public static int daily_button_padding_vertical = 0x7f070106;
    public static int daily_button_round = 0x7f070107;
    public static int daily_button_top = 0x7f070108;
    public static int daily_button_width = 0x7f070109;
    public static int daily_calendar_height = 0x7f07010a;
    public static int daily_calendar_top = 0x7f07010b;
    public static int daily_calendar_width = 0x7f07010c;
    public static int daily_head_bg_round = 0x7f07010d;
    public static int daily_head_bg_size = 0x7f07010e;
    public static int daily_head_bg_top = 0x7f07010f;
    public static int daily_head_height = 0x7f070110;
    public static int daily_month_bottom = 0x7f070111;
    public static int daily_month_top = 0x7f070112;
    /**
     * The five daily_paint_item_ ids are 0x7f070113 to 0x7f070117. daily_paint_size, at
     * 0x7f070118, lies outside that prefix.
     */
    public static int daily_paint_item_daily_text_size = 0x7f070113;
    public static int daily_paint_item_today_height = 0x7f070114;
    public static int daily_paint_item_today_text_top = 0x7f070115;
    public static int daily_paint_item_today_top = 0x7f070116;
    public static int daily_paint_item_today_width = 0x7f070117;
    public static int daily_paint_size = 0x7f070118;
    public static int daily_title_start = 0x7f070119;
    /**
     * The four default_ ids are not contiguous. 0x7f07011a comes before default_button_round, and
     * 0x7f07011e falls between default_loading_size and default_text_size; neither value matches a
     * field here.
     */
    public static int default_button_round = 0x7f07011b;
    public static int default_button_text_size = 0x7f07011c;
    public static int default_loading_size = 0x7f07011d;
    public static int default_text_size = 0x7f07011f;
    /**
     * The eight delete_dialog_ ids run from 0x7f070120 to 0x7f070127.
     */
    public static int delete_dialog_button_bottom = 0x7f070120;
    public static int delete_dialog_button_height = 0x7f070121;
    public static int delete_dialog_button_width = 0x7f070122;
    public static int delete_dialog_content_bottom = 0x7f070123;
    public static int delete_dialog_icon_margin = 0x7f070124;
    public static int delete_dialog_icon_size = 0x7f070125;
    public static int delete_dialog_margin = 0x7f070126;
    public static int delete_dialog_title_bottom = 0x7f070127;
    /**
     * The ten gift_dialog_ ids start at 0x7f070305. The jump from 0x7f070127 skips 477 values (773
     * - 295 - 1) that appear in no field of this class.
     */
    public static int gift_dialog_button_height = 0x7f070305;
    public static int gift_dialog_button_top = 0x7f070306;
    public static int gift_dialog_button_width = 0x7f070307;
    public static int gift_dialog_cancel_text_size = 0x7f070308;
    public static int gift_dialog_cancel_top = 0x7f070309;
    public static int gift_dialog_content_top = 0x7f07030a;
    public static int gift_dialog_icon_size = 0x7f07030b;
    public static int gift_dialog_icon_start = 0x7f07030c;
    public static int gift_dialog_img_bottom = 0x7f07030d;
    public static int gift_dialog_img_size = 0x7f07030e;
    /**
     * The seven highlight_dialog_ ids run from 0x7f070312 to 0x7f070318, after three skipped
     * values, 0x30f to 0x311.
     */
    public static int highlight_dialog_button_bottom = 0x7f070312;
    public static int highlight_dialog_content_bottom = 0x7f070313;
    public static int highlight_dialog_item_img_border = 0x7f070314;
    public static int highlight_dialog_item_img_size = 0x7f070315;
    public static int highlight_dialog_item_margin = 0x7f070316;
    public static int highlight_dialog_item_size = 0x7f070317;
    public static int highlight_dialog_title_bottom = 0x7f070318;
    /**
     * home_title_text_size (0x7f07031d), title_text_size (0x7f070662), top_bar_text_size
     * (0x7f07066e) and default_text_size (0x7f07011f) are four separate ids.
     */
    public static int home_title_text_size = 0x7f07031d;
    /**
     * The sixteen library_ ids run from 0x7f07034b to 0x7f07035a, 45 values past
     * home_title_text_size.
     */
    public static int library_head_bg_height = 0x7f07034b;
    public static int library_head_brush_height = 0x7f07034c;
    public static int library_head_gradient_height = 0x7f07034d;
    public static int library_head_height = 0x7f07034e;
    public static int library_setting_icon_size = 0x7f07034f;
    public static int library_tab_edge_margin = 0x7f070350;
    public static int library_tab_padding_horizontal = 0x7f070351;
    public static int library_tab_padding_vertical = 0x7f070352;
    public static int library_tab_round = 0x7f070353;
    public static int library_tab_text_padding_horizontal = 0x7f070354;
    public static int library_tab_text_padding_vertical = 0x7f070355;
    public static int library_tab_text_size = 0x7f070356;
    public static int library_title_height = 0x7f070357;
    public static int library_title_start = 0x7f070358;
    public static int library_title_top = 0x7f070359;
    public static int library_title_width = 0x7f07035a;
    /**
     * The eleven my_gallery_ ids run from 0x7f0705cd to 0x7f0705d7, after a jump of 626 values
     * from 0x7f07035a.
     */
    public static int my_gallery_empty_button_height = 0x7f0705cd;
    public static int my_gallery_empty_button_top = 0x7f0705ce;
    public static int my_gallery_empty_button_width = 0x7f0705cf;
    public static int my_gallery_empty_image_size = 0x7f0705d0;
    public static int my_gallery_empty_tips_top = 0x7f0705d1;
    public static int my_gallery_tab_round = 0x7f0705d2;
    public static int my_gallery_tab_start = 0x7f0705d3;
    public static int my_gallery_tab_text_padding_horizontal = 0x7f0705d4;
    public static int my_gallery_tab_text_padding_vertical = 0x7f0705d5;
    public static int my_gallery_tab_top = 0x7f0705d6;
    public static int my_gallery_tab_width = 0x7f0705d7;
    /**
     * The fifteen paint_item_ ids run from 0x7f0705e7 to 0x7f0705f5. premium_ follows at
     * 0x7f0705f6 with no gap.
     */
    public static int paint_item_elevation = 0x7f0705e7;
    public static int paint_item_finished_height = 0x7f0705e8;
    public static int paint_item_finished_width = 0x7f0705e9;
    public static int paint_item_hot_height = 0x7f0705ea;
    public static int paint_item_hot_width = 0x7f0705eb;
    public static int paint_item_margin_horizontal = 0x7f0705ec;
    public static int paint_item_margin_vertical = 0x7f0705ed;
    public static int paint_item_new_height = 0x7f0705ee;
    public static int paint_item_new_width = 0x7f0705ef;
    public static int paint_item_padding = 0x7f0705f0;
    public static int paint_item_progress_height = 0x7f0705f1;
    public static int paint_item_progress_width = 0x7f0705f2;
    public static int paint_item_round = 0x7f0705f3;
    public static int paint_item_special_height = 0x7f0705f4;
    public static int paint_item_special_width = 0x7f0705f5;
    /**
     * The 45 premium_ ids run unbroken from 0x7f0705f6 to 0x7f070622.
     */
    public static int premium_buy_bottom = 0x7f0705f6;
    public static int premium_buy_height = 0x7f0705f7;
    public static int premium_buy_item_button_height = 0x7f0705f8;
    public static int premium_buy_item_button_margin = 0x7f0705f9;
    public static int premium_buy_item_button_width = 0x7f0705fa;
    public static int premium_buy_item_height = 0x7f0705fb;
    public static int premium_buy_item_icon_size = 0x7f0705fc;
    public static int premium_buy_item_icon_start = 0x7f0705fd;
    public static int premium_buy_item_padding = 0x7f0705fe;
    public static int premium_buy_item_round = 0x7f0705ff;
    public static int premium_buy_item_width = 0x7f070600;
    public static int premium_buy_top = 0x7f070601;
    public static int premium_buy_width = 0x7f070602;
    public static int premium_policy_bottom = 0x7f070603;
    public static int premium_policy_padding = 0x7f070604;
    public static int premium_scroll_height = 0x7f070605;
    public static int premium_scroll_item_border = 0x7f070606;
    public static int premium_scroll_item_margin_horizontal = 0x7f070607;
    public static int premium_scroll_item_round = 0x7f070608;
    public static int premium_scroll_item_size = 0x7f070609;
    public static int premium_scroll_margin_bottom = 0x7f07060a;
    public static int premium_scroll_margin_top = 0x7f07060b;
    /**
     * Of the premium_ ids, 23 carry the premium_subscribe_ prefix, from 0x7f07060c to 0x7f070622.
     */
    public static int premium_subscribe_bg_height = 0x7f07060c;
    public static int premium_subscribe_box_height = 0x7f07060d;
    public static int premium_subscribe_box_horizontal = 0x7f07060e;
    public static int premium_subscribe_box_top = 0x7f07060f;
    public static int premium_subscribe_button_height = 0x7f070610;
    public static int premium_subscribe_button_margin = 0x7f070611;
    public static int premium_subscribe_button_round = 0x7f070612;
    public static int premium_subscribe_button_time_width = 0x7f070613;
    public static int premium_subscribe_button_width = 0x7f070614;
    public static int premium_subscribe_content_height = 0x7f070615;
    public static int premium_subscribe_content_width = 0x7f070616;
    public static int premium_subscribe_continue_height = 0x7f070617;
    public static int premium_subscribe_continue_tips_text_size = 0x7f070618;
    public static int premium_subscribe_continue_width = 0x7f070619;
    public static int premium_subscribe_icon_bottom = 0x7f07061a;
    public static int premium_subscribe_icon_size = 0x7f07061b;
    public static int premium_subscribe_item_width = 0x7f07061c;
    public static int premium_subscribe_popular_height = 0x7f07061d;
    public static int premium_subscribe_popular_width = 0x7f07061e;
    public static int premium_subscribe_spacer_height = 0x7f07061f;
    public static int premium_subscribe_spacer_width = 0x7f070620;
    public static int premium_subscribe_title_height = 0x7f070621;
    public static int premium_subscribe_title_width = 0x7f070622;
    /**
     * The eight rating_dialog_ ids (0x7f070623 to 0x7f07062a) and the ten remove_watermark_dialog_
     * ids (0x7f07062b to 0x7f070634) follow the premium_ run without gaps.
     */
    public static int rating_dialog_content_height = 0x7f070623;
    public static int rating_dialog_content_width = 0x7f070624;
    public static int rating_dialog_height = 0x7f070625;
    public static int rating_dialog_img_size = 0x7f070626;
    public static int rating_dialog_star_size = 0x7f070627;
    public static int rating_dialog_title_horizontal = 0x7f070628;
    public static int rating_dialog_title_top = 0x7f070629;
    public static int rating_dialog_width = 0x7f07062a;
    public static int remove_watermark_dialog_button_bottom = 0x7f07062b;
    public static int remove_watermark_dialog_button_height = 0x7f07062c;
    public static int remove_watermark_dialog_button_width = 0x7f07062d;
    public static int remove_watermark_dialog_close_size = 0x7f07062e;
    public static int remove_watermark_dialog_close_top = 0x7f07062f;
    public static int remove_watermark_dialog_icon_size = 0x7f070630;
    public static int remove_watermark_dialog_icon_top = 0x7f070631;
    public static int remove_watermark_dialog_img_height = 0x7f070632;
    public static int remove_watermark_dialog_img_width = 0x7f070633;
    public static int remove_watermark_dialog_title_top = 0x7f070634;
    /**
     * retry_button_height and retry_button_width (0x7f070635, 0x7f070636) differ from
     * splash_retry_button_height and splash_retry_button_width (0x7f070652, 0x7f070654).
     */
    public static int retry_button_height = 0x7f070635;
    public static int retry_button_width = 0x7f070636;
    /**
     * The 24 settings_ ids run from 0x7f070637 to 0x7f07064e. These are not the color_settings_
     * ids, even where the suffix is the same.
     */
    public static int settings_bg_padding = 0x7f070637;
    public static int settings_bg_round = 0x7f070638;
    public static int settings_item_arrow_end = 0x7f070639;
    public static int settings_item_arrow_size = 0x7f07063a;
    public static int settings_item_height = 0x7f07063b;
    public static int settings_item_icon_size = 0x7f07063c;
    public static int settings_item_icon_start = 0x7f07063d;
    public static int settings_item_image_border_size = 0x7f07063e;
    public static int settings_item_image_content_size = 0x7f07063f;
    public static int settings_item_margin_bottom = 0x7f070640;
    public static int settings_item_margin_horizontal = 0x7f070641;
    public static int settings_item_margin_top = 0x7f070642;
    public static int settings_item_rope_height = 0x7f070643;
    public static int settings_item_rope_horizontal = 0x7f070644;
    public static int settings_item_rope_offset = 0x7f070645;
    public static int settings_item_rope_width = 0x7f070646;
    public static int settings_item_switch_height = 0x7f070647;
    public static int settings_item_switch_stroke_width = 0x7f070648;
    public static int settings_item_switch_text_size = 0x7f070649;
    public static int settings_item_switch_width = 0x7f07064a;
    public static int settings_item_title_start = 0x7f07064b;
    public static int settings_item_version_margin_bottom = 0x7f07064c;
    public static int settings_item_version_margin_top = 0x7f07064d;
    public static int settings_label_text_size = 0x7f07064e;
    /**
     * The five splash_ ids run from 0x7f070650 to 0x7f070654. The value 0x7f07064f, just before
     * them, matches no field.
     */
    public static int splash_logo_bottom = 0x7f070650;
    public static int splash_logo_size = 0x7f070651;
    public static int splash_retry_button_height = 0x7f070652;
    public static int splash_retry_button_text_size = 0x7f070653;
    public static int splash_retry_button_width = 0x7f070654;
    /**
     * The twelve tips_anim_ ids run from 0x7f070656 to 0x7f070661, after one skipped value,
     * 0x7f070655.
     */
    public static int tips_anim_border_size = 0x7f070656;
    public static int tips_anim_border_width = 0x7f070657;
    public static int tips_anim_box_size = 0x7f070658;
    public static int tips_anim_light_size = 0x7f070659;
    public static int tips_anim_num_size = 0x7f07065a;
    public static int tips_anim_progress_icon_size = 0x7f07065b;
    public static int tips_anim_progress_size = 0x7f07065c;
    public static int tips_anim_progress_stroke_width = 0x7f07065d;
    public static int tips_anim_progress_video_height = 0x7f07065e;
    public static int tips_anim_progress_video_width = 0x7f07065f;
    public static int tips_anim_start = 0x7f070660;
    public static int tips_anim_top = 0x7f070661;
    public static int title_text_size = 0x7f070662;
    /**
     * The four top_bar_ ids run from 0x7f07066b to 0x7f07066e, after eight skipped values.
     * top_bar_text_size is the highest id in this class, 2131166830 in decimal.
     */
    public static int top_bar_height = 0x7f07066b;
    public static int top_bar_icon_size = 0x7f07066c;
    public static int top_bar_icon_start = 0x7f07066d;
    public static int top_bar_text_size = 0x7f07066e;
}
