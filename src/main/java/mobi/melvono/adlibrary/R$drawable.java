package mobi.melvono.adlibrary;

/**
 * Integer IDs for the drawable resources of the package, one constant per drawable, passed to
 * calls such as getDrawable or setImageResource. Each value must equal the entry the Android
 * resource table holds under the same name. A mismatched number resolves to a different drawable,
 * or throws Resources.NotFoundException when no entry has that ID. Every field is a static final
 * int compile-time constant, so javac copies the number into each class that reads it. A changed
 * value here reaches only callers that are compiled again. The numbers belong to one resource
 * build and can shift when drawables are added or removed, so they should not be stored in
 * preferences, files or intents and read back by a later build.
 */
public final class R$drawable {
    /**
     * Values follow the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry
     * index. 2131165184 is 0x7F070000, so package 0x7F, type 0x07 for drawables in this table, and
     * entry 0. Every constant below shares the 0x7F07 prefix and differs only in the low 16 bits.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165184;
    public static final int abc_action_bar_item_background_material = 2131165185;
    public static final int abc_btn_borderless_material = 2131165186;
    public static final int abc_btn_check_material = 2131165187;
    /**
     * The numbering is not contiguous: abc_btn_check_material is 2131165187 and this one is
     * 2131165189, so 2131165188 has no name in this class. An ID cannot be worked out from a
     * name's position or from a count of fields. Use the named constant.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165189;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165190;
    public static final int abc_btn_colored_material = 2131165191;
    public static final int abc_btn_default_mtrl_shape = 2131165192;
    public static final int abc_btn_radio_material = 2131165193;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165197;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165198;
    public static final int abc_cab_background_internal_bg = 2131165199;
    public static final int abc_cab_background_top_material = 2131165200;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165201;
    public static final int abc_control_background_material = 2131165202;
    public static final int abc_dialog_material_background = 2131165203;
    public static final int abc_edit_text_material = 2131165204;
    public static final int abc_ic_ab_back_material = 2131165205;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165206;
    public static final int abc_ic_clear_material = 2131165207;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165208;
    public static final int abc_ic_go_search_api_material = 2131165209;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165210;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165211;
    public static final int abc_ic_menu_overflow_material = 2131165212;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165213;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165214;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165215;
    public static final int abc_ic_search_api_material = 2131165216;
    public static final int abc_ic_star_black_16dp = 2131165217;
    public static final int abc_ic_star_black_36dp = 2131165218;
    public static final int abc_ic_star_black_48dp = 2131165219;
    public static final int abc_ic_star_half_black_16dp = 2131165220;
    public static final int abc_ic_star_half_black_36dp = 2131165221;
    public static final int abc_ic_star_half_black_48dp = 2131165222;
    public static final int abc_ic_voice_search_api_material = 2131165223;
    public static final int abc_item_background_holo_dark = 2131165224;
    public static final int abc_item_background_holo_light = 2131165225;
    public static final int abc_list_divider_material = 2131165226;
    public static final int abc_list_divider_mtrl_alpha = 2131165227;
    public static final int abc_list_focused_holo = 2131165228;
    public static final int abc_list_longpressed_holo = 2131165229;
    public static final int abc_list_pressed_holo_dark = 2131165230;
    public static final int abc_list_pressed_holo_light = 2131165231;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
    public static final int abc_list_selector_background_transition_holo_light = 2131165233;
    public static final int abc_list_selector_disabled_holo_dark = 2131165234;
    public static final int abc_list_selector_disabled_holo_light = 2131165235;
    public static final int abc_list_selector_holo_dark = 2131165236;
    public static final int abc_list_selector_holo_light = 2131165237;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    public static final int abc_popup_background_mtrl_mult = 2131165239;
    public static final int abc_ratingbar_indicator_material = 2131165240;
    public static final int abc_ratingbar_material = 2131165241;
    public static final int abc_ratingbar_small_material = 2131165242;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
    /**
     * The suffixes 000 and 005 are part of the resource names and are used as they stand. They are
     * not numbers to compute with, and their IDs 2131165244 and 2131165245 are adjacent only
     * because the names sort next to each other.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
    public static final int abc_seekbar_thumb_material = 2131165248;
    public static final int abc_seekbar_tick_mark_material = 2131165249;
    public static final int abc_seekbar_track_material = 2131165250;
    public static final int abc_spinner_mtrl_am_alpha = 2131165251;
    public static final int abc_spinner_textfield_background_material = 2131165252;
    public static final int abc_switch_thumb_material = 2131165253;
    public static final int abc_switch_track_mtrl_alpha = 2131165254;
    public static final int abc_tab_indicator_material = 2131165255;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165256;
    public static final int abc_text_cursor_material = 2131165257;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165258;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165259;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165260;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165261;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165262;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165263;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165264;
    public static final int abc_textfield_default_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165267;
    public static final int abc_textfield_search_material = 2131165268;
    public static final int abc_vector_test = 2131165269;
    /**
     * Entries are numbered in alphabetical order of name, which is why the abc_ block fills the
     * lowest indices. ad_background is 2131165270, which is 0x7F070056, entry 86. A new name
     * sorting before it would push this and every later entry upward on the next build.
     */
    public static final int ad_background = 2131165270;
    public static final int ad_cover_back_new = 2131165271;
    public static final int ad_cover_bg = 2131165272;
    public static final int ad_icon_image2 = 2131165273;
    public static final int ad_icon_new = 2131165274;
    public static final int ad_left_bg = 2131165275;
    public static final int ad_main_new = 2131165276;
    public static final int ad_view_icon_new = 2131165277;
    /**
     * 2131165280 is 0x7F070060, entry 96. The step from ad_view_icon_new at 2131165277 skips three
     * values, another gap that rules out deriving IDs by arithmetic.
     */
    public static final int apnxt_adchoices = 2131165280;
    public static final int apnxt_ads_empty_star = 2131165281;
    public static final int apnxt_ads_full_star = 2131165282;
    public static final int apnxt_ads_i_icon = 2131165283;
    public static final int apnxt_ads_mute = 2131165284;
    public static final int apnxt_ads_rating_bar = 2131165285;
    public static final int apnxt_ads_unmute = 2131165286;
    public static final int apnxt_banner_empty_star = 2131165287;
    public static final int apnxt_banner_full_star = 2131165288;
    public static final int apnxt_banner_i_icon = 2131165289;
    public static final int apnxt_banner_mute = 2131165290;
    public static final int apnxt_banner_pause = 2131165291;
    public static final int apnxt_banner_play = 2131165292;
    public static final int apnxt_banner_rating_bar = 2131165293;
    public static final int apnxt_banner_unmute = 2131165294;
    public static final int apnxt_big_play_button = 2131165295;
    public static final int apnxt_green_round_rect = 2131165296;
    public static final int apnxt_green_round_rect_banner = 2131165297;
    public static final int apnxt_loader = 2131165298;
    public static final int apnxt_na_i_icon = 2131165299;
    public static final int apnxt_na_mute = 2131165300;
    public static final int apnxt_na_pause = 2131165301;
    public static final int apnxt_na_play = 2131165302;
    public static final int apnxt_na_unmute = 2131165303;
    public static final int apnxt_play_button = 2131165304;
    public static final int apnxt_progressbar = 2131165305;
    public static final int apnxt_small_play_button = 2131165306;
    public static final int apnxt_streaming_loader = 2131165307;
    public static final int apnxt_v = 2131165308;
    public static final int apnxt_white_rect = 2131165309;
    public static final int apnxt_white_round_rect = 2131165310;
    public static final int apnxt_x_icon = 2131165311;
    public static final int applovin_card_learn_more = 2131165313;
    public static final int applovin_card_muted = 2131165314;
    public static final int applovin_card_replay = 2131165315;
    public static final int applovin_card_unmuted = 2131165316;
    public static final int arc_ad = 2131165317;
    public static final int banner_border = 2131165318;
    public static final int blue_ad_new = 2131165320;
    /**
     * The jump from blue_ad_new at 2131165320 to 2131165338 skips seventeen values, so even
     * neighbouring names in this class can sit far apart in the table.
     */
    public static final int calltoaction_green = 2131165338;
    public static final int calltoaction_move_image = 2131165339;
    public static final int card_bg_new = 2131165340;
    public static final int chargersdk_bg_ad_panel_title = 2131165341;
    public static final int chargersdk_bg_locker = 2131165342;
    public static final int chargersdk_btn_setting = 2131165343;
    public static final int chargersdk_btn_setting_normal = 2131165344;
    public static final int chargersdk_btn_setting_press = 2131165345;
    public static final int chargersdk_charger_battery_framework = 2131165346;
    public static final int chargersdk_charger_battery_header = 2131165347;
    public static final int chargersdk_charger_gradient_bg = 2131165348;
    public static final int chargersdk_charger_layout_ad_bg = 2131165349;
    public static final int chargersdk_checkbox_off = 2131165350;
    public static final int chargersdk_checkbox_on = 2131165351;
    public static final int chargersdk_cta_bg = 2131165352;
    public static final int chargersdk_defender_ad_panel = 2131165353;
    public static final int chargersdk_ic_airplane_on = 2131165354;
    public static final int chargersdk_ic_battery = 2131165355;
    public static final int chargersdk_ic_battery_charging = 2131165356;
    public static final int chargersdk_ic_battery_level = 2131165357;
    public static final int chargersdk_ic_boost = 2131165358;
    public static final int chargersdk_ic_charging = 2131165359;
    public static final int chargersdk_ic_defender_close = 2131165360;
    public static final int chargersdk_ic_locker_camera = 2131165361;
    public static final int chargersdk_ic_locker_rocket = 2131165362;
    public static final int chargersdk_ic_locker_setting = 2131165363;
    public static final int chargersdk_ic_locker_shortcut = 2131165364;
    public static final int chargersdk_ic_screen_off_level = 2131165365;
    public static final int chargersdk_ic_torch_off = 2131165366;
    public static final int chargersdk_ic_torch_on = 2131165367;
    public static final int chargersdk_ic_wifi_on = 2131165368;
    public static final int chargersdk_locker_panel_bg = 2131165369;
    public static final int chargersdk_locker_panel_tool_bg = 2131165370;
    public static final int chargersdk_locker_panel_tool_item_bg = 2131165371;
    public static final int chargersdk_locker_panel_tool_item_bg_normal = 2131165372;
    public static final int chargersdk_locker_panel_tool_item_bg_selected = 2131165373;
    public static final int chargersdk_notification_panel_ad_panel = 2131165374;
    public static final int chargersdk_progress_horizontal = 2131165375;
    public static final int chargersdk_setting_checkbox = 2131165376;
    public static final int chargersdk_setting_panel_bg = 2131165377;
    public static final int chargersdk_slide_arrow = 2131165378;
    public static final int chargersdk_tool_bluetooth_off = 2131165379;
    public static final int chargersdk_tool_bluetooth_on = 2131165380;
    public static final int chargersdk_tool_calculator = 2131165381;
    public static final int chargersdk_tool_locate_off = 2131165382;
    public static final int chargersdk_tool_locate_on = 2131165383;
    public static final int chargersdk_tool_mobile_data_off = 2131165384;
    public static final int chargersdk_tool_mobile_data_on = 2131165385;
    public static final int chargersdk_tool_ringtone_off = 2131165386;
    public static final int chargersdk_tool_ringtone_on = 2131165387;
    public static final int chargersdk_tool_screen_off_10_minutes = 2131165388;
    public static final int chargersdk_tool_screen_off_1_minutes = 2131165389;
    public static final int chargersdk_tool_screen_off_2_minutes = 2131165390;
    public static final int chargersdk_tool_screen_off_30_seconds = 2131165391;
    public static final int chargersdk_tool_screen_off_5_minutes = 2131165392;
    public static final int chargersdk_tool_screen_off_never = 2131165393;
    public static final int chargersdk_tool_vibrate_off = 2131165394;
    public static final int chargersdk_tool_vibrate_on = 2131165395;
    public static final int chargersdk_tool_wifi_off = 2131165396;
    public static final int chargersdk_tool_wifi_on = 2131165397;
    public static final int chargersdk_tool_wifiap_off = 2131165398;
    public static final int chargersdk_tool_wifiap_on = 2131165399;
    public static final int cleanersdk_check_box_selector = 2131165400;
    public static final int cleanersdk_cleaner_title_shadow = 2131165401;
    public static final int cleanersdk_ic_back = 2131165402;
    public static final int cleanersdk_ic_nebula = 2131165403;
    public static final int cleanersdk_seekbar_bg = 2131165404;
    public static final int cleanersdk_seekbar_thumb = 2131165405;
    public static final int cleanersdk_setting_item_click_selector = 2131165406;
    public static final int cleanersdk_shortcut = 2131165407;
    public static final int close_green_icon = 2131165409;
    public static final int close_white_icon = 2131165410;
    /**
     * The common_google_signin_btn_ and googleg_ names are kept exactly as the resource table
     * spells them. Renaming a field here without the matching resource would break lookups by
     * name.
     */
    public static final int common_full_open_on_phone = 2131165439;
    public static final int common_google_signin_btn_icon_dark = 2131165440;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165441;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165442;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165443;
    public static final int common_google_signin_btn_icon_disabled = 2131165444;
    public static final int common_google_signin_btn_icon_light = 2131165445;
    public static final int common_google_signin_btn_icon_light_focused = 2131165446;
    public static final int common_google_signin_btn_icon_light_normal = 2131165447;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165448;
    public static final int common_google_signin_btn_text_dark = 2131165449;
    public static final int common_google_signin_btn_text_dark_focused = 2131165450;
    public static final int common_google_signin_btn_text_dark_normal = 2131165451;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165452;
    public static final int common_google_signin_btn_text_disabled = 2131165453;
    public static final int common_google_signin_btn_text_light = 2131165454;
    public static final int common_google_signin_btn_text_light_focused = 2131165455;
    public static final int common_google_signin_btn_text_light_normal = 2131165456;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165457;
    public static final int default_icon_bg = 2131165458;
    public static final int full_ad_top = 2131165462;
    public static final int full_btn_normal = 2131165463;
    public static final int full_screen_ad = 2131165464;
    public static final int full_screen_close = 2131165465;
    public static final int gift_ad_icon_bg_new = 2131165466;
    public static final int gift_button_bg_new = 2131165467;
    public static final int gift_button_pressed_bg_new = 2131165468;
    public static final int gift_close_new = 2131165469;
    public static final int gift_image_bg_new = 2131165470;
    public static final int gift_lower_bg_new = 2131165471;
    public static final int googleg_disabled_color_18 = 2131165472;
    public static final int googleg_standard_color_18 = 2131165473;
    public static final int ic_launcher = 2131165476;
    public static final int icon_backgroud_coners1 = 2131165479;
    public static final int image_bg_new = 2131165483;
    public static final int load = 2131165487;
    public static final int lock_bg = 2131165488;
    public static final int locker_ad_mark_new = 2131165489;
    public static final int mask = 2131165493;
    public static final int more_ad_black_new = 2131165503;
    public static final int more_ad_blue = 2131165504;
    public static final int more_ad_full = 2131165505;
    public static final int more_ad_new = 2131165506;
    public static final int notification_action_background = 2131165507;
    public static final int notification_bg = 2131165508;
    public static final int notification_bg_low = 2131165509;
    public static final int notification_bg_low_normal = 2131165510;
    public static final int notification_bg_low_pressed = 2131165511;
    public static final int notification_bg_normal = 2131165512;
    public static final int notification_bg_normal_pressed = 2131165513;
    public static final int notification_icon_background = 2131165514;
    public static final int notification_template_icon_bg = 2131165515;
    public static final int notification_template_icon_low_bg = 2131165516;
    public static final int notification_tile_bg = 2131165517;
    public static final int notify_panel_notification_icon_bg = 2131165518;
    public static final int selector_action_button_background = 2131165522;
    public static final int selector_result_button_background = 2131165523;
    public static final int setting_door_off = 2131165524;
    public static final int setting_door_on = 2131165525;
    public static final int shape_ad_corners_bg = 2131165529;
    public static final int shape_call_to_action_back = 2131165530;
    public static final int shape_call_to_action_back2 = 2131165531;
    public static final int shape_call_to_action_back3 = 2131165532;
    public static final int shape_call_to_action_unified_one = 2131165533;
    public static final int shape_full_btn_bg = 2131165534;
    public static final int shape_fuu_circle_icon = 2131165535;
    public static final int shape_new_standby_action = 2131165536;
    public static final int shape_title_gradient_bg = 2131165537;
    public static final int spot_mask = 2131165538;
    public static final int tooltip_frame_dark = 2131165539;
    /**
     * The last and highest entry is 2131165540, which is 0x7F070164, entry 356. All IDs here fall
     * between 0x7F070000 and 0x7F070164, well inside the 16-bit entry range of 0 to 65535 for this
     * type.
     */
    public static final int tooltip_frame_light = 2131165540;
}
