/*
 * Maps each string name to an int resource id through non-final public static fields, so each
 * value is read at run time and none can be a switch case label. Only the ids live here, not the
 * text; google_api_key and project_id hold an id just as app_name does. The values rise in the
 * text order of the names, with gaps, so no id should be computed from another.
 */
package com.melnelia.ellerix;

/**
 * Every value starts with 0x7f13. app_name, the lowest at 0x7f130054, is 2131951700 in decimal.
 */
public final class R$string {
    public static int app_name = 0x7f130054;
    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f13007d;
    public static int complete_replay = 0x7f130090;
    public static int complete_save = 0x7f130091;
    public static int complete_share = 0x7f130092;
    public static int completed_number_of_pieces = 0x7f130093;
    public static int completed_picture = 0x7f130094;
    public static int daily = 0x7f130096;
    /**
     * The 20 dialog_ fields run unbroken from 0x7f1300bb to 0x7f1300ce; 0xce minus 0xbb, plus one,
     * is 20.
     */
    public static int dialog_color_cancel = 0x7f1300bb;
    public static int dialog_color_exit = 0x7f1300bc;
    public static int dialog_color_label = 0x7f1300bd;
    public static int dialog_color_tips_first = 0x7f1300be;
    public static int dialog_color_tips_last = 0x7f1300bf;
    public static int dialog_color_title = 0x7f1300c0;
    public static int dialog_continue_button = 0x7f1300c1;
    public static int dialog_delete_button = 0x7f1300c2;
    public static int dialog_delete_content = 0x7f1300c3;
    public static int dialog_delete_title = 0x7f1300c4;
    public static int dialog_gift_content = 0x7f1300c5;
    public static int dialog_gift_reward = 0x7f1300c6;
    public static int dialog_gift_title = 0x7f1300c7;
    public static int dialog_rating_title = 0x7f1300c8;
    public static int dialog_remove_watermark_content = 0x7f1300c9;
    public static int dialog_remove_watermark_title = 0x7f1300ca;
    public static int dialog_remove_watermark_watch = 0x7f1300cb;
    public static int dialog_replay_button = 0x7f1300cc;
    public static int dialog_replay_content = 0x7f1300cd;
    public static int dialog_replay_title = 0x7f1300ce;
    /**
     * error_retry (0x7f1300e3) and retry (0x7f1301c1) are different ids, as are image_save_failed
     * and image_save_success, and share_fail_tips and share_success_tips. Each call site has to
     * name the one it means.
     */
    public static int error_retry = 0x7f1300e3;
    public static int finished = 0x7f1300f4;
    public static int gcm_defaultSenderId = 0x7f1300f5;
    public static int google_api_key = 0x7f1300f6;
    public static int google_app_id = 0x7f1300f7;
    public static int google_crash_reporting_api_key = 0x7f1300f8;
    public static int google_storage_bucket = 0x7f1300f9;
    public static int image_save_failed = 0x7f130102;
    public static int image_save_success = 0x7f130103;
    public static int library = 0x7f130107;
    public static int load_error_tips = 0x7f130108;
    /**
     * The names sort as text, so month_10 to month_12 sit between month_1 and month_2. month_1 is
     * 0x7f13014c, and month_1 plus one gives 0x7f13014d, which is month_10; month_2 is 0x7f130150.
     * Reach a month through its named field, never by adding n minus one to month_1.
     */
    public static int month_1 = 0x7f13014c;
    public static int month_10 = 0x7f13014d;
    public static int month_11 = 0x7f13014e;
    public static int month_12 = 0x7f13014f;
    public static int month_2 = 0x7f130150;
    public static int month_3 = 0x7f130151;
    public static int month_4 = 0x7f130152;
    public static int month_5 = 0x7f130153;
    public static int month_6 = 0x7f130154;
    public static int month_7 = 0x7f130155;
    public static int month_8 = 0x7f130156;
    public static int month_9 = 0x7f130157;
    public static int my_gallery = 0x7f130196;
    public static int my_gallery_finished_empty_tips = 0x7f130197;
    public static int my_gallery_in_progress_empty_tips = 0x7f130198;
    public static int need_permission_tips = 0x7f13019f;
    public static int no_more_data = 0x7f1301a0;
    public static int oops = 0x7f1301ae;
    public static int open = 0x7f1301af;
    public static int premium = 0x7f1301b5;
    public static int premium_ads = 0x7f1301b6;
    public static int premium_continue_button = 0x7f1301b7;
    public static int premium_hints = 0x7f1301b8;
    public static int premium_time_monthly = 0x7f1301b9;
    public static int premium_time_weekly = 0x7f1301ba;
    public static int premium_time_yearly = 0x7f1301bb;
    public static int premium_watermarks = 0x7f1301bc;
    public static int progress = 0x7f1301bd;
    public static int project_id = 0x7f1301be;
    public static int retry = 0x7f1301c1;
    /**
     * settings, at 0x7f1301cf, and the nine settings_ fields after it form one unbroken run up to
     * 0x7f1301d8.
     */
    public static int settings = 0x7f1301cf;
    public static int settings_auto_select_color = 0x7f1301d0;
    public static int settings_fill_animation = 0x7f1301d1;
    public static int settings_highlighted_areas = 0x7f1301d2;
    public static int settings_preminum_rules_text = 0x7f1301d3;
    public static int settings_privacy_policy = 0x7f1301d4;
    public static int settings_sound = 0x7f1301d5;
    public static int settings_store = 0x7f1301d6;
    public static int settings_terms_of_service = 0x7f1301d7;
    public static int settings_vibration = 0x7f1301d8;
    public static int share_fail_tips = 0x7f1301d9;
    public static int share_success_tips = 0x7f1301da;
    public static int sketching = 0x7f1301dd;
    public static int start_now = 0x7f1301e3;
}
