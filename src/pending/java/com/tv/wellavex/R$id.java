/*
 * Declares a flat table of public int constants, one per view identifier name, for a television
 * app's screens, dialogs and list items. The names appear in sorted character order, and the
 * values rise with them from 0x7f080000 at ALT to 0x7f080854 at wrap_content. The class holds no
 * state and no methods, so it needs no order of calls. Because each field is a static final int
 * set to a constant, Java copies the value into any class that reads it. After a value here
 * changes, every class that reads it must be recompiled, or it keeps the old number.
 */
package com.tv.wellavex;

public final class R$id {

    /**
     * The first six names are all upper case, so they sort before every lower-case name and take
     * the lowest values, 0x7f080000 through 0x7f080005 for ALT to SYM.
     */
    public static final int ALT = 0x7f080000;

    public static final int CTRL = 0x7f080001;

    public static final int FUNCTION = 0x7f080002;

    public static final int META = 0x7f080003;

    public static final int SHIFT = 0x7f080004;

    public static final int SYM = 0x7f080005;

    /**
     * The 32 numbered names that follow are sorted as text, not as numbers. So
     * accessibility_custom_action_10 (0x7f080009) comes right after _1 (0x7f080008), and
     * accessibility_custom_action_2 takes 0x7f080013, one past _19 at 0x7f080012. Code that builds
     * one of these ids by adding an index to the value of _0 would get the wrong field.
     */
    public static final int accessibility_action_clickable_span = 0x7f080006;

    public static final int accessibility_custom_action_0 = 0x7f080007;

    public static final int accessibility_custom_action_1 = 0x7f080008;

    public static final int accessibility_custom_action_10 = 0x7f080009;

    public static final int accessibility_custom_action_11 = 0x7f08000a;

    public static final int accessibility_custom_action_12 = 0x7f08000b;

    public static final int accessibility_custom_action_13 = 0x7f08000c;

    public static final int accessibility_custom_action_14 = 0x7f08000d;

    public static final int accessibility_custom_action_15 = 0x7f08000e;

    public static final int accessibility_custom_action_16 = 0x7f08000f;

    public static final int accessibility_custom_action_17 = 0x7f080010;

    public static final int accessibility_custom_action_18 = 0x7f080011;

    public static final int accessibility_custom_action_19 = 0x7f080012;

    public static final int accessibility_custom_action_2 = 0x7f080013;

    public static final int accessibility_custom_action_20 = 0x7f080014;

    public static final int accessibility_custom_action_21 = 0x7f080015;

    public static final int accessibility_custom_action_22 = 0x7f080016;

    public static final int accessibility_custom_action_23 = 0x7f080017;

    public static final int accessibility_custom_action_24 = 0x7f080018;

    public static final int accessibility_custom_action_25 = 0x7f080019;

    public static final int accessibility_custom_action_26 = 0x7f08001a;

    public static final int accessibility_custom_action_27 = 0x7f08001b;

    public static final int accessibility_custom_action_28 = 0x7f08001c;

    public static final int accessibility_custom_action_29 = 0x7f08001d;

    public static final int accessibility_custom_action_3 = 0x7f08001e;

    public static final int accessibility_custom_action_30 = 0x7f08001f;

    public static final int accessibility_custom_action_31 = 0x7f080020;

    public static final int accessibility_custom_action_4 = 0x7f080021;

    public static final int accessibility_custom_action_5 = 0x7f080022;

    public static final int accessibility_custom_action_6 = 0x7f080023;

    public static final int accessibility_custom_action_7 = 0x7f080024;

    public static final int accessibility_custom_action_8 = 0x7f080025;

    public static final int accessibility_custom_action_9 = 0x7f080026;

    /**
     * These two names differ in more than their digits: the second has the letter O where the
     * first has a zero. Code must refer to each exactly as spelled.
     */
    public static final int accountDialogBt02 = 0x7f080027;

    public static final int accountDialogBtO1 = 0x7f080028;

    public static final int accountDialogRoot = 0x7f080029;

    public static final int accountDialogTipDes = 0x7f08002a;

    public static final int accountDialogTipTitle = 0x7f08002b;

    public static final int accountDivideLine = 0x7f08002c;

    public static final int accountLogoffBt = 0x7f08002d;

    public static final int accountLogoffTipTv = 0x7f08002e;

    public static final int accountLogoutBt = 0x7f08002f;

    public static final int accountUserDesc = 0x7f080030;

    public static final int accountUserIv = 0x7f080031;

    public static final int accountUserName = 0x7f080032;

    public static final int action0 = 0x7f080033;

    public static final int actionDetailRl = 0x7f080034;

    public static final int actionPb = 0x7f080035;

    public static final int actionTitleTv = 0x7f080036;

    public static final int actionTv = 0x7f080037;

    public static final int action_bar = 0x7f080038;

    public static final int action_bar_activity_content = 0x7f080039;

    public static final int action_bar_container = 0x7f08003a;

    public static final int action_bar_root = 0x7f08003b;

    public static final int action_bar_spinner = 0x7f08003c;

    public static final int action_bar_subtitle = 0x7f08003d;

    public static final int action_bar_title = 0x7f08003e;

    public static final int action_container = 0x7f08003f;

    public static final int action_context_bar = 0x7f080040;

    public static final int action_divider = 0x7f080041;

    public static final int action_image = 0x7f080042;

    public static final int action_menu_divider = 0x7f080043;

    public static final int action_menu_presenter = 0x7f080044;

    public static final int action_mode_bar = 0x7f080045;

    public static final int action_mode_bar_stub = 0x7f080046;

    public static final int action_mode_close_button = 0x7f080047;

    public static final int action_settings = 0x7f080048;

    public static final int action_text = 0x7f080049;

    public static final int actions = 0x7f08004a;

    public static final int activityThemeDetailAvatarIv = 0x7f08004b;

    public static final int activityThemeDetailBtnTv = 0x7f08004c;

    public static final int activityThemeDetailDescriptionTv = 0x7f08004d;

    public static final int activityThemeDetailNameTv = 0x7f08004e;

    public static final int activityThemeDetailStarRecyclerView = 0x7f08004f;

    public static final int activityThemeDetailSubtitleTv = 0x7f080050;

    public static final int activityThemeDetailTagDifficultTv = 0x7f080051;

    public static final int activityThemeDetailTeacherDescriptionGroup = 0x7f080052;

    public static final int activityThemeDetailTitleTv = 0x7f080053;

    public static final int activityThemeDetailVideoBackgroundView = 0x7f080054;

    public static final int activityThemeDetailVideoView = 0x7f080055;

    public static final int activity_album_collect = 0x7f080056;

    public static final int activity_album_iv_big_bg = 0x7f080057;

    public static final int activity_album_recycler = 0x7f080058;

    public static final int activity_album_root_layout = 0x7f080059;

    public static final int activity_app_recommend_ad_iv = 0x7f08005a;

    public static final int activity_app_recommend_detail_bg_iv = 0x7f08005b;

    public static final int activity_app_recommend_detail_code_bg_iv = 0x7f08005c;

    public static final int activity_app_recommend_detail_code_iv = 0x7f08005d;

    public static final int activity_app_recommend_detail_code_title_tv = 0x7f08005e;

    public static final int activity_app_recommend_detail_desc_tv = 0x7f08005f;

    public static final int activity_app_recommend_detail_download_iv = 0x7f080060;

    public static final int activity_app_recommend_detail_progress_bar = 0x7f080061;

    public static final int activity_app_recommend_detail_root_rl = 0x7f080062;

    public static final int activity_app_recommend_detail_title_tv = 0x7f080063;

    public static final int activity_app_recommend_detail_video_view = 0x7f080064;

    public static final int activity_base_custom_bg_iv = 0x7f080065;

    public static final int activity_base_full_screen_video_container = 0x7f080066;

    public static final int activity_base_layout_headTitleView = 0x7f080067;

    public static final int activity_base_layout_root_ll = 0x7f080068;

    public static final int activity_base_layout_viewStub = 0x7f080069;

    public static final int activity_base_root_fl = 0x7f08006a;

    public static final int activity_buy_record_line = 0x7f08006b;

    public static final int activity_buy_record_no_record_iv = 0x7f08006c;

    public static final int activity_buy_record_record_tv = 0x7f08006d;

    public static final int activity_buy_record_recycler_view = 0x7f08006e;

    public static final int activity_children_black_rv = 0x7f08006f;

    public static final int activity_chooser_view_content = 0x7f080070;

    public static final int activity_collect_btn_no_net_retry_req = 0x7f080071;

    public static final int activity_collect_drv_view = 0x7f080072;

    public static final int activity_collect_iv_left_arrow = 0x7f080073;

    public static final int activity_collect_iv_menu = 0x7f080074;

    public static final int activity_collect_iv_no_data_tip = 0x7f080075;

    public static final int activity_collect_recycler_view = 0x7f080076;

    public static final int activity_collect_rl_no_net_root = 0x7f080077;

    public static final int activity_collect_rl_progress_root = 0x7f080078;

    public static final int activity_collect_root = 0x7f080079;

    public static final int activity_collect_tv_no_net_msg_tip = 0x7f08007a;

    public static final int activity_collect_tv_title = 0x7f08007b;

    public static final int activity_collect_v_line = 0x7f08007c;

    public static final int activity_coupon_line = 0x7f08007d;

    public static final int activity_coupon_no_coupon_iv = 0x7f08007e;

    public static final int activity_coupon_recycler_view = 0x7f08007f;

    public static final int activity_coupon_welfare_tv = 0x7f080080;

    public static final int activity_detail_content_rv = 0x7f080081;

    public static final int activity_detail_main_layout_rl = 0x7f080082;

    public static final int activity_detail_video_recommend_rl_root = 0x7f080083;

    public static final int activity_feedback_view = 0x7f080084;

    /**
     * Because names are ordered by character code, the capital S in activity_main_Second_bg
     * (0x7f080085) sorts before the lower-case f in activity_main_first_bg (0x7f080086). This is
     * the reverse of what a case-blind sort would give.
     */
    public static final int activity_main_Second_bg = 0x7f080085;

    public static final int activity_main_first_bg = 0x7f080086;

    public static final int activity_main_full_bg_video_container = 0x7f080087;

    public static final int activity_member_buy_lottieview = 0x7f080088;

    public static final int activity_member_buy_rl = 0x7f080089;

    public static final int activity_member_qr_code_iv = 0x7f08008a;

    public static final int activity_membuy_buy_iv_bg = 0x7f08008b;

    public static final int activity_memeber_buy_rl_qr = 0x7f08008c;

    public static final int activity_menbey_tv_describe = 0x7f08008d;

    public static final int activity_mine_award_content_rv = 0x7f08008e;

    public static final int activity_mine_award_left_arrow_iv = 0x7f08008f;

    public static final int activity_mine_award_menu_rv = 0x7f080090;

    public static final int activity_mine_award_no_data_view = 0x7f080091;

    public static final int activity_mine_award_status_rv = 0x7f080092;

    public static final int activity_mine_award_title_tv = 0x7f080093;

    public static final int activity_mine_vgv = 0x7f080094;

    public static final int activity_new_search_home_rl = 0x7f080095;

    public static final int activity_new_search_keyboard_view = 0x7f080096;

    public static final int activity_new_search_root_rl = 0x7f080097;

    public static final int activity_new_videos_arrow_left = 0x7f080098;

    public static final int activity_new_videos_cate_line = 0x7f080099;

    public static final int activity_new_videos_cate_root_rl = 0x7f08009a;

    public static final int activity_new_videos_cate_vgv = 0x7f08009b;

    public static final int activity_new_videos_filter_item = 0x7f08009c;

    public static final int activity_new_videos_filter_root = 0x7f08009d;

    public static final int activity_new_videos_filter_view = 0x7f08009e;

    public static final int activity_new_videos_multiple_result_vgv = 0x7f08009f;

    public static final int activity_new_videos_nav_title = 0x7f0800a0;

    public static final int activity_new_videos_nav_vgv = 0x7f0800a1;

    public static final int activity_new_videos_no_result_iv = 0x7f0800a2;

    public static final int activity_new_videos_result_vgv = 0x7f0800a3;

    public static final int activity_new_videos_root_rl = 0x7f0800a4;

    public static final int activity_news_play_detail_bg_iv = 0x7f0800a5;

    public static final int activity_news_play_detail_day_tv = 0x7f0800a6;

    public static final int activity_news_play_detail_news_cover_iv = 0x7f0800a7;

    public static final int activity_news_play_detail_news_list_rv = 0x7f0800a8;

    public static final int activity_news_play_detail_news_menu_root = 0x7f0800a9;

    public static final int activity_news_play_detail_news_menu_rv = 0x7f0800aa;

    public static final int activity_news_play_detail_title_tv = 0x7f0800ab;

    public static final int activity_news_play_detail_video_frame_view = 0x7f0800ac;

    public static final int activity_news_play_detail_video_view = 0x7f0800ad;

    public static final int activity_news_play_detail_week_tv = 0x7f0800ae;

    public static final int activity_pattern_select_child_btn = 0x7f0800af;

    public static final int activity_pattern_select_elder_btn = 0x7f0800b0;

    public static final int activity_pattern_select_root = 0x7f0800b1;

    public static final int activity_pattern_select_standard_mode_btn = 0x7f0800b2;

    public static final int activity_pay_good_list_title_01 = 0x7f0800b3;

    public static final int activity_pay_good_list_title_02 = 0x7f0800b4;

    public static final int activity_pay_good_list_vgv = 0x7f0800b5;

    public static final int activity_pay_price_tv = 0x7f0800b6;

    public static final int activity_pay_qrcode_iv = 0x7f0800b7;

    public static final int activity_pay_qrcode_rl = 0x7f0800b8;

    public static final int activity_pay_qrcode_tip_tv = 0x7f0800b9;

    public static final int activity_pay_record_content_rv = 0x7f0800ba;

    public static final int activity_pay_record_menu_rv = 0x7f0800bb;

    public static final int activity_pay_record_no_record_view = 0x7f0800bc;

    public static final int activity_pay_record_record_tv = 0x7f0800bd;

    public static final int activity_pay_root = 0x7f0800be;

    public static final int activity_pay_title_view = 0x7f0800bf;

    public static final int activity_pay_user_agreement_focus_view = 0x7f0800c0;

    public static final int activity_pay_user_agreement_rl = 0x7f0800c1;

    public static final int activity_pay_user_agreement_tv = 0x7f0800c2;

    public static final int activity_play_record_btn_no_net_retry_req = 0x7f0800c3;

    public static final int activity_play_record_drv_view = 0x7f0800c4;

    public static final int activity_play_record_iv_left_arrow = 0x7f0800c5;

    public static final int activity_play_record_iv_menu = 0x7f0800c6;

    public static final int activity_play_record_iv_no_data_tip = 0x7f0800c7;

    public static final int activity_play_record_new_content_rv = 0x7f0800c8;

    public static final int activity_play_record_new_left_back_iv = 0x7f0800c9;

    public static final int activity_play_record_new_menu_delete_iv = 0x7f0800ca;

    public static final int activity_play_record_new_title_tv = 0x7f0800cb;

    public static final int activity_play_record_no_record_view = 0x7f0800cc;

    public static final int activity_play_record_recycler_view = 0x7f0800cd;

    public static final int activity_play_record_rl_no_net_root = 0x7f0800ce;

    public static final int activity_play_record_rl_progress_root = 0x7f0800cf;

    public static final int activity_play_record_root = 0x7f0800d0;

    public static final int activity_play_record_tv_no_net_msg_tip = 0x7f0800d1;

    public static final int activity_play_record_tv_title = 0x7f0800d2;

    public static final int activity_play_record_v_line = 0x7f0800d3;

    public static final int activity_random_look_at_comment_iv = 0x7f0800d4;

    public static final int activity_random_look_at_down_arrow_view = 0x7f0800d5;

    public static final int activity_random_look_at_up_arrow_view = 0x7f0800d6;

    public static final int activity_random_look_at_video_bottom_root = 0x7f0800d7;

    public static final int activity_random_look_at_video_play_all_tv = 0x7f0800d8;

    public static final int activity_random_look_at_video_play_status_iv = 0x7f0800d9;

    public static final int activity_random_look_at_video_play_status_rl = 0x7f0800da;

    public static final int activity_random_look_at_video_progress_bar = 0x7f0800db;

    public static final int activity_random_look_at_video_title_root = 0x7f0800dc;

    public static final int activity_random_look_at_video_title_tv = 0x7f0800dd;

    public static final int activity_random_look_at_video_vgv = 0x7f0800de;

    public static final int activity_room_danmaku = 0x7f0800df;

    public static final int activity_room_setting_view = 0x7f0800e0;

    public static final int activity_room_video_view = 0x7f0800e1;

    public static final int activity_screen_saver_iv = 0x7f0800e2;

    public static final int activity_screen_saver_left_bottom_iv = 0x7f0800e3;

    public static final int activity_screen_saver_top_right_iv = 0x7f0800e4;

    public static final int activity_series_ad = 0x7f0800e5;

    public static final int activity_series_ad_focusable = 0x7f0800e6;

    public static final int activity_series_ad_image = 0x7f0800e7;

    public static final int activity_series_ad_progress_bar = 0x7f0800e8;

    public static final int activity_series_blur_iv = 0x7f0800e9;

    public static final int activity_series_line_v = 0x7f0800ea;

    public static final int activity_series_play_next_ll = 0x7f0800eb;

    public static final int activity_series_play_next_v = 0x7f0800ec;

    public static final int activity_series_playing_icon_iv = 0x7f0800ed;

    public static final int activity_series_recommend_recycler_view = 0x7f0800ee;

    public static final int activity_series_recommend_series_tv = 0x7f0800ef;

    public static final int activity_series_recommend_title_tv = 0x7f0800f0;

    public static final int activity_series_recommend_video_tv = 0x7f0800f1;

    public static final int activity_series_recycler_view = 0x7f0800f2;

    public static final int activity_series_root_rl = 0x7f0800f3;

    public static final int activity_series_title_tv = 0x7f0800f4;

    public static final int activity_series_video_list_bottom_tip = 0x7f0800f5;

    public static final int activity_series_video_list_recycler_view = 0x7f0800f6;

    public static final int activity_series_video_list_rl = 0x7f0800f7;

    public static final int activity_series_video_title_mtv = 0x7f0800f8;

    public static final int activity_series_video_view = 0x7f0800f9;

    public static final int activity_series_video_view_rl = 0x7f0800fa;

    public static final int activity_short_video_bg_iv = 0x7f0800fb;

    public static final int activity_short_video_collect_tv = 0x7f0800fc;

    public static final int activity_short_video_content_list_rv = 0x7f0800fd;

    public static final int activity_short_video_detail_album_title_tv = 0x7f0800fe;

    public static final int activity_short_video_detail_bg_iv = 0x7f0800ff;

    public static final int activity_short_video_detail_bottom_view = 0x7f080100;

    public static final int activity_short_video_detail_collect_tv = 0x7f080101;

    public static final int activity_short_video_detail_content_list_rv = 0x7f080102;

    public static final int activity_short_video_detail_frame_view = 0x7f080103;

    public static final int activity_short_video_detail_news_cover_iv = 0x7f080104;

    public static final int activity_short_video_detail_root = 0x7f080105;

    public static final int activity_short_video_detail_uploader_view = 0x7f080106;

    public static final int activity_short_video_detail_video_title_tv = 0x7f080107;

    public static final int activity_short_video_detail_video_view = 0x7f080108;

    public static final int activity_short_video_info_drv_view = 0x7f080109;

    public static final int activity_short_video_info_iv_arrow_down = 0x7f08010a;

    public static final int activity_short_video_info_iv_no_data_tip = 0x7f08010b;

    public static final int activity_short_video_info_list_bottom_tip = 0x7f08010c;

    public static final int activity_short_video_info_lnv_view = 0x7f08010d;

    public static final int activity_short_video_info_rl_right_root = 0x7f08010e;

    public static final int activity_short_video_info_svknv_rl_root = 0x7f08010f;

    public static final int activity_short_video_info_svknv_tv_menu_refresh = 0x7f080110;

    public static final int activity_short_video_info_svknv_tv_name = 0x7f080111;

    public static final int activity_short_video_info_tv_left_nav_bottom_shade = 0x7f080112;

    public static final int activity_short_video_info_tv_left_nav_top_shade = 0x7f080113;

    public static final int activity_short_video_info_tv_top_shade = 0x7f080114;

    public static final int activity_short_video_info_vertical_recycler_view = 0x7f080115;

    public static final int activity_short_video_menu_root = 0x7f080116;

    public static final int activity_short_video_menu_rv = 0x7f080117;

    public static final int activity_short_video_news_cover_iv = 0x7f080118;

    public static final int activity_short_video_play_all_tv = 0x7f080119;

    public static final int activity_short_video_root = 0x7f08011a;

    public static final int activity_short_video_video_frame_view = 0x7f08011b;

    public static final int activity_short_video_video_title_tv = 0x7f08011c;

    public static final int activity_short_video_video_view = 0x7f08011d;

    public static final int activity_splash_ad_countdown_tv = 0x7f08011e;

    public static final int activity_splash_bg_img = 0x7f08011f;

    public static final int activity_splash_countdown_tv = 0x7f080120;

    public static final int activity_splash_register_info = 0x7f080121;

    public static final int activity_splash_view_stu = 0x7f080122;

    public static final int activity_theme_detail_bottom_title_tv = 0x7f080123;

    public static final int activity_theme_detail_first_comment_fl = 0x7f080124;

    public static final int activity_theme_detail_recycler_view = 0x7f080125;

    public static final int activity_theme_detail_second_comment_fl = 0x7f080126;

    public static final int activity_video_view = 0x7f080127;

    public static final int activity_vipcard_pay_agreement_cb = 0x7f080128;

    public static final int activity_vipcard_pay_agreement_des1 = 0x7f080129;

    public static final int activity_vipcard_pay_agreement_des2 = 0x7f08012a;

    public static final int activity_vipcard_pay_agreement_root = 0x7f08012b;

    public static final int activity_vipcard_pay_agreement_secret = 0x7f08012c;

    public static final int activity_vipcard_pay_agreement_server = 0x7f08012d;

    public static final int activity_vipcard_pay_exchange_code_tv = 0x7f08012e;

    public static final int activity_vipcard_pay_expiry_date = 0x7f08012f;

    public static final int activity_vipcard_pay_my_order_tv = 0x7f080130;

    public static final int activity_vipcard_pay_qr_code_view = 0x7f080131;

    public static final int activity_vipcard_pay_recycleview = 0x7f080132;

    public static final int activity_vipcard_pay_root = 0x7f080133;

    public static final int activity_vipcard_pay_root_iv = 0x7f080134;

    public static final int activity_vipcard_pay_user_agreement_tv = 0x7f080135;

    public static final int activity_vipcard_pay_user_root = 0x7f080136;

    public static final int activity_vipcard_pay_wechat_avatar = 0x7f080137;

    public static final int activity_vipcard_pay_wechat_name = 0x7f080138;

    public static final int activity_watch_film_ticket_left_arrow_iv = 0x7f080139;

    public static final int activity_watch_film_ticket_no_data_btn = 0x7f08013a;

    public static final int activity_watch_film_ticket_no_data_view = 0x7f08013b;

    public static final int activity_watch_film_ticket_rv = 0x7f08013c;

    public static final int activity_watch_film_ticket_status_rv = 0x7f08013d;

    public static final int activity_watch_film_ticket_title_tv = 0x7f08013e;

    public static final int activity_welfare_title_view = 0x7f08013f;

    public static final int activity_welfare_vgv = 0x7f080140;

    public static final int ad_image = 0x7f080141;

    public static final int adapter_album_item_img_more = 0x7f080142;

    public static final int adapter_album_item_img_pic = 0x7f080143;

    public static final int adapter_album_item_root_rl = 0x7f080144;

    public static final int adapter_album_item_title = 0x7f080145;

    public static final int adapter_classify_videos_iv_focus = 0x7f080146;

    public static final int adapter_classify_videos_iv_pic = 0x7f080147;

    public static final int adapter_classify_videos_rl_root = 0x7f080148;

    public static final int adapter_classify_videos_tv_show_score = 0x7f080149;

    public static final int adapter_classify_videos_tv_title = 0x7f08014a;

    public static final int adapter_collect_item_view_iv_focus = 0x7f08014b;

    public static final int adapter_collect_item_view_iv_pay = 0x7f08014c;

    public static final int adapter_collect_item_view_iv_pic = 0x7f08014d;

    public static final int adapter_collect_item_view_rl_bottom_title_root = 0x7f08014e;

    public static final int adapter_collect_item_view_rl_root = 0x7f08014f;

    public static final int adapter_collect_item_view_tv_focus_title = 0x7f080150;

    public static final int adapter_collect_item_view_tv_show_score = 0x7f080151;

    public static final int adapter_collect_item_view_tv_title = 0x7f080152;

    public static final int adapter_detail_loading_view = 0x7f080153;

    public static final int adapter_detail_top_download_pb = 0x7f080154;

    public static final int adapter_make_plan_selection_ftv = 0x7f080155;

    public static final int adapter_plan_cover_iv = 0x7f080156;

    public static final int adapter_plan_header = 0x7f080157;

    public static final int adapter_plan_header_content_vs = 0x7f080158;

    public static final int adapter_plan_normal_frl = 0x7f080159;

    public static final int adapter_plan_null_frl = 0x7f08015a;

    public static final int adapter_plan_progress_bar = 0x7f08015b;

    public static final int adapter_plan_tag_fiv = 0x7f08015c;

    public static final int adapter_plan_tag_fol = 0x7f08015d;

    public static final int adapter_plan_tag_iv = 0x7f08015e;

    public static final int adapter_plan_tag_tv = 0x7f08015f;

    public static final int adapter_plan_title_tv = 0x7f080160;

    public static final int adapter_recommend_plan_new_cover_iv = 0x7f080161;

    public static final int adapter_short_video_detail_recommend_iv_focus = 0x7f080162;

    public static final int adapter_short_video_detail_recommend_iv_recommend_tag = 0x7f080163;

    public static final int adapter_short_video_detail_recommend_tv_title = 0x7f080164;

    public static final int adapter_short_video_info_eetv_view = 0x7f080165;

    public static final int adapter_short_video_info_iv_focus = 0x7f080166;

    public static final int adapter_short_video_info_iv_img = 0x7f080167;

    public static final int adapter_short_video_info_rl_focus_title_root = 0x7f080168;

    public static final int adapter_short_video_info_rl_root = 0x7f080169;

    public static final int adapter_short_video_info_tv_title = 0x7f08016a;

    public static final int adapter_short_video_left_nav_rl_root = 0x7f08016b;

    public static final int adapter_short_video_left_nav_tv_title = 0x7f08016c;

    public static final int adapter_short_video_left_nav_tv_title_name = 0x7f08016d;

    public static final int adapter_short_video_subscribe_recommend_iv_bg = 0x7f08016e;

    public static final int adapter_short_video_subscribe_recommend_iv_check = 0x7f08016f;

    public static final int adapter_short_video_subscribe_recommend_iv_focus = 0x7f080170;

    public static final int adapter_short_video_subscribe_recommend_rl_root = 0x7f080171;

    public static final int adapter_short_video_subscribe_recommend_tv_content = 0x7f080172;

    public static final int adapter_theme_detail_cover_iv = 0x7f080173;

    public static final int adapter_theme_detail_day_tv = 0x7f080174;

    public static final int adapter_theme_detail_duration_iv = 0x7f080175;

    public static final int adapter_theme_detail_focus_view = 0x7f080176;

    public static final int adapter_theme_detail_lock_iv = 0x7f080177;

    public static final int adapter_theme_detail_title_tv = 0x7f080178;

    public static final int adapter_theme_detail_training_record_tv = 0x7f080179;

    public static final int adapter_topic_and_video_collect_iv_focus = 0x7f08017a;

    public static final int adapter_topic_and_video_collect_iv_pic = 0x7f08017b;

    public static final int adapter_topic_and_video_collect_rl_bottom_title_root = 0x7f08017c;

    public static final int adapter_topic_and_video_collect_rl_root = 0x7f08017d;

    public static final int adapter_topic_and_video_collect_tv_focus_title = 0x7f08017e;

    public static final int adapter_topic_and_video_collect_tv_video_name = 0x7f08017f;

    public static final int adapter_video_left_nav_view_rl_root = 0x7f080180;

    public static final int adapter_video_left_nav_view_tv_title = 0x7f080181;

    public static final int adapter_video_left_nav_view_tv_title_name = 0x7f080182;

    public static final int add = 0x7f080183;

    public static final int advImageView = 0x7f080184;

    public static final int albumInfoList = 0x7f080185;

    public static final int albumLogo = 0x7f080186;

    public static final int albumTitle = 0x7f080187;

    public static final int albumTitleList = 0x7f080188;

    public static final int alertTitle = 0x7f080189;

    public static final int all = 0x7f08018a;

    public static final int always = 0x7f08018b;

    public static final int anim = 0x7f08018c;

    public static final int anthology_focus_v = 0x7f08018d;

    public static final int anthology_status_img = 0x7f08018e;

    public static final int appLogo = 0x7f08018f;

    public static final int appNameTv = 0x7f080190;

    public static final int appScoreRbv = 0x7f080191;

    public static final int app_recommend_video_cover_iv = 0x7f080192;

    public static final int app_recommend_video_progress_bar = 0x7f080193;

    public static final int apply_view = 0x7f080194;

    public static final int arrowNextIv = 0x7f080195;

    public static final int arrowPreviousIv = 0x7f080196;

    public static final int async = 0x7f080197;

    public static final int at_text = 0x7f080198;

    public static final int auto = 0x7f080199;

    public static final int autoPicIv = 0x7f08019a;

    public static final int autoPicViewRoot = 0x7f08019b;

    public static final int backTxt = 0x7f08019c;

    public static final int backgroundBottomIv = 0x7f08019d;

    public static final int backgroundIv = 0x7f08019e;

    public static final int backgroundTopIv = 0x7f08019f;

    public static final int barrage_detail_all_screen = 0x7f0801a0;

    public static final int barrage_detail_bottom_screen = 0x7f0801a1;

    public static final int barrage_detail_close = 0x7f0801a2;

    public static final int barrage_detail_open = 0x7f0801a3;

    public static final int barrage_detail_text_size = 0x7f0801a4;

    public static final int barrage_detail_text_transparency = 0x7f0801a5;

    public static final int barrage_detail_top_screen = 0x7f0801a6;

    public static final int barrier = 0x7f0801a7;

    public static final int base_title_item_sub_title_tv = 0x7f0801a8;

    public static final int base_title_item_title_tv = 0x7f0801a9;

    public static final int beginning = 0x7f0801aa;

    public static final int behindTipTv = 0x7f0801ab;

    public static final int bgCl = 0x7f0801ac;

    public static final int bgImg = 0x7f0801ad;

    public static final int blocking = 0x7f0801ae;

    public static final int bodyDiagramIv = 0x7f0801af;

    public static final int bottom = 0x7f0801b0;

    public static final int bottomBriefTv = 0x7f0801b1;

    public static final int bottomEpisodeTag = 0x7f0801b2;

    public static final int bottomRl = 0x7f0801b3;

    public static final int bottomView = 0x7f0801b4;

    public static final int bottom_episode_tag = 0x7f0801b5;

    public static final int bottom_tag_tv = 0x7f0801b6;

    public static final int breathContentTv = 0x7f0801b7;

    public static final int btn = 0x7f0801b8;

    public static final int btn_about_check_version = 0x7f0801b9;

    public static final int btn_cancel = 0x7f0801ba;

    public static final int btn_gone = 0x7f0801bb;

    public static final int btn_market = 0x7f0801bc;

    public static final int btn_now = 0x7f0801bd;

    public static final int buttonPanel = 0x7f0801be;

    public static final int button_logout = 0x7f0801bf;

    public static final int cancel_action = 0x7f0801c0;

    public static final int cate_detail_seize_item_title_tv = 0x7f0801c1;

    public static final int cate_detail_seize_item_view = 0x7f0801c2;

    public static final int celebrateBuyBt = 0x7f0801c3;

    public static final int celebrateGuideDialogPic = 0x7f0801c4;

    public static final int celebrateRuleBackBt = 0x7f0801c5;

    public static final int celebrateRv = 0x7f0801c6;

    public static final int celebrateSignBt = 0x7f0801c7;

    public static final int celebrateSignDateLL = 0x7f0801c8;

    public static final int celebrateUserName = 0x7f0801c9;

    public static final int celebrateUserPic = 0x7f0801ca;

    public static final int celebrateUserRoot = 0x7f0801cb;

    public static final int center = 0x7f0801cc;

    public static final int center_horizontal = 0x7f0801cd;

    public static final int center_vertical = 0x7f0801ce;

    public static final int chains = 0x7f0801cf;

    public static final int channelFl = 0x7f0801d0;

    public static final int channelList = 0x7f0801d1;

    public static final int channelName = 0x7f0801d2;

    public static final int checkbox = 0x7f0801d3;

    public static final int checked = 0x7f0801d4;

    public static final int childModeText = 0x7f0801d5;

    public static final int child_star_img_focus = 0x7f0801d6;

    public static final int chronometer = 0x7f0801d7;

    public static final int circle = 0x7f0801d8;

    public static final int click_view = 0x7f0801d9;

    public static final int clip_horizontal = 0x7f0801da;

    public static final int clip_vertical = 0x7f0801db;

    public static final int collapseActionView = 0x7f0801dc;

    public static final int collectBackIv = 0x7f0801dd;

    public static final int collectDivide = 0x7f0801de;

    public static final int collectIv = 0x7f0801df;

    public static final int collectLoadingRoot = 0x7f0801e0;

    public static final int collectMenuRv = 0x7f0801e1;

    public static final int collectMenuTipIv = 0x7f0801e2;

    public static final int collectNoDataView = 0x7f0801e3;

    public static final int collectPageTitle = 0x7f0801e4;

    public static final int collectPlanFtv = 0x7f0801e5;

    public static final int collectResultRv = 0x7f0801e6;

    public static final int collectStarDeleteIv = 0x7f0801e7;

    public static final int collectStarDeleteRoot = 0x7f0801e8;

    public static final int collectStarFocusName = 0x7f0801e9;

    public static final int collectStarFocusView = 0x7f0801ea;

    public static final int collectStarName = 0x7f0801eb;

    public static final int collectStarPic = 0x7f0801ec;

    public static final int collectTopicDeleteIv = 0x7f0801ed;

    public static final int collectTopicDeleteRoot = 0x7f0801ee;

    public static final int collectTopicFocusView = 0x7f0801ef;

    public static final int collectTopicPic = 0x7f0801f0;

    public static final int collectTopicTitle = 0x7f0801f1;

    public static final int collectVideoDeleteIv = 0x7f0801f2;

    public static final int collectVideoDeleteRoot = 0x7f0801f3;

    public static final int collectVideoFocus = 0x7f0801f4;

    public static final int collectVideoPic = 0x7f0801f5;

    public static final int collectVideoScore = 0x7f0801f6;

    public static final int collectVideoTag = 0x7f0801f7;

    public static final int collectVideoTitle = 0x7f0801f8;

    public static final int comment_bg_View = 0x7f0801f9;

    public static final int commonPageRv = 0x7f0801fa;

    public static final int commonWebView = 0x7f0801fb;

    public static final int container = 0x7f0801fc;

    public static final int content = 0x7f0801fd;

    public static final int contentPanel = 0x7f0801fe;

    public static final int contentRv = 0x7f0801ff;

    public static final int coordinator = 0x7f080200;

    public static final int countDownDivide1 = 0x7f080201;

    public static final int countDownDivide2 = 0x7f080202;

    public static final int countDownHour = 0x7f080203;

    public static final int countDownMinute = 0x7f080204;

    public static final int countDownSecond = 0x7f080205;

    public static final int countDownTitle = 0x7f080206;

    public static final int countdownPb = 0x7f080207;

    public static final int courseNumTagFtv = 0x7f080208;

    public static final int courseTagIconFiv = 0x7f080209;

    public static final int courseTagIconFtv = 0x7f08020a;

    public static final int coverFfl = 0x7f08020b;

    public static final int coverFiv = 0x7f08020c;

    public static final int coverIv = 0x7f08020d;

    public static final int current = 0x7f08020e;

    public static final int currentPlay = 0x7f08020f;

    public static final int currentProgressRl = 0x7f080210;

    public static final int currentProgressTv = 0x7f080211;

    public static final int custom = 0x7f080212;

    public static final int customPanel = 0x7f080213;

    public static final int dateTv = 0x7f080214;

    public static final int decor_content_parent = 0x7f080215;

    public static final int defaultFrl = 0x7f080216;

    public static final int defaultFtv = 0x7f080217;

    public static final int defaultSrv = 0x7f080218;

    public static final int default_activity_button = 0x7f080219;

    public static final int deleteIcon = 0x7f08021a;

    public static final int delete_black_iv = 0x7f08021b;

    public static final int delete_black_root_rl = 0x7f08021c;

    public static final int delete_record_iv = 0x7f08021d;

    public static final int delete_record_root_rl = 0x7f08021e;

    public static final int describeTv = 0x7f08021f;

    public static final int design_bottom_sheet = 0x7f080220;

    public static final int design_menu_item_action_area = 0x7f080221;

    public static final int design_menu_item_action_area_stub = 0x7f080222;

    public static final int design_menu_item_text = 0x7f080223;

    public static final int design_navigation_view = 0x7f080224;

    public static final int detailAd = 0x7f080225;

    public static final int detailAdShow = 0x7f080226;

    public static final int detailCl = 0x7f080227;

    public static final int detailInfoList = 0x7f080228;

    public static final int detail_ad_show = 0x7f080229;

    public static final int device_background = 0x7f08022a;

    public static final int device_title = 0x7f08022b;

    public static final int dialogAllDeleteTv = 0x7f08022c;

    public static final int dialogContentRv = 0x7f08022d;

    public static final int dialogDeleteStyleTitle = 0x7f08022e;

    public static final int dialogFullScreenVideoActor = 0x7f08022f;

    public static final int dialogFullScreenVideoDirector = 0x7f080230;

    public static final int dialogFullScreenVideoInfo = 0x7f080231;

    public static final int dialogFullScreenVideoScore = 0x7f080232;

    public static final int dialogFullScreenVideoTag = 0x7f080233;

    public static final int dialogFullScreenVideoTitle = 0x7f080234;

    public static final int dialogMenuRv = 0x7f080235;

    public static final int dialogQRBg = 0x7f080236;

    public static final int dialogQRDes = 0x7f080237;

    public static final int dialogQRImage = 0x7f080238;

    public static final int dialogQRRoot = 0x7f080239;

    public static final int dialogQRScanner = 0x7f08023a;

    public static final int dialogSingleDeleteTv = 0x7f08023b;

    public static final int dialogVideoArrow = 0x7f08023c;

    public static final int dialogVideoRv = 0x7f08023d;

    public static final int dialog_account_clear_my_device_tv = 0x7f08023e;

    public static final int dialog_account_clear_qr_iv = 0x7f08023f;

    public static final int dialog_actor_movie_line = 0x7f080240;

    public static final int dialog_actor_movie_list = 0x7f080241;

    public static final int dialog_actor_movie_name = 0x7f080242;

    public static final int dialog_actor_root_fl = 0x7f080243;

    public static final int dialog_agreement_content_tv = 0x7f080244;

    public static final int dialog_agreement_end_tv = 0x7f080245;

    public static final int dialog_agreement_scroll_view = 0x7f080246;

    public static final int dialog_agreement_title_tv = 0x7f080247;

    public static final int dialog_app_commend_app_icon = 0x7f080248;

    public static final int dialog_app_commend_app_intro = 0x7f080249;

    public static final int dialog_app_commend_app_title = 0x7f08024a;

    public static final int dialog_app_commend_down_icon = 0x7f08024b;

    public static final int dialog_app_commend_down_progress = 0x7f08024c;

    public static final int dialog_app_commend_down_rl = 0x7f08024d;

    public static final int dialog_app_commend_down_text = 0x7f08024e;

    public static final int dialog_app_commend_video_view = 0x7f08024f;

    public static final int dialog_base_layout_blur = 0x7f080250;

    public static final int dialog_base_layout_shadow = 0x7f080251;

    public static final int dialog_base_root_layout = 0x7f080252;

    public static final int dialog_button = 0x7f080253;

    public static final int dialog_buy_order_black_tv = 0x7f080254;

    public static final int dialog_buy_order_cancel_tv = 0x7f080255;

    public static final int dialog_buy_order_price_tv = 0x7f080256;

    public static final int dialog_buy_order_qr_iv = 0x7f080257;

    public static final int dialog_buy_order_qr_mask_tv = 0x7f080258;

    public static final int dialog_cai_iv = 0x7f080259;

    public static final int dialog_cdk_black_tv = 0x7f08025a;

    public static final int dialog_cdk_left_view = 0x7f08025b;

    public static final int dialog_cdk_pic_iv = 0x7f08025c;

    public static final int dialog_cdk_qr_iv = 0x7f08025d;

    public static final int dialog_cdk_top_view = 0x7f08025e;

    public static final int dialog_cdk_tv01 = 0x7f08025f;

    public static final int dialog_cdk_vip_card_name_tv = 0x7f080260;

    public static final int dialog_cdk_vip_cdk_num_tv = 0x7f080261;

    public static final int dialog_child_password_bottom_title_tv = 0x7f080262;

    public static final int dialog_child_password_edit_tv = 0x7f080263;

    public static final int dialog_child_password_keyboard_layout = 0x7f080264;

    public static final int dialog_child_password_show_pwd_tv = 0x7f080265;

    public static final int dialog_child_password_show_sure_btn = 0x7f080266;

    public static final int dialog_child_password_show_title_tv = 0x7f080267;

    public static final int dialog_child_password_subtitle_tv = 0x7f080268;

    public static final int dialog_child_password_title_tv = 0x7f080269;

    public static final int dialog_children_black_tip_btn = 0x7f08026a;

    public static final int dialog_children_black_tip_iv = 0x7f08026b;

    public static final int dialog_children_common_iv = 0x7f08026c;

    public static final int dialog_children_common_left_btn = 0x7f08026d;

    public static final int dialog_children_common_right_btn = 0x7f08026e;

    public static final int dialog_children_common_title = 0x7f08026f;

    public static final int dialog_clarity_select_decode_mode = 0x7f080270;

    public static final int dialog_clarity_select_definition = 0x7f080271;

    public static final int dialog_clarity_select_definition_fhd = 0x7f080272;

    public static final int dialog_clarity_select_definition_group = 0x7f080273;

    public static final int dialog_clarity_select_definition_hd = 0x7f080274;

    public static final int dialog_clarity_select_definition_st = 0x7f080275;

    /**
     * The upper-case DXVA suffix sorts before exo and soft, so dialog_clarity_select_mode_DXVA
     * takes 0x7f080276, ahead of mode_exo at 0x7f080277 and mode_soft at 0x7f080279, with
     * mode_group at 0x7f080278 between them.
     */
    public static final int dialog_clarity_select_mode_DXVA = 0x7f080276;

    public static final int dialog_clarity_select_mode_exo = 0x7f080277;

    public static final int dialog_clarity_select_mode_group = 0x7f080278;

    public static final int dialog_clarity_select_mode_soft = 0x7f080279;

    public static final int dialog_coupon_cancel_tv = 0x7f08027a;

    public static final int dialog_coupon_get_pic_iv = 0x7f08027b;

    public static final int dialog_coupon_get_succeed_pic_iv = 0x7f08027c;

    public static final int dialog_coupon_ok_tv = 0x7f08027d;

    public static final int dialog_delete_video_btn_cancel = 0x7f08027e;

    public static final int dialog_delete_video_btn_delete = 0x7f08027f;

    public static final int dialog_delete_video_tv_sub_title = 0x7f080280;

    public static final int dialog_delete_video_tv_title = 0x7f080281;

    public static final int dialog_delete_video_v_line = 0x7f080282;

    public static final int dialog_ding_iv = 0x7f080283;

    public static final int dialog_download_confirm_iv = 0x7f080284;

    public static final int dialog_download_confirm_ll = 0x7f080285;

    public static final int dialog_download_confirm_tv = 0x7f080286;

    public static final int dialog_download_hint_tv = 0x7f080287;

    public static final int dialog_download_ic = 0x7f080288;

    public static final int dialog_download_message_tv = 0x7f080289;

    public static final int dialog_exchange_code_content_root = 0x7f08028a;

    public static final int dialog_exchange_code_desc_tv = 0x7f08028b;

    public static final int dialog_exchange_code_name_et = 0x7f08028c;

    public static final int dialog_exchange_code_ok_btn = 0x7f08028d;

    public static final int dialog_exchange_code_root_view = 0x7f08028e;

    public static final int dialog_feedback_finished_vs = 0x7f08028f;

    public static final int dialog_feedback_interrupt_bottom_line_view = 0x7f080290;

    public static final int dialog_feedback_interrupt_continue_ftv = 0x7f080291;

    public static final int dialog_feedback_interrupt_course_title_ftv = 0x7f080292;

    public static final int dialog_feedback_interrupt_duration_ftv = 0x7f080293;

    public static final int dialog_feedback_interrupt_duration_prefix_tv = 0x7f080294;

    public static final int dialog_feedback_interrupt_line_view = 0x7f080295;

    public static final int dialog_feedback_interrupt_over_ftv = 0x7f080296;

    public static final int dialog_feedback_interrupt_plan_title_ftv = 0x7f080297;

    public static final int dialog_feedback_interrupt_tip_ftv = 0x7f080298;

    public static final int dialog_feedback_unfinished_vs = 0x7f080299;

    public static final int dialog_high_definition_test_back = 0x7f08029a;

    public static final int dialog_high_definition_test_count_down = 0x7f08029b;

    public static final int dialog_high_definition_test_tips2 = 0x7f08029c;

    public static final int dialog_login_qrcode_btn_logout = 0x7f08029d;

    public static final int dialog_login_qrcode_iv_bg = 0x7f08029e;

    public static final int dialog_login_qrcode_iv_login_bg = 0x7f08029f;

    public static final int dialog_login_qrcode_iv_qrcode_floor = 0x7f0802a0;

    public static final int dialog_login_qrcode_iv_show_focus_header = 0x7f0802a1;

    public static final int dialog_login_qrcode_iv_show_qrcode_pic = 0x7f0802a2;

    public static final int dialog_login_qrcode_iv_user_header = 0x7f0802a3;

    public static final int dialog_login_qrcode_rl_login_root = 0x7f0802a4;

    public static final int dialog_login_qrcode_rl_unlogin_root = 0x7f0802a5;

    public static final int dialog_login_qrcode_tv_load_qrcode_text_tip = 0x7f0802a6;

    public static final int dialog_login_qrcode_tv_login_User_name = 0x7f0802a7;

    public static final int dialog_login_qrcode_tv_login_after_text_tip = 0x7f0802a8;

    public static final int dialog_login_qrcode_tv_unlogin_describe = 0x7f0802a9;

    public static final int dialog_login_qrcode_tv_unlogin_title = 0x7f0802aa;

    public static final int dialog_login_qrcode_v_line = 0x7f0802ab;

    public static final int dialog_login_qrcode_webview = 0x7f0802ac;

    public static final int dialog_login_tip_tv = 0x7f0802ad;

    public static final int dialog_make_plan_bottom_tip_ftv = 0x7f0802ae;

    public static final int dialog_make_plan_left_img_fiv = 0x7f0802af;

    public static final int dialog_make_plan_question_title_ftv = 0x7f0802b0;

    public static final int dialog_make_plan_question_vertical_rv = 0x7f0802b1;

    public static final int dialog_make_plan_select_result_ftv = 0x7f0802b2;

    public static final int dialog_my_plan_loading_view = 0x7f0802b3;

    public static final int dialog_my_plan_num_ftv = 0x7f0802b4;

    public static final int dialog_my_plan_num_tag_ftv = 0x7f0802b5;

    public static final int dialog_my_plan_rv = 0x7f0802b6;

    public static final int dialog_new_login_bg_iv = 0x7f0802b7;

    public static final int dialog_new_login_cb = 0x7f0802b8;

    public static final int dialog_new_login_des1 = 0x7f0802b9;

    public static final int dialog_new_login_des2 = 0x7f0802ba;

    public static final int dialog_new_login_root_rl = 0x7f0802bb;

    public static final int dialog_new_login_secret = 0x7f0802bc;

    public static final int dialog_new_login_server = 0x7f0802bd;

    public static final int dialog_new_login_wx_qrcode_root = 0x7f0802be;

    public static final int dialog_pay_detail_back_tv = 0x7f0802bf;

    public static final int dialog_pay_detail_bottom_rl = 0x7f0802c0;

    public static final int dialog_pay_detail_qr_code_rl = 0x7f0802c1;

    public static final int dialog_pay_detail_text_rl = 0x7f0802c2;

    public static final int dialog_pay_detail_video_pic_rl = 0x7f0802c3;

    public static final int dialog_pay_detail_watch_tv = 0x7f0802c4;

    public static final int dialog_pay_tv_feedback_tip = 0x7f0802c5;

    public static final int dialog_pay_video_btn_pay_immediately = 0x7f0802c6;

    public static final int dialog_pay_video_iv_pic = 0x7f0802c7;

    public static final int dialog_pay_video_iv_pic_shade = 0x7f0802c8;

    public static final int dialog_pay_video_tv_price = 0x7f0802c9;

    public static final int dialog_pay_video_tv_price_tip = 0x7f0802ca;

    public static final int dialog_pay_video_tv_title = 0x7f0802cb;

    public static final int dialog_pay_video_tv_valid_period = 0x7f0802cc;

    public static final int dialog_pay_video_tv_valid_period_tip = 0x7f0802cd;

    public static final int dialog_pay_video_tv_video_name = 0x7f0802ce;

    public static final int dialog_pay_video_v_line = 0x7f0802cf;

    public static final int dialog_prize_bg_iv = 0x7f0802d0;

    public static final int dialog_prize_qr_code_iv = 0x7f0802d1;

    public static final int dialog_qr_code_des = 0x7f0802d2;

    public static final int dialog_qr_code_iv = 0x7f0802d3;

    public static final int dialog_qr_code_title1 = 0x7f0802d4;

    public static final int dialog_qr_code_title2 = 0x7f0802d5;

    public static final int dialog_qrcode_iv = 0x7f0802d6;

    public static final int dialog_text_end_time = 0x7f0802d7;

    public static final int dialog_text_name = 0x7f0802d8;

    public static final int dialog_text_order_code = 0x7f0802d9;

    public static final int dialog_text_price = 0x7f0802da;

    public static final int dialog_text_start_time = 0x7f0802db;

    public static final int dialog_training_feedback_acceptable_tv = 0x7f0802dc;

    public static final int dialog_training_feedback_action_tv = 0x7f0802dd;

    public static final int dialog_training_feedback_calorie_tv = 0x7f0802de;

    public static final int dialog_training_feedback_confirm_tv = 0x7f0802df;

    public static final int dialog_training_feedback_duration_tv = 0x7f0802e0;

    public static final int dialog_training_feedback_easy_tv = 0x7f0802e1;

    public static final int dialog_training_feedback_sport_data_rl = 0x7f0802e2;

    public static final int dialog_training_feedback_tired_tv = 0x7f0802e3;

    public static final int dialog_training_menu_background_music_left_arrow_iv = 0x7f0802e4;

    public static final int dialog_training_menu_background_music_right_arrow_iv = 0x7f0802e5;

    public static final int dialog_training_menu_background_music_tv = 0x7f0802e6;

    public static final int dialog_training_menu_exo_player = 0x7f0802e7;

    public static final int dialog_training_menu_exo_tv = 0x7f0802e8;

    public static final int dialog_training_menu_hard_player = 0x7f0802e9;

    public static final int dialog_training_menu_ijk_soft_tv = 0x7f0802ea;

    public static final int dialog_training_menu_soft_player = 0x7f0802eb;

    public static final int dialog_training_menu_system_tv = 0x7f0802ec;

    public static final int dialog_video_decode_mode = 0x7f0802ed;

    public static final int dialog_video_decode_mode_DXVA = 0x7f0802ee;

    public static final int dialog_video_decode_mode_exo = 0x7f0802ef;

    public static final int dialog_video_decode_mode_list = 0x7f0802f0;

    public static final int dialog_video_decode_mode_soft = 0x7f0802f1;

    public static final int dialog_video_list_recycler_view = 0x7f0802f2;

    public static final int dialog_video_menu_list = 0x7f0802f3;

    public static final int dialog_video_pic_iv = 0x7f0802f4;

    public static final int dialog_video_play_setting_definition_view = 0x7f0802f5;

    public static final int dialog_video_play_setting_episode_view = 0x7f0802f6;

    public static final int dialog_video_play_setting_language_view = 0x7f0802f7;

    public static final int dialog_video_play_setting_more_view = 0x7f0802f8;

    public static final int dialog_video_play_setting_parent_view = 0x7f0802f9;

    public static final int dialog_video_play_setting_period_view = 0x7f0802fa;

    public static final int dialog_video_play_setting_recommend_view = 0x7f0802fb;

    public static final int dialog_video_play_setting_root = 0x7f0802fc;

    public static final int dialog_video_play_setting_speed_view = 0x7f0802fd;

    public static final int dialog_video_play_setting_star_point_view = 0x7f0802fe;

    public static final int dialog_video_selected = 0x7f0802ff;

    public static final int dialog_video_share_qrcode_btn_continue_watch_video = 0x7f080300;

    public static final int dialog_video_share_qrcode_iv_app_icon = 0x7f080301;

    public static final int dialog_video_share_qrcode_iv_border = 0x7f080302;

    public static final int dialog_video_share_qrcode_iv_qrcode = 0x7f080303;

    public static final int dialog_video_share_qrcode_round_corner_view = 0x7f080304;

    public static final int dialog_video_share_qrcode_tv_share_tip = 0x7f080305;

    public static final int dialog_vip_pay_result_iv = 0x7f080306;

    public static final int dialog_vip_pay_result_prize_rl = 0x7f080307;

    public static final int dimensions = 0x7f080308;

    public static final int direct = 0x7f080309;

    public static final int disableHome = 0x7f08030a;

    public static final int doneFrl = 0x7f08030b;

    public static final int doneTodayCourseNumFtv = 0x7f08030c;

    public static final int doneTotalCourseNumFtv = 0x7f08030d;

    public static final int downArrowIv = 0x7f08030e;

    public static final int downNumTv = 0x7f08030f;

    public static final int down_img = 0x7f080310;

    public static final int download_seek_bar_view_progress_sb = 0x7f080311;

    public static final int download_seek_bar_view_progress_tv = 0x7f080312;

    public static final int dsv_download_progress = 0x7f080313;

    public static final int dueToTv = 0x7f080314;

    public static final int durationTv = 0x7f080315;

    public static final int editTypeCustom = 0x7f080316;

    public static final int editTypeDefault = 0x7f080317;

    public static final int editTypeItemCheckIv = 0x7f080318;

    public static final int editTypeItemTitle = 0x7f080319;

    public static final int edit_query = 0x7f08031a;

    public static final int end = 0x7f08031b;

    public static final int end_padder = 0x7f08031c;

    public static final int enterAlways = 0x7f08031d;

    public static final int enterAlwaysCollapsed = 0x7f08031e;

    public static final int episode_arrow_left = 0x7f08031f;

    public static final int episode_arrow_right = 0x7f080320;

    /**
     * The episode item names sort as text too. episode_item_10 through _12 (0x7f080322 to
     * 0x7f080324) sit between _1 (0x7f080321) and _2 (0x7f080325), so the values do not follow the
     * numeric suffix.
     */
    public static final int episode_item_1 = 0x7f080321;

    public static final int episode_item_10 = 0x7f080322;

    public static final int episode_item_11 = 0x7f080323;

    public static final int episode_item_12 = 0x7f080324;

    public static final int episode_item_2 = 0x7f080325;

    public static final int episode_item_3 = 0x7f080326;

    public static final int episode_item_4 = 0x7f080327;

    public static final int episode_item_5 = 0x7f080328;

    public static final int episode_item_6 = 0x7f080329;

    public static final int episode_item_7 = 0x7f08032a;

    public static final int episode_item_8 = 0x7f08032b;

    public static final int episode_item_9 = 0x7f08032c;

    /**
     * The same text ordering holds for the page names: episode_page_10 takes 0x7f08032e, between
     * episode_page_1 at 0x7f08032d and episode_page_2 at 0x7f08032f.
     */
    public static final int episode_page_1 = 0x7f08032d;

    public static final int episode_page_10 = 0x7f08032e;

    public static final int episode_page_2 = 0x7f08032f;

    public static final int episode_page_3 = 0x7f080330;

    public static final int episode_page_4 = 0x7f080331;

    public static final int episode_page_5 = 0x7f080332;

    public static final int episode_page_6 = 0x7f080333;

    public static final int episode_page_7 = 0x7f080334;

    public static final int episode_page_8 = 0x7f080335;

    public static final int episode_page_9 = 0x7f080336;

    public static final int episode_sign = 0x7f080337;

    public static final int episode_text = 0x7f080338;

    public static final int episode_title = 0x7f080339;

    public static final int essentialContentTv = 0x7f08033a;

    public static final int exitExitTv = 0x7f08033b;

    public static final int exitRecommendRv = 0x7f08033c;

    public static final int exitUntilCollapsed = 0x7f08033d;

    public static final int exitWaitTv = 0x7f08033e;

    public static final int expand_activities_button = 0x7f08033f;

    public static final int expanded_menu = 0x7f080340;

    public static final int feedback_background = 0x7f080341;

    public static final int feedbook_title = 0x7f080342;

    public static final int ff_log_qr_context = 0x7f080343;

    public static final int fill = 0x7f080344;

    public static final int fill_horizontal = 0x7f080345;

    public static final int fill_vertical = 0x7f080346;

    public static final int filled = 0x7f080347;

    public static final int filter_item_iv = 0x7f080348;

    public static final int filter_item_select_view = 0x7f080349;

    public static final int filter_item_tv = 0x7f08034a;

    public static final int firstCommentFl = 0x7f08034b;

    public static final int fixed = 0x7f08034c;

    public static final int focusAppLogo = 0x7f08034d;

    public static final int focusAppNameTv = 0x7f08034e;

    public static final int focusDownNumTv = 0x7f08034f;

    public static final int focusLayout = 0x7f080350;

    public static final int focusNameTv = 0x7f080351;

    public static final int focusRatingBar = 0x7f080352;

    public static final int focusSubheadTv = 0x7f080353;

    public static final int focusViewLogo = 0x7f080354;

    public static final int focus_bg = 0x7f080355;

    public static final int foregroundBottomIv = 0x7f080356;

    public static final int foregroundTopIv = 0x7f080357;

    public static final int forever = 0x7f080358;

    public static final int fragment_container_view_tag = 0x7f080359;

    public static final int fragment_main_base_rv = 0x7f08035a;

    public static final int fragment_main_e_sports_refresh_tip = 0x7f08035b;

    public static final int fragment_main_e_sports_vgv = 0x7f08035c;

    public static final int fragment_main_home_dataRv = 0x7f08035d;

    public static final int fragment_main_mine_vgv = 0x7f08035e;

    public static final int frontTipTv = 0x7f08035f;

    public static final int ftvBack = 0x7f080360;

    public static final int ftvConfirm = 0x7f080361;

    public static final int ftv_dialog_make_plan_back = 0x7f080362;

    public static final int ftv_dialog_make_plan_continue = 0x7f080363;

    public static final int fullDownloadPb = 0x7f080364;

    public static final int fullFrame = 0x7f080365;

    public static final int fullScreenHeaderActor = 0x7f080366;

    public static final int fullScreenHeaderCollectBt = 0x7f080367;

    public static final int fullScreenHeaderDesc = 0x7f080368;

    public static final int fullScreenHeaderPlayBt = 0x7f080369;

    public static final int fullScreenHeaderScore = 0x7f08036a;

    public static final int fullScreenHeaderTag = 0x7f08036b;

    public static final int fullScreenHeaderTitle = 0x7f08036c;

    public static final int fullScreenHeaderVideoInfo = 0x7f08036d;

    public static final int fullScreenRoot = 0x7f08036e;

    public static final int fullScreenView = 0x7f08036f;

    public static final int fullStartTrainingTv = 0x7f080370;

    public static final int ghost_view = 0x7f080371;

    public static final int glide_custom_view_target_tag = 0x7f080372;

    public static final int gone = 0x7f080373;

    public static final int group_divider = 0x7f080374;

    public static final int group_title = 0x7f080375;

    public static final int groups = 0x7f080376;

    public static final int gv_anthology = 0x7f080377;

    public static final int hardFrl = 0x7f080378;

    public static final int hardFtv = 0x7f080379;

    public static final int hardSrv = 0x7f08037a;

    public static final int hardware = 0x7f08037b;

    public static final int hardware_audio = 0x7f08037c;

    public static final int hgv_tab = 0x7f08037d;

    public static final int home = 0x7f08037e;

    public static final int homeAsUp = 0x7f08037f;

    public static final int homeMovieTopNoVideoDesRoot = 0x7f080380;

    public static final int homeMovieTopPlayerFocus = 0x7f080381;

    public static final int homeMovieTopVideoActor = 0x7f080382;

    public static final int homeMovieTopVideoDes = 0x7f080383;

    public static final int homeMovieTopVideoName = 0x7f080384;

    public static final int homeMovieTopVideoType = 0x7f080385;

    public static final int homeMovieTopVideoView = 0x7f080386;

    public static final int homeTopLeftRecFirst = 0x7f080387;

    public static final int homeTopLeftRecSecond = 0x7f080388;

    public static final int homeTopNoRecordRl = 0x7f080389;

    public static final int homeTopPicBottomView = 0x7f08038a;

    public static final int homeTopPicIv = 0x7f08038b;

    public static final int homeTopPicRv = 0x7f08038c;

    public static final int homeTopPicRvFocusView = 0x7f08038d;

    public static final int homeTopPicTypeIcon = 0x7f08038e;

    public static final int homeTopRecord = 0x7f08038f;

    public static final int homeTopRecordRl = 0x7f080390;

    public static final int homeTopTextFocusDes = 0x7f080391;

    public static final int homeTopTextFocusRl = 0x7f080392;

    public static final int homeTopTextFocusTitle = 0x7f080393;

    public static final int homeTopTextRootRl = 0x7f080394;

    public static final int homeTopTextRv = 0x7f080395;

    public static final int homeTopTextTitle = 0x7f080396;

    public static final int horizontalRv = 0x7f080397;

    public static final int icon = 0x7f080398;

    public static final int icon_group = 0x7f080399;

    public static final int id_mine_speed_up_view = 0x7f08039a;

    public static final int ifRoom = 0x7f08039b;

    public static final int image = 0x7f08039c;

    public static final int imgBg = 0x7f08039d;

    public static final int imgVideo = 0x7f08039e;

    public static final int img_discount = 0x7f08039f;

    public static final int img_focus = 0x7f0803a0;

    public static final int img_icon = 0x7f0803a1;

    public static final int img_pic = 0x7f0803a2;

    public static final int img_switch_clarity_tip = 0x7f0803a3;

    public static final int img_tag = 0x7f0803a4;

    public static final int img_type_icon = 0x7f0803a5;

    public static final int img_video_provider = 0x7f0803a6;

    public static final int include_comment_avatar_iv = 0x7f0803a7;

    public static final int include_comment_title_tv = 0x7f0803a8;

    public static final int include_schedule_plan_content_a_tv = 0x7f0803a9;

    public static final int include_schedule_plan_content_b_tv = 0x7f0803aa;

    public static final int include_schedule_plan_content_c_tv = 0x7f0803ab;

    public static final int include_schedule_plan_content_d_tv = 0x7f0803ac;

    public static final int include_schedule_plan_content_e_tv = 0x7f0803ad;

    public static final int include_schedule_plan_content_progress_title_tv = 0x7f0803ae;

    public static final int include_schedule_plan_content_progress_tv = 0x7f0803af;

    public static final int include_scroll_comment_avatar_iv = 0x7f0803b0;

    public static final int include_scroll_comment_title_tv = 0x7f0803b1;

    public static final int include_scroll_comment_vip_iv = 0x7f0803b2;

    public static final int include_training_action_detail_breath_title_tv = 0x7f0803b3;

    public static final int include_training_action_detail_essential_title_tv = 0x7f0803b4;

    public static final int include_training_action_detail_mistake_title_tv = 0x7f0803b5;

    public static final int indicator = 0x7f0803b6;

    public static final int indicatorBg = 0x7f0803b7;

    public static final int indicatorText = 0x7f0803b8;

    public static final int indicatorView = 0x7f0803b9;

    public static final int info = 0x7f0803ba;

    public static final int invisible = 0x7f0803bb;

    public static final int italic = 0x7f0803bc;

    public static final int itemInfoLt = 0x7f0803bd;

    public static final int itemMovieTopPlayerShadow = 0x7f0803be;

    public static final int itemOne = 0x7f0803bf;

    public static final int itemThree = 0x7f0803c0;

    public static final int itemTwo = 0x7f0803c1;

    public static final int itemVipPayCurPrice = 0x7f0803c2;

    public static final int itemVipPayOldPrice = 0x7f0803c3;

    public static final int itemVipPayPriceAllBg = 0x7f0803c4;

    public static final int itemVipPayPriceBottomDiscount = 0x7f0803c5;

    public static final int itemVipPayPriceBottomRoot = 0x7f0803c6;

    public static final int itemVipPayPriceLeftBg = 0x7f0803c7;

    public static final int itemVipPayPriceRight = 0x7f0803c8;

    public static final int itemVipPayPriceRightBg = 0x7f0803c9;

    public static final int itemVipPayPriceSelectArrow = 0x7f0803ca;

    public static final int itemVipPayPriceTopBottomDes = 0x7f0803cb;

    public static final int itemVipPayPriceTopDiscount = 0x7f0803cc;

    public static final int itemVipPayPriceTopRightDes = 0x7f0803cd;

    public static final int itemVipPayPriceTopRoot = 0x7f0803ce;

    public static final int itemVipPayPriceType = 0x7f0803cf;

    public static final int itemVipPayPriceUnit = 0x7f0803d0;

    public static final int itemVipPayQrCodeDiscountTv = 0x7f0803d1;

    public static final int itemVipPayQrCodeErrorTv = 0x7f0803d2;

    public static final int itemVipPayQrCodeIv = 0x7f0803d3;

    public static final int itemVipPayQrCodeLoginTv = 0x7f0803d4;

    public static final int itemVipPayQrCodePayTypeIcon = 0x7f0803d5;

    public static final int itemVipPayQrCodePriceRoot = 0x7f0803d6;

    public static final int itemVipPayQrCodePriceTv = 0x7f0803d7;

    public static final int itemVipPayQrCodeScanView = 0x7f0803d8;

    public static final int itemVipTopPicScanView = 0x7f0803d9;

    public static final int itemVipTopPicViewBottomView = 0x7f0803da;

    public static final int itemVipTopPicViewPic = 0x7f0803db;

    public static final int itemVipTopPicViewShadow = 0x7f0803dc;

    public static final int itemVipTopPicViewTag = 0x7f0803dd;

    public static final int itemVipTopVideoPic = 0x7f0803de;

    public static final int itemVipTopVideoScanView = 0x7f0803df;

    public static final int itemVipTopVideoViewActor = 0x7f0803e0;

    public static final int itemVipTopVideoViewBg = 0x7f0803e1;

    public static final int itemVipTopVideoViewDes = 0x7f0803e2;

    public static final int itemVipTopVideoViewFocus = 0x7f0803e3;

    public static final int itemVipTopVideoViewName = 0x7f0803e4;

    public static final int itemVipTopVideoViewShadow = 0x7f0803e5;

    public static final int itemVipTopVideoViewTag = 0x7f0803e6;

    /**
     * The capital P in item_Pay_list_pic_iv sorts ahead of every lower-case item_ name, so it gets
     * 0x7f0803e7, the lowest value among the item_ entries. The other item_pay_list_ names sit
     * much later, from 0x7f080476.
     */
    public static final int item_Pay_list_pic_iv = 0x7f0803e7;

    public static final int item_app_update_count_View = 0x7f0803e8;

    public static final int item_child_classify_iv = 0x7f0803e9;

    public static final int item_children_black_record_rl_root = 0x7f0803ea;

    public static final int item_common_count_down = 0x7f0803eb;

    public static final int item_course_right_normal_action_tag_tv = 0x7f0803ec;

    public static final int item_history_app_update_view_iv_app_update = 0x7f0803ed;

    public static final int item_history_app_update_view_pb = 0x7f0803ee;

    public static final int item_history_app_update_view_rl_root = 0x7f0803ef;

    public static final int item_history_app_update_view_tv_app_update_msg = 0x7f0803f0;

    public static final int item_history_app_update_view_tv_install_status = 0x7f0803f1;

    public static final int item_history_app_update_view_v_bg = 0x7f0803f2;

    public static final int item_history_deep_clean_bg_view = 0x7f0803f3;

    public static final int item_history_deep_clean_view_img = 0x7f0803f4;

    public static final int item_history_deep_clean_view_pb = 0x7f0803f5;

    public static final int item_history_deep_clean_view_title_tv = 0x7f0803f6;

    public static final int item_history_deep_clean_view_tv_install_status = 0x7f0803f7;

    public static final int item_history_mine_collect_view_iv_collect = 0x7f0803f8;

    public static final int item_history_mine_collect_view_rl_root = 0x7f0803f9;

    public static final int item_history_mine_collect_view_tv_collect_msg = 0x7f0803fa;

    public static final int item_history_mine_collect_view_v_bg = 0x7f0803fb;

    public static final int item_history_play_record_view_iv_play_record = 0x7f0803fc;

    public static final int item_history_play_record_view_rl_root = 0x7f0803fd;

    public static final int item_history_play_record_view_tv_play_record_msg = 0x7f0803fe;

    public static final int item_history_play_record_view_v_bg = 0x7f0803ff;

    public static final int item_history_setting_view_iv_setting = 0x7f080400;

    public static final int item_history_setting_view_tv_setting_msg = 0x7f080401;

    public static final int item_history_setting_view_v_bg = 0x7f080402;

    public static final int item_home_app_horizontal_view_describe_tv = 0x7f080403;

    public static final int item_home_app_horizontal_view_icon_img = 0x7f080404;

    public static final int item_home_app_horizontal_view_installed_img = 0x7f080405;

    public static final int item_home_app_horizontal_view_title_tv = 0x7f080406;

    public static final int item_home_app_multmedia_view_download_iv = 0x7f080407;

    public static final int item_home_app_multmedia_view_icon_img = 0x7f080408;

    public static final int item_home_app_multmedia_view_name_tv = 0x7f080409;

    public static final int item_home_app_multmedia_view_play_img = 0x7f08040a;

    public static final int item_home_app_multmedia_view_play_small_img = 0x7f08040b;

    public static final int item_home_app_multmedia_view_show_img = 0x7f08040c;

    public static final int item_home_app_multmedia_view_subhead_tv = 0x7f08040d;

    public static final int item_home_app_play_img = 0x7f08040e;

    public static final int item_home_app_play_small_img = 0x7f08040f;

    public static final int item_home_app_vertical_view_icon_img = 0x7f080410;

    public static final int item_home_app_vertical_view_installed_img = 0x7f080411;

    public static final int item_home_app_vertical_view_title_focus_tv = 0x7f080412;

    public static final int item_home_app_vertical_view_title_tv = 0x7f080413;

    public static final int item_home_app_video_foc = 0x7f080414;

    public static final int item_home_app_video_img = 0x7f080415;

    public static final int item_home_app_video_title = 0x7f080416;

    public static final int item_home_app_video_title_foc = 0x7f080417;

    public static final int item_home_block_content_view_item_view_01 = 0x7f080418;

    public static final int item_home_block_content_view_item_view_02 = 0x7f080419;

    public static final int item_home_block_content_view_item_view_03 = 0x7f08041a;

    public static final int item_home_block_content_view_item_view_04 = 0x7f08041b;

    public static final int item_home_block_content_view_item_view_05 = 0x7f08041c;

    public static final int item_home_block_one_eight_view_item_view_01 = 0x7f08041d;

    public static final int item_home_block_one_eight_view_item_view_02 = 0x7f08041e;

    public static final int item_home_block_one_eight_view_item_view_03 = 0x7f08041f;

    public static final int item_home_block_one_eight_view_item_view_04 = 0x7f080420;

    public static final int item_home_block_one_eight_view_item_view_05 = 0x7f080421;

    public static final int item_home_block_one_eight_view_item_view_06 = 0x7f080422;

    public static final int item_home_block_one_eight_view_item_view_07 = 0x7f080423;

    public static final int item_home_block_one_eight_view_item_view_08 = 0x7f080424;

    public static final int item_home_block_one_eight_view_item_view_09 = 0x7f080425;

    public static final int item_home_block_one_four_view_item_view_01 = 0x7f080426;

    public static final int item_home_block_one_four_view_item_view_02 = 0x7f080427;

    public static final int item_home_block_one_four_view_item_view_03 = 0x7f080428;

    public static final int item_home_block_one_four_view_item_view_04 = 0x7f080429;

    public static final int item_home_block_one_four_view_item_view_05 = 0x7f08042a;

    public static final int item_home_block_one_six_view_item_view_01 = 0x7f08042b;

    public static final int item_home_block_one_six_view_item_view_02 = 0x7f08042c;

    public static final int item_home_block_one_six_view_item_view_03 = 0x7f08042d;

    public static final int item_home_block_one_six_view_item_view_04 = 0x7f08042e;

    public static final int item_home_block_one_six_view_item_view_05 = 0x7f08042f;

    public static final int item_home_block_one_six_view_item_view_06 = 0x7f080430;

    public static final int item_home_block_one_six_view_item_view_07 = 0x7f080431;

    public static final int item_home_block_six_one_view_item_view_01 = 0x7f080432;

    public static final int item_home_block_six_one_view_item_view_02 = 0x7f080433;

    public static final int item_home_block_six_one_view_item_view_03 = 0x7f080434;

    public static final int item_home_block_six_one_view_item_view_04 = 0x7f080435;

    public static final int item_home_block_six_one_view_item_view_05 = 0x7f080436;

    public static final int item_home_block_six_one_view_item_view_06 = 0x7f080437;

    public static final int item_home_block_six_one_view_item_view_07 = 0x7f080438;

    public static final int item_home_bottom_view = 0x7f080439;

    public static final int item_home_data_change_pic_bg_iv = 0x7f08043a;

    public static final int item_home_data_change_pic_iv = 0x7f08043b;

    public static final int item_home_data_change_tip_tv = 0x7f08043c;

    public static final int item_home_mine_all_record_img_iv = 0x7f08043d;

    public static final int item_home_mine_option_iv = 0x7f08043e;

    public static final int item_home_mine_option_tv = 0x7f08043f;

    public static final int item_home_news_bg_iv = 0x7f080440;

    public static final int item_home_news_block_iv = 0x7f080441;

    public static final int item_home_news_item_view_title_tv = 0x7f080442;

    public static final int item_home_news_view_big_title1 = 0x7f080443;

    public static final int item_home_news_view_big_title2 = 0x7f080444;

    public static final int item_home_news_view_rv = 0x7f080445;

    public static final int item_home_news_view_time_tv = 0x7f080446;

    public static final int item_home_short_video_focus = 0x7f080447;

    public static final int item_home_short_video_pic = 0x7f080448;

    public static final int item_home_short_video_title = 0x7f080449;

    public static final int item_home_top_two_bottom_view = 0x7f08044a;

    public static final int item_home_top_two_pic_iv = 0x7f08044b;

    public static final int item_home_two_picture_out_bottom_iv = 0x7f08044c;

    public static final int item_home_two_picture_out_top_iv = 0x7f08044d;

    public static final int item_home_video_auto_size_view_root = 0x7f08044e;

    public static final int item_home_video_fixed_img = 0x7f08044f;

    public static final int item_home_video_three_fixed_bottom_view = 0x7f080450;

    public static final int item_home_video_two_fixed_bottom_view = 0x7f080451;

    public static final int item_home_video_two_fixed_img = 0x7f080452;

    public static final int item_home_video_view_bottom_view = 0x7f080453;

    public static final int item_home_video_view_dot_line = 0x7f080454;

    public static final int item_home_video_view_root = 0x7f080455;

    public static final int item_home_video_view_title_view = 0x7f080456;

    public static final int item_hot_search_circle_view = 0x7f080457;

    public static final int item_hot_search_content_tv = 0x7f080458;

    public static final int item_hot_search_root_rl = 0x7f080459;

    public static final int item_image = 0x7f08045a;

    public static final int item_mine_award_content_bg_iv = 0x7f08045b;

    public static final int item_mine_award_content_from_tv = 0x7f08045c;

    public static final int item_mine_award_content_name_tv = 0x7f08045d;

    public static final int item_mine_award_content_price_tv = 0x7f08045e;

    public static final int item_mine_award_content_time_tv = 0x7f08045f;

    public static final int item_new_search_result_row_ll = 0x7f080460;

    public static final int item_new_search_result_row_title_tv = 0x7f080461;

    public static final int item_new_search_result_tab_fl = 0x7f080462;

    public static final int item_new_search_result_tab_select_view = 0x7f080463;

    public static final int item_new_search_result_tab_tv = 0x7f080464;

    public static final int item_new_videos_filter_tv = 0x7f080465;

    public static final int item_new_videos_nav_cate_root = 0x7f080466;

    public static final int item_new_videos_nav_cate_select_view = 0x7f080467;

    public static final int item_new_videos_nav_cate_tv = 0x7f080468;

    public static final int item_new_videos_nav_root = 0x7f080469;

    public static final int item_new_videos_nav_tv = 0x7f08046a;

    public static final int item_new_videos_topic_pic = 0x7f08046b;

    public static final int item_new_videos_topic_title = 0x7f08046c;

    public static final int item_news_play_detail_content_root = 0x7f08046d;

    public static final int item_news_play_detail_content_tv = 0x7f08046e;

    public static final int item_news_play_detail_menu_tv = 0x7f08046f;

    public static final int item_news_play_detail_playing_iv = 0x7f080470;

    public static final int item_news_play_detail_select_view = 0x7f080471;

    public static final int item_news_play_detail_time_tv = 0x7f080472;

    public static final int item_no_record_des = 0x7f080473;

    public static final int item_no_record_rl = 0x7f080474;

    public static final int item_no_record_title = 0x7f080475;

    public static final int item_pay_list_arrow_iv = 0x7f080476;

    public static final int item_pay_list_focus_view = 0x7f080477;

    public static final int item_pay_list_item_rl = 0x7f080478;

    public static final int item_pay_list_name_tv = 0x7f080479;

    public static final int item_pay_list_price_discount_tv = 0x7f08047a;

    public static final int item_pay_list_price_tv = 0x7f08047b;

    public static final int item_pay_list_root_rl = 0x7f08047c;

    public static final int item_pay_record_icon_iv = 0x7f08047d;

    public static final int item_pay_record_info_name = 0x7f08047e;

    public static final int item_pay_record_info_price = 0x7f08047f;

    public static final int item_pay_record_info_rl = 0x7f080480;

    public static final int item_pay_record_info_time = 0x7f080481;

    public static final int item_pay_record_more_info_rl = 0x7f080482;

    public static final int item_pay_record_root_rl = 0x7f080483;

    public static final int item_play_detail_four_recommend_playing_iv = 0x7f080484;

    public static final int item_random_list_play_iv = 0x7f080485;

    public static final int item_random_list_title_tv = 0x7f080486;

    public static final int item_random_no_video_pic = 0x7f080487;

    public static final int item_random_video_play_iv = 0x7f080488;

    public static final int item_random_video_status_tv = 0x7f080489;

    public static final int item_random_video_title_tv = 0x7f08048a;

    public static final int item_record_1 = 0x7f08048b;

    public static final int item_record_1_name = 0x7f08048c;

    public static final int item_record_1_rate = 0x7f08048d;

    public static final int item_record_2 = 0x7f08048e;

    public static final int item_record_2_name = 0x7f08048f;

    public static final int item_record_2_rate = 0x7f080490;

    public static final int item_record_all = 0x7f080491;

    public static final int item_record_all_iv = 0x7f080492;

    public static final int item_record_all_title = 0x7f080493;

    public static final int item_record_root_ll = 0x7f080494;

    public static final int item_setting_view_red = 0x7f080495;

    public static final int item_short_video_content_bg_iv = 0x7f080496;

    public static final int item_short_video_content_root = 0x7f080497;

    public static final int item_short_video_content_time_tv = 0x7f080498;

    public static final int item_short_video_content_title_tv = 0x7f080499;

    public static final int item_short_video_menu_playing_iv = 0x7f08049a;

    public static final int item_short_video_menu_select_view = 0x7f08049b;

    public static final int item_short_video_menu_tv = 0x7f08049c;

    public static final int item_sport_fixed_img = 0x7f08049d;

    public static final int item_sport_play_detail_list_root = 0x7f08049e;

    public static final int item_sport_play_detail_list_time_tv = 0x7f08049f;

    public static final int item_sport_play_detail_list_title_tv = 0x7f0804a0;

    public static final int item_sport_time_list = 0x7f0804a1;

    public static final int item_sport_time_list_shadow = 0x7f0804a2;

    public static final int item_title = 0x7f0804a3;

    public static final int item_top_line_room_line = 0x7f0804a4;

    public static final int item_top_right_list_anchor_name_tv = 0x7f0804a5;

    public static final int item_top_right_list_bg = 0x7f0804a6;

    public static final int item_top_right_list_focus = 0x7f0804a7;

    public static final int item_top_right_list_focus_anchor_pic_iv = 0x7f0804a8;

    public static final int item_top_right_list_focus_name_tv = 0x7f0804a9;

    public static final int item_top_right_list_name_tv = 0x7f0804aa;

    public static final int item_touch_helper_previous_elevation = 0x7f0804ab;

    public static final int item_view_base_people_focus_iv = 0x7f0804ac;

    public static final int item_view_base_people_icon_iv = 0x7f0804ad;

    public static final int item_view_base_people_name_tv = 0x7f0804ae;

    public static final int item_view_base_people_name_un_focus_tv = 0x7f0804af;

    public static final int item_view_base_people_playing_name = 0x7f0804b0;

    public static final int item_watch_film_ticket_deadline_tv = 0x7f0804b1;

    public static final int item_watch_film_ticket_detail_btn = 0x7f0804b2;

    public static final int item_watch_film_ticket_exchange_time = 0x7f0804b3;

    public static final int item_watch_film_ticket_focus_view = 0x7f0804b4;

    public static final int item_watch_film_ticket_name = 0x7f0804b5;

    public static final int item_watch_film_ticket_pic = 0x7f0804b6;

    public static final int item_watch_film_ticket_reason_tv = 0x7f0804b7;

    public static final int item_watch_film_ticket_use_btn = 0x7f0804b8;

    public static final int item_watch_record_anchor_name_tv = 0x7f0804b9;

    public static final int item_watch_record_living_tip_iv = 0x7f0804ba;

    public static final int item_watch_record_living_tip_tv = 0x7f0804bb;

    public static final int item_watch_record_pic_iv = 0x7f0804bc;

    public static final int item_welfare_vip_card_list_recyclerview = 0x7f0804bd;

    public static final int item_welfare_vip_card_list_title_tv = 0x7f0804be;

    public static final int iv_actors_header = 0x7f0804bf;

    public static final int iv_app_icon = 0x7f0804c0;

    public static final int iv_child_actors_header = 0x7f0804c1;

    public static final int iv_line = 0x7f0804c2;

    public static final int iv_main_push_details = 0x7f0804c3;

    public static final int iv_main_push_picture = 0x7f0804c4;

    public static final int iv_main_tab = 0x7f0804c5;

    public static final int iv_qr = 0x7f0804c6;

    public static final int iv_update_skip = 0x7f0804c7;

    public static final int iv_update_top = 0x7f0804c8;

    public static final int iv_user_header = 0x7f0804c9;

    public static final int iv_wx_loin = 0x7f0804ca;

    public static final int joinTv = 0x7f0804cb;

    public static final int keyOk = 0x7f0804cc;

    public static final int labeled = 0x7f0804cd;

    public static final int largeLabel = 0x7f0804ce;

    public static final int layout_error_msg_tv = 0x7f0804cf;

    public static final int layout_error_retry_btn = 0x7f0804d0;

    public static final int layout_mine_row_buy_record = 0x7f0804d1;

    public static final int layout_mine_row_collect = 0x7f0804d2;

    public static final int layout_mine_row_login = 0x7f0804d3;

    public static final int layout_mine_row_record = 0x7f0804d4;

    public static final int layout_mine_row_setting = 0x7f0804d5;

    public static final int layout_mine_row_speed = 0x7f0804d6;

    public static final int layout_mine_row_welfare = 0x7f0804d7;

    /**
     * The capital K puts layout_new_search_Key_word_no_result_root_rl at 0x7f0804d8, ahead of the
     * lower-case layout_new_search_key_word_no_result_likerc_ll at 0x7f0804d9.
     */
    public static final int layout_new_search_Key_word_no_result_root_rl = 0x7f0804d8;

    public static final int layout_new_search_key_word_no_result_likerc_ll = 0x7f0804d9;

    public static final int layout_new_search_no_result_root_rl = 0x7f0804da;

    public static final int layout_new_search_result_back_iv = 0x7f0804db;

    public static final int layout_new_search_result_key_word_back_iv = 0x7f0804dc;

    public static final int layout_new_search_result_key_word_rl = 0x7f0804dd;

    public static final int layout_new_search_result_key_word_rv = 0x7f0804de;

    public static final int layout_new_search_result_key_word_title = 0x7f0804df;

    public static final int layout_new_search_result_rl = 0x7f0804e0;

    public static final int layout_new_search_result_root_rl = 0x7f0804e1;

    public static final int layout_no_search_result_likerc_ll = 0x7f0804e2;

    public static final int layout_yoga_fullscreen_bottom_group = 0x7f0804e3;

    public static final int layout_yoga_fullscreen_current_pos_tv = 0x7f0804e4;

    public static final int layout_yoga_fullscreen_current_time_tv = 0x7f0804e5;

    public static final int layout_yoga_fullscreen_duration_tv = 0x7f0804e6;

    public static final int layout_yoga_fullscreen_play_view = 0x7f0804e7;

    public static final int layout_yoga_fullscreen_seek_bar = 0x7f0804e8;

    public static final int layout_yoga_fullscreen_status_background_iv = 0x7f0804e9;

    public static final int layout_yoga_fullscreen_status_group = 0x7f0804ea;

    public static final int layout_yoga_fullscreen_status_icon_view = 0x7f0804eb;

    public static final int left = 0x7f0804ec;

    public static final int leftIcon = 0x7f0804ed;

    public static final int leftRecFirstTv = 0x7f0804ee;

    public static final int leftRecSecondTv = 0x7f0804ef;

    public static final int left_my_plan_done_view_tian_ftv = 0x7f0804f0;

    public static final int left_my_plan_done_view_total_ftv = 0x7f0804f1;

    public static final int left_my_plan_view_gong_ftv = 0x7f0804f2;

    public static final int line = 0x7f0804f3;

    public static final int line1 = 0x7f0804f4;

    public static final int line2 = 0x7f0804f5;

    public static final int line3 = 0x7f0804f6;

    public static final int lineView = 0x7f0804f7;

    public static final int listMode = 0x7f0804f8;

    public static final int list_item = 0x7f0804f9;

    public static final int liveSimpleFullContainer = 0x7f0804fa;

    public static final int liveSimpleVideoContainer = 0x7f0804fb;

    public static final int ll_main = 0x7f0804fc;

    public static final int loadImg_url = 0x7f0804fd;

    public static final int lockItemLockIv = 0x7f0804fe;

    public static final int lockItemTitle = 0x7f0804ff;

    public static final int lotteryDrawName = 0x7f080500;

    public static final int lotteryDrawRecordList = 0x7f080501;

    public static final int lotteryDrawRecordRoot = 0x7f080502;

    public static final int lotteryDrawRecordRv = 0x7f080503;

    public static final int lotteryDrawRecordTitle = 0x7f080504;

    public static final int lotteryDrawTime = 0x7f080505;

    public static final int lotteryDrawWebView = 0x7f080506;

    public static final int lotteryName = 0x7f080507;

    public static final int lotteryStatus = 0x7f080508;

    public static final int lottie_layer_name = 0x7f080509;

    public static final int main = 0x7f08050a;

    public static final int mainAppDownloadCount = 0x7f08050b;

    public static final int mainAppGenre = 0x7f08050c;

    public static final int mainAppHorizontalThreeViewImg = 0x7f08050d;

    public static final int mainAppHorizontalThreeViewLogo = 0x7f08050e;

    public static final int mainAppHorizontalThreeViewNameTv = 0x7f08050f;

    public static final int mainAppHorizontalThreeViewSubheadTv = 0x7f080510;

    public static final int mainAppIsInstall = 0x7f080511;

    public static final int mainAppLogo = 0x7f080512;

    public static final int mainAppName = 0x7f080513;

    public static final int mainAppRecycle = 0x7f080514;

    public static final int main_layout = 0x7f080515;

    public static final int main_layout_root = 0x7f080516;

    public static final int main_root_fl = 0x7f080517;

    public static final int main_tab_fr = 0x7f080518;

    public static final int main_title_app_register_info = 0x7f080519;

    public static final int main_title_english_iv = 0x7f08051a;

    public static final int main_title_english_rl = 0x7f08051b;

    public static final int main_title_english_tv = 0x7f08051c;

    public static final int main_title_homepage = 0x7f08051d;

    public static final int main_title_homepage_iv = 0x7f08051e;

    public static final int main_title_homepage_tv = 0x7f08051f;

    public static final int main_title_line = 0x7f080520;

    public static final int main_title_logo = 0x7f080521;

    public static final int main_title_mine_rl = 0x7f080522;

    public static final int main_title_parent_setting_iv = 0x7f080523;

    public static final int main_title_parent_setting_rl = 0x7f080524;

    public static final int main_title_parent_setting_tv = 0x7f080525;

    public static final int main_title_record_iv = 0x7f080526;

    public static final int main_title_record_rl = 0x7f080527;

    public static final int main_title_record_tv = 0x7f080528;

    public static final int main_title_search_iv = 0x7f080529;

    public static final int main_title_search_rl = 0x7f08052a;

    public static final int main_title_search_tv = 0x7f08052b;

    public static final int main_title_time_tv = 0x7f08052c;

    public static final int main_title_welfare_iv = 0x7f08052d;

    public static final int main_title_welfare_new_iv = 0x7f08052e;

    public static final int main_title_welfare_rl = 0x7f08052f;

    public static final int main_title_welfare_tv = 0x7f080530;

    public static final int maskIv = 0x7f080531;

    public static final int masked = 0x7f080532;

    public static final int media = 0x7f080533;

    public static final int media_actions = 0x7f080534;

    public static final int menuIsSelect = 0x7f080535;

    public static final int menuRv = 0x7f080536;

    public static final int menuTv = 0x7f080537;

    public static final int message = 0x7f080538;

    public static final int messageCl = 0x7f080539;

    public static final int middle = 0x7f08053a;

    public static final int mine_top_vip_bg_img = 0x7f08053b;

    public static final int mine_top_vip_bottom_bg = 0x7f08053c;

    public static final int mine_top_vip_bt_root = 0x7f08053d;

    public static final int mine_top_vip_fitness = 0x7f08053e;

    public static final int mine_top_vip_img = 0x7f08053f;

    public static final int mine_top_vip_maiduidui = 0x7f080540;

    public static final int mine_top_vip_video = 0x7f080541;

    public static final int mini = 0x7f080542;

    public static final int mistakeContentTv = 0x7f080543;

    public static final int mobileEnterExit = 0x7f080544;

    public static final int mobileEnterOk = 0x7f080545;

    public static final int mobileEnterTextContent = 0x7f080546;

    public static final int mobileEnterTextNoTip = 0x7f080547;

    public static final int mobileEnterTextRoot = 0x7f080548;

    public static final int mobileEnterTextTitle = 0x7f080549;

    public static final int moveItemLeftIv = 0x7f08054a;

    public static final int moveItemRightIv = 0x7f08054b;

    public static final int moveItemTitle = 0x7f08054c;

    public static final int movie3DScreen = 0x7f08054d;

    public static final int movieBuyImage = 0x7f08054e;

    public static final int movieDes = 0x7f08054f;

    public static final int movieInfoLayout = 0x7f080550;

    public static final int movieScore = 0x7f080551;

    public static final int movieTitle = 0x7f080552;

    public static final int movieType = 0x7f080553;

    public static final int movieUpLineTime = 0x7f080554;

    public static final int msg = 0x7f080555;

    public static final int msgIv = 0x7f080556;

    public static final int msgRv = 0x7f080557;

    public static final int mtrl_child_content_container = 0x7f080558;

    public static final int mtrl_internal_children_alpha_tag = 0x7f080559;

    public static final int multiply = 0x7f08055a;

    public static final int music_buy_vip = 0x7f08055b;

    public static final int music_collect = 0x7f08055c;

    public static final int music_cover_iv = 0x7f08055d;

    public static final int music_detail_bg = 0x7f08055e;

    public static final int music_img = 0x7f08055f;

    public static final int music_item_root = 0x7f080560;

    public static final int music_rv = 0x7f080561;

    public static final int music_title_name = 0x7f080562;

    public static final int music_video_bg = 0x7f080563;

    public static final int music_video_container = 0x7f080564;

    public static final int music_video_title = 0x7f080565;

    public static final int nameTv = 0x7f080566;

    public static final int navEditBackIv = 0x7f080567;

    public static final int navEditCommonRowRv = 0x7f080568;

    public static final int navEditCommonRowTitle = 0x7f080569;

    public static final int navEditNoDataTip = 0x7f08056a;

    public static final int navEditPageTitle = 0x7f08056b;

    public static final int navEditRv = 0x7f08056c;

    public static final int navigation_header_container = 0x7f08056d;

    public static final int never = 0x7f08056e;

    public static final int newAlbumBg = 0x7f08056f;

    public static final int newSearchResultStarDes = 0x7f080570;

    public static final int newSearchResultStarFocusView = 0x7f080571;

    public static final int newSearchResultStarName = 0x7f080572;

    public static final int newSearchResultStarPic = 0x7f080573;

    public static final int new_keyboard_back_iv = 0x7f080574;

    public static final int new_keyboard_clear_iv = 0x7f080575;

    public static final int new_keyboard_clear_rl = 0x7f080576;

    public static final int new_keyboard_clear_tv = 0x7f080577;

    public static final int new_keyboard_delete_iv = 0x7f080578;

    public static final int new_keyboard_delete_rl = 0x7f080579;

    public static final int new_keyboard_delete_tv = 0x7f08057a;

    public static final int new_keyboard_edit = 0x7f08057b;

    public static final int new_keyboard_edit_line = 0x7f08057c;

    public static final int new_keyboard_key_input_check = 0x7f08057d;

    public static final int new_keyboard_key_input_rl = 0x7f08057e;

    public static final int new_keyboard_key_input_tv = 0x7f08057f;

    public static final int new_keyboard_ll_keys = 0x7f080580;

    public static final int new_keyboard_system_input_check = 0x7f080581;

    public static final int new_keyboard_system_input_rl = 0x7f080582;

    public static final int new_keyboard_system_input_tv = 0x7f080583;

    public static final int new_search_hot_vgv = 0x7f080584;

    public static final int new_search_result_title_view = 0x7f080585;

    public static final int new_search_result_video_view_iv = 0x7f080586;

    public static final int new_search_result_video_view_root_rl = 0x7f080587;

    public static final int next = 0x7f080588;

    public static final int nextPlay = 0x7f080589;

    public static final int noRecordDes = 0x7f08058a;

    /**
     * The distinct but similar names here, noRecordIv, noRecordDes and noRecordTitle, sit beside
     * item_no_record_ forms elsewhere in the table. Each is its own constant with its own value,
     * so swapping one for a look-alike names a different view.
     */
    public static final int noRecordIv = 0x7f08058b;

    public static final int noRecordTitle = 0x7f08058c;

    public static final int none = 0x7f08058d;

    public static final int normal = 0x7f08058e;

    public static final int notification_background = 0x7f08058f;

    public static final int notification_main_column = 0x7f080590;

    public static final int notification_main_column_container = 0x7f080591;

    public static final int ns_device_content = 0x7f080592;

    public static final int ns_feedback_content = 0x7f080593;

    public static final int numTv = 0x7f080594;

    public static final int off = 0x7f080595;

    public static final int okIv = 0x7f080596;

    public static final int on = 0x7f080597;

    public static final int outline = 0x7f080598;

    public static final int packed = 0x7f080599;

    public static final int pageBg = 0x7f08059a;

    public static final int parallax = 0x7f08059b;

    public static final int parent = 0x7f08059c;

    public static final int parentPanel = 0x7f08059d;

    public static final int parent_matrix = 0x7f08059e;

    public static final int pb_download_progress = 0x7f08059f;

    public static final int pchannel = 0x7f0805a0;

    public static final int pdesc = 0x7f0805a1;

    public static final int percent = 0x7f0805a2;

    public static final int permissionItemDesc = 0x7f0805a3;

    public static final int permissionItemName = 0x7f0805a4;

    public static final int permissionOk = 0x7f0805a5;

    public static final int permissionRv = 0x7f0805a6;

    public static final int pic_msg_foc = 0x7f0805a7;

    public static final int pid = 0x7f0805a8;

    public static final int pin = 0x7f0805a9;

    public static final int playListItemRightBg = 0x7f0805aa;

    public static final int playListItemVideoContainer = 0x7f0805ab;

    public static final int playListItemVideoCover = 0x7f0805ac;

    public static final int playListItemVideoName = 0x7f0805ad;

    public static final int playListItemWatch = 0x7f0805ae;

    public static final int playListRv = 0x7f0805af;

    public static final int play_progress_bar = 0x7f0805b0;

    public static final int play_progress_bg = 0x7f0805b1;

    public static final int play_progress_control_btn = 0x7f0805b2;

    public static final int play_progress_play_time = 0x7f0805b3;

    public static final int play_progress_total_time = 0x7f0805b4;

    public static final int pname = 0x7f0805b5;

    public static final int pptvVideoView = 0x7f0805b6;

    public static final int preparedTv = 0x7f0805b7;

    public static final int previewItemIv = 0x7f0805b8;

    public static final int previewItemSelectIv = 0x7f0805b9;

    public static final int price = 0x7f0805ba;

    public static final int progress_circular = 0x7f0805bb;

    public static final int progress_horizontal = 0x7f0805bc;

    public static final int providerIv = 0x7f0805bd;

    public static final int qrCodeIv = 0x7f0805be;

    public static final int qr_content = 0x7f0805bf;

    public static final int radio = 0x7f0805c0;

    public static final int randomContentRv = 0x7f0805c1;

    public static final int randomMenuRv = 0x7f0805c2;

    public static final int randomNoVideo = 0x7f0805c3;

    public static final int randomNoVideoPicIv = 0x7f0805c4;

    public static final int randomVideoContainer = 0x7f0805c5;

    public static final int randomVideoFocusView = 0x7f0805c6;

    public static final int randomVideoTitle = 0x7f0805c7;

    public static final int random_video_info_horizon_line = 0x7f0805c8;

    public static final int random_video_next_play_tv = 0x7f0805c9;

    public static final int random_video_playing_tv = 0x7f0805ca;

    public static final int ratingBar = 0x7f0805cb;

    public static final int receiveDes = 0x7f0805cc;

    public static final int receiveQrCode = 0x7f0805cd;

    public static final int recordItemAll = 0x7f0805ce;

    public static final int recordItemAllIv = 0x7f0805cf;

    public static final int recordItemAllTitle = 0x7f0805d0;

    public static final int recordItemFirst = 0x7f0805d1;

    public static final int recordItemFirstName = 0x7f0805d2;

    public static final int recordItemFirstRate = 0x7f0805d3;

    public static final int recordItemSecond = 0x7f0805d4;

    public static final int recordItemSecondName = 0x7f0805d5;

    public static final int recordItemSecondRate = 0x7f0805d6;

    public static final int recordTitleView = 0x7f0805d7;

    public static final int record_episode = 0x7f0805d8;

    public static final int recycler = 0x7f0805d9;

    public static final int recyclerView = 0x7f0805da;

    public static final int resetPlanFtv = 0x7f0805db;

    public static final int restDayFrl = 0x7f0805dc;

    public static final int restTitleTv = 0x7f0805dd;

    public static final int restTv = 0x7f0805de;

    public static final int restart = 0x7f0805df;

    public static final int resultDialogBt02 = 0x7f0805e0;

    public static final int resultDialogBtO1 = 0x7f0805e1;

    public static final int resultDialogRoot = 0x7f0805e2;

    public static final int resultDialogTipDes = 0x7f0805e3;

    public static final int resultDialogTipTitle = 0x7f0805e4;

    public static final int result_content_vgv = 0x7f0805e5;

    public static final int result_title_1 = 0x7f0805e6;

    public static final int result_title_content = 0x7f0805e7;

    public static final int result_title_hgv = 0x7f0805e8;

    public static final int reverse = 0x7f0805e9;

    public static final int right = 0x7f0805ea;

    public static final int rightIcon = 0x7f0805eb;

    public static final int rightItemPic = 0x7f0805ec;

    public static final int rightItemTitle = 0x7f0805ed;

    public static final int right_icon = 0x7f0805ee;

    public static final int right_side = 0x7f0805ef;

    public static final int rl_loading = 0x7f0805f0;

    public static final int rl_move = 0x7f0805f1;

    public static final int rl_root = 0x7f0805f2;

    public static final int rl_top = 0x7f0805f3;

    public static final int rl_windo = 0x7f0805f4;

    public static final int room_setting_anchor_funs = 0x7f0805f5;

    public static final int room_setting_anchor_iv = 0x7f0805f6;

    public static final int room_setting_anchor_name = 0x7f0805f7;

    public static final int room_setting_anchor_root = 0x7f0805f8;

    public static final int room_setting_anchor_watch_num = 0x7f0805f9;

    public static final int room_setting_barrage = 0x7f0805fa;

    public static final int room_setting_barrage_detail_rl = 0x7f0805fb;

    public static final int room_setting_bottom_view = 0x7f0805fc;

    public static final int room_setting_player = 0x7f0805fd;

    public static final int room_setting_player_tv = 0x7f0805fe;

    public static final int room_setting_quality = 0x7f0805ff;

    public static final int room_setting_quality_tv = 0x7f080600;

    public static final int room_setting_room_id = 0x7f080601;

    public static final int room_setting_room_name_tv = 0x7f080602;

    public static final int room_setting_subscribe = 0x7f080603;

    public static final int room_setting_subscribe_iv = 0x7f080604;

    public static final int room_setting_subscribe_tv = 0x7f080605;

    public static final int rootCl = 0x7f080606;

    public static final int rootRl = 0x7f080607;

    public static final int round = 0x7f080608;

    public static final int rv_feedback = 0x7f080609;

    public static final int save_image_matrix = 0x7f08060a;

    public static final int save_non_transition_alpha = 0x7f08060b;

    public static final int save_scale_type = 0x7f08060c;

    public static final int scale16_9 = 0x7f08060d;

    public static final int scale4_3 = 0x7f08060e;

    public static final int scaleFullScreen = 0x7f08060f;

    public static final int scaleOrigin = 0x7f080610;

    public static final int screen = 0x7f080611;

    public static final int scroll = 0x7f080612;

    public static final int scrollIndicatorDown = 0x7f080613;

    public static final int scrollIndicatorUp = 0x7f080614;

    public static final int scrollView = 0x7f080615;

    public static final int scrollable = 0x7f080616;

    public static final int searchKeyWordSelectTag = 0x7f080617;

    public static final int searchKeyWordTitle = 0x7f080618;

    public static final int search_badge = 0x7f080619;

    public static final int search_bar = 0x7f08061a;

    public static final int search_button = 0x7f08061b;

    public static final int search_close_btn = 0x7f08061c;

    public static final int search_edit_frame = 0x7f08061d;

    public static final int search_go_btn = 0x7f08061e;

    public static final int search_mag_icon = 0x7f08061f;

    public static final int search_plate = 0x7f080620;

    public static final int search_src_text = 0x7f080621;

    public static final int search_voice_btn = 0x7f080622;

    public static final int secondCommentFl = 0x7f080623;

    public static final int seekBar = 0x7f080624;

    public static final int seize_e_sports_cate_row = 0x7f080625;

    public static final int seize_e_sports_hot_recommend_first_row = 0x7f080626;

    public static final int seize_e_sports_hot_recommend_second_row = 0x7f080627;

    public static final int seize_e_sports_hot_recommend_title_tv = 0x7f080628;

    public static final int seize_e_sports_three_big_and_four_small_pic_big_row_view = 0x7f080629;

    public static final int seize_e_sports_three_big_and_four_small_pic_four_small_row_view = 0x7f08062a;

    public static final int seize_e_sports_three_big_and_four_small_pic_title_tv = 0x7f08062b;

    public static final int seize_e_sports_two_big_row_big_pic_row_view = 0x7f08062c;

    public static final int seize_e_sports_two_big_row_title_tv = 0x7f08062d;

    public static final int select_dialog_listview = 0x7f08062e;

    public static final int select_view_a = 0x7f08062f;

    public static final int select_view_b = 0x7f080630;

    public static final int select_view_c = 0x7f080631;

    public static final int select_view_d = 0x7f080632;

    public static final int select_view_e = 0x7f080633;

    public static final int selected = 0x7f080634;

    public static final int self_full_video_cover_tv = 0x7f080635;

    public static final int self_half_video_cover_tv = 0x7f080636;

    public static final int set_time_subtitle = 0x7f080637;

    public static final int set_time_title = 0x7f080638;

    public static final int setting_item_left_arrow = 0x7f080639;

    public static final int setting_item_name = 0x7f08063a;

    public static final int setting_item_right_arrow = 0x7f08063b;

    public static final int setting_item_root = 0x7f08063c;

    public static final int setting_item_value = 0x7f08063d;

    public static final int setting_rv = 0x7f08063e;

    public static final int setting_title = 0x7f08063f;

    public static final int shadowBg = 0x7f080640;

    public static final int shortVideoMoreTitle = 0x7f080641;

    public static final int shortVideoMoreView = 0x7f080642;

    public static final int shortVideoRightRv = 0x7f080643;

    public static final int shortVideoView = 0x7f080644;

    public static final int shortVideoViewRoot = 0x7f080645;

    public static final int shortcut = 0x7f080646;

    public static final int showCustom = 0x7f080647;

    public static final int showHome = 0x7f080648;

    public static final int showItemCheckIv = 0x7f080649;

    public static final int showItemTitle = 0x7f08064a;

    public static final int showTitle = 0x7f08064b;

    public static final int signHelpDialogBg = 0x7f08064c;

    public static final int signHelpDialogQrCode = 0x7f08064d;

    public static final int signItemBg = 0x7f08064e;

    public static final int signItemDay = 0x7f08064f;

    public static final int singleBuyBg = 0x7f080650;

    public static final int singleBuyQrCode = 0x7f080651;

    public static final int single_select_view = 0x7f080652;

    public static final int smallLabel = 0x7f080653;

    public static final int snackbar_action = 0x7f080654;

    public static final int snackbar_text = 0x7f080655;

    public static final int snap = 0x7f080656;

    public static final int snapMargins = 0x7f080657;

    public static final int softFrl = 0x7f080658;

    public static final int softFtv = 0x7f080659;

    public static final int softSrv = 0x7f08065a;

    public static final int software = 0x7f08065b;

    public static final int spacer = 0x7f08065c;

    public static final int special_effects_controller_view_tag = 0x7f08065d;

    public static final int split_action_bar = 0x7f08065e;

    public static final int sportListRv = 0x7f08065f;

    public static final int spread = 0x7f080660;

    public static final int spread_inside = 0x7f080661;

    public static final int src_atop = 0x7f080662;

    public static final int src_in = 0x7f080663;

    public static final int src_over = 0x7f080664;

    public static final int standard = 0x7f080665;

    public static final int starBar = 0x7f080666;

    public static final int starBirthday = 0x7f080667;

    public static final int starCollectStatus = 0x7f080668;

    public static final int starDes = 0x7f080669;

    public static final int starDetailRv = 0x7f08066a;

    public static final int starHeight = 0x7f08066b;

    public static final int starLocate = 0x7f08066c;

    public static final int starName = 0x7f08066d;

    public static final int starPic = 0x7f08066e;

    public static final int starWork = 0x7f08066f;

    public static final int start = 0x7f080670;

    public static final int startPlanTv = 0x7f080671;

    public static final int startTv = 0x7f080672;

    public static final int statueFtv = 0x7f080673;

    public static final int statusTv = 0x7f080674;

    public static final int status_bar_latest_event_content = 0x7f080675;

    public static final int story_title = 0x7f080676;

    public static final int story_tv = 0x7f080677;

    public static final int stretch = 0x7f080678;

    public static final int subTitle = 0x7f080679;

    public static final int subheadTv = 0x7f08067a;

    public static final int submenuarrow = 0x7f08067b;

    public static final int submit_area = 0x7f08067c;

    public static final int subtitle = 0x7f08067d;

    public static final int subtitleTv = 0x7f08067e;

    public static final int subtitle_single_dialog = 0x7f08067f;

    public static final int surface = 0x7f080680;

    public static final int tabBg = 0x7f080681;

    public static final int tabIv = 0x7f080682;

    public static final int tabMode = 0x7f080683;

    public static final int tagImg = 0x7f080684;

    public static final int tag_accessibility_actions = 0x7f080685;

    public static final int tag_accessibility_clickable_spans = 0x7f080686;

    public static final int tag_accessibility_heading = 0x7f080687;

    public static final int tag_accessibility_pane_title = 0x7f080688;

    public static final int tag_screen_reader_focusable = 0x7f080689;

    public static final int tag_transition_group = 0x7f08068a;

    public static final int tag_unhandled_key_event_manager = 0x7f08068b;

    public static final int tag_unhandled_key_listeners = 0x7f08068c;

    public static final int text = 0x7f08068d;

    public static final int text2 = 0x7f08068e;

    public static final int textSpacerNoButtons = 0x7f08068f;

    public static final int textSpacerNoTitle = 0x7f080690;

    public static final int textStart = 0x7f080691;

    public static final int text_input_password_toggle = 0x7f080692;

    public static final int textinput_counter = 0x7f080693;

    public static final int textinput_error = 0x7f080694;

    public static final int textinput_helper_text = 0x7f080695;

    public static final int texture = 0x7f080696;

    public static final int ticketStatusSelect = 0x7f080697;

    public static final int ticketStatusTitle = 0x7f080698;

    public static final int time = 0x7f080699;

    public static final int timeNodeView = 0x7f08069a;

    public static final int timeTv = 0x7f08069b;

    public static final int tipLl = 0x7f08069c;

    public static final int tipTv = 0x7f08069d;

    public static final int tipTxt = 0x7f08069e;

    public static final int title = 0x7f08069f;

    public static final int titleDes = 0x7f0806a0;

    public static final int titleDividerNoCustom = 0x7f0806a1;

    public static final int titleFocusTv = 0x7f0806a2;

    public static final int titleFtv = 0x7f0806a3;

    public static final int titleTv = 0x7f0806a4;

    public static final int title_single_dialog = 0x7f0806a5;

    public static final int title_template = 0x7f0806a6;

    public static final int todayTagFtv = 0x7f0806a7;

    public static final int top = 0x7f0806a8;

    public static final int topPanel = 0x7f0806a9;

    public static final int touch_outside = 0x7f0806aa;

    public static final int trainDayFrl = 0x7f0806ab;

    public static final int trainFrl = 0x7f0806ac;

    public static final int trainTodayCourseNumFtv = 0x7f0806ad;

    public static final int trainTodayFtv = 0x7f0806ae;

    public static final int trainTotalCourseNumFtv = 0x7f0806af;

    public static final int transition_current_scene = 0x7f0806b0;

    public static final int transition_layout_save = 0x7f0806b1;

    public static final int transition_position = 0x7f0806b2;

    public static final int transition_scene_layoutid_cache = 0x7f0806b3;

    public static final int transition_transform = 0x7f0806b4;

    public static final int tv_app_update_count = 0x7f0806b5;

    public static final int tv_black_record_add = 0x7f0806b6;

    public static final int tv_child_name = 0x7f0806b7;

    public static final int tv_content = 0x7f0806b8;

    public static final int tv_custom_toast_message = 0x7f0806b9;

    public static final int tv_description = 0x7f0806ba;

    public static final int tv_director_t = 0x7f0806bb;

    public static final int tv_divider = 0x7f0806bc;

    public static final int tv_download_progress = 0x7f0806bd;

    public static final int tv_episode = 0x7f0806be;

    public static final int tv_group_load = 0x7f0806bf;

    public static final int tv_item_title = 0x7f0806c0;

    public static final int tv_login_describe = 0x7f0806c1;

    public static final int tv_main_push_exit_home = 0x7f0806c2;

    public static final int tv_main_push_movie_content = 0x7f0806c3;

    public static final int tv_main_push_movie_name = 0x7f0806c4;

    public static final int tv_main_push_movie_play_name = 0x7f0806c5;

    public static final int tv_main_push_movie_play_number = 0x7f0806c6;

    public static final int tv_main_push_movie_score = 0x7f0806c7;

    public static final int tv_main_push_movie_score_name = 0x7f0806c8;

    public static final int tv_main_push_query = 0x7f0806c9;

    public static final int tv_name = 0x7f0806ca;

    public static final int tv_role_t = 0x7f0806cb;

    public static final int tv_title = 0x7f0806cc;

    public static final int tv_title_focus = 0x7f0806cd;

    public static final int tv_title_focus_one = 0x7f0806ce;

    public static final int tv_ts = 0x7f0806cf;

    public static final int tv_user_name = 0x7f0806d0;

    public static final int tv_version = 0x7f0806d1;

    public static final int txtClickOk = 0x7f0806d2;

    public static final int txt_anthology = 0x7f0806d3;

    public static final int unchecked = 0x7f0806d4;

    public static final int uniform = 0x7f0806d5;

    public static final int unlabeled = 0x7f0806d6;

    public static final int up = 0x7f0806d7;

    public static final int upDownIv = 0x7f0806d8;

    public static final int useLogo = 0x7f0806d9;

    public static final int userGuideAgree = 0x7f0806da;

    public static final int userGuideAutoBuy = 0x7f0806db;

    public static final int userGuideContent = 0x7f0806dc;

    public static final int userGuideContent2 = 0x7f0806dd;

    public static final int userGuideExit = 0x7f0806de;

    public static final int userGuideSecret = 0x7f0806df;

    public static final int userGuideServer = 0x7f0806e0;

    public static final int userGuideTitle = 0x7f0806e1;

    public static final int userGuideVip = 0x7f0806e2;

    public static final int userIc = 0x7f0806e3;

    public static final int userImg = 0x7f0806e4;

    public static final int userImgTip = 0x7f0806e5;

    public static final int userName = 0x7f0806e6;

    public static final int v_episode_ic = 0x7f0806e7;

    public static final int validityTv = 0x7f0806e8;

    public static final int verticalRv = 0x7f0806e9;

    public static final int videoCollection = 0x7f0806ea;

    public static final int videoContainer = 0x7f0806eb;

    public static final int videoDes = 0x7f0806ec;

    public static final int videoDirector = 0x7f0806ed;

    public static final int videoFrame = 0x7f0806ee;

    public static final int videoFullScreen = 0x7f0806ef;

    public static final int videoImg = 0x7f0806f0;

    public static final int videoName = 0x7f0806f1;

    public static final int videoNameTv = 0x7f0806f2;

    public static final int videoPlayLoading = 0x7f0806f3;

    public static final int videoPlaySpeed = 0x7f0806f4;

    public static final int videoPlayTip = 0x7f0806f5;

    public static final int videoPlayTitle = 0x7f0806f6;

    public static final int videoPrice = 0x7f0806f7;

    public static final int videoPriceTip = 0x7f0806f8;

    public static final int videoPriceTip2 = 0x7f0806f9;

    public static final int videoScoreTv = 0x7f0806fa;

    public static final int videoStarring = 0x7f0806fb;

    public static final int videoTime = 0x7f0806fc;

    public static final int videoTitle = 0x7f0806fd;

    public static final int videoType = 0x7f0806fe;

    public static final int videoValidDate = 0x7f0806ff;

    public static final int videoView = 0x7f080700;

    public static final int videoVip = 0x7f080701;

    public static final int video_home_video_block_content_bottom_view = 0x7f080702;

    public static final int video_home_video_block_content_type_iv = 0x7f080703;

    public static final int video_list_dialog_item_decode_bg = 0x7f080704;

    public static final int video_play_detail_header_cover_iv = 0x7f080705;

    public static final int video_play_more_setting_arrow = 0x7f080706;

    public static final int video_play_progress_desc = 0x7f080707;

    public static final int video_play_seek_rv = 0x7f080708;

    public static final int video_play_video_bar_down_arrow_root = 0x7f080709;

    public static final int video_scrollview_0 = 0x7f08070a;

    public static final int videosItemPic = 0x7f08070b;

    public static final int videosItemTitle = 0x7f08070c;

    public static final int videosMultipleTitle = 0x7f08070d;

    public static final int view = 0x7f08070e;

    public static final int view1 = 0x7f08070f;

    public static final int viewAll = 0x7f080710;

    public static final int viewStub = 0x7f080711;

    public static final int view_app_commend_half_video_progress_bar = 0x7f080712;

    public static final int view_app_commend_half_video_text = 0x7f080713;

    public static final int view_base_item_anchor_name_tv = 0x7f080714;

    public static final int view_base_item_focus = 0x7f080715;

    public static final int view_base_item_mask = 0x7f080716;

    public static final int view_base_item_pic_iv = 0x7f080717;

    public static final int view_base_item_room_focus_name_tv = 0x7f080718;

    public static final int view_base_item_room_name_tv = 0x7f080719;

    public static final int view_base_item_room_tag_tv = 0x7f08071a;

    public static final int view_base_item_view = 0x7f08071b;

    public static final int view_base_item_watch_num_tv = 0x7f08071c;

    public static final int view_base_row_content_rcl = 0x7f08071d;

    public static final int view_base_row_title_tv = 0x7f08071e;

    public static final int view_bestv_mdd_play_video_view_cover_iv = 0x7f08071f;

    public static final int view_bestv_mdd_video_container = 0x7f080720;

    public static final int view_bestv_play_pause_ad_iv = 0x7f080721;

    public static final int view_bestv_play_pause_ad_view = 0x7f080722;

    public static final int view_bestv_play_pause_tip_tv = 0x7f080723;

    public static final int view_bestv_play_video_url_tv = 0x7f080724;

    public static final int view_bestv_play_video_view_container_source_tv = 0x7f080725;

    public static final int view_bestv_play_video_view_cover_iv = 0x7f080726;

    public static final int view_bestv_play_video_view_license_tv = 0x7f080727;

    public static final int view_bestv_play_video_view_video_view = 0x7f080728;

    public static final int view_buy_record_item_bg = 0x7f080729;

    public static final int view_buy_record_item_name_tv = 0x7f08072a;

    public static final int view_buy_record_item_pay_state_tv = 0x7f08072b;

    public static final int view_buy_record_item_pay_time_tv = 0x7f08072c;

    public static final int view_buy_record_item_pic_iv = 0x7f08072d;

    public static final int view_clarity_fullscreen_video_adview = 0x7f08072e;

    public static final int view_clarity_fullscreen_video_current_pos_rl = 0x7f08072f;

    public static final int view_clarity_fullscreen_video_current_pos_tv = 0x7f080730;

    public static final int view_clarity_fullscreen_video_duration_clarity_btn = 0x7f080731;

    public static final int view_clarity_fullscreen_video_duration_tv = 0x7f080732;

    public static final int view_clarity_fullscreen_video_menu_hint = 0x7f080733;

    public static final int view_clarity_fullscreen_video_play_status_iv = 0x7f080734;

    public static final int view_clarity_fullscreen_video_play_status_tv = 0x7f080735;

    public static final int view_clarity_fullscreen_video_seek_bar = 0x7f080736;

    public static final int view_coupon_01_tv = 0x7f080737;

    public static final int view_coupon_02_tv = 0x7f080738;

    public static final int view_coupon_03_tv = 0x7f080739;

    public static final int view_coupon_04_tv = 0x7f08073a;

    public static final int view_coupon_bg_iv = 0x7f08073b;

    public static final int view_coupon_cate_tv = 0x7f08073c;

    public static final int view_coupon_dotted_line = 0x7f08073d;

    public static final int view_coupon_logo_iv = 0x7f08073e;

    public static final int view_coupon_price_tv = 0x7f08073f;

    public static final int view_coupon_time_tv = 0x7f080740;

    public static final int view_custom_toast_space = 0x7f080741;

    public static final int view_detail_danmu_item_content_tv = 0x7f080742;

    public static final int view_detail_danmu_item_head_iv = 0x7f080743;

    public static final int view_detail_episode_detail_des_tv = 0x7f080744;

    public static final int view_detail_episode_detail_item_tag_iv = 0x7f080745;

    public static final int view_detail_episode_detail_name_tv = 0x7f080746;

    public static final int view_detail_episode_episode_rv = 0x7f080747;

    public static final int view_detail_episode_item_portion_tv = 0x7f080748;

    public static final int view_detail_episode_portion_rv = 0x7f080749;

    public static final int view_detail_header_collect = 0x7f08074a;

    public static final int view_detail_header_collect_img = 0x7f08074b;

    public static final int view_detail_header_collect_tv = 0x7f08074c;

    public static final int view_detail_header_director_tv = 0x7f08074d;

    public static final int view_detail_header_movie_logo_img = 0x7f08074e;

    public static final int view_detail_header_movie_logo_tag = 0x7f08074f;

    public static final int view_detail_header_movie_name_tv = 0x7f080750;

    public static final int view_detail_header_play = 0x7f080751;

    public static final int view_detail_header_player_1 = 0x7f080752;

    public static final int view_detail_header_player_progress = 0x7f080753;

    public static final int view_detail_header_player_title = 0x7f080754;

    public static final int view_detail_header_role_tv = 0x7f080755;

    public static final int view_detail_header_score_t_tv = 0x7f080756;

    public static final int view_detail_header_synopsis_more = 0x7f080757;

    public static final int view_detail_header_synopsis_more_shadow = 0x7f080758;

    public static final int view_detail_header_synopsis_tv = 0x7f080759;

    public static final int view_detail_header_type_tv = 0x7f08075a;

    public static final int view_detail_player_appname_tv = 0x7f08075b;

    public static final int view_detail_player_focus_img = 0x7f08075c;

    public static final int view_detail_player_install_status_focus_tv = 0x7f08075d;

    public static final int view_detail_player_install_status_tv = 0x7f08075e;

    public static final int view_detail_player_pic_img = 0x7f08075f;

    public static final int view_detail_player_progressBar = 0x7f080760;

    public static final int view_detail_player_rl_root = 0x7f080761;

    public static final int view_detail_player_tab_status_img = 0x7f080762;

    public static final int view_e_sports_seize_cate_item_focus = 0x7f080763;

    public static final int view_e_sports_seize_cate_item_parent = 0x7f080764;

    public static final int view_e_sports_seize_cate_item_pic_iv = 0x7f080765;

    public static final int view_fullscreen_video_loading_view = 0x7f080766;

    public static final int view_home_channel_channel_rcl = 0x7f080767;

    public static final int view_home_channel_content_rcl = 0x7f080768;

    public static final int view_home_channel_name_item_tv = 0x7f080769;

    public static final int view_home_channel_title_tv = 0x7f08076a;

    public static final int view_home_classify_item_name_tv = 0x7f08076b;

    public static final int view_home_eleven_data_change_content_ll1 = 0x7f08076c;

    public static final int view_home_eleven_data_change_content_ll2 = 0x7f08076d;

    public static final int view_home_eleven_data_change_title = 0x7f08076e;

    public static final int view_home_seven_data_change_content_ll1 = 0x7f08076f;

    public static final int view_home_seven_data_change_content_ll2 = 0x7f080770;

    public static final int view_home_seven_data_change_title = 0x7f080771;

    public static final int view_home_title_player = 0x7f080772;

    public static final int view_home_title_player_focus = 0x7f080773;

    public static final int view_home_title_top_line_room = 0x7f080774;

    public static final int view_home_title_watch_record = 0x7f080775;

    public static final int view_home_video_block_content_item_iv = 0x7f080776;

    public static final int view_home_vip_cate_change_des = 0x7f080777;

    public static final int view_home_vip_cate_change_focus_view = 0x7f080778;

    public static final int view_home_vip_cate_change_ll1 = 0x7f080779;

    public static final int view_home_vip_cate_change_ll2 = 0x7f08077a;

    public static final int view_home_vip_cate_change_rl = 0x7f08077b;

    public static final int view_home_vip_cate_change_title = 0x7f08077c;

    public static final int view_home_vip_cate_item_pic = 0x7f08077d;

    public static final int view_iqiyi_play_video_container_source_tv = 0x7f08077e;

    public static final int view_iqiyi_play_video_cover_iv = 0x7f08077f;

    public static final int view_iqiyi_video_preparing_loading_default_line = 0x7f080780;

    public static final int view_iqiyi_video_preparing_loading_focus_line = 0x7f080781;

    public static final int view_iqiyi_video_preparing_loading_tip_tv = 0x7f080782;

    public static final int view_iqiyi_video_preparing_loading_title_tv = 0x7f080783;

    public static final int view_iqiyi_video_preparing_loading_view = 0x7f080784;

    public static final int view_loading_pb = 0x7f080785;

    public static final int view_loading_tv = 0x7f080786;

    public static final int view_login_btn = 0x7f080787;

    public static final int view_login_user_pic_iv = 0x7f080788;

    public static final int view_login_username = 0x7f080789;

    public static final int view_look_at_half_video_cover_iv = 0x7f08078a;

    public static final int view_main_common_footer_back_btn = 0x7f08078b;

    public static final int view_main_common_footer_btn_root = 0x7f08078c;

    public static final int view_main_common_footer_search_btn = 0x7f08078d;

    public static final int view_make_plan_fail_icon = 0x7f08078e;

    public static final int view_mine_app_update_count = 0x7f08078f;

    public static final int view_mine_app_update_iv = 0x7f080790;

    public static final int view_mine_app_update_progress = 0x7f080791;

    public static final int view_mine_buy_record_iv = 0x7f080792;

    public static final int view_mine_buy_record_root = 0x7f080793;

    public static final int view_mine_collect_iv = 0x7f080794;

    public static final int view_mine_collect_root = 0x7f080795;

    public static final int view_mine_deep_clean_iv = 0x7f080796;

    public static final int view_mine_deep_clean_progress = 0x7f080797;

    public static final int view_mine_item_award_discounts_icon_iv = 0x7f080798;

    public static final int view_mine_item_award_discounts_name_tv = 0x7f080799;

    public static final int view_mine_item_award_discounts_root = 0x7f08079a;

    public static final int view_mine_item_award_watch_film_iv = 0x7f08079b;

    public static final int view_mine_item_award_watch_film_name_tv = 0x7f08079c;

    public static final int view_mine_item_award_watch_film_root = 0x7f08079d;

    public static final int view_mine_item_bestv_vip_icon_iv = 0x7f08079e;

    /**
     * The trailing upper-case Tv is part of this name as declared, and lookups must match that
     * case exactly.
     */
    public static final int view_mine_item_bestv_vip_name_Tv = 0x7f08079f;

    public static final int view_mine_item_bestv_vip_time_tv = 0x7f0807a0;

    public static final int view_mine_item_bottom_bg = 0x7f0807a1;

    public static final int view_mine_item_fitness_vip_icon_iv = 0x7f0807a2;

    public static final int view_mine_item_fitness_vip_name_tv = 0x7f0807a3;

    public static final int view_mine_item_fitness_vip_time_tv = 0x7f0807a4;

    public static final int view_mine_item_iqiyi_vip_bg = 0x7f0807a5;

    public static final int view_mine_item_iqiyi_vip_time_tv = 0x7f0807a6;

    public static final int view_mine_item_login_btn = 0x7f0807a7;

    public static final int view_mine_item_login_coupon = 0x7f0807a8;

    public static final int view_mine_item_login_coupon_text = 0x7f0807a9;

    public static final int view_mine_item_login_setting = 0x7f0807aa;

    public static final int view_mine_item_login_speed = 0x7f0807ab;

    public static final int view_mine_item_login_tip = 0x7f0807ac;

    public static final int view_mine_item_login_user_pic_iv = 0x7f0807ad;

    public static final int view_mine_item_login_username = 0x7f0807ae;

    public static final int view_mine_item_setting_icon_iv = 0x7f0807af;

    public static final int view_mine_item_speed_iv = 0x7f0807b0;

    public static final int view_mine_item_speed_tv = 0x7f0807b1;

    public static final int view_mine_record_iv = 0x7f0807b2;

    public static final int view_mine_record_root = 0x7f0807b3;

    public static final int view_mine_setting_iv = 0x7f0807b4;

    public static final int view_mine_setting_root = 0x7f0807b5;

    public static final int view_mine_speed_iv = 0x7f0807b6;

    public static final int view_mine_speed_root = 0x7f0807b7;

    public static final int view_mine_speed_tv = 0x7f0807b8;

    public static final int view_mine_top_row_login_item_view = 0x7f0807b9;

    public static final int view_mine_top_row_vip_item_view = 0x7f0807ba;

    public static final int view_mine_vip_pay_Bg = 0x7f0807bb;

    public static final int view_mine_welfare_iv = 0x7f0807bc;

    public static final int view_mine_welfare_root = 0x7f0807bd;

    public static final int view_movie_top_half_video_cover_iv = 0x7f0807be;

    public static final int view_movie_top_half_video_progress_bar = 0x7f0807bf;

    public static final int view_offset_helper = 0x7f0807c0;

    public static final int view_pager = 0x7f0807c1;

    public static final int view_pause_ad = 0x7f0807c2;

    public static final int view_pay_record_menu_item_name_tv = 0x7f0807c3;

    public static final int view_pay_record_menu_item_right_tag = 0x7f0807c4;

    public static final int view_play_detail_header_video_bg = 0x7f0807c5;

    public static final int view_play_detail_header_video_container = 0x7f0807c6;

    public static final int view_play_detail_header_video_fit_container = 0x7f0807c7;

    public static final int view_play_notice_iv = 0x7f0807c8;

    public static final int view_play_notice_tv = 0x7f0807c9;

    public static final int view_preparing_loading = 0x7f0807ca;

    public static final int view_self_full_video_progress_bar = 0x7f0807cb;

    public static final int view_self_full_video_title_root = 0x7f0807cc;

    public static final int view_self_full_video_title_tv = 0x7f0807cd;

    public static final int view_self_half_video_cover_iv = 0x7f0807ce;

    public static final int view_self_half_video_progress_bar = 0x7f0807cf;

    public static final int view_series_item_cover_iv = 0x7f0807d0;

    public static final int view_series_item_focus_layout = 0x7f0807d1;

    public static final int view_series_item_root_rl = 0x7f0807d2;

    public static final int view_series_item_title_tv = 0x7f0807d3;

    public static final int view_series_play_next_focus_iv = 0x7f0807d4;

    public static final int view_series_play_next_title_tv = 0x7f0807d5;

    public static final int view_series_recommend_item_focus_iv = 0x7f0807d6;

    public static final int view_series_recommend_item_tag_iv = 0x7f0807d7;

    public static final int view_series_recommend_item_title_tv = 0x7f0807d8;

    public static final int view_series_video_item_cover_iv = 0x7f0807d9;

    public static final int view_series_video_item_focus_iv = 0x7f0807da;

    public static final int view_series_video_item_playing_icon_iv = 0x7f0807db;

    public static final int view_series_video_item_root_rl = 0x7f0807dc;

    public static final int view_series_video_item_title_tv = 0x7f0807dd;

    public static final int view_series_video_item_views_tv = 0x7f0807de;

    public static final int view_short_fullscreen_video_ad_rl = 0x7f0807df;

    public static final int view_short_fullscreen_video_countdown_ll = 0x7f0807e0;

    public static final int view_short_fullscreen_video_countdown_tv = 0x7f0807e1;

    public static final int view_short_fullscreen_video_current_pos_rl = 0x7f0807e2;

    public static final int view_short_fullscreen_video_current_pos_tv = 0x7f0807e3;

    public static final int view_short_fullscreen_video_duration_tv = 0x7f0807e4;

    public static final int view_short_fullscreen_video_menu_hint = 0x7f0807e5;

    public static final int view_short_fullscreen_video_next_title_tv = 0x7f0807e6;

    public static final int view_short_fullscreen_video_play_status_iv = 0x7f0807e7;

    public static final int view_short_fullscreen_video_play_status_tv = 0x7f0807e8;

    public static final int view_short_fullscreen_video_seek_bar = 0x7f0807e9;

    public static final int view_short_fullscreen_video_title_tv = 0x7f0807ea;

    public static final int view_short_half_screen_video_ad_rl = 0x7f0807eb;

    public static final int view_short_half_screen_video_circle_ll = 0x7f0807ec;

    public static final int view_short_half_screen_video_countdown_ll = 0x7f0807ed;

    public static final int view_short_half_screen_video_countdown_tv = 0x7f0807ee;

    public static final int view_short_half_screen_video_favorites_iv = 0x7f0807ef;

    public static final int view_short_half_screen_video_fullscreen_iv = 0x7f0807f0;

    public static final int view_short_half_screen_video_next_title_tv = 0x7f0807f1;

    public static final int view_short_half_screen_video_progress_bar = 0x7f0807f2;

    public static final int view_short_half_screen_video_share_iv = 0x7f0807f3;

    public static final int view_short_play_video_pause = 0x7f0807f4;

    public static final int view_short_play_video_player = 0x7f0807f5;

    public static final int view_short_play_video_view_cover_iv = 0x7f0807f6;

    public static final int view_short_play_video_view_license_tv = 0x7f0807f7;

    public static final int view_sport_small_video_pptv_video_view = 0x7f0807f8;

    public static final int view_sport_small_video_rl = 0x7f0807f9;

    public static final int view_top_line_room_01 = 0x7f0807fa;

    public static final int view_top_line_room_02 = 0x7f0807fb;

    public static final int view_top_line_room_03 = 0x7f0807fc;

    public static final int view_top_line_room_04 = 0x7f0807fd;

    public static final int view_top_line_room_05 = 0x7f0807fe;

    public static final int view_tree_lifecycle_owner = 0x7f0807ff;

    public static final int view_tree_saved_state_registry_owner = 0x7f080800;

    public static final int view_tree_view_model_store_owner = 0x7f080801;

    public static final int view_video_list_dialog_item_content_ll = 0x7f080802;

    public static final int view_video_list_dialog_item_focus_iv = 0x7f080803;

    public static final int view_video_list_dialog_item_playing_icon_iv = 0x7f080804;

    public static final int view_video_list_dialog_item_root_rl = 0x7f080805;

    public static final int view_video_list_dialog_item_title_mtv = 0x7f080806;

    public static final int view_video_play_info_tip_name_tv = 0x7f080807;

    public static final int view_video_play_info_tip_sub_name_tv = 0x7f080808;

    public static final int view_video_play_info_tip_time_tv = 0x7f080809;

    public static final int view_video_play_setting_image_item_icon_iv = 0x7f08080a;

    public static final int view_video_play_setting_image_item_name_tv = 0x7f08080b;

    public static final int view_video_play_setting_item_title_tv = 0x7f08080c;

    public static final int view_video_play_setting_radio_item_icon_iv = 0x7f08080d;

    public static final int view_video_play_setting_radio_item_name_tv = 0x7f08080e;

    public static final int view_video_play_setting_radio_item_root_view = 0x7f08080f;

    public static final int view_video_play_setting_radio_item_tag_iv = 0x7f080810;

    public static final int view_video_play_setting_star_all_item_icon_iv = 0x7f080811;

    public static final int view_video_play_setting_star_all_item_name_tv = 0x7f080812;

    public static final int view_video_play_setting_star_all_item_root_view = 0x7f080813;

    public static final int view_video_play_setting_star_point_header_ll = 0x7f080814;

    public static final int view_video_play_setting_star_point_item_root_view = 0x7f080815;

    public static final int view_video_play_setting_star_point_name_tv = 0x7f080816;

    public static final int view_video_play_setting_star_point_time_tv = 0x7f080817;

    public static final int view_video_preparing_loading_default_line = 0x7f080818;

    public static final int view_video_preparing_loading_focus_line = 0x7f080819;

    public static final int view_video_preparing_loading_logo = 0x7f08081a;

    public static final int view_video_preparing_loading_tip = 0x7f08081b;

    public static final int view_video_preparing_loading_view = 0x7f08081c;

    public static final int view_vip_card_title_line = 0x7f08081d;

    public static final int view_vip_card_title_my_welfare_tv = 0x7f08081e;

    public static final int view_vip_card_title_name_tv = 0x7f08081f;

    public static final int view_vip_card_title_pic_iv = 0x7f080820;

    public static final int view_vip_card_title_record_tv = 0x7f080821;

    public static final int view_watch_record_01 = 0x7f080822;

    public static final int view_watch_record_02 = 0x7f080823;

    public static final int view_watch_record_03 = 0x7f080824;

    public static final int view_watch_record_04 = 0x7f080825;

    public static final int view_watch_record_all_watched_record = 0x7f080826;

    public static final int view_watch_record_not_watched_record = 0x7f080827;

    public static final int view_watch_record_not_watched_record_tv_01 = 0x7f080828;

    public static final int view_watch_record_not_watched_record_tv_02 = 0x7f080829;

    public static final int view_watch_record_random_look_left_iv = 0x7f08082a;

    public static final int view_watch_record_random_look_right_iv = 0x7f08082b;

    public static final int view_welfare_vip_card_item_bg_iv = 0x7f08082c;

    public static final int view_welfare_vip_card_item_focus = 0x7f08082d;

    public static final int view_welfare_vip_card_item_root = 0x7f08082e;

    public static final int view_xkr_full_video_progress_bar = 0x7f08082f;

    public static final int view_xkr_full_video_title_root = 0x7f080830;

    public static final int view_xkr_full_video_title_tv = 0x7f080831;

    public static final int view_xkr_half_video_cover_iv = 0x7f080832;

    public static final int view_xkr_half_video_progress_bar = 0x7f080833;

    public static final int vipCoverIv = 0x7f080834;

    public static final int vipIndate = 0x7f080835;

    public static final int vipPayRecDialogPic = 0x7f080836;

    public static final int vipTimeTv = 0x7f080837;

    public static final int vipTopLoginBuyTip = 0x7f080838;

    public static final int vipTopLoginBuyVip = 0x7f080839;

    public static final int vipTopLoginLogin = 0x7f08083a;

    public static final int vipTopLoginUserDate = 0x7f08083b;

    public static final int vipTopLoginUserInfoRoot = 0x7f08083c;

    public static final int vipTopLoginUserName = 0x7f08083d;

    public static final int vipTopLoginUserPic = 0x7f08083e;

    public static final int vip_change_iv = 0x7f08083f;

    public static final int vip_change_title = 0x7f080840;

    public static final int vip_desc_text = 0x7f080841;

    public static final int vip_fitness_date = 0x7f080842;

    public static final int vip_fitness_text = 0x7f080843;

    public static final int vip_maiduidui_date = 0x7f080844;

    public static final int vip_maiduidui_text = 0x7f080845;

    public static final int vip_open_text = 0x7f080846;

    public static final int vip_video_date = 0x7f080847;

    public static final int vip_video_text = 0x7f080848;

    public static final int visible = 0x7f080849;

    public static final int visible_removing_fragment_view_tag = 0x7f08084a;

    public static final int webView = 0x7f08084b;

    public static final int webViewLoginBt = 0x7f08084c;

    public static final int webViewLoginPic = 0x7f08084d;

    public static final int webViewLoginTv = 0x7f08084e;

    public static final int webViewRecordBt = 0x7f08084f;

    public static final int webViewRuleBt = 0x7f080850;

    public static final int weekTv = 0x7f080851;

    public static final int withText = 0x7f080852;

    public static final int wrap = 0x7f080853;

    /**
     * Last entry, with the highest value in the table, 0x7f080854. A name added after it in sorted
     * order would take the next value, while one sorted earlier would shift every later value up
     * by one.
     */
    public static final int wrap_content = 0x7f080854;
}
