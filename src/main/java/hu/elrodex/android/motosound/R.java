package hu.elrodex.android.motosound;

public final class R {

	public static final class attr {
		public static final int adSize = 2130771968;
		public static final int adSizes = 2130771969;
		public static final int adUnitId = 2130771970;
		public static final int labelText = 2130771971;
		public static final int editable = 2130771972;
		public static final int lines = 2130771973;

		public static final int imageAspectRatioAdjust = 2130771974;

		public static final int imageAspectRatio = 2130771975;

		public static final int circleCrop = 2130771976;

		public static final int mapType = 2130771977;
		public static final int cameraBearing = 2130771978;
		public static final int cameraTargetLat = 2130771979;
		public static final int cameraTargetLng = 2130771980;
		public static final int cameraTilt = 2130771981;
		public static final int cameraZoom = 2130771982;
		public static final int liteMode = 2130771983;
		public static final int uiCompass = 2130771984;
		public static final int uiRotateGestures = 2130771985;
		public static final int uiScrollGestures = 2130771986;
		public static final int uiTiltGestures = 2130771987;
		public static final int uiZoomControls = 2130771988;
		public static final int uiZoomGestures = 2130771989;
		public static final int useViewLifecycle = 2130771990;
		public static final int zOrderOnTop = 2130771991;
		public static final int uiMapToolbar = 2130771992;
		public static final int ambientEnabled = 2130771993;

		public static final int riv_corner_radius = 2130771994;
		public static final int riv_border_width = 2130771995;
		public static final int riv_border_color = 2130771996;
		public static final int riv_mutate_background = 2130771997;
		public static final int riv_oval = 2130771998;
		public static final int riv_tile_mode = 2130771999;
		public static final int riv_tile_mode_x = 2130772000;
		public static final int riv_tile_mode_y = 2130772001;

		public static final int multi_select = 2130772002;

		public static final int foreground_color = 2130772003;
		public static final int object_id = 2130772004;
		public static final int style = 2130772005;
		public static final int auxiliary_view_position = 2130772006;
		public static final int horizontal_alignment = 2130772007;

		public static final int confirm_logout = 2130772008;
		public static final int fetch_user_info = 2130772009;
		public static final int login_text = 2130772010;
		public static final int logout_text = 2130772011;

		public static final int extra_fields = 2130772013;
		public static final int show_pictures = 2130772012;
		public static final int show_title_bar = 2130772014;
		public static final int title_text = 2130772015;
		public static final int done_button_text = 2130772016;
		public static final int title_bar_background = 2130772017;
		public static final int done_button_background = 2130772018;

		/*
		 * place picker attrs
		 */
		public static final int radius_in_meters = 2130772019;
		public static final int results_limit = 2130772020;
		public static final int search_text = 2130772021;
		public static final int show_search_box = 2130772022;

		public static final int preset_size = 2130772023;
		public static final int is_cropped = 2130772024;
	}

	public static final class color {
		public static final int splash_background = 2131165184;
		public static final int black = 2131165185;
		public static final int brown = 2131165186;
		public static final int dark_grey = 2131165210;
		public static final int light_grey = 2131165217;
		public static final int dark_brown = 2131165208;
		public static final int white = 2131165238;
		public static final int medium_grey = 2131165218;
		public static final int light_brown = 2131165216;
		public static final int navdrawer_icon_tint = 2131165219;
		public static final int navdrawer_icon_tint_selected = 2131165220;
		public static final int navdrawer_text_color = 2131165221;
		public static final int navdrawer_text_color_selected = 2131165222;
		public static final int selection_border = 2131165226;
		public static final int dark_green = 2131165209;
		public static final int sound_list_transparent_white = 2131165228;
		public static final int transparent_grey = 2131165231;
		public static final int transparent_light_grey = 2131165232;
		public static final int grid_line = 2131165215;
		public static final int waveform_selected = 2131165235;
		public static final int waveform_unselected = 2131165236;
		public static final int waveform_elapsed_downer = 2131165233;
		public static final int waveform_elapsed_upper = 2131165234;
		public static final int playback_indicator = 2131165224;
		public static final int timecode = 2131165229;
		public static final int timecode_shadow = 2131165230;
		public static final int waveform_unselected_bkgnd_overlay = 2131165237;
		public static final int record_sound_text_color = 2131165225;
		public static final int extra_light_brown = 2131165213;
		public static final int exxtra_light_brown = 2131165214;
		public static final int semi_transparent_white = 2131165227;
		public static final int dialog_light_grey = 2131165212;
		public static final int dialog_dark_grey = 2131165211;
		public static final int navigation_drawer_separator = 2131165223;

		public static final int common_action_bar_splitter = 2131165198;

		public static final int common_signin_btn_dark_text_default = 2131165199;
		public static final int common_signin_btn_dark_text_disabled = 2131165200;
		public static final int common_signin_btn_dark_text_focused = 2131165201;
		public static final int common_signin_btn_dark_text_pressed = 2131165202;
		public static final int common_signin_btn_default_background = 2131165203;
		public static final int common_signin_btn_light_text_default = 2131165204;
		public static final int common_signin_btn_light_text_disabled = 2131165205;
		public static final int common_signin_btn_light_text_focused = 2131165206;
		public static final int common_signin_btn_light_text_pressed = 2131165207;
		public static final int common_signin_btn_text_dark = 2131165239;
		public static final int common_signin_btn_text_light = 2131165240;

		public static final int com_facebook_blue = 2131165187;
		public static final int com_facebook_picker_search_bar_background = 2131165193;
		public static final int com_facebook_picker_search_bar_text = 2131165194;
		public static final int com_facebook_usersettingsfragment_connected_text_color = 2131165196;
		public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131165195;
		public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131165197;
		public static final int com_facebook_likeboxcountview_text_color = 2131165189;
		public static final int com_facebook_likeboxcountview_border_color = 2131165188;
		public static final int com_facebook_likebutton_text_color = 2131165190;
		public static final int com_facebook_likeview_text_color = 2131165191;
		public static final int com_facebook_loginview_text_color = 2131165192;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131230721;
		public static final int activity_vertical_margin = 2131230722;
		public static final int com_facebook_likeboxcountview_border_radius = 2131230723;
		public static final int com_facebook_likeboxcountview_border_width = 2131230724;
		public static final int com_facebook_likeboxcountview_caret_height = 2131230725;
		public static final int com_facebook_likeboxcountview_caret_width = 2131230726;
		public static final int com_facebook_likeboxcountview_text_padding = 2131230727;
		public static final int com_facebook_likeboxcountview_text_size = 2131230728;
		public static final int com_facebook_likebutton_compound_drawable_padding = 2131230729;
		public static final int com_facebook_likebutton_padding_bottom = 2131230730;
		public static final int com_facebook_likebutton_padding_left = 2131230731;
		public static final int com_facebook_likebutton_padding_right = 2131230732;
		public static final int com_facebook_likebutton_padding_top = 2131230733;
		public static final int com_facebook_likebutton_text_size = 2131230734;
		public static final int com_facebook_likeview_edge_padding = 2131230735;
		public static final int com_facebook_likeview_internal_padding = 2131230736;
		public static final int com_facebook_likeview_text_size = 2131230737;
		public static final int com_facebook_loginview_compound_drawable_padding = 2131230738;
		public static final int com_facebook_loginview_padding_bottom = 2131230739;
		public static final int com_facebook_loginview_padding_left = 2131230740;
		public static final int com_facebook_loginview_padding_right = 2131230741;
		public static final int com_facebook_loginview_padding_top = 2131230742;
		public static final int com_facebook_loginview_text_size = 2131230743;
		public static final int com_facebook_picker_divider_width = 2131230720;
		public static final int com_facebook_picker_place_image_size = 2131230744;
		public static final int com_facebook_profilepictureview_preset_size_large = 2131230745;
		public static final int com_facebook_profilepictureview_preset_size_normal = 2131230746;
		public static final int com_facebook_profilepictureview_preset_size_small = 2131230747;
		public static final int com_facebook_tooltip_horizontal_padding = 2131230748;
		public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131230749;
		public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131230750;
		public static final int margin_l = 2131230751;
		public static final int margin_m = 2131230752;
		public static final int margin_s = 2131230753;
		public static final int margin_xl = 2131230754;
		public static final int margin_xs = 2131230755;
		public static final int margin_xxs = 2131230756;
		public static final int padding_l = 2131230757;
		public static final int padding_m = 2131230758;
		public static final int padding_s = 2131230759;
		public static final int padding_xl = 2131230760;
		public static final int padding_xs = 2131230761;
		public static final int padding_xxs = 2131230762;
		public static final int text_size_add_to_fav = 2131230763;
		public static final int text_size_l = 2131230764;
		public static final int text_size_m = 2131230765;
		public static final int text_size_s = 2131230766;
		public static final int text_size_sl = 2131230767;
		public static final int text_size_xl = 2131230768;
		public static final int text_size_xs = 2131230769;
	}

	public static final class drawable {
		public static final int com_facebook_picker_default_separator_color = 2130837687;

		public static final int text_button_background = 2130837686;
		public static final int background_white__text_button_pressed = 2130837515;
		public static final int gradient_record_button = 2130837613;
		public static final int gradient_record_button_pressed = 2130837614;

		public static final int ic_search = 2130837657;
		public static final int ic_pause = 2130837639;
		public static final int ic_play = 2130837643;
		public static final int ic_yes_green = 2130837662;
		public static final int ic_no_red = 2130837634;
		public static final int ic_again = 2130837615;
		public static final int ic_record_big = 2130837649;
		public static final int ic_yes_green_big = 2130837663;

		public static final int ic_notification = 2130837638;
		public static final int logo = 2130837676;

		public static final int music_pause_button_white = 2130837681;
		public static final int music_start_button_white = 2130837682;
		public static final int icon_muffler_black = 2130837671;

		public static final int bg_again = 2130837518;
		public static final int bg_login = 2130837519;
		public static final int bg_pause = 2130837520;
		public static final int bg_play = 2130837521;
		public static final int bg_yes_green_big = 2130837525;
		public static final int bg_quit_recording = 2130837522;
		public static final int bg_record_big = 2130837523;
		public static final int bg_toggle_button = 2130837524;
		public static final int ic_record_red = 2130837653;
		public static final int ic_record_red_pressed = 2130837654;
		public static final int ic_yes_green_pressed = 2130837665;
		public static final int ic_no_white = 2130837636;
		public static final int ic_no_white_pressed = 2130837637;
		public static final int ic_again_pressed = 2130837616;
		public static final int ic_pause_pressed = 2130837640;
		public static final int ic_play_pressed = 2130837644;
		public static final int ic_no_red_pressed = 2130837635;
		public static final int ic_yes_green_big_pressed = 2130837664;
		public static final int ic_toggle_on = 2130837659;
		public static final int ic_toggle_off = 2130837658;
		public static final int ic_navigation_drawer = 2130837633;
		public static final int background_gradient = 2130837508;

		public static final int rating_bar = 2130837685;
		public static final int medium_black_star = 2130837677;
		public static final int medium_grey_star = 2130837678;
		public static final int medium_yellow_star = 2130837680;
		public static final int medium_white_star = 2130837679;
		public static final int default_profile_image_small = 2130837600;
		public static final int ic_drawer_latest_sounds = 2130837619;
		public static final int ic_drawer_best_sounds = 2130837618;
		public static final int ic_drawer_my_uploads = 2130837623;
		public static final int ic_drawer_my_favorite_sound = 2130837622;
		public static final int ic_drawer_profile = 2130837624;
		public static final int ic_drawer_record_a_sound = 2130837625;
		public static final int ic_drawer_setting = 2130837626;
		public static final int ic_drawer_login = 2130837620;
		public static final int ic_drawer_logout = 2130837621;
		public static final int ic_drawer_sounds_by_manufacturers = 2130837627;
		public static final int ic_drawer_sounds_by_muffler_brands = 2130837628;
		public static final int dialog_full = 2130837606;
		public static final int ic_yes_small = 2130837666;
		public static final int dialog_dark_footer = 2130837602;
		public static final int dialog_dark_left_footer = 2130837603;
		public static final int dialog_dark_right_footer = 2130837604;
		public static final int empty = 2130837611;
		public static final int dialog_left_button_selector = 2130837607;
		public static final int dialog_right_button_selector = 2130837609;
		public static final int dialog_footer = 2130837605;
		public static final int dialog_button_selector = 2130837601;
		public static final int ic_record_green = 2130837651;
		public static final int ic_record_green_pressed = 2130837652;
		public static final int ic_upload_green = 2130837660;
		public static final int ic_upload_green_pressed = 2130837661;
		public static final int dialog_left_footer = 2130837608;
		public static final int dialog_right_footer = 2130837610;
		public static final int ic_record_big_pressed = 2130837650;
		public static final int background_brown_circle_gradient = 2130837505;
		public static final int background_brown_gradient = 2130837506;
		public static final int background_dark_grey_rounded = 2130837507;
		public static final int background_grey_rounded = 2130837511;
		public static final int background_grey_rounded_dark = 2130837512;
		public static final int background_grey_rounded_selector = 2130837513;
		public static final int ic_login = 2130837632;
		public static final int background_grey_blurred = 2130837509;

		public static final int background_grey_button = 2130837510;
		public static final int icon_pin_white = 2130837673;
		public static final int icon_pin_black = 2130837672;
		public static final int icon_facebook_white = 2130837668;
		public static final int icon_facebook_black = 2130837667;
		public static final int icon_twitter_black = 2130837674;
		public static final int icon_twitter_white = 2130837675;
		public static final int icon_google_white = 2130837670;
		public static final int icon_google_black = 2130837669;

		public static final int background_light_brown_gradient = 2130837514;
		public static final int ic_pen_white = 2130837642;
		public static final int ic_pen_black = 2130837641;
		public static final int background_bike_blurred = 2130837504;
		public static final int background_white_ring = 2130837516;
		public static final int background_white_rounded = 2130837517;
		public static final int ic_image_black = 2130837630;
		public static final int ic_ringtone = 2130837655;
		public static final int ic_ringtone_white = 2130837656;
		public static final int circle_progress_bar = 2130837526;
		public static final int footer_gradient = 2130837612;

		public static final int ic_delete_black = 2130837617;

		public static final int ic_plusone_tall_off_client = 2130837648;
		public static final int ic_plusone_small_off_client = 2130837646;
		public static final int ic_plusone_standard_off_client = 2130837647;
		public static final int ic_plusone_medium_off_client = 2130837645;

		public static final int ic_edit_ok = 2130837629;

		public static final int ic_launcher = 2130837631;

		public static final int com_facebook_profile_picture_blank_portrait = 2130837561;
		public static final int com_facebook_profile_picture_blank_square = 2130837562;

		public static final int com_facebook_profile_default_icon = 2130837560;

		public static final int com_facebook_usersettingsfragment_background_gradient = 2130837573;

		public static final int com_facebook_close = 2130837544;
		public static final int com_facebook_inverse_icon = 2130837545;
		public static final int com_facebook_button_grey_focused = 2130837534;
		public static final int com_facebook_button_grey_normal = 2130837535;
		public static final int com_facebook_button_grey_pressed = 2130837536;
		public static final int com_facebook_button_like_background = 2130837538;
		public static final int com_facebook_button_like_background_selected = 2130837539;
		public static final int com_facebook_button_like_icon_selected = 2130837541;
		public static final int com_facebook_button_like_pressed = 2130837542;
		public static final int com_facebook_button_like_selected = 2130837543;
		public static final int com_facebook_button_blue = 2130837527;
		public static final int com_facebook_button_blue_focused = 2130837528;
		public static final int com_facebook_button_blue_normal = 2130837529;
		public static final int com_facebook_button_blue_pressed = 2130837530;
		public static final int com_facebook_button_check = 2130837531;
		public static final int com_facebook_button_check_off = 2130837532;
		public static final int com_facebook_button_check_on = 2130837533;
		public static final int com_facebook_button_like_icon = 2130837540;
		public static final int com_facebook_button_like = 2130837537;
		public static final int com_facebook_picker_list_longpressed = 2130837552;
		public static final int com_facebook_picker_top_button = 2130837558;
		public static final int com_facebook_top_button = 2130837572;
		public static final int com_facebook_picker_list_selector = 2130837554;
		public static final int com_facebook_picker_list_pressed = 2130837553;
		public static final int com_facebook_picker_list_focused = 2130837551;
		public static final int com_facebook_tooltip_blue_topnub = 2130837569;
		public static final int com_facebook_tooltip_blue_background = 2130837567;
		public static final int com_facebook_tooltip_blue_xout = 2130837570;
		public static final int com_facebook_tooltip_blue_bottomnub = 2130837568;
		public static final int com_facebook_tooltip_black_topnub = 2130837565;
		public static final int com_facebook_tooltip_black_xout = 2130837566;
		public static final int com_facebook_tooltip_black_background = 2130837563;
		public static final int com_facebook_picker_list_selector_disabled = 2130837556;
		public static final int com_facebook_picker_list_selector_background_transition = 2130837555;
		public static final int com_facebook_picker_magnifier = 2130837557;
		public static final int com_facebook_list_divider = 2130837546;
		public static final int com_facebook_picker_item_background = 2130837550;
		public static final int com_facebook_list_section_header_background = 2130837547;
		public static final int com_facebook_tooltip_black_bottomnub = 2130837564;
		public static final int com_facebook_place_default_icon = 2130837559;
		public static final int com_facebook_top_background = 2130837571;
		public static final int com_facebook_loginbutton_silver = 2130837548;

		public static final int com_facebook_logo = 2130837549;

		public static final int common_full_open_on_phone = 2130837574;
		public static final int common_ic_googleplayservices = 2130837575;
		public static final int common_signin_btn_icon_dark = 2130837576;
		public static final int common_signin_btn_icon_disabled_dark = 2130837577;
		public static final int common_signin_btn_icon_disabled_focus_dark = 2130837578;
		public static final int common_signin_btn_icon_disabled_focus_light = 2130837579;
		public static final int common_signin_btn_icon_disabled_light = 2130837580;
		public static final int common_signin_btn_icon_focus_dark = 2130837581;
		public static final int common_signin_btn_icon_focus_light = 2130837582;
		public static final int common_signin_btn_icon_light = 2130837583;
		public static final int common_signin_btn_icon_normal_dark = 2130837584;
		public static final int common_signin_btn_icon_normal_light = 2130837585;
		public static final int common_signin_btn_icon_pressed_dark = 2130837586;
		public static final int common_signin_btn_icon_pressed_light = 2130837587;
		public static final int common_signin_btn_text_dark = 2130837588;
		public static final int common_signin_btn_text_disabled_dark = 2130837589;
		public static final int common_signin_btn_text_disabled_focus_dark = 2130837590;
		public static final int common_signin_btn_text_disabled_focus_light = 2130837591;
		public static final int common_signin_btn_text_disabled_light = 2130837592;
		public static final int common_signin_btn_text_focus_dark = 2130837593;
		public static final int common_signin_btn_text_focus_light = 2130837594;
		public static final int common_signin_btn_text_light = 2130837595;
		public static final int common_signin_btn_text_normal_dark = 2130837596;
		public static final int common_signin_btn_text_normal_light = 2130837597;
		public static final int common_signin_btn_text_pressed_dark = 2130837598;
		public static final int common_signin_btn_text_pressed_light = 2130837599;

		public static final int powered_by_google_dark = 2130837683;
		public static final int powered_by_google_light = 2130837684;
	}

	public static final class id {
		public static final int none = 2131492866;
		public static final int normal = 2131492868;
		public static final int small = 2131492884;
		public static final int large = 2131492883;
		public static final int left = 2131492881;
		public static final int right = 2131492882;
		public static final int top = 2131492879;
		public static final int bottom = 2131492877;
		public static final int center = 2131492880;
		public static final int hybrid = 2131492867;
		public static final int satellite = 2131492869;
		public static final int terrain = 2131492870;
		public static final int mirror = 2131492872;
		public static final int clamp = 2131492871;
		public static final int repeat = 2131492873;
		public static final int adjust_height = 2131492864;
		public static final int adjust_width = 2131492865;
		public static final int box_count = 2131492874;
		public static final int button = 2131492875;
		public static final int standard = 2131492876;
		public static final int inline = 2131492878;

		public static final int act_registration_container = 2131492893;
		public static final int act_record_sound_container = 2131492891;
		public static final int act_settings_container = 2131492895;
		public static final int settings_background = 2131492896;
		public static final int act_soundList_container = 2131492897;
		public static final int act_default_toast = 2131492885;
		public static final int act_default_container = 2131492886;
		public static final int act_login_background_image = 2131492888;
		public static final int act_login_container = 2131492887;
		public static final int act_profile_container = 2131492889;
		public static final int profile_background = 2131492890;
		public static final int record_sound_background = 2131492892;
		public static final int background_image = 2131492894;

		public static final int clickable_rating_bar_first_star = 2131492898;
		public static final int clickable_rating_bar_second_star = 2131492899;
		public static final int clickable_rating_bar_third_star = 2131492900;
		public static final int clickable_rating_bar_fourth_star = 2131492901;
		public static final int clickable_rating_bar_fifth_star = 2131492902;

		public static final int com_facebook_picker_list_view = 2131492903;
		public static final int com_facebook_picker_activity_circle = 2131492904;
		public static final int com_facebook_login_activity_progress_bar = 2131492905;
		public static final int com_facebook_picker_row_activity_circle = 2131492906;
		public static final int com_facebook_picker_checkbox = 2131492907;
		public static final int com_facebook_picker_profile_pic_stub = 2131492909;
		public static final int com_facebook_picker_image = 2131492908;
		public static final int com_facebook_picker_title = 2131492910;
		public static final int com_facebook_picker_list_section_header = 2131492912;
		public static final int com_facebook_picker_checkbox_stub = 2131492911;
		public static final int com_facebook_picker_top_bar = 2131492913;
		public static final int com_facebook_picker_divider = 2131492915;
		public static final int com_facebook_picker_done_button = 2131492914;
		public static final int com_facebook_picker_title_bar_stub = 2131492916;
		public static final int com_facebook_picker_title_bar = 2131492917;
		public static final int picker_subtitle = 2131492918;
		public static final int com_facebook_search_bar_view = 2131492919;
		public static final int com_facebook_picker_search_text = 2131492920;
		public static final int com_facebook_body_frame = 2131492921;
		public static final int com_facebook_button_xout = 2131492923;
		public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131492922;
		public static final int com_facebook_tooltip_bubble_view_text_body = 2131492924;
		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131492925;
		public static final int com_facebook_usersettingsfragment_logo_image = 2131492926;
		public static final int com_facebook_usersettingsfragment_profile_name = 2131492927;
		public static final int com_facebook_usersettingsfragment_login_button = 2131492928;

		public static final int dialog_title_text = 2131492931;
		public static final int dialog_container = 2131492932;
		public static final int dialog_confirm_button = 2131492933;
		public static final int dialog_decide_buttons = 2131492934;
		public static final int dialog_left_button = 2131492935;
		public static final int dialog_right_button = 2131492936;
		public static final int label_text = 2131492937;
		public static final int input_field = 2131492938;
		public static final int edit_button = 2131492939;
		public static final int accept_terms_button = 2131493026;
		public static final int check_sound_title_wrapper = 2131492940;
		public static final int waveform_wrapper = 2131492941;
		public static final int play_button = 2131492942;
		public static final int waveform = 2131492943;
		public static final int upload_sound_title_wrapper = 2131492975;
		public static final int upload_sound_button = 2131492945;
		public static final int sound_image = 2131492946;
		public static final int edit_image_button = 2131492947;
		public static final int record_a_new_sound_button = 2131493041;
		public static final int cancel_button = 2131492944;
		public static final int text = 2131493071;
		public static final int manufacturer_spinner = 2131492949;
		public static final int model_spinner = 2131492950;
		public static final int year_spinner = 2131492951;
		public static final int muffler_spinner = 2131492952;
		public static final int notes = 2131492953;
		public static final int motosound_logo = 2131492954;
		public static final int username_text = 2131492965;
		public static final int email_text = 2131492966;
		public static final int login_button = 2131492958;
		public static final int facebook_login_button = 2131492959;
		public static final int twitter_login_button = 2131492960;
		public static final int google_plus_login_button = 2131492961;
		public static final int sign_up_button = 2131492962;
		public static final int skip_registration_button = 2131492963;
		public static final int profile_image = 2131492964;
		public static final int username_edit = 2131492956;
		public static final int password_edit = 2131492957;
		public static final int log_in_text = 2131492955;
		public static final int average_rating_field = 2131492972;
		public static final int city_field = 2131492970;
		public static final int uploads_field = 2131492971;
		public static final int navigate_to_my_uploads_button = 2131492973;
		public static final int firstname_field = 2131492967;
		public static final int lastname_field = 2131492968;
		public static final int country_field = 2131492969;
		public static final int quit_record_button = 2131492984;
		public static final int record_again_button = 2131492985;
		public static final int registration_email_edit = 2131492987;
		public static final int registration_username_edit = 2131492986;
		public static final int registration_password_edit = 2131492988;
		public static final int registration_confirm_password_edit = 2131492989;
		public static final int user_settings_layout = 2131492991;
		public static final int new_sound_rating_notification_switch = 2131492992;
		public static final int new_bike_notification_switch = 2131492993;
		public static final int navdrawer = 2131493053;
		public static final int sound_list = 2131493024;
		public static final int delete_sound_button = 2131492948;
		public static final int swipe_refresh = 2131493023;
		public static final int sound_details_bike_image = 2131493001;
		public static final int sound_details_profile_name = 2131493003;
		public static final int sound_details_location_pin = 2131493004;
		public static final int sound_details_profile_address = 2131493005;
		public static final int sound_details_muffler = 2131493008;
		public static final int sound_details_note_text = 2131493012;
		public static final int sound_details_facebook_share_button = 2131493016;
		public static final int sound_details_share_sound_button = 2131493014;
		public static final int sound_details_set_as_ringtone_button = 2131493015;
		public static final int sound_details_file_not_found_text = 2131493022;
		public static final int sound_details_main_info_container = 2131492999;
		public static final int sound_details_image_container = 2131493000;
		public static final int sound_details_profile_image = 2131493002;
		public static final int sound_details_details_container = 2131493006;
		public static final int sound_details_bike_name_title = 2131492998;
		public static final int sound_details_bike_name = 2131493007;
		public static final int sound_details_rating_bar = 2131493009;
		public static final int sound_details_add_to_fav_button = 2131493010;
		public static final int sound_details_sound_bars_center_line = 2131493011;
		public static final int sound_details_note_container = 2131493013;
		public static final int tac_webview = 2131493025;
		public static final int sound_details_play_button = 2131493020;
		public static final int sound_details_set_as_ringtone = 2131493019;
		public static final int sound_details_twitter_share_button = 2131493017;
		public static final int sound_details_google_plus_share_button = 2131493018;
		public static final int sound_details_waveform = 2131493021;

		public static final int step1_info_text = 2131493027;
		public static final int manufacturer_error = 2131493028;
		public static final int model_error = 2131493029;
		public static final int muffler_error = 2131493031;
		public static final int step2_info_text = 2131493030;
		public static final int step3_info_text = 2131493032;
		public static final int picture_thumbnail = 2131493033;
		public static final int take_picture_button = 2131493034;
		public static final int select_picture_button = 2131493035;
		public static final int step4_info_text = 2131493036;
		public static final int comment_field = 2131493037;
		public static final int upload_button = 2131493038;
		public static final int upload_progress = 2131493039;
		public static final int upload_info_text = 2131493040;
		public static final int upload_again_button = 2131493042;

		public static final int sortby_row_name = 2131493043;
		public static final int sortby_row_sound_number = 2131493044;
		public static final int action_edit = 2131493073;
		public static final int action_settings = 2131493072;
		public static final int action_save = 2131493074;

		public static final int sound_row_profile_image = 2131493046;
		public static final int sound_row_profile_name_text = 2131493047;
		public static final int sound_row_profile_address_pin = 2131493048;
		public static final int sound_row_profile_address_text = 2131493049;
		public static final int sound_row_muffler_text = 2131493051;
		public static final int sound_row_bike_name_text = 2131493050;
		public static final int sound_row_ratingbar = 2131493052;

		public static final int sound_row_bike_image = 2131493045;

		public static final int check_sound_button = 2131492983;
		public static final int progress_wrapper = 2131492978;
		public static final int record_progress = 2131492979;
		public static final int timer_text = 2131492980;
		public static final int record_sound_button = 2131493069;
		public static final int start_record_button_wrapper = 2131492976;
		public static final int registration_register_button = 2131492990;
		public static final int record_sound_upload_sound_button = 2131492981;
		public static final int stop_record_button = 2131492982;
		public static final int record_sound_title_wrapper = 2131492974;
		public static final int start_record_button = 2131492977;
		public static final int record_sound_layout_content = 2131493068;

		public static final int rating_bar_dialog_layout_clickableratingbar = 2131493060;
		public static final int rating_bar_first_star = 2131493061;
		public static final int rating_bar_second_star = 2131493062;
		public static final int rating_bar_third_star = 2131493063;
		public static final int rating_bar_fourth_star = 2131493064;
		public static final int rating_bar_fifth_star = 2131493065;
		public static final int record_sound_footer_wrapper = 2131493066;
		public static final int footer_gradient = 2131493067;
		public static final int record_sound_text = 2131493070;

		public static final int main_content = 2131493058;

		public static final int report_a_problem_button = 2131492994;
		public static final int message_field = 2131493059;
		public static final int search_layout = 2131492929;
		public static final int searchText = 2131492930;

		public static final int sortby_list_container = 2131492995;
		public static final int sortby_list_listview = 2131492996;
		public static final int empty_list = 2131492997;

		public static final int navdrawer_items_list = 2131493054;
		public static final int drawer_layout = 2131493057;
		public static final int title = 2131493056;
		public static final int icon = 2131493055;

	}

	public static final class integer {
		public static final int google_play_services_version = 2131296256;
	}

	public static final class layout {

		public static final int act_default = 2130903040;
		public static final int act_login = 2130903041;
		public static final int act_profile = 2130903042;
		public static final int act_record_sound = 2130903043;
		public static final int act_registration = 2130903044;
		public static final int act_settings = 2130903045;
		public static final int act_sound_list = 2130903046;
		public static final int act_splash = 2130903047;

		public static final int rating_bar_layout = 2130903088;

		public static final int clickable_rating_bar_layout = 2130903048;

		public static final int com_facebook_friendpickerfragment = 2130903049;
		public static final int com_facebook_picker_activity_circle_row = 2130903051;
		public static final int com_facebook_picker_image = 2130903053;
		public static final int com_facebook_picker_list_row = 2130903054;
		public static final int com_facebook_picker_list_section_header = 2130903055;
		public static final int com_facebook_picker_checkbox = 2130903052;
		public static final int com_facebook_picker_title_bar_stub = 2130903058;
		public static final int com_facebook_picker_title_bar = 2130903057;
		public static final int com_facebook_picker_search_box = 2130903056;
		public static final int com_facebook_placepickerfragment = 2130903059;
		public static final int com_facebook_placepickerfragment_list_row = 2130903060;
		public static final int com_facebook_search_bar_layout = 2130903061;
		public static final int com_facebook_tooltip_bubble = 2130903062;
		public static final int com_facebook_usersettingsfragment = 2130903063;
		public static final int com_facebook_login_activity_layout = 2130903050;

		public static final int dialog_layout = 2130903065;

		public static final int frag_sortby_list = 2130903074;
		public static final int lv_row_sortby = 2130903081;
		public static final int problem_field = 2130903086;
		public static final int frag_settings = 2130903073;
		public static final int frag_sound_list = 2130903076;
		public static final int lv_row_sound = 2130903082;
		public static final int frag_sound_details = 2130903075;
		public static final int frag_login = 2130903069;
		public static final int frag_check_sound = 2130903067;
		public static final int navigation_wrapper = 2130903085;
		public static final int frag_tac = 2130903077;
		public static final int frag_registration = 2130903072;
		public static final int spinner_default = 2130903090;
		public static final int spinner_dropdown_default = 2130903091;
		public static final int frag_upload_sound = 2130903079;
		public static final int frag_upload_details = 2130903078;
		public static final int frag_profile = 2130903070;
		public static final int frag_edit_upload = 2130903068;
		public static final int editable_text = 2130903066;
		public static final int navdrawer = 2130903083;
		public static final int navdrawer_item = 2130903084;
		public static final int frag_record_sound = 2130903071;
		public static final int record_sound_layout = 2130903089;

		public static final int rating_bar_dialog_layout = 2130903087;

		public static final int loading_dialog_layout = 2130903080;
		public static final int comp_search = 2130903064;
	}

	public static final class menu {
		public static final int act_splash = 2131427328;
		public static final int frag_editupload = 2131427329;
	}

	public static final class raw {
		public static final int gtm_analytics = 2131034112;
	}

	public static final class string {

		public static final int sound_will_be_uploaded_later = 2131099808;

		public static final int action_settings = 2131099679;

		public static final int cancel = 2131099681;

		public static final int app_name = 2131099680;
		public static final int define_roundedimageview = 2131099897;

		public static final int upload_successful = 2131099822;
		public static final int upload_failed = 2131099819;
		public static final int upload_url = 2131099933;

		public static final int com_crashlytics_android_build_id = 2131099648;
		public static final int auth_google_play_services_client_facebook_display_name = 2131099885;
		public static final int auth_google_play_services_client_google_display_name = 2131099886;

		public static final int common_android_wear_notification_needs_update_text = 2131099649;
		public static final int common_android_wear_update_text = 2131099650;
		public static final int common_android_wear_update_title = 2131099651;
		public static final int common_google_play_services_api_unavailable_text = 2131099652;
		public static final int common_google_play_services_enable_button = 2131099653;
		public static final int common_google_play_services_enable_text = 2131099654;
		public static final int common_google_play_services_enable_title = 2131099655;
		public static final int common_google_play_services_error_notification_requested_by_msg = 2131099656;
		public static final int common_google_play_services_install_button = 2131099657;
		public static final int common_google_play_services_install_text_phone = 2131099658;
		public static final int common_google_play_services_install_text_tablet = 2131099659;
		public static final int common_google_play_services_install_title = 2131099660;
		public static final int common_google_play_services_invalid_account_text = 2131099661;
		public static final int common_google_play_services_invalid_account_title = 2131099662;
		public static final int common_google_play_services_needs_enabling_title = 2131099663;
		public static final int common_google_play_services_network_error_text = 2131099664;
		public static final int common_google_play_services_network_error_title = 2131099665;
		public static final int common_google_play_services_notification_needs_update_title = 2131099666;
		public static final int common_google_play_services_notification_ticker = 2131099667;
		public static final int common_google_play_services_sign_in_failed_text = 2131099668;
		public static final int common_google_play_services_sign_in_failed_title = 2131099669;
		public static final int common_google_play_services_unknown_issue = 2131099670;
		public static final int common_google_play_services_unsupported_text = 2131099671;
		public static final int common_google_play_services_unsupported_title = 2131099672;
		public static final int common_google_play_services_update_button = 2131099673;
		public static final int common_google_play_services_update_text = 2131099674;
		public static final int common_google_play_services_update_title = 2131099675;
		public static final int common_google_play_services_updating_text = 2131099676;
		public static final int common_google_play_services_updating_title = 2131099677;
		public static final int common_open_on_phone = 2131099678;
		public static final int common_signin_button_text = 2131099891;
		public static final int common_signin_button_text_long = 2131099892;
		public static final int accept = 2131099853;
		public static final int error = 2131099702;

		public static final int empty_list = 2131099701;
		public static final int loading = 2131099718;

		public static final int google_play_services_missing = 2131099714;
		public static final int play_services_not_found = 2131099751;

		public static final int no = 2131099744;
		public static final int username = 2131099825;
		public static final int password = 2131099750;
		public static final int search = 2131099777;
		public static final int yes = 2131099826;

		public static final int navdrawer_item_record_a_sound = 2131099734;
		public static final int navdrawer_item_settings = 2131099735;
		public static final int navdrawer_item_profile = 2131099733;
		public static final int navdrawer_item_my_uploads = 2131099732;
		public static final int navdrawer_item_my_favorite_sound = 2131099731;
		public static final int navdrawer_item_login = 2131099729;
		public static final int navdrawer_item_logout = 2131099730;
		public static final int navdrawer_item_latest_sounds = 2131099728;
		public static final int navdrawer_item_best_sounds = 2131099727;
		public static final int navdrawer_item_sounds_by_manufacturers = 2131099736;

		public static final int navdrawer_item_sounds_by_muffler_brands = 2131099737;
		public static final int registration_email = 2131099769;
		public static final int registration_username = 2131099775;
		public static final int registration_password = 2131099772;
		public static final int registration_confirm_password = 2131099768;
		public static final int registration_register = 2131099773;
		public static final int registration_register_now = 2131099774;
		public static final int registration_failed = 2131099770;
		public static final int registration_info = 2131099771;
		public static final int notifications = 2131099747;
		public static final int notification_new_bike_uploads = 2131099746;
		public static final int notification_my_sound_is_rated = 2131099745;
		public static final int user_not_logged_in_title = 2131099824;
		public static final int user_not_logged_in_content = 2131099823;
		public static final int change_picture = 2131099682;
		public static final int record_your_sound = 2131099767;
		public static final int report_a_problem = 2131099776;
		public static final int send = 2131099778;
		public static final int contact_us = 2131099687;

		public static final int sound_details_add_to_favourites_dialog_title = 2131099784;
		public static final int sound_details_add_to_favourites_dialog_content = 2131099783;
		public static final int sound_details_remove_from_favourites_dialog_title = 2131099796;
		public static final int sound_details_remove_from_favourites_dialog_content = 2131099795;
		public static final int ok = 2131099748;
		public static final int sound_details_remove_from_favourites = 2131099794;
		public static final int sound_details_ringtone = 2131099797;
		public static final int sound_details_sound_file_not_found = 2131099802;
		public static final int sound_detials_fb_app_not_installed_dialog_content = 2131099806;
		public static final int sound_details_fb_app_not_installed_dialog_title = 2131099789;
		public static final int sound_details_share_dialog_title = 2131099798;
		public static final int record_sound_record = 2131099763;
		public static final int record_sound_quit_record = 2131099762;
		public static final int record_sound_check_sound = 2131099759;
		public static final int record_sound_stop_recording = 2131099765;
		public static final int record_sound_motosound = 2131099760;
		public static final int record_sound_again = 2131099758;
		public static final int record_sound_upload = 2131099766;
		public static final int record_sound_push_button = 2131099761;
		public static final int analytics_category_register = 2131099857;
		public static final int analytics_register_email = 2131099875;
		public static final int analytics_register_social = 2131099876;
		public static final int analytics_category_navigation = 2131099855;
		public static final int analytics_navigation_best_sounds = 2131099862;
		public static final int analytics_navigation_latest_sounds = 2131099863;
		public static final int analytics_navigation_sounds_by_muffler_brands = 2131099872;
		public static final int analytics_navigation_sounds_by_manufacturers = 2131099871;
		public static final int analytics_navigation_my_uploads = 2131099867;
		public static final int analytics_navigation_my_favorite_sound = 2131099866;
		public static final int analytics_navigation_record_a_sound = 2131099869;
		public static final int analytics_navigation_settings = 2131099870;
		public static final int analytics_navigation_profile = 2131099868;
		public static final int analytics_navigation_login = 2131099864;
		public static final int analytics_navigation_logout = 2131099865;
		public static final int analytics_category_login = 2131099854;
		public static final int analytics_login_auto = 2131099859;
		public static final int analytics_login_email = 2131099860;
		public static final int analytics_login_social = 2131099861;
		public static final int analytics_social_facebook = 2131099877;
		public static final int analytics_social_twitter = 2131099880;
		public static final int analytics_social_google = 2131099878;
		public static final int sound_details_or = 2131099792;
		public static final int sound_details_share_sound = 2131099799;
		public static final int analytics_category_record_sound = 2131099856;
		public static final int analytics_category_sound_details = 2131099858;
		public static final int analytics_record_sound_start_recording = 2131099873;
		public static final int analytics_record_sound_upload = 2131099874;
		public static final int analytics_sound_details_add_favourite = 2131099881;
		public static final int analytics_sound_details_remove_favourite = 2131099884;
		public static final int analytics_sound_details_rate_sound = 2131099883;
		public static final int analytics_sound_details_play_sound = 2131099882;
		public static final int analytics_social_share = 2131099879;

		public static final int sound_details_rate_sound_dialog_title = 2131099793;

		public static final int log_in = 2131099719;
		public static final int sign_up = 2131099779;
		public static final int profile_firstname = 2131099755;
		public static final int profile_lastname = 2131099756;
		public static final int profile_country = 2131099754;
		public static final int profile_city = 2131099753;
		public static final int profile_average_rating = 2131099752;
		public static final int profile_uploads = 2131099757;
		public static final int invalid_first_name = 2131099716;
		public static final int invalid_last_name = 2131099717;
		public static final int twitter_login_failed_dialog_title = 2131099811;
		public static final int twitter_login_failed_dialog_content = 2131099810;
		public static final int facebook_login_failed_dialog_title = 2131099713;
		public static final int facebook_login_failed_dialog_content = 2131099712;
		public static final int tac_text = 2131099809;
		public static final int authentication_failed = 2131099887;
		public static final int muffler_original = 2131099724;
		public static final int muffler_custom = 2131099723;
		public static final int edit_my_uploads_actionbar_title = 2131099689;
		public static final int navigate_to_edit_my_uploads = 2131099741;
		public static final int edit_screen_save = 2131099699;
		public static final int edit_screen_edit = 2131099693;
		public static final int edit_screen_edit_image = 2131099694;
		public static final int edit_screen_delete_sound = 2131099690;
		public static final int edit_screen_delete_sound_dialog_title = 2131099692;
		public static final int edit_screen_delete_sound_dialog_content = 2131099691;
		public static final int edit_image_not_possible_dialog_content = 2131099688;
		public static final int check_sound_sound = 2131099685;
		public static final int check_sound_check = 2131099684;
		public static final int check_sound_cancel = 2131099683;
		public static final int check_sound_upload_sound = 2131099686;
		public static final int record_sound_sound = 2131099764;
		public static final int edit_screen_manufacturer = 2131099695;
		public static final int edit_screen_model = 2131099696;
		public static final int edit_screen_year = 2131099700;
		public static final int edit_screen_muffler = 2131099697;
		public static final int edit_screen_notes = 2131099698;
		public static final int sound = 2131099782;
		public static final int sound_details_favourites = 2131099788;
		public static final int sound_details_download = 2131099786;
		public static final int i_accept_these_terms = 2131099715;
		public static final int sort_by_list_sounds = 2131099781;

		public static final int sound_details_muffler = 2131099791;
		public static final int upload_sound_record_a_new_sound = 2131099820;
		public static final int upload_sound_upload_again = 2131099821;
		public static final int error_username_too_short = 2131099711;
		public static final int error_username_too_long = 2131099710;
		public static final int error_email_format = 2131099703;
		public static final int error_email_too_long = 2131099704;
		public static final int error_not_same_passwords = 2131099705;
		public static final int error_password_too_long = 2131099706;
		public static final int error_password_too_short = 2131099707;
		public static final int error_profile_dialog_content = 2131099708;

		public static final int logout = 2131099720;
		public static final int logout_prompt = 2131099721;

		public static final int skip_registration = 2131099780;
		public static final int my_sound_rated_content_notification = 2131099725;
		public static final int my_sound_rated_title_notification = 2131099726;

		public static final int new_upload_content_notification = 2131099742;
		public static final int new_upload_title_notification = 2131099743;
		public static final int sound_list_unknown_model = 2131099807;
		public static final int error_uploading_sound_details = 2131099709;
		public static final int moto = 2131099722;
		public static final int image_uri = 2131099899;
		public static final int image_uri_hd = 2131099900;
		public static final int facebook_app_id = 2131099898;
		public static final int twitter_consumer_key = 2131099929;
		public static final int twitter_consumer_secret = 2131099930;
		public static final int twitter_callback_url = 2131099928;
		public static final int sound_download_uri = 2131099925;
		public static final int social_share_url = 2131099924;
		public static final int navdrawer_select_manufacturer = 2131099738;
		public static final int navdrawer_select_model = 2131099739;
		public static final int navdrawer_select_muffler = 2131099740;
		public static final int create_calendar_title = 2131099894;
		public static final int create_calendar_message = 2131099893;
		public static final int other = 2131099749;
		public static final int store_picture_title = 2131099927;
		public static final int store_picture_message = 2131099926;
		public static final int decline = 2131099896;
		public static final int parsing_error_title = 2131099916;
		public static final int parsing_error_parse = 2131099915;
		public static final int parsing_error_io = 2131099913;
		public static final int parsing_error_mapping = 2131099914;
		public static final int server_error_title = 2131099922;
		public static final int server_error_connection = 2131099919;
		public static final int server_error_io = 2131099920;
		public static final int no_internet_connection = 2131099912;
		public static final int user_sound_not_found = 2131099934;
		public static final int login_error_title = 2131099911;
		public static final int unknown_system_parameter_error_title = 2131099932;
		public static final int unknown_system_parameter_error_message = 2131099931;
		public static final int server_error_socket = 2131099921;
		public static final int server_error_url = 2131099923;
		public static final int data_modification_error_title = 2131099895;
		public static final int invalid_modification = 2131099901;
		public static final int register_for_push_failed = 2131099918;
		public static final int register_for_push_error_title = 2131099917;

		public static final int library_roundedimageview_author = 2131099902;
		public static final int library_roundedimageview_authorWebsite = 2131099903;
		public static final int library_roundedimageview_isOpenSource = 2131099904;
		public static final int library_roundedimageview_libraryDescription = 2131099905;
		public static final int library_roundedimageview_libraryName = 2131099906;
		public static final int library_roundedimageview_libraryVersion = 2131099907;
		public static final int library_roundedimageview_libraryWebsite = 2131099908;
		public static final int library_roundedimageview_licenseId = 2131099909;
		public static final int library_roundedimageview_repositoryLink = 2131099910;

		public static final int upload_edit_add_comment = 2131099812;
		public static final int upload_edit_upload = 2131099818;
		public static final int upload_edit_select_model = 2131099814;
		public static final int upload_edit_select_muffler = 2131099815;
		public static final int upload_edit_select_picture = 2131099816;
		public static final int upload_edit_choose_from_gallery = 2131099813;
		public static final int upload_edit_take_picture = 2131099817;
		public static final int sound_details_model = 2131099790;
		public static final int sound_details_unknown_manufacturer = 2131099804;
		public static final int sound_details_unknown_model = 2131099805;
		public static final int sound_details_canceled_share_dialog_content = 2131099785;
		public static final int sound_details_successfull_share_dialog_content = 2131099803;
		public static final int sound_details_failed_share_dialog_content = 2131099787;
		public static final int sound_details_social_not_logged_in_dialog_title = 2131099801;
		public static final int sound_details_social_not_logged_in_dialog_content = 2131099800;

		public static final int com_facebook_choose_friends = 2131099827;
		public static final int com_facebook_dialogloginactivity_ok_button = 2131099828;
		public static final int com_facebook_internet_permission_error_message = 2131099830;
		public static final int com_facebook_internet_permission_error_title = 2131099831;
		public static final int com_facebook_like_button_liked = 2131099888;
		public static final int com_facebook_like_button_not_liked = 2131099889;
		public static final int com_facebook_loading = 2131099832;
		public static final int com_facebook_nearby = 2131099840;
		public static final int com_facebook_picker_done_button_text = 2131099841;
		public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131099842;
		public static final int com_facebook_placepicker_subtitle_format = 2131099843;
		public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131099844;
		public static final int com_facebook_tooltip_default = 2131099890;
		public static final int com_facebook_usersettingsfragment_log_in_button = 2131099850;
		public static final int com_facebook_usersettingsfragment_logged_in = 2131099851;
		public static final int com_facebook_usersettingsfragment_not_logged_in = 2131099852;

		public static final int com_facebook_loginview_log_in_button = 2131099834;

		public static final int com_facebook_loginview_log_out_button = 2131099836;
		public static final int com_facebook_loginview_log_out_action = 2131099835;
		public static final int com_facebook_loginview_cancel_action = 2131099833;
		public static final int com_facebook_loginview_logged_in_as = 2131099837;
		public static final int com_facebook_loginview_logged_in_using_facebook = 2131099838;
		public static final int com_facebook_logo_content_description = 2131099839;

		public static final int com_facebook_requesterror_reconnect = 2131099847;
		public static final int com_facebook_requesterror_password_changed = 2131099845;
		public static final int com_facebook_requesterror_permissions = 2131099846;
		public static final int com_facebook_requesterror_relogin = 2131099848;
		public static final int com_facebook_requesterror_web_login = 2131099849;
		public static final int com_facebook_image_download_unknown_error = 2131099829;

	}

	public static final class style {
		public static final int AppTheme = 2131361792;
		public static final int MotoSoundTheme = 2131361793;
		public static final int MotoSoundTheme_BaseButton = 2131361794;
		public static final int MotoSoundTheme_DefaultSpinner = 2131361795;
		public static final int MotoSoundTheme_FormField = 2131361796;
		public static final int MotoSoundTheme_LoadingDialogTheme = 2131361797;
		public static final int MotoSoundTheme_ProfileSeparator = 2131361798;
		public static final int MotoSoundTheme_RatingBar = 2131361799;
		public static final int MotoSoundTheme_SettingItem = 2131361800;
		public static final int MotoSoundTheme_SettingsButton = 2131361801;
		public static final int MotoSoundTheme_SettingsHeader = 2131361802;
		public static final int MotoSoundTheme_SettingsSeparator = 2131361803;
		public static final int MotoSoundTheme_TransparentButton = 2131361804;
		public static final int MotoSoundTheme_UploadSoundHeader = 2131361805;
		public static final int MotoSoundTheme_UploadSoundItem = 2131361806;
		public static final int MotoSoundTheme_UploadSoundSpinner = 2131361807;
		public static final int MotoSoundTheme_UploadSoundSubHeader = 2131361808;
		public static final int Theme_IAPTheme = 2131361809;
		public static final int com_facebook_loginview_default_style = 2131361810;
		public static final int com_facebook_loginview_silver_style = 2131361811;
		public static final int tooltip_bubble_text = 2131361812;
	}

	public static final class styleable {
		public static final int AdsAttrs_adSize = 0;
		public static final int AdsAttrs_adSizes = 1;
		public static final int AdsAttrs_adUnitId = 2;
		public static final int EditableText_editable = 1;
		public static final int EditableText_labelText = 0;
		public static final int EditableText_lines = 2;
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int MapAttrs_ambientEnabled = 16;
		public static final int MapAttrs_cameraBearing = 1;
		public static final int MapAttrs_cameraTargetLat = 2;
		public static final int MapAttrs_cameraTargetLng = 3;
		public static final int MapAttrs_cameraTilt = 4;
		public static final int MapAttrs_cameraZoom = 5;
		public static final int MapAttrs_liteMode = 6;
		public static final int MapAttrs_mapType = 0;
		public static final int MapAttrs_uiCompass = 7;
		public static final int MapAttrs_uiMapToolbar = 15;
		public static final int MapAttrs_uiRotateGestures = 8;
		public static final int MapAttrs_uiScrollGestures = 9;
		public static final int MapAttrs_uiTiltGestures = 10;
		public static final int MapAttrs_uiZoomControls = 11;
		public static final int MapAttrs_uiZoomGestures = 12;
		public static final int MapAttrs_useViewLifecycle = 13;
		public static final int MapAttrs_zOrderOnTop = 14;
		public static final int RoundedImageView_android_scaleType = 0;
		public static final int RoundedImageView_riv_border_color = 3;
		public static final int RoundedImageView_riv_border_width = 2;
		public static final int RoundedImageView_riv_corner_radius = 1;
		public static final int RoundedImageView_riv_mutate_background = 4;
		public static final int RoundedImageView_riv_oval = 5;
		public static final int RoundedImageView_riv_tile_mode = 6;
		public static final int RoundedImageView_riv_tile_mode_x = 7;
		public static final int RoundedImageView_riv_tile_mode_y = 8;
		public static final int com_facebook_friend_picker_fragment_multi_select = 0;
		public static final int com_facebook_like_view_auxiliary_view_position = 3;
		public static final int com_facebook_like_view_foreground_color = 0;
		public static final int com_facebook_like_view_horizontal_alignment = 4;
		public static final int com_facebook_like_view_object_id = 1;
		public static final int com_facebook_like_view_style = 2;
		public static final int com_facebook_login_view_confirm_logout = 0;
		public static final int com_facebook_login_view_fetch_user_info = 1;
		public static final int com_facebook_login_view_login_text = 2;
		public static final int com_facebook_login_view_logout_text = 3;
		public static final int com_facebook_picker_fragment_done_button_background = 6;
		public static final int com_facebook_picker_fragment_done_button_text = 4;
		public static final int com_facebook_picker_fragment_extra_fields = 1;
		public static final int com_facebook_picker_fragment_show_pictures = 0;
		public static final int com_facebook_picker_fragment_show_title_bar = 2;
		public static final int com_facebook_picker_fragment_title_bar_background = 5;
		public static final int com_facebook_picker_fragment_title_text = 3;
		public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
		public static final int com_facebook_place_picker_fragment_results_limit = 1;
		public static final int com_facebook_place_picker_fragment_search_text = 2;
		public static final int com_facebook_place_picker_fragment_show_search_box = 3;
		public static final int com_facebook_profile_picture_view_is_cropped = 1;
		public static final int com_facebook_profile_picture_view_preset_size = 0;
		public static final int[] AdsAttrs = { 2130771968, 2130771969, 2130771970 };
		public static final int[] EditableText = { 2130771971, 2130771972, 2130771973 };
		public static final int[] LoadingImageView = { 2130771974, 2130771975, 2130771976 };
		public static final int[] MapAttrs = { 2130771977, 2130771978, 2130771979, 2130771980, 2130771981,
				2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989,
				2130771990, 2130771991, 2130771992, 2130771993 };
		public static final int[] RoundedImageView = { 16843037, 2130771994, 2130771995, 2130771996, 2130771997,
				2130771998, 2130771999, 2130772000, 2130772001 };
		public static final int[] com_facebook_friend_picker_fragment = { 2130772002 };
		public static final int[] com_facebook_like_view = { 2130772003, 2130772004, 2130772005, 2130772006,
				2130772007 };
		public static final int[] com_facebook_login_view = { 2130772008, 2130772009, 2130772010, 2130772011 };
		public static final int[] com_facebook_picker_fragment = { 2130772012, 2130772013, 2130772014, 2130772015,
				2130772016, 2130772017, 2130772018 };
		public static final int[] com_facebook_place_picker_fragment = { 2130772019, 2130772020, 2130772021,
				2130772022 };
		public static final int[] com_facebook_profile_picture_view = { 2130772023, 2130772024 };
	}

	public static final class xml {
		public static final int app_tracker = 2130968576;
		public static final int global_tracker = 2130968577;
	}

}
