package com.google.android.gms.plus;

public final class R {

	public static final class attr {
		public static final int adSize = 0x7f010000;
		public static final int adSizes = 0x7f010001;
		public static final int adUnitId = 0x7f010002;
		public static final int ambientEnabled = 0x7f010019;
		public static final int cameraBearing = 0x7f01000a;
		public static final int cameraTargetLat = 0x7f01000b;
		public static final int cameraTargetLng = 0x7f01000c;
		public static final int cameraTilt = 0x7f01000d;
		public static final int cameraZoom = 0x7f01000e;
		public static final int circleCrop = 0x7f010008;
		public static final int imageAspectRatio = 0x7f010007;
		public static final int imageAspectRatioAdjust = 0x7f010006;
		public static final int liteMode = 0x7f01000f;
		public static final int mapType = 0x7f010009;
		public static final int uiCompass = 0x7f010010;
		public static final int uiMapToolbar = 0x7f010018;
		public static final int uiRotateGestures = 0x7f010011;
		public static final int uiScrollGestures = 0x7f010012;
		public static final int uiTiltGestures = 0x7f010013;
		public static final int uiZoomControls = 0x7f010014;
		public static final int uiZoomGestures = 0x7f010015;
		public static final int useViewLifecycle = 0x7f010016;
		public static final int zOrderOnTop = 0x7f010017;
	}
	public static final class color {
		public static final int common_action_bar_splitter = 0x7f07000e;
		public static final int common_signin_btn_dark_text_default = 0x7f07000f;
		public static final int common_signin_btn_dark_text_disabled = 0x7f070010;
		public static final int common_signin_btn_dark_text_focused = 0x7f070011;
		public static final int common_signin_btn_dark_text_pressed = 0x7f070012;
		public static final int common_signin_btn_default_background = 0x7f070013;
		public static final int common_signin_btn_light_text_default = 0x7f070014;
		public static final int common_signin_btn_light_text_disabled = 0x7f070015;
		public static final int common_signin_btn_light_text_focused = 0x7f070016;
		public static final int common_signin_btn_light_text_pressed = 0x7f070017;
		public static final int common_signin_btn_text_dark = 0x7f070037;
		public static final int common_signin_btn_text_light = 0x7f070038;
	}
	public static final class drawable {
		public static final int common_full_open_on_phone = 0x7f020046;
		public static final int common_ic_googleplayservices = 0x7f020047;
		public static final int common_signin_btn_icon_dark = 0x7f020048;
		public static final int common_signin_btn_icon_disabled_dark = 0x7f020049;
		public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02004a;
		public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02004b;
		public static final int common_signin_btn_icon_disabled_light = 0x7f02004c;
		public static final int common_signin_btn_icon_focus_dark = 0x7f02004d;
		public static final int common_signin_btn_icon_focus_light = 0x7f02004e;
		public static final int common_signin_btn_icon_light = 0x7f02004f;
		public static final int common_signin_btn_icon_normal_dark = 0x7f020050;
		public static final int common_signin_btn_icon_normal_light = 0x7f020051;
		public static final int common_signin_btn_icon_pressed_dark = 0x7f020052;
		public static final int common_signin_btn_icon_pressed_light = 0x7f020053;
		public static final int common_signin_btn_text_dark = 0x7f020054;
		public static final int common_signin_btn_text_disabled_dark = 0x7f020055;
		public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020056;
		public static final int common_signin_btn_text_disabled_focus_light = 0x7f020057;
		public static final int common_signin_btn_text_disabled_light = 0x7f020058;
		public static final int common_signin_btn_text_focus_dark = 0x7f020059;
		public static final int common_signin_btn_text_focus_light = 0x7f02005a;
		public static final int common_signin_btn_text_light = 0x7f02005b;
		public static final int common_signin_btn_text_normal_dark = 0x7f02005c;
		public static final int common_signin_btn_text_normal_light = 0x7f02005d;
		public static final int common_signin_btn_text_pressed_dark = 0x7f02005e;
		public static final int common_signin_btn_text_pressed_light = 0x7f02005f;
		public static final int ic_plusone_medium_off_client = 0x7f02008d;
		public static final int ic_plusone_small_off_client = 0x7f02008e;
		public static final int ic_plusone_standard_off_client = 0x7f02008f;
		public static final int ic_plusone_tall_off_client = 0x7f020090;
		public static final int powered_by_google_dark = 0x7f0200b3;
		public static final int powered_by_google_light = 0x7f0200b4;
	}
	public static final class id {
		public static final int adjust_height = 0x7f0c0000;
		public static final int adjust_width = 0x7f0c0001;
		public static final int hybrid = 0x7f0c0003;
		public static final int none = 0x7f0c0002;
		public static final int normal = 0x7f0c0004;
		public static final int satellite = 0x7f0c0005;
		public static final int terrain = 0x7f0c0006;
	}
	public static final class integer {
		public static final int google_play_services_version = 0x7f090000;
	}
	public static final class raw {
		public static final int gtm_analytics = 0x7f050000;
	}
	public static final class string {
		public static final int accept = 0x7f0600cd;
		public static final int auth_google_play_services_client_facebook_display_name = 0x7f0600ed;
		public static final int auth_google_play_services_client_google_display_name = 0x7f0600ee;
		public static final int common_android_wear_notification_needs_update_text = 0x7f060001;
		public static final int common_android_wear_update_text = 0x7f060002;
		public static final int common_android_wear_update_title = 0x7f060003;
		public static final int common_google_play_services_api_unavailable_text = 0x7f060004;
		public static final int common_google_play_services_enable_button = 0x7f060005;
		public static final int common_google_play_services_enable_text = 0x7f060006;
		public static final int common_google_play_services_enable_title = 0x7f060007;
		public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f060008;
		public static final int common_google_play_services_install_button = 0x7f060009;
		public static final int common_google_play_services_install_text_phone = 0x7f06000a;
		public static final int common_google_play_services_install_text_tablet = 0x7f06000b;
		public static final int common_google_play_services_install_title = 0x7f06000c;
		public static final int common_google_play_services_invalid_account_text = 0x7f06000d;
		public static final int common_google_play_services_invalid_account_title = 0x7f06000e;
		public static final int common_google_play_services_needs_enabling_title = 0x7f06000f;
		public static final int common_google_play_services_network_error_text = 0x7f060010;
		public static final int common_google_play_services_network_error_title = 0x7f060011;
		public static final int common_google_play_services_notification_needs_update_title = 0x7f060012;
		public static final int common_google_play_services_notification_ticker = 0x7f060013;
		public static final int common_google_play_services_sign_in_failed_text = 0x7f060014;
		public static final int common_google_play_services_sign_in_failed_title = 0x7f060015;
		public static final int common_google_play_services_unknown_issue = 0x7f060016;
		public static final int common_google_play_services_unsupported_text = 0x7f060017;
		public static final int common_google_play_services_unsupported_title = 0x7f060018;
		public static final int common_google_play_services_update_button = 0x7f060019;
		public static final int common_google_play_services_update_text = 0x7f06001a;
		public static final int common_google_play_services_update_title = 0x7f06001b;
		public static final int common_google_play_services_updating_text = 0x7f06001c;
		public static final int common_google_play_services_updating_title = 0x7f06001d;
		public static final int common_open_on_phone = 0x7f06001e;
		public static final int common_signin_button_text = 0x7f0600f3;
		public static final int common_signin_button_text_long = 0x7f0600f4;
		public static final int create_calendar_message = 0x7f0600f5;
		public static final int create_calendar_title = 0x7f0600f6;
		public static final int decline = 0x7f0600f8;
		public static final int store_picture_message = 0x7f060116;
		public static final int store_picture_title = 0x7f060117;
	}
	public static final class style {
		public static final int Theme_IAPTheme = 0x7f0a0011;
	}
	public static final class styleable {
		public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
		public static final int AdsAttrs_adSize = 0;
		public static final int AdsAttrs_adSizes = 1;
		public static final int AdsAttrs_adUnitId = 2;
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int[] LoadingImageView = { 0x7f010006, 0x7f010007, 0x7f010008 };
		public static final int MapAttrs_mapType = 0;
		public static final int MapAttrs_cameraBearing = 1;
		public static final int MapAttrs_cameraTargetLat = 2;
		public static final int MapAttrs_cameraTargetLng = 3;
		public static final int MapAttrs_cameraTilt = 4;
		public static final int MapAttrs_cameraZoom = 5;
		public static final int MapAttrs_liteMode = 6;
		public static final int MapAttrs_uiCompass = 7;
		public static final int MapAttrs_uiRotateGestures = 8;
		public static final int MapAttrs_uiScrollGestures = 9;
		public static final int MapAttrs_uiTiltGestures = 10;
		public static final int MapAttrs_uiZoomControls = 11;
		public static final int MapAttrs_uiZoomGestures = 12;
		public static final int MapAttrs_useViewLifecycle = 13;
		public static final int MapAttrs_zOrderOnTop = 14;
		public static final int MapAttrs_uiMapToolbar = 15;
		public static final int MapAttrs_ambientEnabled = 16;
		public static final int[] MapAttrs = { 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
				0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
				0x7f010017, 0x7f010018, 0x7f010019 };
	}
}
