/*
 * Maps each packaged resource of the module to an int handle, with one nested holder class per
 * resource kind. Callers read a field such as AppResources.string.ok and pass the int to whatever
 * API expects a resource reference; nothing here computes, checks or resolves a value at run time.
 * A name is unique only inside its own nested class, so the same name can appear under several
 * kinds with unrelated values. The styleable class is the one place where two sets of fields must
 * agree: each int array lists attribute handles, and the matching int fields are positions in that
 * array. All fields are public static but not final, so they are not compile-time constants: they
 * cannot be switch case labels and are read from the class at run time rather than copied into
 * callers.
 */
package com.welledor.sdk;

// Resource IDs used within this module.
public final class AppResources {
    /**
     * The private constructor stops the outer class from being instantiated, so it serves only as
     * a namespace. Each nested holder class declares its own private constructor for the same
     * reason, and none of them has instance state.
     */
    private AppResources() {}

    /**
     * Handles for animation resources. As in most holder classes here, values rise with the
     * alphabetical order of the names, but the line order carries no meaning for the resources
     * themselves.
     */
    public static final class anim {
        private anim() {}
        /**
         * Values are not contiguous: fade_in_slides and fade_out_slides are two apart, and
         * zoom_in_sign_up_final_step is three above zoom_in. No handle can be derived by adding an
         * offset to another, so each animation must be named through its own field.
         */
        public static int fade_in_slides = 2130771997;
        public static int fade_out_slides = 2130771999;
        public static int rotte_counter_clock_wise = 2130772020;
        /**
         * The eight trans_* entries hold consecutive values from trans_bottom_in through
         * trans_top_out, as in and out pairs for four edges. They are still eight separate
         * resources, so an enter animation and its matching exit animation must each be named
         * explicitly.
         */
        public static int trans_bottom_in = 2130772021;
        public static int trans_bottom_out = 2130772022;
        public static int trans_left_in = 2130772023;
        public static int trans_left_out = 2130772024;
        public static int trans_right_in = 2130772025;
        public static int trans_right_out = 2130772026;
        public static int trans_top_in = 2130772027;
        public static int trans_top_out = 2130772028;
        public static int zoom_in = 2130772031;
        public static int zoom_in_sign_up_final_step = 2130772034;
    }

    /**
     * Handles for custom attributes. Many of these values reappear as elements of the arrays in
     * styleable, which is what ties a view's declared attribute set to these names. An attr whose
     * value appears in no styleable array, such as centered or unselectedColor, has no index
     * constant in this document.
     */
    public static final class attr {
        private attr() {}
        /**
         * Its value, 2130968838, is the only element of styleable.ViewPagerIndicator, so
         * ViewPagerIndicator_TitlePageIndicatorStyle is 0.
         */
        public static int TitlePageIndicatorStyle = 2130968838;
        public static int album_dropdown_count_color = 2130968885;
        public static int album_dropdown_title_color = 2130968886;
        public static int album_element_color = 2130968887;
        public static int album_emptyView = 2130968888;
        public static int album_emptyView_textColor = 2130968889;
        public static int album_thumbnail_placeholder = 2130968890;
        /**
         * border_color, border_overlay and border_width hold three consecutive values. Together
         * with outer_border_color, outer_border_width and radius, they make up all six elements of
         * styleable.RoundedImageView, in the same ascending order.
         */
        public static int border_color = 2130968982;
        public static int border_overlay = 2130968983;
        public static int border_width = 2130968984;
        public static int bottomToolbar_apply_textColor = 2130968992;
        public static int bottomToolbar_bg = 2130968993;
        public static int bottomToolbar_preview_textColor = 2130968994;
        public static int capture_textColor = 2130969027;
        /**
         * centered is not an element of any styleable array here, so no index constant refers to
         * it.
         */
        public static int centered = 2130969048;
        /**
         * clipPadding is element 3 of styleable.TitlePageIndicator, which is why
         * TitlePageIndicator_clipPadding is 3. The three elements before it are not attr fields.
         */
        public static int clipPadding = 2130969096;
        /**
         * customColor is the only element of styleable.TextColoredTypefaceTextView, so that
         * class's index constant for it is 0.
         */
        public static int customColor = 2130969237;
        /**
         * customTypeface is the only element of styleable.TypefaceTextView. customColor and
         * customTypeface are separate attributes held by two different arrays, even though their
         * names are close.
         */
        public static int customTypeface = 2130969247;
        /**
         * footerColor through footerPadding are six consecutive values. They occupy positions 4 to
         * 9 of styleable.TitlePageIndicator in the same order as listed here, so
         * TitlePageIndicator_footerColor is 4 and TitlePageIndicator_footerPadding is 9.
         */
        public static int footerColor = 2130969423;
        public static int footerIndicatorHeight = 2130969424;
        public static int footerIndicatorStyle = 2130969425;
        public static int footerIndicatorUnderlinePadding = 2130969426;
        public static int footerLineHeight = 2130969427;
        public static int footerPadding = 2130969428;
        /**
         * hashtagColor is the only element of styleable.RichEditText. No color or string resource
         * carries this name, so the attribute is reachable only through this handle.
         */
        public static int hashtagColor = 2130969442;
        public static int item_checkCircle_backgroundColor = 2130969559;
        public static int item_checkCircle_borderColor = 2130969560;
        public static int item_placeholder = 2130969561;
        /**
         * linePosition is element 10 of styleable.TitlePageIndicator, which matches
         * TitlePageIndicator_linePosition being 10.
         */
        public static int linePosition = 2130969701;
        public static int listPopupWindowStyle = 2130969711;
        public static int outer_border_color = 2130969896;
        public static int outer_border_width = 2130969897;
        public static int page_bg = 2130969909;
        /**
         * pbTintColor and pbTintMode are one apart. They form styleable.TintedProgressBar in that
         * order, giving index constants 0 and 1.
         */
        public static int pbTintColor = 2130969921;
        public static int pbTintMode = 2130969922;
        public static int preview_bottomToolbar_apply_textColor = 2130969952;
        public static int preview_bottomToolbar_back_textColor = 2130969953;
        public static int radius = 2130969964;
        /**
         * selectedBold, selectedColor and selectedTextColor are close in value, but only
         * selectedBold and selectedTextColor are in styleable.TitlePageIndicator, at 11 and 12.
         * selectedColor, like unselectedColor, has no index constant in this document.
         */
        public static int selectedBold = 2130970013;
        public static int selectedColor = 2130970014;
        public static int selectedTextColor = 2130970016;
        /**
         * strokeWidth and stroke_width differ only in spelling, yet they are distinct attributes
         * one apart. styleable.ColoredRadioButton holds stroke_width (2130970111), not
         * strokeWidth, so swapping the two names would point at an attribute that array never
         * contains.
         */
        public static int strokeWidth = 2130970110;
        public static int stroke_width = 2130970111;
        /**
         * titlePadding and topPadding are the last two elements of styleable.TitlePageIndicator,
         * at positions 13 and 14, which is why that array has fifteen entries.
         */
        public static int titlePadding = 2130970290;
        public static int toolbar = 2130970297;
        public static int topPadding = 2130970307;
        public static int unselectedColor = 2130970351;
    }

    /**
     * Handles for color resources. Every name is its own resource: black, app_black and new_black
     * hold three different values, and so do the suffixed variants such as black_25 through
     * black_75. None of them can be swapped for another without changing which color is looked up.
     */
    public static final class color {
        private color() {}
        public static int accent_ocean_transparent_700 = 2131099675;
        public static int alpha_grey = 2131099676;
        public static int app_black = 2131099679;
        public static int app_dark_blue = 2131099680;
        public static int app_gray = 2131099681;
        public static int app_light_blue = 2131099682;
        public static int app_yellow_bold = 2131099683;
        public static int black = 2131099694;
        public static int black_25 = 2131099695;
        public static int black_40 = 2131099696;
        public static int black_50 = 2131099697;
        public static int black_75 = 2131099698;
        public static int blue = 2131099699;
        public static int blue_dark = 2131099700;
        public static int blue_dark_grey = 2131099701;
        public static int blue_light = 2131099702;
        public static int color_primary_dark = 2131099725;
        public static int dark_gray = 2131099774;
        public static int dialog_ok = 2131099813;
        public static int ee_image_color = 2131099818;
        public static int gray_altering = 2131099831;
        public static int gray_light = 2131099832;
        public static int gray_white = 2131099833;
        public static int green_accent = 2131099834;
        public static int green_earth_magical = 2131099835;
        public static int green_switch = 2131099836;
        public static int grey_light = 2131099837;
        /**
         * Values jump from 2131099957 at light_white to 2131100609 at navy. Handles are sparse
         * even within one class, so code must never step through colors by incrementing an int.
         */
        public static int light_white = 2131099957;
        public static int navy = 2131100609;
        public static int navy_black = 2131100610;
        public static int navy_light_notification = 2131100611;
        /**
         * new_black and its nine suffixed variants occupy ten consecutive values. The suffix is
         * only part of the identifier, and nothing in this class turns a suffix into a handle.
         */
        public static int new_black = 2131100612;
        public static int new_black_100 = 2131100613;
        public static int new_black_200 = 2131100614;
        public static int new_black_300 = 2131100615;
        public static int new_black_400 = 2131100616;
        public static int new_black_50 = 2131100617;
        public static int new_black_light = 2131100618;
        public static int new_black_opacity_30 = 2131100619;
        public static int new_black_opacity_60 = 2131100620;
        public static int new_black_opacity_90 = 2131100621;
        public static int new_gray_purple_light = 2131100622;
        public static int new_gray_sticker = 2131100623;
        public static int new_red = 2131100624;
        /**
         * ocean, ocean_light, ocean_sticker_selected and ocean_transparent are four consecutive
         * entries. accent_ocean_transparent_700, at the top of the class, is a separate resource
         * with an unrelated value.
         */
        public static int ocean = 2131100628;
        public static int ocean_light = 2131100629;
        public static int ocean_sticker_selected = 2131100630;
        public static int ocean_transparent = 2131100631;
        public static int onboarding_button_blue = 2131100632;
        public static int onboarding_gray = 2131100633;
        public static int payout_green_2 = 2131100634;
        public static int payout_red = 2131100635;
        public static int red = 2131100647;
        public static int red_cancel = 2131100648;
        public static int secondary_text_colour = 2131100651;
        public static int shadow = 2131100656;
        public static int signUp_text_white = 2131100657;
        public static int transparent = 2131100668;
        public static int transparent_black_70 = 2131100669;
        public static int transparent_white_84_percent = 2131100670;
        public static int white = 2131100698;
        public static int white_20 = 2131100699;
        public static int white_40 = 2131100700;
        public static int white_60 = 2131100701;
        public static int white_80 = 2131100702;
        public static int yellow = 2131100703;
        public static int yellow_background = 2131100704;
        public static int yellow_screen = 2131100705;
        public static int yellow_screen_40 = 2131100706;
    }

    /**
     * Handles for dimension resources. Each int is a resource reference, not a size in pixels, and
     * must be resolved through the platform's resources before it can be used as a measurement.
     */
    public static final class dimen {
        private dimen() {}
        public static int animation_size = 2131165265;
        public static int default_back_button_width = 2131165322;
        public static int default_navbar_height = 2131165324;
        public static int default_navbar_padding_horizontal = 2131165325;
        public static int fragment_gallery_item_space = 2131165429;
        /**
         * The 16 in padding_16 is part of the identifier only. The field's own value, 2131166076,
         * is a handle that must be resolved to obtain the padding.
         */
        public static int padding_16 = 2131166076;
        public static int seekbar_touchable_area_offset = 2131166079;
    }

    /**
     * Handles for drawable resources, one of the largest groups in the class. Names that begin or
     * end with an underscore, such as _wave_skin5_hand_1 or selected_carousel_, are valid Java
     * identifiers and must be written exactly as declared.
     */
    public static final class drawable {
        private drawable() {}
        /**
         * _wave_skin5_hand_1 comes first because the underscore sorts before lowercase letters in
         * this list. It also holds the lowest value in the class.
         */
        public static int _wave_skin5_hand_1 = 2131230765;
        public static int accent_ocean_square_pill_button = 2131230845;
        public static int accent_ocean_transparante_700_pill_button_big_radius = 2131230846;
        public static int active_button_sign_up = 2131230847;
        public static int ad_tile_background = 2131230848;
        public static int ad_tile_transparent_background = 2131230849;
        public static int add_external_links_cta = 2131230850;
        public static int add_plus_icon_in_blue_circle = 2131230851;
        /**
         * app_language is also declared in ViewIds and in string, each time with a different
         * value. The nested class decides which resource a reference names, so
         * AppResources.drawable.app_language cannot stand in for the other two.
         */
        public static int app_language = 2131230852;
        public static int appeal_icon = 2131230853;
        public static int apply_verified_creator = 2131230854;
        public static int arrow_icon_right = 2131230857;
        public static int arrow_main_feed = 2131230859;
        public static int art = 2131230860;
        public static int badge_circle = 2131230863;
        public static int badge_circle_for_text = 2131230864;
        public static int bg_avatar = 2131230865;
        public static int bg_avatar_halo = 2131230866;
        public static int bg_avatar_inner_stroke_black = 2131230867;
        public static int bg_avatar_inner_stroke_black_small = 2131230868;
        public static int bg_avatar_white_plus_halo = 2131230869;
        public static int bg_black_opacity_stroke = 2131230870;
        public static int bg_button_light_blue_rounded = 2131230871;
        public static int bg_button_white_rounded = 2131230872;
        public static int bg_check_it_out = 2131230873;
        public static int bg_edit_text_thinner = 2131230874;
        public static int bg_grey_circle = 2131230875;
        public static int bg_radius_four = 2131230876;
        public static int bg_search_gray = 2131230877;
        public static int bg_search_gray_new = 2131230878;
        public static int bg_single_flow_post_edit_text = 2131230879;
        public static int bg_sms_sign_up = 2131230880;
        public static int bg_tab_unselected = 2131230881;
        public static int bg_unread_notification_layout = 2131230882;
        public static int bg_wave_unselected = 2131230883;
        public static int big_gift_yellow = 2131230884;
        public static int blackbar_selected_profile_placeholder = 2131230886;
        public static int blackbar_unselected = 2131230887;
        public static int border = 2131230888;
        public static int bottomsheet_drag_sheet_icon = 2131230889;
        public static int bottomsheet_rounded_12dp = 2131230890;
        public static int bottomsheet_rounded_16dp = 2131230891;
        public static int bottomsheet_rounded_18dp = 2131230892;
        public static int button_black_rounded = 2131230903;
        public static int button_block = 2131230904;
        public static int button_decline = 2131230905;
        public static int button_shape_round_edges = 2131230906;
        public static int button_unfriend = 2131230907;
        public static int camera_alt = 2131230908;
        public static int camera_icon_ocean = 2131230909;
        public static int circle_shape = 2131230912;
        public static int clear_icon = 2131230913;
        public static int clear_icon_white = 2131230914;
        public static int clear_icon_white_bottom_sheet = 2131230915;
        public static int comment_w_shadow_icon = 2131230935;
        /**
         * connected_accounts is declared again in layout and in string, and ViewIds has
         * connectedAccounts. These four are separate handles of different kinds, so the qualifying
         * class must always be written out.
         */
        public static int connected_accounts = 2131230955;
        public static int contacts_sync_calendar_avatar = 2131230956;
        public static int copy_link = 2131230957;
        public static int creators_verification_message_screen = 2131230958;
        public static int crop_grid = 2131230959;
        public static int custom_checkbox = 2131230960;
        public static int dark_blue_pill_button = 2131230961;
        public static int delete_red_icon = 2131230962;
        public static int edit_caption_icon = 2131230969;
        public static int edit_media_white = 2131230970;
        public static int ee_background = 2131230971;
        public static int ee_icon = 2131230972;
        public static int ee_logo_gray = 2131230973;
        public static int eight_logo_profile = 2131230975;
        public static int eight_logo_qr_code = 2131230976;
        public static int eight_logo_zoom = 2131230977;
        public static int ellipsis_flow_post = 2131230978;
        public static int empty_flows_feed = 2131230979;
        public static int empty_flows_other_profile = 2131230980;
        public static int empty_following_feed_image = 2131230981;
        public static int empty_love_meter_feed_ = 2131230982;
        public static int empty_other_profile_posts = 2131230983;
        public static int empty_profile_bg = 2131230984;
        public static int empty_profile_bg_yellow = 2131230985;
        public static int empty_stage_feed_image = 2131230986;
        public static int empty_yellow_circle = 2131230987;
        public static int error_moderation_red_background = 2131230988;
        public static int error_moderation_red_border = 2131230989;
        public static int error_uploaded_square_shape = 2131230990;
        public static int external_link_icon = 2131231071;
        public static int external_link_icon_upload = 2131231072;
        public static int external_link_icon_w_shadow = 2131231073;
        public static int failed_upload_icon = 2131231074;
        public static int favicon = 2131231075;
        public static int file_download = 2131231076;
        public static int frame_qr_code = 2131231083;
        public static int gender = 2131231084;
        public static int gender_animation = 2131231085;
        public static int gender_female = 2131231086;
        public static int gender_male = 2131231087;
        public static int go_next = 2131231090;
        public static int google_connected_accounts = 2131231092;
        public static int gradient_bottom_long = 2131231095;
        public static int gradient_bottom_short = 2131231096;
        public static int gradient_tile = 2131231097;
        public static int gray_area_under_image = 2131231098;
        public static int gray_pill_radius_20_button = 2131231099;
        public static int grey_sticker_category_bg = 2131231100;
        public static int hashtag_icon_gallery = 2131231101;
        public static int heart_empty_w_shadow_icon = 2131231102;
        public static int hi_five_emoji_icon = 2131231103;
        public static int ic_8_gray = 2131231104;
        public static int ic_8_gray_sideways = 2131231105;
        public static int ic_8_shadow = 2131231106;
        public static int ic_8wave_emoji4 = 2131231107;
        public static int ic_8wave_heart = 2131231108;
        /**
         * Double underscores, as in ic__hashtag_black_48px and ic__instagram__1_, are part of the
         * names. ic_heart__off, ic_heart__on, ic_share__off and ic_share__on follow the same
         * pattern and differ from any single-underscore spelling.
         */
        public static int ic__hashtag_black_48px = 2131231110;
        public static int ic__instagram__1_ = 2131231111;
        public static int ic__tiktok = 2131231112;
        public static int ic_action_cancel = 2131231113;
        public static int ic_action_cancel_black = 2131231114;
        public static int ic_ad_icon_off = 2131231115;
        public static int ic_ad_icon_on = 2131231116;
        public static int ic_add_person = 2131231117;
        public static int ic_add_person_black = 2131231118;
        public static int ic_android_splash_screen_logo = 2131231119;
        public static int ic_appeal = 2131231121;
        public static int ic_back_arrow = 2131231123;
        public static int ic_background_hashtag_gallery = 2131231124;
        public static int ic_background_tile = 2131231125;
        public static int ic_big_eight_yellow_screen = 2131231126;
        public static int ic_blue_eight_referral = 2131231127;
        public static int ic_budge = 2131231128;
        public static int ic_clear_gray = 2131231137;
        public static int ic_clear_white = 2131231138;
        public static int ic_comment_icon_gray = 2131231141;
        public static int ic_comment_icon_ocean = 2131231142;
        public static int ic_comment_icon_white = 2131231143;
        public static int ic_comms = 2131231144;
        public static int ic_creator__halo = 2131231145;
        public static int ic_creator_halo_white = 2131231146;
        public static int ic_delete = 2131231147;
        public static int ic_direction_back = 2131231148;
        public static int ic_direction_back_white = 2131231149;
        public static int ic_direction_forward_gray = 2131231150;
        public static int ic_dollar = 2131231151;
        public static int ic_dollar_check = 2131231152;
        public static int ic_dollar_heart = 2131231153;
        public static int ic_donate = 2131231154;
        public static int ic_done = 2131231155;
        public static int ic_drop_down_icon = 2131231156;
        public static int ic_drop_up_icon = 2131231157;
        public static int ic_edit_black_alpha_60 = 2131231158;
        public static int ic_edit_black_alpha_90 = 2131231159;
        public static int ic_edit_cover_camera = 2131231160;
        public static int ic_edit_profile_picture = 2131231161;
        public static int ic_ee = 2131231163;
        public static int ic_eight_logo_ad = 2131231164;
        public static int ic_eight_logo_post_available = 2131231165;
        public static int ic_eight_small_component = 2131231166;
        public static int ic_eight_stage_black = 2131231167;
        public static int ic_eight_stage_black_selected = 2131231168;
        public static int ic_eight_stage_white = 2131231169;
        public static int ic_eight_stage_white_selected = 2131231170;
        public static int ic_ellipsis = 2131231171;
        public static int ic_ellipsis_black = 2131231172;
        public static int ic_error = 2131231175;
        public static int ic_error_small = 2131231176;
        public static int ic_exclude = 2131231177;
        public static int ic_eye = 2131231178;
        public static int ic_frame_936 = 2131231179;
        public static int ic_generate_username_button = 2131231180;
        public static int ic_group_discover_white = 2131231181;
        /**
         * The on and off states are two independent handles one apart. Switching an icon's state
         * means choosing the other field; no state is encoded in a single value.
         */
        public static int ic_heart__off = 2131231183;
        public static int ic_heart__on = 2131231184;
        public static int ic_hide_gray = 2131231185;
        public static int ic_icon_arrow_down = 2131231186;
        public static int ic_invite_friends_icon = 2131231187;
        public static int ic_invite_white = 2131231188;
        public static int ic_logo_ee = 2131231193;
        public static int ic_logo_payout = 2131231194;
        public static int ic_love_feed = 2131231195;
        public static int ic_love_filled_small_icon_on = 2131231196;
        public static int ic_love_small_icon_off = 2131231197;
        public static int ic_medium_eight = 2131231201;
        public static int ic_minus_36 = 2131231202;
        public static int ic_mobile = 2131231203;
        public static int ic_more_button = 2131231206;
        public static int ic_more_menu_white = 2131231207;
        public static int ic_new_post_black = 2131231212;
        public static int ic_new_post_white = 2131231213;
        public static int ic_no_photo_discovery_tile = 2131231214;
        public static int ic_notification = 2131231215;
        public static int ic_notifications_bell = 2131231216;
        public static int ic_notifications_black = 2131231217;
        public static int ic_notifications_black_selected = 2131231218;
        public static int ic_notifications_white = 2131231219;
        public static int ic_off_add = 2131231220;
        public static int ic_opt_in = 2131231221;
        public static int ic_payout_pplogo = 2131231226;
        public static int ic_paypal = 2131231227;
        public static int ic_paypal_icon = 2131231228;
        public static int ic_paypal_logo = 2131231229;
        public static int ic_paypal_white = 2131231230;
        public static int ic_phone_number_error = 2131231232;
        public static int ic_phone_number_verified = 2131231233;
        public static int ic_placeholder_face = 2131231234;
        public static int ic_placeholder_profile_pic_black = 2131231235;
        public static int ic_public = 2131231237;
        public static int ic_report_black = 2131231238;
        public static int ic_report_success = 2131231239;
        public static int ic_rotating_arrows_blue = 2131231240;
        public static int ic_rotating_arrows_gray = 2131231241;
        public static int ic_search__header_black = 2131231242;
        public static int ic_search_black = 2131231243;
        public static int ic_search_black_selected = 2131231245;
        public static int ic_search_magnifier = 2131231246;
        public static int ic_search_white = 2131231247;
        public static int ic_see_all_relevant_users = 2131231248;
        public static int ic_settings = 2131231249;
        public static int ic_share__off = 2131231250;
        public static int ic_share__on = 2131231251;
        public static int ic_share_black_new = 2131231252;
        public static int ic_share_feed = 2131231253;
        public static int ic_show_gray = 2131231254;
        public static int ic_speech_bubble = 2131231255;
        public static int ic_toggle_off_radio = 2131231256;
        public static int ic_toggle_on_radio = 2131231257;
        public static int ic_toggle_radio_button = 2131231258;
        public static int ic_toggle_radio_button_off = 2131231259;
        public static int ic_triangle_up = 2131231260;
        public static int ic_unchecked = 2131231261;
        public static int ic_unchecked_onboarding = 2131231262;
        public static int ic_union_white = 2131231263;
        public static int ic_upload_icon = 2131231264;
        public static int ic_upload_icon_disable = 2131231265;
        public static int ic_verified_creator = 2131231266;
        public static int ic_video_play_icon = 2131231267;
        public static int ic_video_play_shadow = 2131231268;
        public static int ic_video_player_pause = 2131231269;
        public static int ic_video_player_play = 2131231270;
        public static int ic_visibility_off = 2131231271;
        public static int ic_visibility_on = 2131231272;
        public static int ic_volume_off_feed = 2131231273;
        public static int ic_volume_on_feed = 2131231274;
        public static int ic_wallet_face = 2131231275;
        public static int icon_empty_muted_citizens = 2131231277;
        /**
         * The value jumps by more than five hundred between image_not_found and
         * inactive_button_sign_up. As elsewhere, neighbouring names say nothing about how close
         * their values are.
         */
        public static int image_not_found = 2131231279;
        public static int inactive_button_sign_up = 2131231815;
        public static int invite_friends = 2131231816;
        public static int large_profile_pic = 2131231817;
        public static int link_icon_black = 2131231818;
        public static int link_icon_ocean = 2131231819;
        public static int live_notification = 2131231820;
        public static int load_video_image = 2131231821;
        public static int loading_double_arrows = 2131231822;
        public static int logoearth = 2131231824;
        public static int love_emoji = 2131231825;
        public static int love_icon = 2131231826;
        public static int love_icon_flow = 2131231827;
        public static int love_icon_likes_flow = 2131231828;
        public static int love_meter_icon = 2131231829;
        public static int message_black = 2131231861;
        public static int moderated_comment_background = 2131231863;
        public static int mute_icon = 2131231901;
        public static int mute_icon_w_shadow = 2131231902;
        public static int no_followers = 2131231906;
        public static int notification_bg = 2131231908;
        public static int ocean_cursor = 2131231920;
        public static int ocean_inactive_button = 2131231921;
        public static int ocean_pill_button = 2131231922;
        public static int ocean_pill_button_small_radius = 2131231923;
        public static int ocean_pill_radius_20_button = 2131231924;
        public static int ocean_pill_small_button = 2131231925;
        public static int ocean_square_pill_button = 2131231926;
        public static int ocean_square_pill_button_pressed = 2131231927;
        public static int onboarding_checkbox = 2131231928;
        public static int pill_around_gray = 2131231940;
        public static int pill_around_yellow = 2131231941;
        public static int pill_around_yellow_with_transparent_color = 2131231942;
        public static int pill_button_blue = 2131231943;
        public static int pill_gray_button = 2131231944;
        public static int pill_gray_button_big_width = 2131231945;
        public static int pill_gray_button_small_radius = 2131231946;
        public static int pill_navy_light_button = 2131231947;
        public static int pill_ocean_small_radius = 2131231948;
        public static int pill_white_button = 2131231949;
        public static int pill_white_button_big_radius = 2131231950;
        public static int pill_white_button_small_radius = 2131231951;
        public static int pill_white_button_small_radius_alpha_80 = 2131231952;
        public static int pill_white_opacity_60_radius = 2131231953;
        public static int pill_white_small_radius = 2131231954;
        public static int play_spotify = 2131231956;
        public static int pre_alert_contacts_sync = 2131231957;
        public static int profile_top_gradient = 2131231958;
        public static int radius_eight = 2131231959;
        public static int radius_red_upload_failed = 2131231960;
        public static int red_square = 2131231963;
        public static int refresh = 2131231964;
        public static int reply_flow_post_icon = 2131231965;
        public static int repost_flow_post = 2131231966;
        public static int reposted_flow_post = 2131231967;
        public static int reposted_icon_flow_post = 2131231968;
        public static int rounded_progress_bar = 2131231969;
        public static int seekbar_track_progress = 2131231977;
        public static int select_image_icon = 2131231978;
        public static int selected_carousel_ = 2131231979;
        public static int selected_sticker_category_bg = 2131231980;
        public static int send_icon = 2131231982;
        public static int shadow_under_edit_text = 2131231983;
        public static int share_icon_flow = 2131231984;
        public static int share_icon_flow_shared = 2131231985;
        public static int share_icon_w_shadow = 2131231986;
        public static int share_loves_meter = 2131231987;
        public static int share_profile_gradient = 2131231988;
        public static int share_your_fabulousness = 2131231989;
        public static int signup_continue_active_pill_btn = 2131231991;
        public static int signup_continue_inactive_pill_btn = 2131231992;
        /**
         * Most skin_8wave_* colors have both a _24 and a _64 entry, but not all. orange, teal and
         * yellow have only _24, skin4 has only _64, and purple has skin_8wave_purple_ in place of
         * a _24 entry. No size variant can be assumed to exist for every color.
         */
        public static int skin_8wave_blue_24 = 2131231993;
        public static int skin_8wave_blue_64 = 2131231994;
        public static int skin_8wave_green_24 = 2131231995;
        public static int skin_8wave_green_64 = 2131231996;
        public static int skin_8wave_orange_24 = 2131231997;
        public static int skin_8wave_purple_ = 2131231998;
        public static int skin_8wave_purple_64 = 2131231999;
        public static int skin_8wave_rainbow_24 = 2131232000;
        public static int skin_8wave_rainbow_64 = 2131232001;
        public static int skin_8wave_skin1_24 = 2131232002;
        public static int skin_8wave_skin1_64 = 2131232003;
        public static int skin_8wave_skin2_24 = 2131232004;
        public static int skin_8wave_skin2_64 = 2131232005;
        public static int skin_8wave_skin3_24 = 2131232006;
        public static int skin_8wave_skin3_64 = 2131232007;
        public static int skin_8wave_skin4_64 = 2131232008;
        public static int skin_8wave_skin5_24 = 2131232009;
        public static int skin_8wave_skin5_64 = 2131232010;
        public static int skin_8wave_teal_24 = 2131232011;
        public static int skin_8wave_yellow_24 = 2131232012;
        public static int skin_yellow = 2131232013;
        public static int sm_avatar_halo = 2131232014;
        public static int sm_avatar_halo_black = 2131232015;
        public static int social_buttons_num_shadow = 2131232016;
        public static int splash_screen = 2131232018;
        public static int spotify_icon = 2131232019;
        public static int spotify_pause = 2131232020;
        public static int square_pill_light_gray_around_inactive_button = 2131232022;
        public static int square_pill_light_gray_around_inactive_button_pop_up = 2131232023;
        public static int square_pill_light_ocean_inactive_button = 2131232024;
        public static int step_1_completed = 2131232027;
        public static int stepper_active_step = 2131232029;
        public static int stepper_inactive_step = 2131232030;
        public static int thumb_drawable = 2131232033;
        public static int tick_view_to_smiley_animation = 2131232035;
        public static int toggle_spotify_play = 2131232036;
        public static int top_grey_gradient_feed = 2131232039;
        public static int traveling_background = 2131232040;
        public static int travelling_icon = 2131232041;
        public static int tropical_eight = 2131232042;
        public static int unmute_icon = 2131232062;
        public static int unread_circle = 2131232063;
        public static int unselected_carousel = 2131232064;
        public static int verification_creator_successful = 2131232065;
        public static int video_play_shadow_icon = 2131232066;
        public static int visibility_icon_upload = 2131232067;
        public static int wallet_icon = 2131232068;
        public static int weare8_text_logo = 2131232070;
        public static int white_80_opacity_pill_button = 2131232071;
        public static int white_bar_unselected = 2131232072;
        /**
         * The share-profile frame set spells its two side variants differently:
         * white_frame_share_profile_left_area_qrqode and
         * white_frame_share_profile_right_area_qrcode. Both must be referenced exactly as written.
         */
        public static int white_frame_share_profile = 2131232073;
        public static int white_frame_share_profile_bottom_right_and_left_radius = 2131232074;
        public static int white_frame_share_profile_left_area_qrqode = 2131232075;
        public static int white_frame_share_profile_right_area_qrcode = 2131232076;
        public static int white_frame_share_profile_top_right_and_left_radius = 2131232077;
        public static int white_pill_button_small_radius = 2131232078;
        public static int white_pill_radius_15 = 2131232079;
        public static int white_pill_radius_20 = 2131232080;
        public static int white_pop_up_small_radius = 2131232081;
        public static int white_square_pill_button = 2131232082;
        public static int wordmark_navy = 2131232083;
        public static int x_logo = 2131232084;
        public static int yellow_arrow_down = 2131232085;
        public static int yellow_arrow_up_for_notifications = 2131232086;
        public static int yellow_checkbox_active_inactive_signup = 2131232087;
        public static int yellow_checked_checkbox_signup = 2131232088;
        public static int yellow_unchecked_checkbox = 2131232089;
    }

    /**
     * Handles for font resources. radikal and space_grotesk each list one entry per weight with
     * consecutive values, and the values skip between families. A weight is chosen by naming its
     * field, not by offsetting from a family's base entry.
     */
    public static final class font {
        private font() {}
        public static int addon = 2131296256;
        public static int awesome_in_use = 2131296257;
        public static int domaine_disp_bold = 2131296258;
        public static int radikal = 2131296260;
        public static int radikal_black = 2131296261;
        public static int radikal_bold = 2131296262;
        public static int radikal_light = 2131296263;
        public static int space_grotesk = 2131296265;
        public static int space_grotesk_bold = 2131296266;
        public static int space_grotesk_light = 2131296267;
        public static int space_grotesk_medium = 2131296268;
        public static int space_grotesk_regular = 2131296269;
        public static int space_grotesk_semibold = 2131296270;
    }

    /** View IDs. */
    public static final class ViewIds {
        /**
         * Names here are case-sensitive, and near-duplicates are distinct IDs: CheckedAgreeLl and
         * checkedAgreeLl, Scrollview and scrollView, upBar and upbar, web_view and webview each
         * hold two different values. A lookup with the wrong spelling finds a different view or
         * none. Besides names that look like views, this class also holds action_*_to_* entries
         * and fragment names such as addCaptionImageFragment, all in the same int range.
         */
        private ViewIds() {}
        /**
         * The names starting with a capital letter come first and hold the lowest values, from
         * CheckedAgreeLl up to ZeroFunsTexts. The lowercase names then continue the ascending
         * order, starting with acceptDecline.
         */
        public static int CheckedAgreeLl = 2131361798;
        public static int DeleteAccount = 2131361799;
        public static int DeleteYourAccount = 2131361801;
        public static int DoneButton = 2131361802;
        public static int FundsLL = 2131361804;
        public static int Funds_count_delete = 2131361805;
        public static int Funds_delete = 2131361806;
        public static int NoSayLine = 2131361809;
        public static int NoUsefulText = 2131361810;
        public static int Scrollview = 2131361817;
        public static int TextInputLayout = 2131361820;
        public static int TroubleGettingStartedText = 2131361821;
        public static int WeAreSorryToSeeYouGo = 2131361822;
        public static int WouldLoveIfYouToldUs = 2131361823;
        public static int ZeroFunsTexts = 2131361824;
        public static int acceptDecline = 2131361827;
        public static int acceptRequest = 2131361829;
        public static int account_verification = 2131361863;
        public static int account_verification_text = 2131361864;
        public static int account_verification_toggle = 2131361865;
        public static int actionBarContentPlayable = 2131361867;
        /**
         * Each action_* entry is a separate handle.
         * action_uploadMediaPicker_to_intermediatePermissionScreen and the same name ending in 2
         * are two distinct values one apart, so the trailing 2 selects a different entry, not a
         * variant of the same one.
         */
        public static int action_addCaptionImageFragment_to_setExternalLink = 2131361884;
        public static int action_addCaptionVideoFragment_to_setExternalLink = 2131361885;
        public static int action_coverImagePickerFragment_to_albumFoldersFragment = 2131361905;
        public static int action_intermediatePermissionScreen_to_uploadMediaPicker = 2131361938;
        public static int action_reportPreSubmitFragment_to_reportSuccessFragment = 2131361961;
        public static int action_reportReasonsFragment_to_reportPreSubmitFragment = 2131361962;
        public static int action_uploadRalreRix_to_uploadPostOrRalreRix = 2131361992;
        public static int action_uploadMediaPicker_to_addCaptionImageFragment = 2131361993;
        public static int action_uploadMediaPicker_to_addCaptionVideoFragment = 2131361994;
        public static int action_uploadMediaPicker_to_intermediatePermissionScreen = 2131361995;
        public static int action_uploadMediaPicker_to_intermediatePermissionScreen2 = 2131361996;
        public static int action_uploadMediaPicker_to_uploadPostOrRalreRix = 2131361997;
        public static int action_uploadPostOrRalreRix_to_uploadRalreRix = 2131361998;
        public static int action_uploadPostOrRalreRix_to_uploadPost = 2131361999;
        public static int actions_btns = 2131362006;
        public static int actions_layout = 2131362007;
        public static int active_btn = 2131362008;
        public static int active_btn_text = 2131362009;
        public static int ad_badge = 2131362011;
        public static int addCaption = 2131362013;
        public static int addCaptionImageFragment = 2131362014;
        public static int addCaptionVideoFragment = 2131362015;
        public static int add_external_link_btn = 2131362017;
        public static int add_external_link_layout = 2131362018;
        public static int afternoonLine = 2131362022;
        public static int agreecationsGallery = 2131362024;
        public static int albumFoldersFragment = 2131362025;
        public static int albumTitle = 2131362026;
        public static int alreadyExists = 2131362033;
        public static int amount_picker = 2131362035;
        public static int amount_to_pay_forward = 2131362036;
        public static int anyoneLine = 2131362049;
        public static int anyoneToggleButton = 2131362050;
        public static int anyone_area = 2131362051;
        public static int anyone_text = 2131362052;
        public static int anytimeLine = 2131362053;
        public static int anytimeToggleButton = 2131362054;
        public static int anytime_text = 2131362055;
        public static int app_language = 2131362056;
        public static int appeal_container = 2131362057;
        public static int applyVerificationButton = 2131362059;
        public static int area_after_profile = 2131362061;
        public static int arrow = 2131362062;
        /**
         * The five arrow_btn_* entries are consecutive, but they are ordered by the alphabetical
         * position of the spelled-out number: five, four, one, three, two. arrow_btn_one is
         * therefore 2131362065, the middle value, and an index from one to five cannot be turned
         * into a handle by arithmetic.
         */
        public static int arrow_btn_five = 2131362063;
        public static int arrow_btn_four = 2131362064;
        public static int arrow_btn_one = 2131362065;
        public static int arrow_btn_three = 2131362066;
        public static int arrow_btn_two = 2131362067;
        public static int arrow_image_iv = 2131362071;
        public static int arrow_iv = 2131362072;
        public static int arrow_iv_hide_replies = 2131362073;
        public static int arrow_open = 2131362074;
        public static int availableBalanceToSend_custom_amount = 2131362088;
        public static int availableBalance_Amount = 2131362089;
        public static int available_balance_custom_amount = 2131362090;
        public static int available_balance_holder = 2131362091;
        public static int available_balance_holder_custom_amount = 2131362092;
        public static int available_holder = 2131362093;
        public static int avatar = 2131362095;
        public static int avatar1 = 2131362096;
        public static int avatar2 = 2131362097;
        public static int avatarFrame = 2131362098;
        public static int avatarFrameIv = 2131362099;
        public static int avatarHolderFull_vid = 2131362100;
        public static int avatarIcon = 2131362101;
        public static int avatarIvPlayable = 2131362102;
        public static int avatarRow = 2131362103;
        public static int avatarTvPlayable = 2131362104;
        public static int avatar_96dp_component = 2131362105;
        public static int avatar_container = 2131362106;
        public static int avatar_frame = 2131362107;
        public static int avatar_frame_white = 2131362108;
        public static int backButton = 2131362109;
        public static int back_btn = 2131362111;
        public static int back_button_external = 2131362113;
        public static int back_from_charity_list = 2131362114;
        public static int back_from_pre_submit = 2131362116;
        public static int back_from_select_album = 2131362117;
        public static int back_from_select_media = 2131362118;
        public static int back_from_web_view = 2131362119;
        public static int back_icon_black = 2131362120;
        public static int back_icon_white = 2131362121;
        public static int background = 2131362123;
        public static int backgroundToCloseCaption = 2131362124;
        public static int bigImageEight = 2131362143;
        public static int bigImageEightSpace = 2131362144;
        /**
         * bigger_text_* follows the same spelled-out ordering: bigger_text_five has the lowest
         * value and bigger_text_two the highest. Showing them in reading order requires listing
         * the fields explicitly.
         */
        public static int bigger_text_five = 2131362146;
        public static int bigger_text_four = 2131362147;
        public static int bigger_text_one = 2131362148;
        public static int bigger_text_three = 2131362149;
        public static int bigger_text_two = 2131362150;
        public static int birthday_box = 2131362153;
        public static int birthday_box1 = 2131362154;
        public static int birthday_box2 = 2131362155;
        public static int birthday_box3 = 2131362156;
        public static int birthday_container = 2131362157;
        public static int block_tv = 2131362166;
        public static int block_username_tv = 2131362167;
        public static int blocked_profile_view = 2131362169;
        public static int blurhashView = 2131362173;
        public static int body_text = 2131362174;
        public static int bottom = 2131362175;
        public static int bottomBar = 2131362176;
        public static int bottomToast = 2131362177;
        public static int bottom_layout = 2131362178;
        public static int bottom_navigation_bar = 2131362179;
        public static int bottom_sheet_layout = 2131362180;
        public static int box = 2131362187;
        /**
         * With digit suffixes, the values do follow the suffix: box_code0 is 2131362188 and
         * box_code5 is 2131362193, one higher per digit. code0 to code5 below follow the same
         * pattern, unlike the spelled-out sets such as arrow_btn_*.
         */
        public static int box_code0 = 2131362188;
        public static int box_code1 = 2131362189;
        public static int box_code2 = 2131362190;
        public static int box_code3 = 2131362191;
        public static int box_code4 = 2131362192;
        public static int box_code5 = 2131362193;
        public static int box_white_retype_password = 2131362196;
        public static int btn_add_info = 2131362207;
        public static int btn_back = 2131362208;
        public static int btn_cancel = 2131362209;
        public static int btn_edit_fullname = 2131362214;
        public static int btn_goBack = 2131362223;
        public static int btn_save = 2131362224;
        public static int bullet = 2131362226;
        public static int bullet_name = 2131362227;
        public static int button = 2131362228;
        public static int buttonInfo = 2131362230;
        public static int buttonPadding = 2131362231;
        public static int button_apply = 2131362234;
        public static int button_back = 2131362235;
        public static int button_tap = 2131362236;
        public static int buttonsPay = 2131362238;
        public static int camera = 2131362241;
        public static int camera_preview = 2131362242;
        public static int camera_preview_container = 2131362243;
        public static int camera_upload_btn = 2131362244;
        public static int can_help_you_title = 2131362245;
        public static int cancel = 2131362246;
        public static int cancelButton = 2131362247;
        public static int cancelDeleteAccount = 2131362248;
        public static int cancel_btn = 2131362250;
        public static int cancel_button = 2131362251;
        public static int cancel_container = 2131362252;
        public static int cancel_paying_custom_amount = 2131362253;
        public static int cancel_reason_report = 2131362254;
        public static int cancel_search = 2131362255;
        public static int cancel_tv = 2131362257;
        public static int captionScrollView = 2131362258;
        public static int caption_container = 2131362259;
        public static int caption_hide_text = 2131362260;
        public static int caption_image = 2131362261;
        public static int caption_text = 2131362262;
        public static int caption_title = 2131362263;
        public static int category_cv = 2131362265;
        public static int changeCoverContainer = 2131362274;
        public static int change_cover_option = 2131362275;
        public static int change_cover_tv = 2131362276;
        public static int charOfTextView = 2131362277;
        public static int charText = 2131362278;
        public static int char_text = 2131362279;
        public static int charitiesComposeView = 2131362280;
        public static int charityListRecycler = 2131362281;
        public static int charity_cat_name = 2131362282;
        public static int charity_cat_select = 2131362283;
        public static int charity_category_holder = 2131362284;
        public static int charity_cover_select = 2131362285;
        public static int charity_link = 2131362287;
        public static int charity_list_title = 2131362288;
        public static int charity_name_selected = 2131362289;
        public static int charity_summary = 2131362290;
        public static int checkBoxAgreeDelete = 2131362291;
        public static int checkBoxAgreeText = 2131362292;
        public static int checkbox = 2131362295;
        public static int checkedAgreeLl = 2131362297;
        public static int choiceNoFeelSafe = 2131362298;
        public static int choiceNoSayLine = 2131362299;
        public static int choiceNoUsefulLine = 2131362300;
        public static int choiceNotEnoughMoneyLine = 2131362301;
        public static int choiceTroubleGettingStarted = 2131362302;
        public static int cleanIcon = 2131362308;
        public static int cleanSearch = 2131362309;
        public static int close_pay_me = 2131362315;
        public static int code0 = 2131362317;
        public static int code1 = 2131362318;
        public static int code2 = 2131362319;
        public static int code3 = 2131362320;
        public static int code4 = 2131362321;
        public static int code5 = 2131362322;
        public static int codeTv = 2131362323;
        public static int code_hint = 2131362324;
        public static int commSettingsScreen = 2131362442;
        public static int comment_action_line = 2131362443;
        public static int comment_image_container = 2131362444;
        public static int comment_input_layout = 2131362445;
        public static int comment_of_user = 2131362446;
        public static int commentorName = 2131362447;
        public static int commentor_avatarFrame = 2131362448;
        public static int commentor_profile_pic = 2131362449;
        public static int commentsImageView = 2131362450;
        public static int comments_icon_container = 2131362451;
        public static int comments_list_view = 2131362452;
        public static int comments_load_more = 2131362453;
        public static int comments_refresher = 2131362454;
        public static int comments_view_loves = 2131362455;
        public static int comments_view_text = 2131362456;
        public static int communityContactIv = 2131362458;
        public static int communityContactMessage = 2131362459;
        public static int communityContactName = 2131362460;
        public static int communityImageCvFull = 2131362461;
        public static int composePlaceHolder = 2131362466;
        public static int composePledges = 2131362467;
        public static int composeUpBar = 2131362469;
        public static int confirmPaymentBtn = 2131362477;
        public static int connectInstaButton = 2131362479;
        public static int connectOrDisconnectGoogle = 2131362480;
        public static int connectTikTokButton = 2131362481;
        public static int connectTwitterButton = 2131362482;
        public static int connectUrlButton = 2131362483;
        public static int connect_button = 2131362484;
        public static int connectedAccounts = 2131362485;
        public static int connectedInsta = 2131362487;
        public static int connectedTikTok = 2131362488;
        public static int connectedTwitter = 2131362489;
        public static int connectedUrl = 2131362490;
        public static int connected_paypal_account = 2131362491;
        public static int constraint = 2131362492;
        public static int constraintLayout = 2131362493;
        public static int contacts_options = 2131362500;
        public static int contacts_suggestion_composable = 2131362501;
        public static int contacts_suggestion_option = 2131362502;
        public static int contacts_suggestion_text = 2131362503;
        public static int contacts_sync_composable = 2131362504;
        public static int contacts_sync_option = 2131362505;
        public static int contacts_sync_text = 2131362506;
        public static int container = 2131362508;
        public static int containerGrayOfUpBar = 2131362510;
        public static int containerManageAccessFolder = 2131362511;
        public static int containerOfImageEdit = 2131362512;
        public static int containerOfMentionHashtag = 2131362513;
        public static int container_comment = 2131362514;
        public static int container_day = 2131362515;
        public static int container_folder = 2131362517;
        public static int container_month = 2131362518;
        public static int container_post = 2131362519;
        public static int container_title_subtitle = 2131362520;
        public static int container_years = 2131362522;
        public static int containter_texts = 2131362525;
        public static int contentContainer = 2131362527;
        public static int contentImageCvFull = 2131362529;
        public static int contentImageIvFull = 2131362530;
        public static int contentMenuVideo = 2131362531;
        public static int contentRecycler = 2131362533;
        public static int continue_btn = 2131362539;
        public static int copyButton = 2131362546;
        public static int copyLinkButton = 2131362547;
        public static int copy_link_icon = 2131362548;
        public static int copy_link_text = 2131362549;
        public static int countryName = 2131362552;
        public static int countryPick = 2131362553;
        public static int country_code_btn = 2131362554;
        public static int country_code_prefix = 2131362555;
        public static int coverImagePickerFragment = 2131362556;
        public static int coverImageStub = 2131362557;
        /**
         * The ViewIds entry and navigation.cover_image_nav_host share this name but hold different
         * values. The same is true of every other *_nav_host name in this class that also appears
         * in navigation.
         */
        public static int cover_image_nav_host = 2131362558;
        public static int createPass = 2131362560;
        public static int create_post_text = 2131362562;
        public static int currency_symbol_holder = 2131362563;
        public static int currentDuration = 2131362564;
        public static int customAmountView = 2131362568;
        public static int custom_amount = 2131362571;
        public static int date_margin_left = 2131362576;
        public static int date_preview = 2131362578;
        public static int days = 2131362579;
        public static int dcPaypal = 2131362580;
        public static int declineRequest = 2131362584;
        public static int delete = 2131362590;
        public static int deleteAccount = 2131362591;
        public static int deleteAccountTv = 2131362594;
        public static int deleteCancelButtons = 2131362595;
        public static int deleteLinearIfExistFunds = 2131362597;
        public static int deleteTextAfterDays = 2131362600;
        public static int delete_btn = 2131362601;
        public static int delete_comment = 2131362602;
        public static int delete_container = 2131362603;
        public static int delete_final_account = 2131362604;
        public static int delete_list_title = 2131362605;
        public static int description = 2131362609;
        public static int disconnect = 2131362624;
        public static int disconnect_button = 2131362626;
        public static int discountBar = 2131362627;
        public static int dismiss_btn = 2131362631;
        public static int dismiss_icon = 2131362632;
        public static int divider1 = 2131362633;
        public static int divider2 = 2131362634;
        public static int double_avatar = 2131362637;
        public static int downloadButton = 2131362638;
        public static int download_icon = 2131362639;
        public static int download_text = 2131362640;
        public static int duration_video_container = 2131362653;
        public static int editCaption = 2131362662;
        public static int editCoverIv = 2131362663;
        public static int editRalreRixFragment = 2131362666;
        public static int editPaypal = 2131362668;
        public static int editPortraitIv = 2131362671;
        public static int editTextTextMultiLine = 2131362678;
        public static int editTwitter = 2131362680;
        public static int edit_button = 2131362683;
        public static int edit_container = 2131362684;
        public static int edit_field = 2131362685;
        public static int edit_flow_caption_nav_host = 2131362686;
        public static int edit_flow_fragment = 2131362687;
        public static int edit_text = 2131362693;
        public static int edit_text2 = 2131362694;
        public static int edit_url = 2131362698;
        public static int editable_date_layout = 2131362700;
        public static int eight = 2131362708;
        public static int eightBig = 2131362709;
        public static int eightNumberLogo = 2131362710;
        public static int eight_stage_btn = 2131362712;
        public static int eight_stage_icon = 2131362713;
        public static int eight_stage_layout = 2131362714;
        public static int eight_stage_text = 2131362715;
        public static int eight_stage_toggle_btn = 2131362716;
        public static int emailEt = 2131362718;
        public static int email_title = 2131362722;
        public static int emoji_celebrate = 2131362726;
        public static int emoji_tv = 2131362728;
        public static int empty_cover_background_iv = 2131362731;
        public static int empty_emoji = 2131362732;
        public static int empty_image = 2131362738;
        public static int enter_code = 2131362749;
        public static int enter_custom_amount = 2131362750;
        public static int enter_custom_continue = 2131362751;
        public static int enter_custom_top_bar = 2131362752;
        public static int errorBgStub = 2131362754;
        public static int errorMessage = 2131362755;
        public static int errorText = 2131362756;
        public static int error_indicator = 2131362759;
        public static int error_message = 2131362760;
        public static int error_message2 = 2131362761;
        public static int error_message_code = 2131362762;
        public static int error_red_background = 2131362765;
        public static int error_t = 2131362766;
        public static int et_comment = 2131362768;
        public static int eveningLine = 2131362769;
        public static int exo_duration = 2131362783;
        public static int exo_pause = 2131362798;
        public static int exo_play = 2131362799;
        public static int exo_position = 2131362802;
        public static int exo_progress = 2131362804;
        public static int externalLinkEt = 2131362823;
        public static int externalLinkExists = 2131362824;
        public static int externalLinkIcon = 2131362825;
        public static int externalLinkTextSubtile = 2131362826;
        public static int externalLinkTooltipComposeView = 2131362827;
        /**
         * external_link_one to external_link_five are not consecutive. Names such as
         * external_link_icon_* and external_link_preview fall between them alphabetically, so for
         * example external_link_four is 2131362829 while external_link_one is 2131362836.
         */
        public static int external_link_five = 2131362828;
        public static int external_link_four = 2131362829;
        public static int external_link_icon_five = 2131362830;
        public static int external_link_icon_four = 2131362831;
        public static int external_link_icon_one = 2131362832;
        public static int external_link_icon_three = 2131362833;
        public static int external_link_icon_two = 2131362834;
        public static int external_link_one = 2131362836;
        public static int external_link_preview = 2131362837;
        public static int external_link_three = 2131362838;
        public static int external_link_title = 2131362839;
        public static int external_link_two = 2131362840;
        public static int failedIcon = 2131362843;
        public static int failed_comment_text = 2131362845;
        public static int failed_upload_text = 2131362846;
        public static int fake_white_background = 2131362847;
        public static int feedbackLine = 2131362850;
        public static int feedbackText = 2131362851;
        public static int feedbackToggleButton = 2131362852;
        public static int fifth_link_title_layout = 2131362855;
        public static int file_image = 2131362858;
        public static int file_image_big_height = 2131362859;
        public static int file_recycler_view = 2131362860;
        public static int first_link_title_layout = 2131362873;
        public static int first_slash = 2131362875;
        public static int fixed_rate_title = 2131362888;
        public static int flowScrollView = 2131362894;
        public static int folderImage = 2131362895;
        public static int folder_name = 2131362896;
        public static int folder_name_bs = 2131362897;
        public static int folder_recycler = 2131362898;
        public static int folders_spinner = 2131362899;
        public static int followFollowingContainer = 2131362900;
        public static int followFollowingText = 2131362901;
        public static int footer_parent = 2131362904;
        public static int fourth_link_title_layout = 2131362916;
        public static int fragment_container = 2131362918;
        public static int frameLayout = 2131362920;
        public static int frameLayout3 = 2131362921;
        public static int frameLayout4 = 2131362922;
        public static int frame_of_ad = 2131362924;
        public static int frame_options = 2131362925;
        public static int frame_parent = 2131362926;
        public static int frame_wallet_container = 2131362927;
        public static int frame_white_under_profile = 2131362928;
        public static int friend_status = 2131362930;
        public static int friend_status_icon = 2131362931;
        public static int friend_unfriend = 2131362932;
        public static int friendsListFragment = 2131362933;
        public static int friends_layout = 2131362935;
        public static int friends_suggestion_btn = 2131362936;
        public static int friends_text = 2131362937;
        public static int friends_toggle_btn = 2131362938;
        public static int funds = 2131362942;
        public static int generalLine = 2131362945;
        public static int generalText = 2131362946;
        public static int generalToggleButton = 2131362947;
        public static int get_involved_with_the_community_Line = 2131362956;
        public static int get_involved_with_the_community_ToggleButton = 2131362957;
        public static int get_involved_with_the_community_text = 2131362958;
        public static int gift_tile = 2131362961;
        public static int goBack = 2131362964;
        public static int go_to_charity = 2131362965;
        public static int googleIcon = 2131362969;
        public static int gradient = 2131362970;
        public static int gray_line = 2131362973;
        public static int gray_overlay = 2131362974;
        public static int greetingTv = 2131362975;
        public static int grid_overlay = 2131362978;
        public static int groupTime = 2131362979;
        public static int halo = 2131362983;
        public static int hashtagBtn = 2131362985;
        public static int hashtagOrMentionComposeView = 2131362988;
        public static int hashtag_post_refreshser = 2131362990;
        public static int hashtag_text_list = 2131362991;
        public static int headerHolder = 2131362992;
        public static int heartImageView = 2131362995;
        public static int heart_animation = 2131362996;
        public static int heart_emoji = 2131362997;
        public static int heart_emoji_linear = 2131362998;
        public static int heart_icon_container = 2131363000;
        public static int hi_five_emoji = 2131363001;
        public static int hi_five_emoji_linear = 2131363002;
        public static int hiddenprogress = 2131363004;
        public static int hide_replies = 2131363007;
        public static int hide_replies_text = 2131363008;
        public static int historyTitle = 2131363010;
        public static int httpText = 2131363017;
        public static int icon = 2131363018;
        public static int icon_container = 2131363019;
        public static int icon_container_retry = 2131363020;
        public static int icon_selected = 2131363023;
        public static int icons_layout = 2131363024;
        public static int idIVQrcode = 2131363025;
        public static int image = 2131363029;
        public static int imageEnd = 2131363030;
        public static int imageFirst = 2131363031;
        public static int imageScreen = 2131363035;
        public static int imageToPost = 2131363036;
        public static int image_action_icon = 2131363039;
        public static int image_apply = 2131363040;
        public static int image_container = 2131363041;
        public static int image_of_intermediate = 2131363042;
        public static int inTheAfternoonToggleButton = 2131363050;
        public static int inTheEveningToggleButton = 2131363051;
        public static int inTheMorningToggleButton = 2131363052;
        public static int in_the_afternoon_text = 2131363053;
        public static int in_the_evening_text = 2131363054;
        public static int in_the_morning_text = 2131363055;
        public static int inactive_btn = 2131363056;
        public static int inactive_btn_text = 2131363057;
        public static int included = 2131363058;
        public static int info = 2131363060;
        public static int infoSubTitle = 2131363062;
        public static int information = 2131363063;
        public static int input = 2131363065;
        public static int input_title = 2131363066;
        public static int instagram_icon = 2131363068;
        public static int intermediatePermissionScreen = 2131363069;
        public static int items_tab_layout = 2131363079;
        public static int items_toolbar = 2131363080;
        public static int items_viewPager = 2131363081;
        public static int join_button = 2131363085;
        public static int just_lovers = 2131363089;
        public static int large_avatar_container = 2131363094;
        public static int layout = 2131363098;
        public static int learn_more_btn = 2131363102;
        public static int leftButton = 2131363104;
        public static int left_area = 2131363106;
        public static int like_comment_container = 2131363109;
        public static int like_comment_heart = 2131363110;
        public static int likesListComposeView = 2131363111;
        public static int likesText = 2131363112;
        public static int likes_shares_tab = 2131363113;
        public static int line = 2131363114;
        public static int lineEmail = 2131363117;
        public static int lineName = 2131363118;
        public static int linear_title_container = 2131363120;
        public static int linkPreviewComposeView = 2131363122;
        public static int link_five_title = 2131363124;
        public static int link_five_url = 2131363125;
        public static int link_four_title = 2131363126;
        public static int link_four_url = 2131363127;
        public static int link_one_title = 2131363128;
        public static int link_one_url = 2131363129;
        public static int link_three_title = 2131363130;
        public static int link_three_url = 2131363131;
        public static int link_two_title = 2131363139;
        public static int link_two_url = 2131363140;
        public static int listCompose = 2131363142;
        public static int listComposeView = 2131363143;
        public static int listView_of_replies = 2131363145;
        public static int list_of_items = 2131363147;
        public static int live_notification_container = 2131363149;
        public static int ll_edittext = 2131363150;
        public static int ll_toolbar = 2131363151;
        public static int loading_view = 2131363153;
        public static int logo = 2131363159;
        public static int logoutTv = 2131363161;
        public static int mBackButton = 2131363171;
        public static int mBackButton_caption = 2131363172;
        public static int mainTitle = 2131363174;
        public static int manage_access = 2131363177;
        public static int mentionBtn = 2131363205;
        public static int mentionComposeView = 2131363206;
        public static int mentionOrHashtagComposeView = 2131363207;
        public static int menu_icon_container = 2131363209;
        public static int message = 2131363212;
        public static int messageEt = 2131363213;
        public static int message_tv = 2131363214;
        public static int messages_layout = 2131363215;
        public static int minusSign = 2131363218;
        public static int moderation_error = 2131363220;
        public static int months = 2131363228;
        public static int moreButton = 2131363229;
        public static int morningLine = 2131363230;
        public static int multiply = 2131363255;
        public static int mute_container = 2131363256;
        public static int mute_post_details = 2131363257;
        public static int mute_post_title = 2131363258;
        public static int mutedCitizensComposeView = 2131363259;
        public static int name = 2131363267;
        public static int nameEt = 2131363268;
        public static int name_tab = 2131363271;
        public static int name_title = 2131363272;
        public static int nav_host_report_reasons_sheet = 2131363285;
        public static int nav_host_update = 2131363287;
        public static int navbar_add_caption = 2131363289;
        public static int navbar_external_Link = 2131363290;
        public static int navbar_select_folder = 2131363291;
        public static int navbar_select_media = 2131363292;
        public static int navbar_top = 2131363293;
        public static int navbar_top_charity_list = 2131363294;
        public static int navbar_top_container = 2131363295;
        public static int nestScroll = 2131363303;
        public static int nestScroll2 = 2131363304;
        public static int nested_replies_recycle = 2131363305;
        public static int new_post_btn = 2131363309;
        public static int new_post_icon = 2131363310;
        public static int next_button = 2131363311;
        public static int noFeelSafeLine = 2131363312;
        public static int noFeelSafeLineText = 2131363313;
        public static int noOneLine = 2131363316;
        public static int noResults = 2131363317;
        public static int noSayText = 2131363318;
        public static int noUsefulLine = 2131363323;
        public static int no_oneToggleButton = 2131363328;
        public static int no_one_text = 2131363329;
        public static int no_photo_icon = 2131363330;
        public static int no_transactions = 2131363331;
        public static int none = 2131363334;
        public static int notEnoughMoneyLine = 2131363337;
        public static int notEnoughMoneyText = 2131363338;
        public static int notificationBadge = 2131363341;
        public static int notificationBadgeContainer = 2131363342;
        public static int notificationBadgeSmall = 2131363343;
        public static int notification_description = 2131363347;
        public static int notification_title = 2131363352;
        public static int notifications_btn = 2131363353;
        public static int notifications_icon = 2131363354;
        public static int numberOfItems = 2131363356;
        public static int onlyFriendsLine = 2131363364;
        public static int onlyMeToggleButton = 2131363366;
        public static int only_friends_ToggleButton = 2131363367;
        public static int only_friends_text = 2131363368;
        public static int only_me_area = 2131363369;
        public static int only_me_text = 2131363370;
        public static int open_settings_btn = 2131363388;
        public static int outline_view = 2131363393;
        public static int p_progress_web = 2131363396;
        public static int pageWv = 2131363400;
        public static int pager = 2131363401;
        public static int parent = 2131363404;
        public static int parent_layout = 2131363407;
        public static int parent_tile = 2131363409;
        public static int password1 = 2131363411;
        public static int password2 = 2131363412;
        public static int password_eye = 2131363413;
        public static int password_eye2 = 2131363414;
        public static int password_eye_container = 2131363415;
        public static int password_eye_icon = 2131363416;
        public static int password_login_continue_btn = 2131363417;
        public static int payItForwardLine = 2131363424;
        public static int payMeNowLine = 2131363426;
        public static int payPalContainer = 2131363428;
        public static int payPalIcon = 2131363430;
        public static int payPalInfo = 2131363431;
        public static int payPalPrompt = 2131363432;
        public static int pay_forward = 2131363434;
        public static int pay_forward_title = 2131363435;
        public static int pay_out = 2131363437;
        public static int payment_question_Line = 2131363440;
        public static int payment_question_ToggleButton = 2131363441;
        public static int payment_question_text = 2131363442;
        public static int payout_pay_pal_container = 2131363444;
        public static int paypalDescription = 2131363445;
        public static int paypalFeeTv = 2131363446;
        public static int paypalWarning = 2131363447;
        public static int paypal_account_tv = 2131363448;
        public static int paypal_email = 2131363449;
        public static int paypal_logo = 2131363450;
        public static int paypal_sign_in = 2131363451;
        public static int paypal_sign_out = 2131363452;
        public static int paypal_tv = 2131363453;
        public static int pendingTexts = 2131363456;
        public static int pending_comment_text = 2131363457;
        public static int pending_text = 2131363458;
        public static int pending_text_for_delete = 2131363459;
        public static int ph_back = 2131363466;
        public static int photo_btn = 2131363476;
        public static int playIv = 2131363479;
        public static int player_layout = 2131363482;
        public static int plusSign = 2131363486;
        public static int pm_toolbar = 2131363489;
        public static int popup_background = 2131363495;
        public static int post_btn = 2131363498;
        public static int post_comment_click_area = 2131363499;
        public static int post_comment_emoji = 2131363500;
        public static int post_continue_btn = 2131363501;
        public static int post_media_title = 2131363502;
        public static int post_next_btn = 2131363503;
        public static int post_preview_image = 2131363504;
        public static int pp_icon = 2131363507;
        public static int privacyTv = 2131363509;
        public static int privateTextSub = 2131363510;
        public static int profileBadge = 2131363511;
        public static int profileBadgeContainer = 2131363512;
        public static int profileBadgeSmall = 2131363513;
        public static int profileContainer = 2131363514;
        public static int profileImage = 2131363517;
        public static int profileImageView = 2131363518;
        public static int profileIvSettings = 2131363519;
        public static int profilePicFrame = 2131363520;
        public static int profileScrollview = 2131363521;
        public static int profileUsernameRow = 2131363522;
        public static int profile_btn = 2131363523;
        public static int profile_content = 2131363524;
        public static int profile_icon = 2131363526;
        public static int profile_info = 2131363527;
        public static int progressBar = 2131363530;
        public static int progressFiles = 2131363531;
        public static int progress_bar = 2131363533;
        public static int publicTextSub = 2131363536;
        public static int qr_code_buttons_component = 2131363537;
        public static int qrcode_component = 2131363538;
        public static int qrqode_frame = 2131363539;
        public static int reason_bullet_points = 2131363547;
        public static int reason_chosen = 2131363548;
        public static int reason_name = 2131363549;
        public static int reasons_list = 2131363550;
        public static int recycler_payment_history = 2131363552;
        public static int refresher = 2131363554;
        public static int relativeparent = 2131363557;
        public static int removes_text = 2131363565;
        public static int replyToRalreRixFragment = 2131363566;
        public static int reply_action = 2131363567;
        public static int reply_to_flow_fragment = 2131363568;
        public static int reply_to_flow_post_nav_host = 2131363569;
        public static int replying_to = 2131363570;
        public static int reportPreSubmitFragment = 2131363572;
        public static int reportReasonsFragment = 2131363573;
        public static int reportSuccessFragment = 2131363574;
        public static int report_a_bug_Line = 2131363575;
        public static int report_a_bug_ToggleButton = 2131363576;
        public static int report_a_bug_text = 2131363577;
        public static int report_btn = 2131363578;
        public static int report_container = 2131363579;
        public static int report_image = 2131363581;
        public static int report_reason_title = 2131363582;
        public static int report_reasons_nav_host_fragment = 2131363583;
        public static int report_reasons_nav_host_sheet = 2131363584;
        public static int report_success = 2131363585;
        public static int report_with_input = 2131363586;
        public static int resend_btn = 2131363588;
        public static int resend_code_layout = 2131363589;
        public static int resultsTv = 2131363598;
        public static int retry = 2131363599;
        public static int retry_container = 2131363601;
        public static int right = 2131363604;
        public static int rightButton = 2131363605;
        public static int root = 2131363609;
        public static int save_button = 2131363619;
        public static int save_option = 2131363621;
        public static int screen = 2131363627;
        public static int screen_message_layout = 2131363628;
        public static int scrollView = 2131363632;
        public static int searchBar = 2131363635;
        public static int searchBarComponent = 2131363636;
        public static int searchButton = 2131363638;
        public static int searchEt = 2131363639;
        public static int search_bar_header = 2131363645;
        public static int search_btn = 2131363646;
        public static int search_icon = 2131363651;
        public static int search_results = 2131363655;
        public static int search_username_progress = 2131363657;
        public static int second_link_title_layout = 2131363660;
        public static int second_pass = 2131363661;
        public static int second_slash = 2131363662;
        public static int secondary_title_reasons = 2131363665;
        public static int securitytext = 2131363666;
        public static int see_all_btn = 2131363667;
        public static int seekBar = 2131363668;
        public static int seekBarParent = 2131363670;
        public static int sendAnotherButton = 2131363678;
        public static int sendMessage = 2131363679;
        public static int sendTicketButton = 2131363680;
        public static int setExternalLink = 2131363684;
        public static int setting_image_iv = 2131363686;
        public static int settingsDownBar = 2131363687;
        public static int settingsSelections = 2131363690;
        public static int settings_become_creator_container = 2131363691;
        public static int settings_btn = 2131363692;
        public static int settings_comments = 2131363693;
        public static int settings_communication_preferences = 2131363694;
        public static int settings_contact_us = 2131363695;
        public static int settings_invite_friends = 2131363696;
        public static int settings_loved_post = 2131363697;
        public static int settings_paypal = 2131363699;
        public static int sh_initial_head = 2131363700;
        public static int sh_nav_bar = 2131363701;
        public static int shareImageView = 2131363708;
        public static int shareListComposeView = 2131363709;
        public static int shareProfileButton = 2131363711;
        public static int shareText = 2131363712;
        public static int share_btn = 2131363713;
        public static int share_icon = 2131363715;
        public static int share_icon_container = 2131363716;
        public static int share_text = 2131363717;
        public static int sheet_button = 2131363720;
        public static int shimmer_view_charities = 2131363723;
        public static int shimmer_view_history = 2131363724;
        public static int showProgressText = 2131363729;
        public static int side_buttons = 2131363731;
        public static int small_text_one = 2131363751;
        public static int small_text_three = 2131363752;
        public static int small_text_two = 2131363753;
        public static int socialEventCl = 2131363761;
        public static int solo_avatar = 2131363764;
        public static int spacing_line = 2131363772;
        public static int src_atop = 2131363783;
        public static int src_in = 2131363784;
        public static int src_over = 2131363785;
        public static int start_report = 2131363791;
        /**
         * step_1, step_2 and step_3 use digits and hold three consecutive values in suffix order,
         * unlike the spelled-out sets in this class.
         */
        public static int step_1 = 2131363798;
        public static int step_2 = 2131363799;
        public static int step_3 = 2131363800;
        public static int stickerCategory = 2131363801;
        public static int stickerCl = 2131363802;
        public static int stickerDoneButton = 2131363803;
        public static int stickerGallery = 2131363804;
        public static int stickerIv = 2131363805;
        public static int stickerPageSubtitle = 2131363806;
        public static int stickerPageTitle = 2131363807;
        public static int stub_profile = 2131363810;
        public static int subTitle = 2131363811;
        public static int submitReport = 2131363813;
        public static int submitVerificationButton = 2131363814;
        public static int submit_btn = 2131363816;
        public static int subtitle = 2131363817;
        public static int subtotal = 2131363818;
        public static int subtotal_text = 2131363819;
        public static int successContainer = 2131363820;
        public static int successView = 2131363821;
        public static int success_text = 2131363822;
        public static int suggested_contacts_container = 2131363823;
        public static int suggested_contacts_rv = 2131363824;
        public static int sure_text_for_delete = 2131363827;
        public static int sync_btn = 2131363830;
        public static int sync_contacts_prompt = 2131363831;
        public static int tabCompose = 2131363833;
        public static int termsTv = 2131363856;
        public static int test_ws_view = 2131363858;
        public static int text = 2131363862;
        public static int textAboutFunds = 2131363864;
        public static int textButton = 2131363865;
        public static int textPercentOfUpload = 2131363869;
        public static int textView = 2131363874;
        public static int textView2 = 2131363875;
        public static int text_action = 2131363876;
        public static int text_amount = 2131363877;
        public static int text_comment = 2131363878;
        public static int text_date = 2131363879;
        public static int text_delete_account_information = 2131363880;
        public static int text_destination = 2131363881;
        public static int text_label = 2131363885;
        public static int text_label2 = 2131363886;
        public static int text_left_button = 2131363887;
        public static int text_right_button = 2131363888;
        public static int text_transaction_id = 2131363892;
        public static int text_transaction_status = 2131363893;
        public static int text_tv = 2131363894;
        public static int text_write_caption = 2131363898;
        public static int texts = 2131363905;
        public static int thanksTv = 2131363907;
        public static int thanks_for_help = 2131363908;
        public static int third_link_title_layout = 2131363909;
        public static int thumbContainer = 2131363913;
        public static int thumbIndicator = 2131363914;
        public static int thumbnail_iv = 2131363915;
        public static int thumbnailivContainer = 2131363916;
        public static int tickViewToSmiley = 2131363917;
        public static int tile = 2131363918;
        public static int tile_icon = 2131363919;
        public static int title = 2131363921;
        public static int titleTv = 2131363925;
        public static int title_custom_amount = 2131363927;
        public static int title_reason_report = 2131363928;
        public static int title_tv = 2131363930;
        public static int toggleButton = 2131363932;
        public static int tooltipComposeView = 2131363936;
        public static int top = 2131363937;
        public static int topBar = 2131363939;
        public static int topToast = 2131363941;
        public static int top_bar = 2131363942;
        public static int top_layout = 2131363944;
        public static int top_message = 2131363945;
        public static int top_nav_bar = 2131363947;
        public static int top_right_action_btn = 2131363948;
        public static int top_shade_gradient = 2131363949;
        public static int top_toast_container = 2131363950;
        public static int top_toast_icon_done = 2131363951;
        public static int top_toast_icon_error = 2131363952;
        public static int top_toast_right_icon_done = 2131363953;
        public static int top_toast_right_icon_error = 2131363954;
        public static int top_toast_text = 2131363955;
        public static int totalPayoutView = 2131363957;
        public static int totalPayoutView_title = 2131363958;
        public static int triangle = 2131363971;
        public static int troubleGettingStartedLine = 2131363973;
        public static int tv_report = 2131363977;
        public static int twiterText = 2131363979;
        public static int unavailable_content = 2131363987;
        public static int unavailable_profile_tv = 2131363988;
        public static int underline = 2131363990;
        public static int underline_custom_amount = 2131363991;
        /**
         * upBar and upbar are one apart and distinct. topBar and top_bar, higher up, are also two
         * separate entries three apart, so each spelling must match the one the layout declares.
         */
        public static int upBar = 2131363998;
        public static int upbar = 2131363999;
        public static int update_caption_nav_host = 2131364000;
        public static int update_text_version = 2131364001;
        public static int update_version_button = 2131364002;
        public static int uploadChoicesComponent = 2131364003;
        public static int uploadContainer = 2131364004;
        public static int uploadRalreRix = 2131364005;
        public static int uploadMediaPicker = 2131364006;
        public static int uploadPostOrRalreRix = 2131364007;
        public static int upload_failed_subtitle = 2131364010;
        public static int upload_failed_title = 2131364011;
        public static int upload_post_nav_host = 2131364012;
        public static int upload_successful_title = 2131364013;
        public static int upload_toast_container = 2131364014;
        public static int upload_toast_icon_done = 2131364015;
        public static int upload_toast_icon_error = 2131364016;
        public static int userVideoPostsImage = 2131364025;
        public static int userVideoPostsPlayer = 2131364026;
        public static int user_image = 2131364027;
        public static int usernameTv = 2131364029;
        public static int usersPostsVolumeIcon = 2131364036;
        public static int usersPostsVolumeRelative = 2131364037;
        public static int verifyContainer = 2131364043;
        public static int verify_btn = 2131364044;
        public static int verify_button_layout = 2131364045;
        public static int verify_creator = 2131364046;
        public static int version_name_tv = 2131364047;
        public static int videoDuration = 2131364050;
        public static int videoPlayerStub = 2131364051;
        public static int videoPlaying = 2131364052;
        public static int videoTimeContainer = 2131364053;
        public static int video_btn = 2131364054;
        public static int video_play_button = 2131364056;
        public static int view1 = 2131364057;
        public static int view5 = 2131364058;
        public static int view_button = 2131364059;
        public static int walletIcon = 2131364070;
        public static int weare8Title = 2131364076;
        /**
         * web_view and webview are consecutive but separate IDs. pageWv and test_ws_view are
         * further, unrelated entries.
         */
        public static int web_view = 2131364079;
        public static int webview = 2131364080;
        public static int white_halo = 2131364083;
        public static int who_can_see_post_btn = 2131364086;
        public static int who_can_see_this_layout = 2131364087;
        public static int whole_screen = 2131364088;
        public static int x_btn = 2131364102;
        public static int years = 2131364105;
        public static int yellowFrameForProfile = 2131364106;
        public static int yellowfirst = 2131364109;
        public static int you_just_got_paid = 2131364110;
    }

    /**
     * default_spacing_multiplier is a reference to an integer resource, not the multiplier itself.
     * Reading the number requires resolving the handle through the platform's resources.
     */
    public static final class integer {
        private integer() {}
        public static int default_spacing_multiplier = 2131427335;
    }

    /** Layout IDs. */
    public static final class layout {
        /**
         * Handles for layout resources. Some names also exist elsewhere with other values, for
         * example qr_code_buttons_component and verify_creator in ViewIds, and get_in_touch in
         * string. The layout field names the file to inflate, while the ViewIds field names a view
         * inside an inflated hierarchy.
         */
        private layout() {}
        public static int a_external_link = 2131558401;
        public static int a_instagram_auth = 2131558404;
        public static int a_pay_pal = 2131558406;
        public static int a_payment_history = 2131558407;
        public static int a_payout_got_paid = 2131558409;
        public static int a_payout_own = 2131558410;
        public static int a_start = 2131558415;
        public static int a_tik_tok_auth = 2131558416;
        public static int a_upgrade = 2131558417;
        public static int a_users_who_liked = 2131558419;
        public static int a_web = 2131558420;
        public static int a_webview = 2131558421;
        public static int active_pledges_activity = 2131558450;
        public static int activity_otp_verification_screen = 2131558451;
        public static int activity_suggested_friends_full_list = 2131558453;
        public static int activity_upload_flow_post = 2131558454;
        public static int add_caption_all_layout = 2131558455;
        public static int add_caption_image_fragment = 2131558456;
        public static int add_caption_video_fragment = 2131558457;
        public static int aggregations_to_all_friends_bottom_sheet = 2131558458;
        public static int avatar_36dp = 2131558460;
        public static int avatar_48dp = 2131558461;
        public static int avatar_80dp = 2131558462;
        public static int avatar_96dp = 2131558463;
        public static int avatar_small = 2131558464;
        public static int be_creator_connect_twitter = 2131558465;
        public static int be_creator_connect_url = 2131558466;
        public static int be_creator_load_video = 2131558467;
        public static int be_creator_starting_apply = 2131558468;
        public static int be_creator_verification_successful = 2131558469;
        /**
         * Date-order variants come as separate layouts in two families, birthday_picker_edit_* and
         * sign_up_birthday_picker_*, each with dd_mm_yyyy, mm_dd_yyyy and yyyy_mm_dd, six handles
         * in all. Nothing in this class maps a date order to a field, so the caller must pick the
         * right one.
         */
        public static int birthday_picker_edit_dd_mm_yyyy = 2131558470;
        public static int birthday_picker_edit_mm_dd_yyyy = 2131558471;
        public static int birthday_picker_edit_yyyy_mm_dd = 2131558472;
        public static int blocked_user_profile_view = 2131558473;
        public static int bottom_navigation_bar_component = 2131558474;
        public static int bottom_sheet_moderation_media = 2131558475;
        public static int bottom_sheet_user_posts_layout = 2131558476;
        public static int bottom_toast_component = 2131558477;
        public static int bottomsheet_upload_post_or_flow_post = 2131558478;
        public static int change_cover_or_profile_pic_layout = 2131558481;
        public static int change_create_password_layout = 2131558482;
        public static int comments_view_layout = 2131558513;
        public static int comms_preferences_fragment = 2131558514;
        public static int component_title_subtitle = 2131558515;
        public static int confirm_dialog_layout = 2131558516;
        public static int connected_accounts = 2131558517;
        public static int contacts_go_to_perimissions = 2131558518;
        public static int contacts_sync_adapter_item = 2131558519;
        public static int contacts_sync_sticky_banner = 2131558520;
        public static int custom_bar_cancel_title_save = 2131558521;
        public static int custom_button_sign_up_component = 2131558522;
        public static int custom_component_first_tutorial = 2131558523;
        public static int custom_component_upload_tile = 2131558524;
        public static int custom_cover_default = 2131558525;
        public static int custom_external_link_list_component = 2131558527;
        public static int custom_input_layout = 2131558528;
        public static int custom_input_password_layout = 2131558529;
        public static int custom_row_component_icon_title_check = 2131558530;
        public static int custom_sign_up_edit_text_component = 2131558531;
        public static int custom_sign_up_gender = 2131558532;
        public static int custom_sign_up_pop_up_component = 2131558533;
        public static int custom_suggestions_pop_up_component = 2131558534;
        public static int custom_tab_all = 2131558535;
        public static int custom_tab_flow_post = 2131558536;
        public static int custom_tab_followers = 2131558537;
        public static int custom_tab_following = 2131558538;
        public static int custom_tab_following_stage = 2131558539;
        public static int custom_tab_friends = 2131558540;
        public static int custom_tab_friends_search = 2131558541;
        public static int custom_tab_images = 2131558542;
        public static int custom_tab_loves = 2131558545;
        public static int custom_tab_pending = 2131558547;
        public static int custom_tab_profile_private = 2131558548;
        public static int custom_tab_profile_public = 2131558549;
        public static int custom_tab_search_citizens = 2131558550;
        public static int custom_tab_search_flows = 2131558551;
        public static int custom_tab_search_posts = 2131558552;
        public static int custom_tab_search_tags = 2131558553;
        public static int custom_tab_selected = 2131558554;
        public static int custom_tab_shares = 2131558555;
        public static int custom_tab_unselected = 2131558556;
        public static int custom_tab_videos = 2131558557;
        public static int custom_up_bar_back_button_title = 2131558558;
        public static int delete_account_choose_charity_fragment = 2131558559;
        public static int delete_account_choosing_category_of_charity_fragment = 2131558560;
        public static int delete_account_donaiton_fragment = 2131558561;
        public static int diconnected_accounts = 2131558577;
        public static int discovery_tile = 2131558579;
        public static int edit_caption = 2131558580;
        public static int edit_flow_post_caption_bottomsheet = 2131558581;
        public static int enter_custom_amount_pay_me = 2131558586;
        public static int error_moderation_bg = 2131558587;
        public static int f_friends_list = 2131558598;
        public static int feed_cover_image = 2131558601;
        public static int feed_player_view = 2131558602;
        public static int feed_tile_image = 2131558604;
        public static int feed_tile_video = 2131558605;
        public static int file_content_new = 2131558606;
        public static int folder_bottom_sheet_dialog = 2131558611;
        public static int folder_line_item = 2131558612;
        public static int fragment_album_folders = 2131558619;
        public static int fragment_block_bottom_sheet = 2131558620;
        public static int fragment_bottom_sheet_for_adapters = 2131558621;
        public static int fragment_camera_capture_bottom_sheet = 2131558622;
        public static int fragment_connect_pay_pal_bottom_sheet = 2131558623;
        public static int fragment_cover_image_picker = 2131558624;
        public static int fragment_cover_image_picker_bottom_sheet = 2131558625;
        public static int fragment_delete_account_choices = 2131558626;
        public static int fragment_delete_account_reason = 2131558627;
        public static int fragment_delete_comment_bottom_sheet = 2131558628;
        public static int fragment_delete_pay_me = 2131558629;
        public static int fragment_final_message_bottom_sheet = 2131558645;
        public static int fragment_intermediate_permission_screen = 2131558647;
        public static int fragment_likes_list = 2131558648;
        public static int fragment_notification_stickers_bottom_sheet = 2131558651;
        public static int fragment_report_bottom_sheet = 2131558653;
        public static int fragment_report_options_bottom_sheet = 2131558654;
        public static int fragment_report_pre_submit_layout = 2131558655;
        public static int fragment_report_reasons_layout = 2131558656;
        public static int fragment_report_reasons_nav_host = 2131558657;
        public static int fragment_report_start_bottom_sheet = 2131558658;
        public static int fragment_report_success_layout = 2131558659;
        public static int fragment_shares_list = 2131558665;
        public static int fragment_suggested_friends_list = 2131558670;
        public static int fragment_text_code = 2131558671;
        public static int friends_suggestions_preferences = 2131558675;
        public static int get_in_touch = 2131558676;
        public static int get_in_touch_message = 2131558677;
        public static int get_in_touch_success = 2131558678;
        public static int hashtag_list_view = 2131558681;
        public static int item_sticker = 2131558765;
        public static int item_sticker_category = 2131558766;
        public static int layout_loading_dialog = 2131558768;
        public static int li_bullet_point_layout = 2131558773;
        public static int li_payment_history = 2131558774;
        public static int li_phone_country_name = 2131558775;
        public static int li_report_reason = 2131558776;
        public static int li_single_comment = 2131558777;
        public static int likes_shares_screen = 2131558778;
        public static int loved_post_settings = 2131558781;
        public static int muted_citizens_fragment = 2131558833;
        public static int new_button_long = 2131558835;
        public static int new_button_small = 2131558836;
        public static int new_feed_post_footer = 2131558837;
        public static int notification_times = 2131558855;
        public static int onboarding_creator_intermediate_screen = 2131558858;
        public static int profile_header_component = 2131558861;
        public static int profile_top_nav_bar_component = 2131558863;
        public static int progress_bar_component = 2131558864;
        public static int progress_step_bar = 2131558865;
        /**
         * qr_code_buttons_component here and ViewIds.qr_code_buttons_component share a name with
         * different values, while qr_code_component pairs with ViewIds.qrcode_component, which is
         * spelled without the underscore.
         */
        public static int qr_code_buttons_component = 2131558866;
        public static int qr_code_component = 2131558867;
        public static int relevant_user_tile = 2131558868;
        public static int relevant_users_see_all_tile = 2131558870;
        public static int relevant_users_title_and_see_all = 2131558871;
        public static int reply_to_flow_post_bottomsheet = 2131558872;
        public static int search_bar_component = 2131558873;
        public static int select_native_media = 2131558878;
        public static int selected_preview = 2131558879;
        public static int settings_fragment = 2131558881;
        public static int settings_invite = 2131558882;
        public static int settings_option_component = 2131558883;
        public static int sign_up_birthday_picker_dd_mm_yyyy = 2131558887;
        public static int sign_up_birthday_picker_mm_dd_yyyy = 2131558888;
        public static int sign_up_birthday_picker_yyyy_mm_dd = 2131558889;
        public static int signup_otp_component = 2131558895;
        public static int single_charity_category_item = 2131558896;
        public static int social_list_flow_post = 2131558898;
        public static int title_time = 2131558903;
        public static int top_toast_component = 2131558904;
        public static int traveling_screen = 2131558905;
        public static int upload_camera_item = 2131558913;
        public static int upload_caption_component = 2131558914;
        public static int upload_choices_for_post_component = 2131558915;
        public static int upload_flow_post = 2131558916;
        public static int upload_media_picker = 2131558917;
        public static int upload_tab_media_picker = 2131558918;
        public static int user_post_failed_failed_bottom_sheet = 2131558920;
        public static int user_profile_layout = 2131558921;
        public static int v_player_controls = 2131558923;
        public static int verify_creator = 2131558924;
        public static int who_can_mention = 2131558927;
        public static int who_can_see_this_post_upload_fragment = 2131558928;
    }

    /**
     * Handles for navigation graph resources. Every name in this class also appears in ViewIds
     * with a different value. The navigation field names the graph resource and the ViewIds field
     * names a view, so passing one where the other is expected refers to an unrelated resource.
     */
    public static final class navigation {
        private navigation() {}
        public static int cover_image_nav_host = 2131820544;
        public static int edit_flow_caption_nav_host = 2131820546;
        public static int reply_to_flow_post_nav_host = 2131820553;
        public static int report_reasons_nav_host_sheet = 2131820554;
        public static int update_caption_nav_host = 2131820556;
        public static int upload_post_nav_host = 2131820557;
    }

    /**
     * Raw resources are packaged without being compiled by the platform's resource system.
     * load_video_creator is the only one listed.
     */
    public static final class raw {
        private raw() {}
        public static int load_video_creator = 2131951618;
    }

    /**
     * Handles for string resources. Pairs such as OK and ok, cancel and common_cancel, or
     * delete_8_account and delete_8account are separate entries with different values. Using one
     * in place of the other shows different text whenever their contents differ.
     */
    public static final class string {
        private string() {}
        /**
         * Names beginning with an uppercase letter or an underscore, from
         * Agree_text_Delete_Account through _800, come first and hold the lowest values. Like
         * every other entry, _800 is a handle to a string resource and not the number in its name.
         */
        public static int Agree_text_Delete_Account = 2132017152;
        public static int AmountExceedsPmcMaxLimit = 2132017153;
        public static int AmountExceedsPmcMonthlyMaxLimit = 2132017154;
        public static int CitizenPhoneIsMissing = 2132017155;
        public static int CitizenPhoneRegionNotSupported = 2132017156;
        public static int InsufficientFunds = 2132017157;
        /**
         * OK (2132017158) and ok (2132018204) are two unrelated handles that differ only in case.
         */
        public static int OK = 2132017158;
        public static int OtpVerificationError = 2132017159;
        public static int PayoutTooManyRequests = 2132017160;
        public static int PaypalCurrencyNotSupported = 2132017161;
        public static int PaypalEmailMissing = 2132017162;
        public static int PaypalPayoutRequestInvalidAmount = 2132017163;
        public static int PhoneNumberNotPmcEligible = 2132017164;
        public static int _800 = 2132017165;
        public static int about_apply_credit = 2132017193;
        public static int accept_request = 2132017194;
        public static int accept_request_error = 2132017195;
        public static int access_to_your_camera = 2132017196;
        public static int accounExists = 2132017197;
        public static int account_exists_hint = 2132017198;
        public static int account_locked = 2132017199;
        public static int account_not_verified = 2132017200;
        public static int account_verification = 2132017201;
        public static int accounts = 2132017202;
        public static int action_unavailable = 2132017203;
        public static int active_pledges = 2132017204;
        public static int ad_tutorial_subtitle = 2132017205;
        public static int ad_tutorial_title = 2132017206;
        public static int add_external_link = 2132017207;
        public static int add_friend = 2132017208;
        public static int add_link = 2132017209;
        public static int add_link_web = 2132017210;
        public static int added_error = 2132017211;
        public static int agree_to_share_location = 2132017212;
        public static int alert_action_log_in = 2132017213;
        public static int alert_action_log_out = 2132017214;
        public static int alert_app_connection_problem = 2132017215;
        public static int alert_delete_post = 2132017216;
        public static int alert_log_out_description = 2132017217;
        public static int alert_log_out_title = 2132017218;
        public static int alert_network_error_description_try_later = 2132017219;
        public static int alert_new_verification_code = 2132017220;
        public static int alert_text_body = 2132017221;
        public static int alert_title_already_in_use = 2132017222;
        public static int alert_virtual_phone_number = 2132017223;
        public static int alert_wrong_verification_code = 2132017224;
        public static int all = 2132017225;
        public static int already_appealed = 2132017226;
        public static int amount_to_donate_to_charity = 2132017228;
        public static int amount_to_pay_forward_title = 2132017229;
        public static int anyone = 2132017235;
        public static int anytime = 2132017236;
        public static int app_language = 2132017237;
        public static int app_language_title = 2132017238;
        public static int app_name = 2132017239;
        public static int appeal = 2132017241;
        public static int appeal_sent = 2132017242;
        public static int apply = 2132017243;
        public static int apply_credit_now = 2132017244;
        public static int ask_guardian_permission_text = 2132017245;
        public static int at_least_8_characters = 2132017246;
        public static int australia_61 = 2132017247;
        public static int available = 2132017249;
        public static int available_balance = 2132017250;
        public static int back = 2132017265;
        public static int back_to_log_in = 2132017266;
        public static int be_your_biggest = 2132017267;
        public static int become_a_verified_8creator = 2132017268;
        public static int before_verification = 2132017269;
        public static int birthday = 2132017270;
        public static int birthday_dialog_message_dialog = 2132017271;
        public static int birthday_dialog_title = 2132017272;
        public static int birthday_info = 2132017273;
        public static int birthday_note = 2132017274;
        public static int birthday_only_friends = 2132017275;
        public static int birthday_private = 2132017276;
        public static int birthday_public = 2132017277;
        public static int birthday_what = 2132017278;
        public static int block = 2132017279;
        public static int block_user_text = 2132017280;
        public static int block_with_username = 2132017281;
        public static int blocked_profile_emoji = 2132017282;
        public static int brand_videos = 2132017289;
        public static int bullying_reason = 2132017290;
        public static int by_the_world = 2132017291;
        public static int camera_access_message = 2132017299;
        /**
         * cancel, cancel_action, common_cancel and btn-related strings are separate resources.
         * Choosing among them is a matter of naming the right field, because nothing here makes
         * them aliases.
         */
        public static int cancel = 2132017300;
        public static int cancel_action = 2132017301;
        public static int cancel_delete_account = 2132017302;
        public static int cancel_request = 2132017303;
        public static int cancel_request_error = 2132017304;
        public static int cannot_exceed_available_balance = 2132017305;
        public static int cannot_exceed_available_balance_in_payout = 2132017306;
        public static int caption_hide = 2132017307;
        public static int caption_title = 2132017308;
        public static int celebrate = 2132017309;
        public static int celebrate_all = 2132017310;
        public static int celebrated = 2132017311;
        public static int celebrated_all = 2132017312;
        public static int change_cover = 2132017313;
        public static int change_email = 2132017314;
        public static int change_email_prompt_subtitle = 2132017315;
        public static int change_the_world = 2132017316;
        public static int change_the_world_with_us = 2132017317;
        public static int char_of_text = 2132017318;
        public static int character_limit = 2132017322;
        public static int check_internet = 2132017323;
        public static int check_internet_try_again = 2132017324;
        public static int check_out_how_you_re_spreading_love_on_8 = 2132017325;
        public static int check_out_my_spreading_love_on_8 = 2132017326;
        public static int check_share_offer = 2132017327;
        public static int choose_gender = 2132017328;
        public static int choose_song = 2132017329;
        public static int choose_sticker_text = 2132017330;
        public static int choose_sticker_title = 2132017331;
        public static int citizens = 2132017332;
        public static int close_ = 2132017335;
        public static int code = 2132017339;
        public static int code_expired = 2132017340;
        public static int comments = 2132017355;
        public static int comments_was_deleted = 2132017356;
        public static int common_cancel = 2132017357;
        public static int common_close = 2132017358;
        public static int common_code = 2132017359;
        public static int common_continue = 2132017360;
        public static int common_fullname = 2132017361;
        public static int common_got_it_loud = 2132017377;
        public static int common_no_thanks = 2132017378;
        public static int common_not_really = 2132017379;
        public static int common_ok_sure = 2132017380;
        public static int common_ready = 2132017382;
        public static int common_retry = 2132017383;
        public static int common_save = 2132017384;
        public static int common_see_all_lowercase = 2132017385;
        public static int common_send = 2132017386;
        public static int common_unknown = 2132017389;
        public static int common_yes_exclamation = 2132017390;
        public static int communication = 2132017391;
        public static int complete_8profile = 2132017392;
        public static int confirm = 2132017393;
        public static int confirm_action = 2132017394;
        public static int connect = 2132017395;
        public static int connect_a_social_profile = 2132017396;
        public static int connect_paypal = 2132017397;
        public static int connected_account = 2132017398;
        public static int connected_accounts = 2132017399;
        public static int contacts_suggestions_option_text = 2132017400;
        public static int contacts_suggestions_option_title = 2132017401;
        public static int contacts_sync_title = 2132017402;
        public static int contacts_syncing_option_text = 2132017403;
        public static int contacts_syncing_option_title = 2132017404;
        public static int contacts_syncing_viewHolder_body = 2132017405;
        public static int contacts_syncing_viewHolder_title = 2132017406;
        public static int contactus2 = 2132017408;
        public static int content_flagged = 2132017409;
        public static int content_restricted_post = 2132017410;
        public static int content_restricted_post_title = 2132017411;
        public static int content_unavailable = 2132017412;
        public static int continue_action = 2132017413;
        public static int continue_button = 2132017414;
        public static int continue_capitalized = 2132017415;
        public static int continue_editing = 2132017416;
        public static int copy = 2132017419;
        public static int copy_link = 2132017420;
        public static int copyright_reason = 2132017422;
        public static int couldnt_find_friends = 2132017423;
        public static int couldnt_find_result = 2132017424;
        public static int couldnt_find_result_muted_citizens = 2132017425;
        public static int country_code_prefix = 2132017426;
        public static int country_code_uk = 2132017427;
        public static int cover_string = 2132017428;
        public static int create = 2132017429;
        public static int create_a_flow_post = 2132017430;
        public static int create_a_post = 2132017431;
        public static int create_an_account = 2132017432;
        public static int create_and_post = 2132017433;
        public static int create_post = 2132017434;
        public static int create_weare8_password = 2132017435;
        /**
         * The creator_onboarding_* sets use spelled-out suffixes, so their values follow the
         * alphabetical order of the word. For example, verification_complete_big_five is
         * 2132017441 and verification_complete_big_two is 2132017445. Reading order must be
         * spelled out field by field.
         */
        public static int creator_onboarding_applied_big_one = 2132017436;
        public static int creator_onboarding_applied_big_three = 2132017437;
        public static int creator_onboarding_applied_big_two = 2132017438;
        public static int creator_onboarding_applied_small_one = 2132017439;
        public static int creator_onboarding_applied_small_two = 2132017440;
        public static int creator_onboarding_verification_complete_big_five = 2132017441;
        public static int creator_onboarding_verification_complete_big_four = 2132017442;
        public static int creator_onboarding_verification_complete_big_one = 2132017443;
        public static int creator_onboarding_verification_complete_big_three = 2132017444;
        public static int creator_onboarding_verification_complete_big_two = 2132017445;
        public static int creator_onboarding_verification_pending_big_five = 2132017446;
        public static int creator_onboarding_verification_pending_big_four = 2132017447;
        public static int creator_onboarding_verification_pending_big_one = 2132017448;
        public static int creator_onboarding_verification_pending_big_three = 2132017449;
        public static int creator_onboarding_verification_pending_big_two = 2132017450;
        public static int creator_onboarding_verification_unsuccessful_big_five = 2132017451;
        public static int creator_onboarding_verification_unsuccessful_big_four = 2132017452;
        public static int creator_onboarding_verification_unsuccessful_big_one = 2132017453;
        public static int creator_onboarding_verification_unsuccessful_big_three = 2132017454;
        public static int creator_onboarding_verification_unsuccessful_big_two = 2132017455;
        public static int creator_onboarding_verification_unsuccessful_small_one = 2132017456;
        public static int creator_onboarding_verification_unsuccessful_small_three = 2132017457;
        public static int creator_onboarding_verification_unsuccessful_small_two = 2132017458;
        public static int creators = 2132017459;
        public static int credit_applied = 2132017460;
        public static int date_of_birth = 2132017462;
        public static int day = 2132017463;
        public static int day_cant_be_zero = 2132017464;
        public static int days_ago = 2132017465;
        public static int days_format = 2132017466;
        public static int decline_request = 2132017467;
        public static int decline_request_error = 2132017468;
        public static int delete = 2132017473;
        public static int delete_8_account = 2132017474;
        public static int delete_8account = 2132017475;
        public static int delete_account_body_text_one = 2132017476;
        public static int delete_account_body_text_two = 2132017477;
        public static int delete_account_message_profile = 2132017478;
        public static int delete_account_title_text = 2132017479;
        public static int delete_account_warning = 2132017480;
        public static int delete_account_warning_alternate = 2132017481;
        public static int delete_action_post = 2132017482;
        public static int delete_command = 2132017483;
        public static int delete_comment = 2132017484;
        public static int delete_confirmation = 2132017485;
        public static int delete_confirmation_social = 2132017486;
        public static int delete_finished = 2132017487;
        public static int delete_flow_post = 2132017488;
        public static int delete_flow_post_failed = 2132017489;
        public static int delete_flow_post_success = 2132017490;
        public static int delete_your_8account = 2132017491;
        public static int deleted_success = 2132017492;
        public static int deletion_error = 2132017493;
        public static int did_hashtag = 2132017495;
        public static int did_mention = 2132017496;
        public static int discard_changes = 2132017497;
        public static int discard_changes_question = 2132017498;
        public static int disconenct_alert_message = 2132017499;
        public static int disconnect = 2132017500;
        public static int disconnect_account = 2132017501;
        public static int disconnect_google_account = 2132017502;
        public static int disconnect_paypal = 2132017503;
        public static int disconnect_paypal_message = 2132017504;
        public static int discover_creator = 2132017505;
        public static int discover_creators = 2132017506;
        public static int discover_people = 2132017508;
        public static int discovery_title = 2132017509;
        public static int doesnt_look_right = 2132017510;
        public static int donate_to_charity = 2132017511;
        public static int done = 2132017512;
        public static int done_upload = 2132017513;
        public static int dont_want_to_say = 2132017514;
        public static int download_my_qr_code = 2132017515;
        public static int earlier = 2132017517;
        public static int edit = 2132017518;
        public static int editCaption = 2132017519;
        public static int editCaption_success = 2132017520;
        public static int edit_flow = 2132017521;
        public static int edit_profile = 2132017522;
        public static int edit_profile_add_external_link = 2132017523;
        public static int edit_profile_add_external_links_subtitle = 2132017524;
        public static int edit_profile_add_external_links_title = 2132017525;
        public static int edit_profile_header = 2132017526;
        public static int ee_bill_money_month_limit = 2132017528;
        public static int eight_stage_tab = 2132017529;
        public static int email = 2132017530;
        public static int email_address = 2132017531;
        public static int email_exists = 2132017532;
        public static int email_placeholder = 2132017533;
        public static int email_sent = 2132017534;
        public static int email_update_failed = 2132017535;
        public static int email_verification_sent = 2132017536;
        public static int email_verification_success = 2132017537;
        public static int email_what = 2132017538;
        public static int emoji_blocked_love_meter = 2132017539;
        public static int emoji_laugh = 2132017540;
        public static int emoji_notification = 2132017541;
        public static int empty_date_default = 2132017542;
        public static int empty_screen_message = 2132017543;
        public static int enable_your_contacts_syncing = 2132017544;
        public static int enjoy_it_looks_like_travelling = 2132017547;
        public static int enjoying_app = 2132017548;
        public static int enter_code_label = 2132017549;
        public static int enter_gender = 2132017550;
        public static int enter_phone_number = 2132017551;
        public static int enter_reset_code = 2132017552;
        public static int enter_twitter = 2132017553;
        public static int error_common_no_internet_connection = 2132017556;
        public static int error_common_no_username_or_name = 2132017557;
        public static int error_connected = 2132017558;
        public static int error_connecting_tiktok = 2132017559;
        public static int error_email_not_empty = 2132017560;
        public static int error_flows_already_muted = 2132017561;
        public static int error_getting_post = 2132017562;
        public static int error_in_unfollow = 2132017564;
        public static int error_last_name_signup = 2132017565;
        public static int error_limit_accept_requests = 2132017566;
        public static int error_limit_add_requests = 2132017567;
        public static int error_limit_follow_requests = 2132017568;
        public static int error_limit_for_my_add_requests = 2132017569;
        public static int error_loading_friends = 2132017570;
        public static int error_loading_requests = 2132017571;
        public static int error_mute_posts = 2132017572;
        public static int error_payout_ee = 2132017573;
        public static int error_payout_forward_unsupported_country = 2132017574;
        public static int error_payout_own_invalid_custom_amount_less = 2132017575;
        public static int error_payout_specify_amount = 2132017576;
        public static int error_payout_time_limit = 2132017577;
        public static int error_payout_you_choose_more_money = 2132017578;
        public static int error_sending_celebration = 2132017579;
        public static int error_sending_thanks = 2132017580;
        public static int error_sending_ticket = 2132017581;
        public static int error_sending_ticket_missing_username = 2132017582;
        public static int error_something_wrong = 2132017583;
        public static int error_username_signup = 2132017584;
        public static int existing_already_account_social = 2132017585;
        public static int ext_links_discard_changes_dialog_message = 2132017641;
        public static int external_link_label = 2132017642;
        public static int failed_upload_toast = 2132017646;
        public static int failed_upload_toast_caption = 2132017647;
        public static int failed_upload_toast_cover = 2132017648;
        public static int failed_upload_toast_creation_post = 2132017649;
        public static int failed_upload_toast_external_link = 2132017650;
        public static int failed_upload_toast_media = 2132017651;
        public static int false_information_reason = 2132017655;
        public static int feedback = 2132017657;
        public static int fifty_percent = 2132017662;
        public static int find_accounts = 2132017663;
        public static int find_creators = 2132017664;
        public static int find_creators_exclamation = 2132017665;
        public static int find_flows = 2132017666;
        public static int find_followers_search = 2132017667;
        public static int find_following = 2132017668;
        public static int find_friends = 2132017669;
        public static int find_likes = 2132017670;
        public static int find_more_people_to_follow = 2132017671;
        public static int find_people_you_may_know = 2132017672;
        public static int find_tags_v2 = 2132017673;
        public static int find_what_you_love = 2132017674;
        public static int first_name = 2132017676;
        public static int first_name_error_signup = 2132017677;
        public static int first_tutorial_subtitle = 2132017678;
        public static int first_tutorial_text_button = 2132017684;
        public static int first_tutorial_title = 2132017685;
        public static int firstname_must_not_be_empty = 2132017686;
        public static int fixed_paypal_feed = 2132017687;
        public static int flow = 2132017688;
        public static int flow_caption_updated = 2132017689;
        public static int flow_failed_to_upload = 2132017690;
        public static int flow_flagged = 2132017691;
        public static int flow_moderated = 2132017692;
        public static int flow_post_delete_question = 2132017693;
        public static int flow_post_external_link_tooltip = 2132017694;
        public static int flow_post_loves_tab = 2132017695;
        public static int flow_post_reposted = 2132017696;
        public static int flow_post_reposts_tab_with_number = 2132017697;
        public static int flow_post_shares_tab = 2132017698;
        public static int flow_post_tab = 2132017699;
        public static int flow_removed = 2132017700;
        public static int flow_restored_successfully = 2132017701;
        public static int flow_restricted = 2132017702;
        public static int flow_restricted_post = 2132017703;
        public static int flow_restricted_post_title = 2132017704;
        public static int flow_you_reposted = 2132017705;
        public static int flows_tab_hashtag = 2132017706;
        public static int followUser = 2132017707;
        public static int followed_by = 2132017708;
        public static int followers = 2132017709;
        public static int followers_text = 2132017710;
        public static int following = 2132017711;
        public static int following_text = 2132017712;
        public static int for_you = 2132017713;
        public static int forgot_password = 2132017714;
        public static int friend = 2132017727;
        public static int friends = 2132017728;
        public static int friends_counter = 2132017729;
        public static int friends_feed = 2132017730;
        public static int friends_private = 2132017731;
        public static int friends_suggestions = 2132017732;
        public static int friends_with = 2132017733;
        public static int full_name = 2132017734;
        public static int funds = 2132017735;
        public static int funds_will_be_available_in_your_paypal_account = 2132017736;
        public static int gender = 2132017738;
        public static int gender_on_weare8 = 2132017739;
        public static int gender_title = 2132017740;
        public static int gender_what = 2132017741;
        public static int gender_what_info = 2132017742;
        public static int general = 2132017743;
        public static int generate_username = 2132017744;
        public static int generic_error = 2132017745;
        public static int get_in_touch = 2132017748;
        public static int get_in_touch_grateful = 2132017749;
        public static int get_in_touch_thanks = 2132017750;
        public static int get_in_touch_underline = 2132017751;
        public static int get_in_touch_underlined = 2132017752;
        public static int get_involved_with_the_community = 2132017753;
        public static int give_to_charity_and_community = 2132017754;
        public static int giving_history = 2132017755;
        public static int go = 2132017756;
        public static int goToSettings = 2132017757;
        public static int go_to_get_in_touch = 2132017758;
        public static int go_to_settings = 2132017759;
        public static int google = 2132017760;
        public static int got_it = 2132017765;
        public static int got_paid_text = 2132017766;
        public static int guidelines = 2132017767;
        public static int happy_receive_videos = 2132017768;
        public static int hashtag = 2132017769;
        public static int header_contacts_sync = 2132017771;
        public static int header_friends_suggestions = 2132017772;
        public static int helps_build_audience = 2132017774;
        public static int hide_replies = 2132017776;
        public static int hour_ago = 2132017778;
        public static int hours_ago = 2132017779;
        public static int hours_format = 2132017780;
        public static int how_can_we_help = 2132017781;
        public static int how_can_we_help_today_name = 2132017782;
        public static int how_do_you_identify = 2132017783;
        public static int how_much_toward = 2132017784;
        public static int how_would_you_like_your_unused_funds_to_be_handled = 2132017785;
        public static int https = 2132017786;
        public static int hundred_percent = 2132017787;
        public static int i_understand = 2132017788;
        public static int image_too_large = 2132017790;
        public static int images_upload = 2132017791;
        public static int impact = 2132017887;
        public static int in_app_notifications = 2132017888;
        public static int in_the_afternoon = 2132017890;
        public static int in_the_evening = 2132017891;
        public static int in_the_morning = 2132017892;
        public static int incorrect_pass = 2132017893;
        public static int influencer_post_reason = 2132017895;
        public static int info_about_gender = 2132017896;
        public static int initial_auth_log_in = 2132017897;
        public static int initial_auth_sign_up = 2132017898;
        public static int initial_auth_terms_and_conditions = 2132017899;
        public static int interest_art = 2132017900;
        public static int interest_beauty = 2132017901;
        public static int interest_books = 2132017902;
        public static int interest_cars = 2132017903;
        public static int interest_fashion = 2132017904;
        public static int interest_food = 2132017905;
        public static int interest_hint = 2132017906;
        public static int interest_home = 2132017907;
        public static int interest_movies = 2132017908;
        public static int interest_music = 2132017909;
        public static int interest_pets = 2132017910;
        public static int interest_sports = 2132017911;
        public static int interest_travel = 2132017912;
        public static int interests_motivation = 2132017913;
        public static int internet_connection_error = 2132017914;
        public static int internet_connection_error_retry = 2132017915;
        public static int introduce_yourself = 2132017916;
        public static int invalid_date_format_error = 2132017917;
        public static int invalid_format = 2132017918;
        public static int invite = 2132017919;
        public static int inviteWithUrl = 2132017920;
        public static int invite_friends = 2132017921;
        public static int invite_friends_exclamation = 2132017922;
        public static int invite_subject = 2132017926;
        public static int invite_your_friends = 2132017927;
        public static int invite_your_friends_to_join = 2132017928;
        public static int it_s_a_safe_space_so_you_can_post_with_pride_and_be_your_authentic_self = 2132017929;
        public static int join_the_8community = 2132017932;
        public static int journey_begins = 2132017933;
        public static int just_now = 2132017935;
        public static int last_name = 2132017936;
        public static int lastname_must_not_be_empty = 2132017938;
        public static int learn_more = 2132017939;
        public static int learn_more_tcs_link = 2132017940;
        public static int learn_what_this_means = 2132017941;
        public static int lets_get_started = 2132017942;
        public static int lets_keep_in_touch = 2132017943;
        public static int likes = 2132017945;
        public static int lineEmpty = 2132017946;
        public static int link_added_to_profile = 2132017947;
        public static int link_copy_share_profile = 2132017948;
        public static int link_title = 2132017949;
        public static int link_updated_to_profile = 2132017950;
        public static int link_url = 2132017951;
        public static int log_in_error_email_doesnt_exist = 2132017952;
        public static int log_in_error_password_cant_login = 2132017953;
        public static int log_in_password_reset = 2132017954;
        public static int log_in_password_title_email_exists = 2132017955;
        public static int log_in_title = 2132017956;
        public static int log_in_with_paypal = 2132017957;
        public static int login_error = 2132017958;
        public static int logout = 2132017959;
        public static int love_meter = 2132017960;
        public static int love_this_ = 2132017961;
        public static int loved_post = 2132017962;
        public static int loves_count = 2132017963;
        public static int loves_s = 2132017964;
        public static int manage_access = 2132018037;
        public static int maximum_of_5_links = 2132018060;
        public static int me = 2132018061;
        public static int mention = 2132018068;
        public static int message_cropped = 2132018069;
        public static int mind_giving_feedback = 2132018070;
        public static int minimum_payout = 2132018071;
        public static int minute_ago = 2132018072;
        public static int minutes_ago = 2132018073;
        public static int minutes_format = 2132018074;
        public static int mission_accomplished = 2132018075;
        public static int mobile_number_what = 2132018077;
        public static int moderated_comment_text = 2132018078;
        public static int moderated_flow_text = 2132018079;
        public static int moderated_post_caption_text = 2132018080;
        public static int moderated_post_generic_text = 2132018081;
        public static int moderated_post_link_text = 2132018082;
        public static int moderated_post_media_text = 2132018083;
        public static int month = 2132018084;
        public static int more_friends_more_impact = 2132018085;
        public static int more_replies_ = 2132018086;
        public static int more_text = 2132018087;
        public static int mute_posts_and_flows = 2132018150;
        public static int muted_citizens = 2132018151;
        public static int my_friends = 2132018152;
        public static int my_soundtrack = 2132018153;
        public static int name = 2132018154;
        public static int name_surname = 2132018155;
        public static int native_dialog_error_caption = 2132018156;
        public static int native_dialog_information_caption = 2132018157;
        public static int new_error_phone_number = 2132018162;
        public static int new_flow_post = 2132018163;
        public static int new_notifications = 2132018164;
        public static int new_password = 2132018165;
        public static int new_post = 2132018166;
        public static int new_posts = 2132018167;
        public static int new_to_weare_eight = 2132018168;
        public static int next_capitalized = 2132018169;
        public static int nno_posts_yet = 2132018170;
        public static int no_matches = 2132018172;
        public static int no_one = 2132018173;
        public static int no_transaction_history = 2132018176;
        public static int no_transaction_history_description = 2132018177;
        public static int no_username_for_adding_a_friend = 2132018178;
        public static int no_username_for_comment = 2132018179;
        public static int not_enough_money = 2132018181;
        public static int not_exist_mentions = 2132018182;
        public static int not_safe = 2132018183;
        public static int not_supported_in_country_one = 2132018185;
        public static int not_supported_in_country_two = 2132018186;
        public static int note_before_send_email = 2132018187;
        public static int notification_type_comment_loves = 2132018188;
        public static int notification_type_comments = 2132018189;
        public static int notification_type_marketing = 2132018190;
        public static int notification_type_new_followers = 2132018191;
        public static int notification_type_post_loves = 2132018192;
        public static int notifications = 2132018193;
        public static int nudity_reason = 2132018194;
        /**
         * The six nudity_reason_bullet_* entries run five, four, one, six, three, two in value
         * order. Any list shown in numbered order must name each field explicitly rather than
         * offset from nudity_reason_bullet_one.
         */
        public static int nudity_reason_bullet_five = 2132018195;
        public static int nudity_reason_bullet_four = 2132018196;
        public static int nudity_reason_bullet_one = 2132018197;
        public static int nudity_reason_bullet_six = 2132018198;
        public static int nudity_reason_bullet_three = 2132018199;
        public static int nudity_reason_bullet_two = 2132018200;
        public static int null_amount = 2132018201;
        public static int null_error = 2132018202;
        public static int ok = 2132018204;
        public static int on_boarding_description_first_already_verified = 2132018206;
        public static int on_boarding_description_first_limit_reached = 2132018207;
        public static int on_boarding_error_try_60_seconds_later = 2132018208;
        public static int on_boarding_gender_type_female = 2132018209;
        public static int on_boarding_gender_type_male = 2132018210;
        public static int on_boarding_gender_type_non_binary = 2132018211;
        public static int on_boarding_gender_type_not_say = 2132018212;
        public static int on_boarding_phone_verification_title = 2132018213;
        public static int on_boarding_phone_verification_title_number_in_use = 2132018214;
        public static int on_boarding_socials_twitter = 2132018215;
        public static int on_boarding_try_again_in = 2132018216;
        public static int onboarding_banner_text = 2132018217;
        public static int one_loves_this_ = 2132018218;
        public static int one_second_before = 2132018219;
        public static int only_friends = 2132018220;
        public static int only_me = 2132018221;
        public static int only_me_ = 2132018222;
        public static int oops_no_matches = 2132018223;
        public static int open_settings = 2132018224;
        public static int other_report_reason = 2132018225;
        public static int other_website = 2132018226;
        public static int paid_yourself_with_amount = 2132018227;
        public static int parental_permission = 2132018228;
        public static int password = 2132018229;
        public static int password_8_characters = 2132018230;
        public static int password_reset = 2132018231;
        public static int password_reset_hint = 2132018232;
        public static int pay_ee_text = 2132018238;
        public static int pay_ee_title = 2132018239;
        public static int pay_forward_to_a_charity_of_your_choice = 2132018240;
        public static int pay_my_ee = 2132018241;
        public static int payment_question = 2132018242;
        public static int payout_forward_confirmation_description = 2132018243;
        public static int payout_forward_confirmation_title = 2132018244;
        public static int payout_forward_enter_custom_amount = 2132018245;
        public static int payout_history_remaining = 2132018246;
        public static int payout_history_title_donation = 2132018247;
        public static int payout_history_title_payout = 2132018248;
        public static int payout_main_balance = 2132018249;
        public static int payout_main_error_loading_totals = 2132018250;
        public static int payout_main_pay_it_forward = 2132018251;
        public static int payout_main_pay_out = 2132018252;
        public static int payout_own_account = 2132018253;
        public static int payout_own_connect_account = 2132018254;
        public static int payout_own_payout_amount = 2132018255;
        public static int payout_own_paypal_notice = 2132018256;
        public static int payout_own_title = 2132018257;
        public static int payout_pay_pal_connect_title = 2132018258;
        public static int payout_pay_pal_description = 2132018259;
        public static int payout_pay_pal_description_while_connected = 2132018260;
        public static int payout_pay_pal_payout_warning = 2132018261;
        public static int payout_to_charity_success_message = 2132018262;
        public static int pending = 2132018264;
        public static int pending_and_unused_funds = 2132018265;
        public static int pending_comment_text_ = 2132018266;
        public static int pending_counter = 2132018267;
        public static int pends_funds_info = 2132018268;
        public static int people_platform = 2132018269;
        public static int permission_denied = 2132018270;
        public static int person_said_thanks = 2132018271;
        public static int personal_information_will_be_safeguarded = 2132018272;
        public static int personal_statement = 2132018273;
        public static int personal_statement_edit = 2132018274;
        public static int phone_generic_error = 2132018536;
        public static int phone_new_error = 2132018537;
        public static int phone_number = 2132018538;
        public static int phone_number_info = 2132018539;
        public static int phone_number_is_not_supported = 2132018540;
        public static int phone_number_verify = 2132018541;
        public static int phone_verification_message = 2132018542;
        public static int phone_verify = 2132018543;
        public static int photo_camera_emoji = 2132018544;
        public static int pick_a_username = 2132018545;
        public static int placeholder_link = 2132018546;
        public static int please_choose_a_username = 2132018547;
        public static int please_choose_passions = 2132018548;
        public static int please_choose_time_of_the_day = 2132018549;
        public static int please_choose_who_can_mention_you_in_a_post_or_comment = 2132018550;
        public static int please_choose_who_can_see_the_posts_you_loved = 2132018551;
        public static int please_connect_paypal = 2132018552;
        public static int please_create_a_password = 2132018553;
        public static int please_note_you_must_have_a_minimum_balance_of_1_00 = 2132018554;
        public static int please_provide_more_information = 2132018555;
        public static int please_provide_names = 2132018556;
        public static int please_provide_names_follow_creator = 2132018557;
        public static int please_provide_names_support_ticket = 2132018558;
        public static int please_select_country = 2132018559;
        public static int please_select_wave = 2132018560;
        public static int please_select_your_gender = 2132018561;
        public static int please_tick_here_so_you_can_find_more_of_your_friends_here_and_change_the_world = 2132018562;
        public static int please_try_again = 2132018563;
        public static int please_wait = 2132018564;
        public static int pledge_funds_info_ = 2132018565;
        public static int pledge_or_donate = 2132018566;
        public static int pledged = 2132018567;
        public static int popular_hashtags = 2132018569;
        public static int popular_songs = 2132018570;
        public static int post = 2132018573;
        public static int post_capitalized = 2132018574;
        public static int post_now = 2132018575;
        public static int post_tab_hashtag = 2132018576;
        public static int post_your_reply = 2132018577;
        public static int posts = 2132018578;
        public static int privacy_notice_for_young_citizens_ = 2132018580;
        public static int privacy_policy = 2132018581;
        public static int privateBirthday = 2132018582;
        public static int private_post = 2132018583;
        public static int private_posts_title = 2132018584;
        public static int private_tab_profile = 2132018585;
        public static int profile_external_link = 2132018586;
        public static int profile_external_link_total_2 = 2132018587;
        public static int profile_external_links_error_50_chars = 2132018588;
        public static int profile_external_links_error_empty_title = 2132018589;
        public static int profile_external_links_error_empty_url = 2132018590;
        public static int profile_external_links_more_than_one = 2132018591;
        public static int profile_external_links_one = 2132018592;
        public static int profile_external_links_zero = 2132018593;
        public static int profile_unavailable = 2132018594;
        public static int provide_external_link = 2132018596;
        public static int provide_message = 2132018597;
        public static int provide_mobile_phone = 2132018598;
        public static int public_post = 2132018599;
        public static int public_posts_title = 2132018600;
        public static int public_tab_profile = 2132018601;
        public static int push_notifications = 2132018602;
        public static int push_notifications_setting_details = 2132018603;
        public static int pwcPopUpMessage = 2132018604;
        public static int pwcPopUpTitle = 2132018605;
        /**
         * The racism_reason_bullet_* entries follow the same alphabetical ordering, from five at
         * 2132018607 to two at 2132018611. racism_reason itself sits just before them as a
         * separate entry.
         */
        public static int racism_reason = 2132018606;
        public static int racism_reason_bullet_five = 2132018607;
        public static int racism_reason_bullet_four = 2132018608;
        public static int racism_reason_bullet_one = 2132018609;
        public static int racism_reason_bullet_three = 2132018610;
        public static int racism_reason_bullet_two = 2132018611;
        public static int re_type_password = 2132018614;
        public static int read_more = 2132018615;
        public static int recent = 2132018616;
        public static int recommended_aspect_ratio = 2132018617;
        public static int record_video = 2132018618;
        public static int referral_link_title = 2132018619;
        public static int remove = 2132018620;
        public static int remove_caps = 2132018621;
        public static int remove_comment = 2132018622;
        public static int remove_cover = 2132018623;
        public static int remove_link = 2132018624;
        public static int removed_link_successful = 2132018625;
        public static int reply_action = 2132018626;
        public static int reply_capitalized = 2132018627;
        public static int reply_to = 2132018628;
        public static int replying_to = 2132018629;
        public static int report = 2132018630;
        public static int report_a_bug = 2132018631;
        public static int report_flow_post_title = 2132018632;
        public static int report_reason_title = 2132018633;
        public static int report_reason_title_group_profile = 2132018634;
        public static int report_submitted = 2132018635;
        public static int request_accepted = 2132018636;
        public static int request_canceled = 2132018637;
        public static int request_declined = 2132018638;
        public static int request_error = 2132018639;
        public static int request_sent = 2132018640;
        public static int resend = 2132018641;
        public static int resend_code = 2132018642;
        public static int resend_code_no_time = 2132018643;
        public static int resend_code_otp = 2132018644;
        public static int resend_hint = 2132018645;
        public static int resend_success = 2132018646;
        public static int reset = 2132018647;
        public static int reset_email_hint = 2132018648;
        public static int reset_this_email_not_found = 2132018649;
        public static int results = 2132018650;
        public static int revoke_failed = 2132018652;
        public static int revoke_pledges = 2132018653;
        public static int revoke_pledges_info = 2132018654;
        public static int revoke_pledges_question = 2132018655;
        public static int revoke_status_active = 2132018656;
        public static int revoke_status_completed = 2132018657;
        public static int revoke_status_revoked = 2132018658;
        public static int revoke_status_unknown = 2132018659;
        public static int revoke_success = 2132018660;
        public static int right_now = 2132018661;
        public static int said_thanks_to_all = 2132018662;
        /**
         * The sale_reason_bullet_* set has four entries ordered four, one, three, two by value.
         * There is no fifth sale bullet in this class.
         */
        public static int sale_reason = 2132018663;
        public static int sale_reason_bullet_four = 2132018664;
        public static int sale_reason_bullet_one = 2132018665;
        public static int sale_reason_bullet_three = 2132018666;
        public static int sale_reason_bullet_two = 2132018667;
        public static int save_post = 2132018668;
        public static int say_thanks = 2132018669;
        public static int say_thanks_to_all = 2132018670;
        public static int search = 2132018672;
        public static int search_accounts_empty_search_screen_text = 2132018673;
        public static int search_accounts_empty_search_screen_title = 2132018674;
        public static int search_content_unavailable = 2132018675;
        public static int search_empty_search_screen_title = 2132018676;
        public static int search_flows_empty_search_screen_text = 2132018677;
        public static int search_posts_empty_search_screen_text = 2132018680;
        public static int secondary_title_report_reason = 2132018688;
        public static int seconds_format = 2132018689;
        public static int security = 2132018690;
        public static int select_album = 2132018691;
        public static int select_cause = 2132018692;
        public static int select_charity_title = 2132018693;
        public static int select_content = 2132018694;
        public static int select_country_code = 2132018695;
        public static int select_soundtrack = 2132018696;
        public static int selected_image = 2132018698;
        public static int selected_soundtrack = 2132018699;
        public static int send_another_message = 2132018700;
        public static int send_code = 2132018701;
        public static int send_code_instructions = 2132018702;
        public static int send_email = 2132018703;
        public static int send_funds_to_your_paypal_account = 2132018704;
        public static int send_reset_code = 2132018705;
        public static int sent_code = 2132018706;
        public static int sent_email = 2132018707;
        public static int set_a_new_pass = 2132018708;
        public static int set_new_pass = 2132018709;
        public static int shareTo = 2132018710;
        public static int share_link_love_meter_posts = 2132018711;
        public static int share_link_profile = 2132018712;
        public static int share_profile = 2132018713;
        public static int share_with_friends = 2132018715;
        public static int shares = 2132018716;
        public static int shares_s = 2132018717;
        public static int show_translation = 2132018718;
        public static int sign_up_error_confirm_password_not_match = 2132018723;
        public static int sign_up_error_email_unverified = 2132018724;
        public static int sign_up_mobile_number_text_continue = 2132018725;
        public static int sign_up_new_error_email = 2132018726;
        public static int signed_in_with_number = 2132018728;
        public static int simple_followers = 2132018729;
        public static int six_digit_code = 2132018730;
        public static int skip = 2132018731;
        public static int smile_emoji = 2132018732;
        public static int sms = 2132018733;
        public static int someone_else_reason = 2132018734;
        public static int something_wrong = 2132018735;
        public static int something_wrong_applied = 2132018736;
        public static int sorry_it_looks_like_this_page_is_currently_unavailable = 2132018738;
        public static int spam_reason = 2132018740;
        public static int sponsorship_notifications_empty_action = 2132018742;
        public static int sponsorship_notifications_empty_description = 2132018743;
        public static int sponsorship_notifications_empty_title = 2132018744;
        public static int spread_your_brilliance_share_your_qr_code_and_showcase_your_amazing_world = 2132018745;
        public static int start_a_flow = 2132018746;
        public static int submit = 2132018748;
        public static int success = 2132018749;
        public static int success_changes_coms = 2132018750;
        public static int success_emoji_get_in_touch = 2132018751;
        public static int success_i_got_paid_on_weare8 = 2132018752;
        public static int success_i_got_paid_on_weare8_emojis = 2132018753;
        public static int success_message_mute_posts = 2132018754;
        public static int success_message_unmute_posts = 2132018755;
        public static int successful_block = 2132018756;
        public static int successfully_applied = 2132018757;
        public static int suggested_8citizens_title = 2132018758;
        public static int suggested_accounts = 2132018759;
        public static int suggested_citizens = 2132018760;
        public static int suggested_for_you = 2132018761;
        public static int suggestion_from_contacts = 2132018762;
        public static int suggestion_from_interests = 2132018763;
        public static int suggestion_from_music = 2132018764;
        public static int suggestion_from_passions = 2132018765;
        public static int suggestion_go_to_search = 2132018766;
        public static int suggestions_more = 2132018767;
        public static int suggetions_after_sign_up_info = 2132018768;
        public static int suicide_reason = 2132018769;
        public static int suicide_reason_body = 2132018770;
        public static int suicide_reason_body_flows = 2132018771;
        public static int sync_option = 2132018775;
        public static int tags = 2132018780;
        public static int take_photo = 2132018781;
        public static int tap_allow_message = 2132018782;
        public static int tap_connect_instagram = 2132018783;
        public static int tap_connect_tik_tok = 2132018784;
        public static int tap_to_see_criteria = 2132018785;
        public static int tap_to_try_again = 2132018786;
        public static int tap_to_undo = 2132018787;
        public static int tap_to_watch = 2132018788;
        public static int tell_us_about_you = 2132018789;
        public static int tell_us_why_you_go = 2132018790;
        public static int ten_percent = 2132018792;
        public static int terms_and_conditions = 2132018793;
        public static int terms_conditions = 2132018794;
        public static int thank_you_for_your_help = 2132018795;
        public static int thanked = 2132018796;
        public static int thanks_emoji = 2132018797;
        public static int this_week = 2132018802;
        public static int to_chng_world = 2132018804;
        public static int top_creators = 2132018807;
        public static int total_amount = 2132018808;
        public static int total_amount_title = 2132018809;
        public static int total_earned = 2132018810;
        public static int total_impact = 2132018811;
        public static int total_payout_title = 2132018812;
        public static int transaction_history = 2132018821;
        public static int transaction_history_canceled = 2132018822;
        public static int transaction_history_completed = 2132018823;
        public static int transaction_history_failed = 2132018824;
        public static int transaction_history_payout = 2132018825;
        public static int transaction_history_paypal_approved = 2132018826;
        public static int transaction_history_paypal_processing = 2132018827;
        public static int transaction_history_paypal_unclaimed = 2132018828;
        public static int transaction_history_pending = 2132018829;
        public static int transaction_history_processing = 2132018830;
        public static int transaction_history_unknown = 2132018831;
        public static int translated_from = 2132018834;
        public static int traveling_info = 2132018835;
        public static int trending_hashtags = 2132018836;
        public static int trouble_getting_started = 2132018838;
        public static int try_to_connect = 2132018839;
        public static int twenty_percent = 2132018840;
        public static int twitter_account = 2132018841;
        public static int twitter_account_error = 2132018842;
        public static int twitter_account_error_empty = 2132018843;
        public static int twitter_account_error_too_big = 2132018844;
        public static int umute_posts = 2132018854;
        public static int under_thirteen = 2132018855;
        public static int under_thirteen_reason = 2132018856;
        public static int unfriend = 2132018857;
        public static int unfriend_error = 2132018858;
        public static int united_kingdom_44 = 2132018859;
        public static int unmuted_button = 2132018860;
        public static int update_button_version = 2132018861;
        public static int update_message_version = 2132018862;
        public static int update_your_details = 2132018863;
        public static int user_name = 2132018864;
        public static int username_already_exist = 2132018865;
        public static int username_exists = 2132018866;
        public static int username_must_not_be_empty = 2132018867;
        public static int username_warning = 2132018868;
        public static int usernames_s_posts = 2132018869;
        public static int verification_code_error = 2132018871;
        public static int verification_pending_creator = 2132018872;
        public static int verification_unsuccessful = 2132018873;
        public static int verify = 2132018874;
        public static int verify_account = 2132018875;
        public static int verify_creators_text_five = 2132018876;
        public static int verify_creators_text_four = 2132018877;
        public static int verify_creators_text_one = 2132018878;
        public static int verify_creators_text_six = 2132018879;
        public static int verify_creators_text_three = 2132018880;
        public static int verify_creators_text_two = 2132018881;
        public static int verify_phone_number = 2132018882;
        public static int video_camera_emoji = 2132018905;
        public static int video_duration_message = 2132018906;
        public static int video_progress_bar = 2132018907;
        public static int video_too_long_error = 2132018908;
        public static int video_too_long_error_oops = 2132018909;
        public static int videos_upload = 2132018910;
        public static int view_for_replies = 2132018911;
        public static int view_more_flow_posts_replies = 2132018912;
        public static int view_one_comment = 2132018913;
        public static int view_one_more_reply_ = 2132018914;
        public static int views = 2132018915;
        /**
         * violence_reason_bullet_two_flow is a separate fourth entry after one, three and two, not
         * a variant chosen at run time. The flow text and the plain text are reached through
         * different fields.
         */
        public static int violence_reason = 2132018916;
        public static int violence_reason_bullet_one = 2132018917;
        public static int violence_reason_bullet_three = 2132018918;
        public static int violence_reason_bullet_two = 2132018919;
        public static int violence_reason_bullet_two_flow = 2132018920;
        public static int wallet = 2132018921;
        public static int we_are_glad = 2132018923;
        public static int we_are_on_it = 2132018924;
        public static int we_are_sorry_to_see_you_leave = 2132018925;
        public static int we_value_you = 2132018926;
        public static int weare8 = 2132018927;
        public static int weare8_ee = 2132018928;
        public static int weare8_not_useful = 2132018929;
        public static int weare8_removes = 2132018930;
        public static int weare8_safer = 2132018931;
        public static int weare8_will_not_let_them_know_that_you_ve_muted_their_posts_and_flows = 2132018932;
        public static int web_client_id = 2132018933;
        public static int web_client_id_stg = 2132018934;
        public static int week_ago = 2132018935;
        public static int weeks_ago = 2132018936;
        public static int weeks_format = 2132018937;
        public static int what_s_your_password = 2132018939;
        public static int what_would_you_like_to_do = 2132018940;
        public static int who_can_mention_me = 2132018941;
        public static int who_can_see_my_birth = 2132018942;
        public static int who_can_see_this_post = 2132018943;
        public static int why_don_t_you_love_this_post_first = 2132018945;
        public static int why_don_t_you_share_this_post_first = 2132018946;
        public static int why_we_ask_for_your_gender = 2132018947;
        public static int write_comment = 2132018949;
        public static int write_your_caption = 2132018950;
        public static int write_your_reply = 2132018951;
        public static int wrong_expired_verification_code = 2132018952;
        public static int x = 2132018953;
        public static int year = 2132018954;
        public static int years_format = 2132018955;
        public static int yesterday = 2132018956;
        public static int you_didn_t_get_an_email = 2132018957;
        public static int you_have_donated_amount = 2132018958;
        public static int you_re_one_step_closer = 2132018959;
        public static int you_re_one_step_closer_to = 2132018960;
        public static int your_account_has_been_linked_successfuly = 2132018961;
        public static int your_account_has_been_successfully_deleted = 2132018962;
        public static int your_file_failed_to_upload = 2132018963;
        public static int your_flow_failed_to_upload = 2132018964;
        public static int your_followers_and_the_8community = 2132018965;
        public static int your_friends_only = 2132018966;
        public static int your_passions = 2132018967;
        public static int your_password_was_created = 2132018968;
        public static int your_post_has_been_successfully_posted = 2132018969;
        public static int your_voice_being_heard = 2132018970;
        public static int your_wave = 2132018971;
        public static int your_world_changing = 2132018972;
        public static int zero_tolerance_for_hate = 2132018974;
    }

    /**
     * Handles for style and theme resources. Here, line order does not match value order:
     * Alert_Button_Negative and Alert_Button_Positive hold lower values than
     * AlertDialogMaterialTheme, which is listed before them. The list position cannot be used to
     * infer which value is higher.
     */
    public static final class style {
        private style() {}
        /**
         * AlertDialogMaterialTheme is 2132082692, four above Alert_Button_Negative, even though it
         * appears first. Any ordering of these names must go by the values themselves.
         */
        public static int AlertDialogMaterialTheme = 2132082692;
        public static int Alert_Button_Negative = 2132082688;
        public static int Alert_Button_Positive = 2132082689;
        public static int AppTheme_SponsorTree = 2132082703;
        public static int AppTheme_noActionBar = 2132082704;
        public static int AppTheme_noActionBarFullScreen = 2132082705;
        public static int AppTheme_onBoardingCreator = 2132082706;
        public static int AppTheme_transparetStatus = 2132082707;
        public static int BackButton = 2132082708;
        public static int BackButtonContent = 2132082709;
        public static int BaseBottomSheetMenu = 2132082986;
        public static int BodyText = 2132082987;
        public static int BodyTitle = 2132082988;
        public static int BottomSheetMenuTheme = 2132082989;
        /**
         * The four BottomSheetStyle* entries, from 12dp through Square, are consecutive. The
         * matching dialog themes are not: the three RoundedCorners* themes are consecutive, while
         * SquareCornersBottomSheetDialogTheme sits far from them under S.
         */
        public static int BottomSheetStyle12dp = 2132082990;
        public static int BottomSheetStyle16dp = 2132082991;
        public static int BottomSheetStyle18dp = 2132082992;
        public static int BottomSheetStyleSquare = 2132082993;
        public static int ButtonActive = 2132083177;
        public static int ButtonFont = 2132083178;
        public static int ButtonInactive = 2132083179;
        public static int ButtonMediumFont = 2132083180;
        public static int ButtonOvalBlue = 2132083181;
        public static int ButtonSmallActive = 2132083182;
        public static int ButtonSmallFont = 2132083183;
        public static int ButtonSmallInactive = 2132083184;
        public static int CancelButton = 2132083185;
        public static int Caption = 2132083186;
        public static int CaptionTitle = 2132083187;
        public static int CustomActivityAnimation = 2132083191;
        public static int CustomActivityAnimation2 = 2132083192;
        public static int CustomTabLayout = 2132083195;
        public static int DividerSmall = 2132083197;
        public static int ExtraSpacingText = 2132083230;
        public static int LauncherTheme = 2132083509;
        public static int Link = 2132083510;
        public static int MainTabTextStyle = 2132083511;
        public static int MaterialSwitchFor8App = 2132083532;
        public static int MenuTextAppearance = 2132083533;
        public static int MessageAlert = 2132083534;
        public static int MyDropDownNav = 2132083535;
        public static int NavigationBar = 2132083536;
        public static int RoundedCorners12dpBottomSheetDialogTheme = 2132083552;
        public static int RoundedCorners16dpBottomSheetDialogTheme = 2132083553;
        public static int RoundedCorners18dpBottomSheetDialogTheme = 2132083554;
        public static int SquareCornersBottomSheetDialogTheme = 2132083634;
        public static int Text = 2132083635;
        public static int TextBodyText = 2132083761;
        public static int TextCaption = 2132083762;
        public static int TextInputLayoutAppearance = 2132083763;
        public static int TextLink = 2132083764;
        public static int TextTitle = 2132083766;
        public static int TextTitle2XL = 2132083767;
        public static int TextTitleLarge = 2132083768;
        public static int TextTitleMedium = 2132083769;
        public static int TextTitleSecondary = 2132083770;
        public static int ThemeOverlay_App_Switch = 2132083888;
        public static int Title = 2132084003;
        public static int Title2XL = 2132084004;
        public static int TitleLarge = 2132084005;
        public static int TitleMedium = 2132084006;
        public static int TitleSecondary = 2132084007;
        public static int TitleXL = 2132084008;
        public static int progressBarGrey = 2132084386;
        public static int progressBarWhite = 2132084387;
        public static int tabLayoutFont = 2132084388;
    }

    /**
     * Pairs each attribute set with index constants. Each int[] lists attribute handles in
     * ascending value order, and each constant named Array_attr is the position of that attribute
     * in the array with the same prefix. An index constant is meaningful only against its own
     * array, and inserting an element shifts every later index, so an array and its constants must
     * always change together.
     */
    public static final class styleable {
        private styleable() {}
        /**
         * One element, equal to attr.stroke_width and not attr.strokeWidth, so
         * ColoredRadioButton_stroke_width is 0.
         */
        public static int[] ColoredRadioButton = { 2130970111 };
        public static int ColoredRadioButton_stroke_width = 0;
        /**
         * The single element is not one of the attr fields. Only the index constant's name,
         * android_layout_gravity, labels it, at position 0.
         */
        public static int[] FlowLayout_Layout = { 16842931 };
        public static int FlowLayout_Layout_android_layout_gravity = 0;
        /**
         * One element, equal to attr.hashtagColor, so RichEditText_hashtagColor is 0.
         */
        public static int[] RichEditText = { 2130969442 };
        public static int RichEditText_hashtagColor = 0;
        /**
         * Indices follow element order. RoundedImageView_radius is 5, and element 5, 2130969964,
         * equals attr.radius. RoundedImageView_border_width is 2, and element 2, 2130968984,
         * equals attr.border_width. Adding an attribute between the existing ones would renumber
         * every index after it.
         */
        public static int[] RoundedImageView = { 2130968982, 2130968983, 2130968984, 2130969896, 2130969897, 2130969964 };
        public static int RoundedImageView_border_color = 0;
        public static int RoundedImageView_border_overlay = 1;
        public static int RoundedImageView_border_width = 2;
        public static int RoundedImageView_outer_border_color = 3;
        public static int RoundedImageView_outer_border_width = 4;
        public static int RoundedImageView_radius = 5;
        /**
         * One element, equal to attr.customColor, so TextColoredTypefaceTextView_customColor is 0.
         */
        public static int[] TextColoredTypefaceTextView = { 2130969237 };
        public static int TextColoredTypefaceTextView_customColor = 0;
        /**
         * Two elements, attr.pbTintColor and attr.pbTintMode. pbTintColor is at 0 and pbTintMode
         * at 1, matching the two index constants below, and no other index is valid for this
         * array.
         */
        public static int[] TintedProgressBar = { 2130969921, 2130969922 };
        public static int TintedProgressBar_pbTintColor = 0;
        public static int TintedProgressBar_pbTintMode = 1;
        /**
         * Fifteen elements, so valid indices run from 0 to 14. The first three are not attr fields
         * and are labelled only by the constants android_textSize (0), android_textColor (1) and
         * android_background (2). The other twelve equal attr fields: element 4, 2130969423, is
         * attr.footerColor, and element 14, 2130970307, is attr.topPadding.
         */
        public static int[] TitlePageIndicator = { 16842901, 16842904, 16842964, 2130969096, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969701, 2130970013, 2130970016, 2130970290, 2130970307 };
        /**
         * The constants are listed by name, not by index, so android_background (2) comes before
         * android_textColor (1) and android_textSize (0). To find the element, read the constant's
         * value rather than its position in this list.
         */
        public static int TitlePageIndicator_android_background = 2;
        public static int TitlePageIndicator_android_textColor = 1;
        public static int TitlePageIndicator_android_textSize = 0;
        public static int TitlePageIndicator_clipPadding = 3;
        public static int TitlePageIndicator_footerColor = 4;
        public static int TitlePageIndicator_footerIndicatorHeight = 5;
        public static int TitlePageIndicator_footerIndicatorStyle = 6;
        public static int TitlePageIndicator_footerIndicatorUnderlinePadding = 7;
        public static int TitlePageIndicator_footerLineHeight = 8;
        public static int TitlePageIndicator_footerPadding = 9;
        /**
         * linePosition maps to element 10, 2130969701, which equals attr.linePosition. The array's
         * middle section runs clipPadding at 3, the six footer entries at 4 to 9, then this one.
         */
        public static int TitlePageIndicator_linePosition = 10;
        /**
         * selectedBold (11) and selectedTextColor (12) point to 2130970013 and 2130970016.
         * attr.selectedColor, whose value lies between them, is not in the array, so it has no
         * constant here.
         */
        public static int TitlePageIndicator_selectedBold = 11;
        public static int TitlePageIndicator_selectedTextColor = 12;
        public static int TitlePageIndicator_titlePadding = 13;
        public static int TitlePageIndicator_topPadding = 14;
        /**
         * One element, equal to attr.customTypeface, so TypefaceTextView_customTypeface is 0.
         */
        public static int[] TypefaceTextView = { 2130969247 };
        public static int TypefaceTextView_customTypeface = 0;
        /**
         * One element, equal to attr.TitlePageIndicatorStyle, so
         * ViewPagerIndicator_TitlePageIndicatorStyle is 0. It is the only styleable constant whose
         * attribute name starts with a capital letter.
         */
        public static int[] ViewPagerIndicator = { 2130968838 };
        public static int ViewPagerIndicator_TitlePageIndicatorStyle = 0;
    }

    /**
     * Handles for XML resources. Each int only identifies the file, and its content is obtained by
     * resolving the handle through the platform's resources. local_config, network_security_config
     * and provider_paths are three consecutive, separate entries.
     */
    public static final class xml {
        private xml() {}
        public static int local_config = 2132213763;
        public static int network_security_config = 2132213764;
        public static int provider_paths = 2132213765;
    }
}
