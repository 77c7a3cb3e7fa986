/*
 * Holds integer handles, grouped by resource kind in nested classes, that profile screens pass to
 * the Android framework to look up colors, images, views, layouts, navigation graphs and actions,
 * strings and a theme. Nothing is computed: every value is a literal assigned when the class
 * loads, and callers just read a field such as layout.a_edit_profile or id_2.btn_save. Each nested
 * class is its own namespace, so one name can carry different numbers in different kinds. Every
 * field is a plain int, so the type does not record which kind a value belongs to.
 */
package com.mirerio.profile;

/**
 * The class is final and its constructor is private, so it cannot be subclassed or created from
 * outside; it only serves as a container for the static nested classes below.
 */
public final class R_2 {
    /**
     * Blocks instantiation; every member is static, so an instance would have no use.
     */
    private R_2() {}
    /**
     * Color handles. Each value is an int identifier for a color, not the color itself; the actual
     * color value must be looked up through the framework using this number.
     */
    public static final class color {
        private color() {}
        /**
         * These fields are public static but not final. They are therefore not compile-time
         * constants: they cannot be used as switch case labels, the compiler does not inline them,
         * and any code can reassign them at run time, which every later reader would then see.
         */
        public static int black = 2131099694;
        public static int purple_200 = 2131100644;
        public static int purple_500 = 2131100645;
        public static int purple_700 = 2131100646;
        public static int teal_200 = 2131100664;
        public static int teal_700 = 2131100665;
        public static int white = 2131100698;
    }
    /**
     * Image handles. Like the other nested classes here, it has only a private constructor and
     * public static int fields.
     */
    public static final class drawable {
        private drawable() {}
        public static int bg_wave_unselected = 2131230883;
        /**
         * The icon fields from ic_animal_welfare to ic_water share names with the string fields
         * animal_welfare through water further down. Those are independent fields, so nothing in
         * this class links an icon to its label; code that pairs them must do so by its own
         * mapping.
         */
        public static int ic_animal_welfare = 2131231120;
        public static int ic_circle_check = 2131231135;
        public static int ic_climate_icon = 2131231139;
        public static int ic_education = 2131231162;
        public static int ic_equality = 2131231174;
        public static int ic_health = 2131231182;
        /**
         * The two launcher fields have adjacent values, 2131231190 and 2131231191. Adjacency is
         * not a rule here: ic_peace 2131231231 and ic_poverty 2131231236 differ by five.
         */
        public static int ic_launcher_background = 2131231190;
        public static int ic_launcher_foreground = 2131231191;
        public static int ic_passion_health_icon = 2131231223;
        public static int ic_peace = 2131231231;
        public static int ic_poverty = 2131231236;
        public static int ic_water = 2131231276;
    }
    /**
     * View and navigation identifiers. This holds both the handles used to find views inside a
     * layout and the handles for navigation destinations and the actions between them, all in one
     * int space.
     */
    public static final class id_2 {
        private id_2() {}
        /**
         * Within this class the shown values rise in field order, and the fields are in ASCII
         * order, capitals before lower case. Steps are uneven, for example AEditProfile 2131361792
         * and NotEnoughMoneyText 2131361811 differ by 19. No id can be derived from another by
         * arithmetic.
         */
        public static int AEditProfile = 2131361792;
        public static int NotEnoughMoneyText = 2131361811;
        public static int acceptDecline = 2131361827;
        public static int acceptRequest = 2131361829;
        /**
         * The action fields are named source_to_destination, and both endpoints also appear here
         * as fields, for example AEditProfile 2131361792 and editAnthem 2131362661. The action
         * value 2131361872 is a third, separate number and is not built from those two.
         */
        public static int action_AEditProfile_to_editAnthem = 2131361872;
        public static int action_AEditProfile_to_editEmail = 2131361873;
        public static int action_AEditProfile_to_editExternalLinks = 2131361874;
        public static int action_AEditProfile_to_belriRex = 2131361875;
        public static int action_AEditProfile_to_editPersonalStatement = 2131361876;
        public static int action_AEditProfile_to_editPhoneNumber = 2131361877;
        public static int action_AEditProfile_to_editWave = 2131361878;
        public static int action_AEditProfile_to_edit_birthdate = 2131361879;
        public static int action_AEditProfile_to_edit_full_name = 2131361880;
        public static int action_AEditProfile_to_edit_gender = 2131361881;
        public static int action_AEditProfile_to_edit_username = 2131361882;
        /**
         * A reverse action with its own value, 2131361918, which differs from its forward partner
         * above, 2131361872. Code that wants to go back must pick the reverse field and cannot
         * reuse the forward one.
         */
        public static int action_editAnthem_to_AEditProfile = 2131361918;
        public static int action_editEmail_to_AEditProfile = 2131361919;
        public static int action_editExternalLinks_to_singleExternalLink = 2131361920;
        public static int action_belriRex_to_AEditProfile = 2131361921;
        public static int action_editPersonalStatement_to_AEditProfile = 2131361922;
        public static int action_editPhoneNumber_to_AEditProfile = 2131361923;
        /**
         * One of two ways out of editPhoneNumber; the other returns to AEditProfile. A matching
         * pair further down, textCode_to_AEditProfile and textCode_to_editPhoneNumber, covers both
         * exits from textCode.
         */
        public static int action_editPhoneNumber_to_textCode = 2131361924;
        public static int action_editWave_to_AEditProfile = 2131361925;
        public static int action_edit_birthdate_to_AEditProfile = 2131361926;
        public static int action_edit_full_name_to_AEditProfile = 2131361927;
        public static int action_edit_gender_to_AEditProfile = 2131361928;
        public static int action_edit_username_to_AEditProfile = 2131361929;
        public static int action_velleRelGallery2_to_velleRelFeed2 = 2131361942;
        public static int action_velleRelGallery_to_velleRelFeed = 2131361943;
        public static int action_profileGallery_to_createGroupInvitations2 = 2131361952;
        public static int action_profileGallery_to_velleRelGallery = 2131361953;
        public static int action_profileGallery_to_profileFeed = 2131361954;
        public static int action_profileGallery_to_relevantCreatorsFragment = 2131361955;
        public static int action_profileGallery_to_relevantUsersList = 2131361956;
        /**
         * The names with and without a trailing 2 are separate fields with separate values,
         * 2131361957 and 2131361958, so the two must not be swapped.
         */
        public static int action_relevantUsersFragment_to_relevantCitizensFragment = 2131361957;
        public static int action_relevantUsersFragment_to_relevantCitizensFragment2 = 2131361958;
        public static int action_relevantUsersFragment_to_relevantCreatorsFragment = 2131361959;
        public static int action_relevantUsersFragment_to_relevantCreatorsFragment2 = 2131361960;
        public static int action_textCode_to_AEditProfile = 2131361990;
        public static int action_textCode_to_editPhoneNumber = 2131361991;
        /**
         * userProfileGalery keeps its spelling in every field that refers to it. A lookup by a
         * corrected spelling would not match any name here.
         */
        public static int action_userProfileFeed_to_userProfileGalery = 2131362000;
        public static int action_userProfileGalery_to_velleRelGallery2 = 2131362001;
        public static int action_userProfileGalery_to_calsaRoFragment = 2131362002;
        public static int action_userProfileGalery_to_relevantCreatorsFragment2 = 2131362003;
        public static int action_userProfileGalery_to_relevantUsersList2 = 2131362004;
        public static int add_external_link_btn = 2131362017;
        public static int anthem_artists_tv = 2131362042;
        public static int anthem_details = 2131362043;
        public static int anthem_iv = 2131362044;
        public static int anthem_layout = 2131362045;
        public static int anthem_title_tv = 2131362046;
        public static int arrow_forward = 2131362070;
        public static int australiaName = 2131362079;
        public static int australiaPick = 2131362080;
        public static int australia_option = 2131362081;
        public static int backButton = 2131362109;
        public static int birthday_label = 2131362158;
        public static int birthday_note = 2131362159;
        public static int birthday_picker = 2131362160;
        public static int birthday_private_text = 2131362161;
        public static int birthday_public_text = 2131362162;
        public static int birthday_tv = 2131362163;
        public static int block = 2131362164;
        public static int blockReport_line = 2131362165;
        public static int block_tv = 2131362166;
        public static int block_username_tv = 2131362167;
        public static int blocked_message = 2131362168;
        public static int blueLinkText = 2131362171;
        public static int bottom_layout = 2131362178;
        public static int bottom_navigation_bar = 2131362179;
        public static int bottom_sheet_layout = 2131362180;
        public static int btn_back = 2131362208;
        public static int btn_cancel = 2131362209;
        public static int btn_edit_anthem = 2131362210;
        public static int btn_edit_birthday = 2131362211;
        public static int btn_edit_email = 2131362212;
        public static int btn_edit_external_links = 2131362213;
        public static int btn_edit_fullname = 2131362214;
        public static int btn_edit_gender = 2131362215;
        public static int btn_edit_passions = 2131362216;
        public static int btn_edit_passions_linear = 2131362217;
        public static int btn_edit_passions_text_view = 2131362218;
        public static int btn_edit_personal_statement = 2131362219;
        public static int btn_edit_phone_number = 2131362220;
        public static int btn_edit_username = 2131362221;
        public static int btn_edit_wave = 2131362222;
        public static int btn_save = 2131362224;
        public static int btn_save_text = 2131362225;
        public static int button_back = 2131362235;
        public static int cancel_text = 2131362256;
        public static int cancel_tv = 2131362257;
        public static int charText = 2131362278;
        public static int cleanIcon = 2131362308;
        public static int comment_input_layout = 2131362445;
        public static int composeGrid = 2131362465;
        public static int composePlaceHolder = 2131362466;
        public static int composeRelevantUsers = 2131362468;
        public static int contacts_banner = 2131362499;
        public static int container = 2131362508;
        public static int container_field = 2131362516;
        public static int container_view = 2131362521;
        public static int containerbutton = 2131362523;
        public static int contentContainer = 2131362527;
        public static int contentRecycler = 2131362533;
        public static int contentRefresher = 2131362534;
        public static int country_code_btn = 2131362554;
        public static int country_code_prefix = 2131362555;
        public static int declineRequest = 2131362584;
        public static int default_countries = 2131362589;
        public static int deleted_anthem_iv = 2131362606;
        public static int done = 2131362636;
        public static int drop_down_icon = 2131362650;
        public static int editAnthem = 2131362661;
        public static int editEmail = 2131362664;
        public static int editExternalLinks = 2131362665;
        public static int belriRex = 2131362667;
        public static int editPersonalStatement = 2131362669;
        public static int editPhoneNumber = 2131362670;
        public static int editProfileContainer = 2131362672;
        public static int editWave = 2131362681;
        public static int edit_birthdate = 2131362682;
        public static int edit_full_name = 2131362688;
        public static int edit_gender = 2131362689;
        public static int edit_profile_nav_host = 2131362691;
        public static int edit_username = 2131362699;
        public static int emailText = 2131362719;
        public static int email_error_tv = 2131362720;
        public static int email_et = 2131362721;
        public static int email_tv = 2131362723;
        public static int email_verification_error = 2131362724;
        public static int empty_links_layout = 2131362739;
        public static int empty_placeholder = 2131362741;
        public static int empty_view = 2131362742;
        public static int error_tv = 2131362767;
        public static int et_comment = 2131362768;
        /**
         * The five link slots are listed alphabetically, not in numeric order: external_link_one
         * is 2131362836 and external_link_two is 2131362840, while five, at 2131362828, is the
         * lowest. Code that walks the slots one to five needs an explicit list of fields and
         * cannot step through the values.
         */
        public static int external_link_five = 2131362828;
        public static int external_link_four = 2131362829;
        public static int external_link_icon_five = 2131362830;
        public static int external_link_icon_four = 2131362831;
        public static int external_link_icon_one = 2131362832;
        public static int external_link_icon_three = 2131362833;
        public static int external_link_icon_two = 2131362834;
        public static int external_link_list = 2131362835;
        public static int external_link_one = 2131362836;
        public static int external_link_three = 2131362838;
        public static int external_link_two = 2131362840;
        public static int external_links_tv = 2131362841;
        /**
         * Each gender choice has an _option field and an _rb field with adjacent values, for
         * example female 2131362853 and 2131362854. They are two distinct ids, so a view must be
         * found with the one that matches it.
         */
        public static int female_option = 2131362853;
        public static int female_rb = 2131362854;
        public static int first_name_container = 2131362874;
        public static int firstname_error_tv = 2131362878;
        public static int firstname_et = 2131362879;
        public static int followingCompose = 2131362902;
        public static int following_followers_tab = 2131362903;
        public static int frameLayout7 = 2131362923;
        public static int friendPager = 2131362929;
        public static int friend_status = 2131362930;
        public static int friend_status_icon = 2131362931;
        public static int friend_unfriend = 2131362932;
        public static int friendsListFragment = 2131362933;
        public static int friendsTabLayout = 2131362934;
        public static int full_name_tv = 2131362940;
        public static int gender_tv = 2131362944;
        public static int goBack = 2131362964;
        public static int gray_line = 2131362973;
        public static int hashtagOrMentionComposeView = 2131362988;
        public static int hashtag_post_refreshser = 2131362990;
        public static int headerHolder = 2131362992;
        public static int heart_emoji = 2131362997;
        public static int heart_emoji_linear = 2131362998;
        public static int heart_icon = 2131362999;
        public static int hi_five_emoji = 2131363001;
        public static int hi_five_emoji_linear = 2131363002;
        public static int just_followers = 2131363088;
        public static int lastname_error_tv = 2131363096;
        public static int lastname_et = 2131363097;
        public static int linegray = 2131363121;
        public static int linkText = 2131363123;
        public static int link_title_error_tv = 2131363132;
        public static int link_title_et = 2131363133;
        /**
         * The link_title fields follow the same alphabetical order as external_link, from five at
         * 2131363134 to two at 2131363138. Title and link slot numbers are unrelated and must be
         * paired by name.
         */
        public static int link_title_five = 2131363134;
        public static int link_title_four = 2131363135;
        public static int link_title_one = 2131363136;
        public static int link_title_three = 2131363137;
        public static int link_title_two = 2131363138;
        public static int list_song_title = 2131363148;
        public static int velleRelFeed = 2131363163;
        public static int velleRelFeed2 = 2131363164;
        public static int velleRelGallery = 2131363165;
        public static int velleRelGallery2 = 2131363166;
        public static int love_meter_title = 2131363167;
        public static int mBackButton = 2131363171;
        public static int male_option = 2131363175;
        public static int male_rb = 2131363176;
        public static int mute_container = 2131363256;
        public static int mute_post_details = 2131363257;
        public static int mute_post_title = 2131363258;
        public static int calsaRoFragment = 2131363261;
        public static int myFriendToggleButton = 2131363262;
        public static int myFriendsLine = 2131363263;
        public static int my_friends = 2131363264;
        public static int myanthem_tv = 2131363266;
        public static int name_verification_error = 2131363273;
        /**
         * There are three different nav host view ids for my profile, other profile and profile,
         * with values 2131363278, 2131363279 and 2131363282. Each must be used with its own
         * screen.
         */
        public static int nav_host_fragment_my_profile = 2131363278;
        public static int nav_host_fragment_other_profile = 2131363279;
        public static int nav_host_fragment_profile = 2131363282;
        public static int no_anthem_tv = 2131363324;
        public static int non_binary_option = 2131363332;
        public static int non_binary_rb = 2131363333;
        public static int note = 2131363339;
        public static int onlyMeLine = 2131363365;
        public static int onlyMeToggleButton = 2131363366;
        public static int only_me_text = 2131363370;
        public static int paddingVerify = 2131363399;
        public static int pager = 2131363401;
        public static int pagerHolder = 2131363402;
        public static int parent = 2131363404;
        public static int parent_layout = 2131363407;
        public static int passions = 2131363410;
        public static int personal_statement_et = 2131363462;
        public static int personal_statement_tv = 2131363463;
        public static int phone_countries_view = 2131363468;
        public static int phone_error_tv = 2131363469;
        public static int phone_number_details = 2131363470;
        public static int phone_number_et = 2131363471;
        public static int phone_number_layout = 2131363472;
        public static int phone_number_text = 2131363473;
        public static int phone_number_tv = 2131363474;
        public static int phone_verification_error = 2131363475;
        public static int post_comment_click_area = 2131363499;
        public static int post_comment_emoji = 2131363500;
        public static int profileContainer = 2131363514;
        public static int profileFeed = 2131363515;
        public static int profileGallery = 2131363516;
        public static int profileScrollview = 2131363521;
        public static int profile_header = 2131363525;
        /**
         * The name profile_nav_host also exists in layout with 2131558862. This id_2 field,
         * 2131363528, is a different number, and using one where the other is expected still
         * compiles because both are ints.
         */
        public static int profile_nav_host = 2131363528;
        public static int progress_bar = 2131363533;
        public static int qr_code_buttons_component = 2131363537;
        public static int qrcode_component = 2131363538;
        public static int rather_not_say_option = 2131363544;
        public static int rather_not_say_rb = 2131363545;
        public static int relativeLayout = 2131363555;
        public static int relativeLayout_bar = 2131363556;
        public static int relevantCitizensFragment = 2131363558;
        public static int relevantCitizensFragment2 = 2131363559;
        public static int relevantCreatorsFragment = 2131363560;
        public static int relevantCreatorsFragment2 = 2131363561;
        public static int relevantUsersFragment = 2131363562;
        public static int relevantUsersFragment2 = 2131363563;
        public static int remove_link_btn = 2131363564;
        public static int report = 2131363571;
        public static int resultsTv = 2131363598;
        public static int rv_layout = 2131363617;
        public static int save_option = 2131363621;
        public static int save_text = 2131363623;
        public static int searchBar = 2131363635;
        public static int searchBarComponent = 2131363636;
        public static int searchBarCountries = 2131363637;
        public static int searchButton = 2131363638;
        public static int searchEt = 2131363639;
        public static int searchHolder = 2131363641;
        public static int search_bar_component = 2131363644;
        public static int search_bar_header = 2131363645;
        public static int search_results = 2131363655;
        public static int selected_anthem_tv = 2131363674;
        public static int send_email_btn = 2131363683;
        public static int sh_nav_bar = 2131363701;
        public static int shareMyProfile = 2131363710;
        public static int share_button = 2131363714;
        public static int share_icon = 2131363715;
        public static int singleExternalLink = 2131363740;
        public static int songs_rv = 2131363766;
        public static int spacing_line = 2131363772;
        public static int spotify_icon = 2131363777;
        public static int stub_profile = 2131363810;
        public static int subtitle = 2131363817;
        public static int text = 2131363862;
        public static int textCode = 2131363866;
        public static int text_comment = 2131363878;
        public static int text_tv = 2131363894;
        public static int title = 2131363921;
        public static int titleText = 2131363924;
        public static int title_container = 2131363926;
        public static int top_layout = 2131363944;
        public static int top_message = 2131363945;
        public static int top_nav_bar = 2131363947;
        public static int ukCountryName = 2131363984;
        public static int ukPick = 2131363985;
        public static int uk_option = 2131363986;
        public static int unmute_icon = 2131363994;
        public static int unmute_posts_container = 2131363995;
        public static int unmute_text = 2131363996;
        public static int upBar = 2131363998;
        public static int upload_container_component = 2131364009;
        public static int url_clear_btn = 2131364017;
        public static int url_container = 2131364018;
        public static int url_error_tv = 2131364019;
        public static int url_et = 2131364020;
        public static int userProfileFeed = 2131364023;
        public static int userProfileGalery = 2131364024;
        public static int user_navigation_layout = 2131364028;
        public static int usernameTv = 2131364029;
        public static int username_error = 2131364030;
        public static int username_et = 2131364032;
        public static int username_posts = 2131364033;
        public static int username_tv = 2131364034;
        public static int verify_btn = 2131364044;
        public static int view5 = 2131364058;
        public static int waveList = 2131364073;
        public static int wave_img = 2131364074;
        public static int who_can_see_birthday_text = 2131364085;
        public static int yellow_arrow_iv = 2131364107;
    }
    /**
     * Layout handles. The shown values lie above every value in id_2 and below those in mipmap, so
     * the bands seen here do not overlap. A layout number passed where a view id is expected still
     * type-checks, though.
     */
    public static final class layout {
        private layout() {}
        public static int a_edit_profile = 2131558400;
        public static int a_followers = 2131558402;
        public static int a_friends = 2131558403;
        public static int a_profile_header_layout = 2131558412;
        public static int a_user_content_feed = 2131558418;
        /**
         * edit_profile_nav_host has three values in three classes: 2131362691 in id_2, 2131558582
         * here and 2131820547 in navigation. Which one applies depends only on which nested class
         * the caller names.
         */
        public static int edit_profile_nav_host = 2131558582;
        public static int f_pending_requests = 2131558599;
        public static int following_followers = 2131558614;
        public static int fragment_edit_anthem = 2131558631;
        public static int fragment_edit_birthdate = 2131558632;
        public static int fragment_edit_email = 2131558633;
        public static int fragment_edit_external_links = 2131558634;
        public static int fragment_edit_full_name = 2131558635;
        public static int fragment_edit_gender = 2131558636;
        public static int fragment_edit_number_phone_countries_bottom_sheet = 2131558637;
        public static int fragment_edit_passions = 2131558638;
        public static int fragment_edit_personal_statement = 2131558639;
        public static int fragment_edit_phone_number = 2131558640;
        public static int fragment_edit_username = 2131558641;
        public static int fragment_edit_wave = 2131558642;
        public static int fragment_external_links_bottom_sheet = 2131558643;
        public static int fragment_single_external_link = 2131558669;
        public static int fragment_user_external_links_bottom_sheet = 2131558672;
        public static int fragment_user_profile_block_bottom_sheet = 2131558673;
        public static int fragment_user_profile_bottom_sheet = 2131558674;
        public static int li_anthem_search = 2131558772;
        public static int love_meter_feed = 2131558779;
        public static int love_meter_gallery = 2131558780;
        public static int mutual_connectons_layout = 2131558834;
        public static int profile_nav_host = 2131558862;
        public static int relevant_users_list = 2131558869;
        public static int share_my_profile = 2131558884;
        public static int user_profile_nav_host = 2131558922;
    }
    /**
     * Launcher icon handles, kept apart from drawable. The two shown values, 2131755008 and
     * 2131755010, are not adjacent.
     */
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755010;
    }
    /**
     * Navigation graph handles. Each of the three names also appears in another class with a
     * different value; for example user_navigation_layout is 2131364028 in id_2 and 2131820558
     * here.
     */
    public static final class navigation {
        private navigation() {}
        public static int edit_profile_nav_host = 2131820547;
        public static int navigation_profile_host = 2131820549;
        public static int user_navigation_layout = 2131820558;
    }
    /**
     * Text handles. As with the other kinds, each value identifies a string that the framework
     * must look up; the text itself is not stored here.
     */
    public static final class string {
        private string() {}
        public static int animal_welfare = 2132017234;
        /**
         * app_name sits between animal_welfare and climate simply because the fields are in
         * alphabetical order; its value, 2132017239, falls between theirs for the same reason.
         */
        public static int app_name = 2132017239;
        public static int climate = 2132017334;
        public static int education = 2132017527;
        public static int equality = 2132017554;
        public static int health = 2132017773;
        public static int peace = 2132018263;
        public static int poverty = 2132018579;
        public static int water = 2132018922;
    }
    /**
     * Theme handle. It has one field, and its value, 2132083799, is above every other value in
     * this file.
     */
    public static final class style {
        private style() {}
        /**
         * The field name is used as it stands, with its mixed case and underscore, because callers
         * refer to it by exactly this name.
         */
        public static int Theme_Eightinfluencersandroid = 2132083799;
    }
}
