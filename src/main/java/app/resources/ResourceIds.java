/*
 * Table of integer identifiers for views, navigation actions, navigation hosts and destinations,
 * one public static field per name, read wherever code finds a view or navigates by id. The fields
 * are not final, so readers fetch the current value each time, and any assignment at run time
 * changes the id that all later readers get. No two fields here share a value, and the values rise
 * in the same order as the names.
 */
package app.resources;

public abstract class ResourceIds {
    /**
     * Same name as the target part of action_paymeNowFragment_to_APayoutOwnGotPaid.
     */
    public static int APayoutOwnGotPaid = 2131361794;
    /**
     * Action ids are named action_<source>_to_<target>, and each source and target name also has
     * its own field below, so renaming one side means updating both fields.
     */
    public static int action_payMyEEBillFragment_to_payEECustomAmountFragment = 2131361949;
    public static int action_paymeNowFragment_to_APayoutOwnGotPaid = 2131361950;
    public static int action_paymeNowFragment_to_payMeCustomAmountFragment = 2131361951;
    /**
     * Names mix camelCase and snake_case, and capital letters sort before lowercase, which is why
     * APayoutOwnGotPaid comes first.
     */
    public static int actions_btns = 2131362006;
    public static int applyCreditEE = 2131362058;
    public static int arrow_down = 2131362068;
    public static int arrow_down_image = 2131362069;
    public static int availableAmountText = 2131362087;
    public static int availableBalanceToSend_custom_amount = 2131362088;
    public static int available_balance_custom_amount = 2131362090;
    public static int available_balance_holder_custom_amount = 2131362092;
    public static int available_holderee = 2131362094;
    public static int backButton_ee = 2131362110;
    public static int balanceView = 2131362128;
    public static int bar = 2131362129;
    public static int bottom_navigation_bar = 2131362179;
    public static int bouncy_arrow_down = 2131362185;
    public static int bouncy_arrow_up = 2131362186;
    public static int btn_edit_fullname = 2131362214;
    public static int btn_goBack = 2131362223;
    public static int cancel_paying_custom_amount = 2131362253;
    public static int charity_hand = 2131362286;
    public static int circle = 2131362305;
    public static int composeUpBar = 2131362469;
    public static int composeView = 2131362470;
    public static int confetti_anim = 2131362474;
    public static int create_and_post_btn = 2131362561;
    public static int currency_symbol_holder = 2131362563;
    public static int custom_amount = 2131362571;
    public static int donated_details = 2131362635;
    public static int earned_details = 2131362655;
    public static int eeButton = 2131362703;
    public static int eeButtonHolder = 2131362704;
    public static int eeButton_title = 2131362705;
    public static int ee_explanation_text = 2131362706;
    public static int ee_image = 2131362707;
    public static int eight_stage_btn = 2131362712;
    /**
     * Empty-feed ids come as a set of a view, a friends variant, images and a stub, each a
     * separate id that cannot stand in for another.
     */
    public static int empty_feed = 2131362733;
    public static int empty_feed_friends = 2131362734;
    public static int empty_feed_iv = 2131362735;
    public static int empty_feed_stub = 2131362736;
    public static int empty_page_iv = 2131362740;
    public static int enter_custom_amount = 2131362750;
    public static int enter_custom_continue = 2131362751;
    public static int enter_custom_top_bar = 2131362752;
    public static int entryButton = 2131362753;
    public static int errorTopToast = 2131362757;
    public static int error_message = 2131362760;
    public static int feedRecycler = 2131362848;
    /**
     * Tutorial ids exist for several stages, each with its own view id and often a matching stub
     * or following_animation id.
     */
    public static int fifth_time_tutorial = 2131362856;
    public static int fifth_time_tutorial_following_animation = 2131362857;
    public static int find_creators = 2131362869;
    public static int firstItemBlurHash = 2131362870;
    public static int first_headline = 2131362872;
    public static int first_tutorial = 2131362876;
    /**
     * Ids ending in _stub are separate from the ids named without the suffix, as
     * first_tutorial_stub sits beside first_tutorial.
     */
    public static int first_tutorial_stub = 2131362877;
    /**
     * The forth spelling is part of these names, and fourth_tutorial_wallet_arrow is a separate
     * field from forth_tutorial_layout_wallet_arrow and forth_tutorial_stub_wallet_arrow.
     */
    public static int forth_time_tutorial = 2131362910;
    public static int forth_time_tutorial_following_animation = 2131362911;
    public static int forth_tutorial = 2131362912;
    public static int forth_tutorial_layout_wallet_arrow = 2131362913;
    public static int forth_tutorial_stub_text = 2131362914;
    public static int forth_tutorial_stub_wallet_arrow = 2131362915;
    public static int fourth_tutorial_wallet_arrow = 2131362917;
    public static int grey_area = 2131362976;
    public static int how_much = 2131363016;
    public static int icons_layout = 2131363024;
    public static int image_apply = 2131363040;
    public static int internetSpinner = 2131363070;
    public static int inviteButtonWallet = 2131363072;
    /**
     * The name is spelled tutorail and must be used exactly so.
     */
    public static int invite_friends_tutorail = 2131363073;
    /**
     * Three arrow ids, numbered first, second and third, with consecutive values.
     */
    public static int iv_arrow_up_first = 2131363082;
    public static int iv_arrow_up_second = 2131363083;
    public static int iv_arrow_up_third = 2131363084;
    public static int logoWeare8 = 2131363160;
    public static int mainPager = 2131363173;
    public static int minusSign = 2131363218;
    public static int my_offers_refresher = 2131363265;
    /**
     * Payment nav hosts appear in two naming forms, nav_host_fragment_… and …_nav_host, and each
     * is its own distinct id.
     */
    public static int nav_host_fragment_payMeNow = 2131363280;
    public static int nav_host_fragment_payMyEEbill = 2131363281;
    public static int nav_host_wallet = 2131363288;
    public static int new_post_btn = 2131363309;
    /**
     * Numbered duplicates such as noInternetView2 and noSupportedCountry2 are separate ids, not
     * aliases.
     */
    public static int noInternetView = 2131363314;
    public static int noInternetView2 = 2131363315;
    public static int noSupportedCountry = 2131363321;
    public static int noSupportedCountry2 = 2131363322;
    public static int no_country_refresher = 2131363325;
    /**
     * no_country_stub and no_noInternetView_stub hold ids distinct from noSupportedCountry and
     * noInternetView.
     */
    public static int no_country_stub = 2131363326;
    public static int no_noInternetView_stub = 2131363327;
    public static int notifications_btn = 2131363353;
    public static int onitemoji = 2131363363;
    public static int parent_layout = 2131363407;
    public static int payButtons = 2131363422;
    /**
     * These fragment ids match the target and source names inside the action ids.
     */
    public static int payEECustomAmountFragment = 2131363423;
    public static int payMeCustomAmountFragment = 2131363425;
    public static int payMyEEBillFragment = 2131363427;
    public static int payTowardAmount = 2131363433;
    public static int pay_forward = 2131363434;
    public static int pay_forward_title = 2131363435;
    public static int pay_myeebill_nav_host = 2131363436;
    public static int pay_out = 2131363437;
    public static int paymeNowFragment = 2131363438;
    public static int payme_now_nav_host = 2131363439;
    public static int payout_meantime = 2131363443;
    public static int pendingFundsInfo = 2131363455;
    public static int phoneNumberText = 2131363467;
    public static int piggybankIv = 2131363477;
    public static int pledgeAmount = 2131363483;
    public static int pledgedContainer = 2131363484;
    public static int pledgedFundsInfo = 2131363485;
    public static int plusSign = 2131363486;
    public static int pm_back = 2131363487;
    public static int pm_parent = 2131363488;
    public static int popUpComponent = 2131363492;
    public static int retryButton = 2131363600;
    public static int scrollView = 2131363632;
    public static int search_btn = 2131363646;
    public static int search_icon = 2131363651;
    public static int second_headline = 2131363659;
    public static int second_tutorial = 2131363663;
    public static int second_tutorial_stub = 2131363664;
    /**
     * Two shimmer ids, one plain and one for the wallet, with different values.
     */
    public static int shimmer_view = 2131363722;
    public static int shimmer_view_wallet = 2131363725;
    public static int small_phone_image = 2131363747;
    public static int smiley = 2131363754;
    public static int smsAlertHolder = 2131363755;
    public static int smsAlertTv = 2131363756;
    public static int supported_wallet_view = 2131363826;
    public static int tabLayout = 2131363834;
    /**
     * textView2 carries no meaning in its name; only its value ties it to a view.
     */
    public static int textView2 = 2131363875;
    public static int third_tutorial = 2131363910;
    public static int third_tutorial_stub = 2131363911;
    /**
     * title is a short general name, and title_custom_amount is a different id, so the two are not
     * interchangeable.
     */
    public static int title = 2131363921;
    public static int title_custom_amount = 2131363927;
    public static int toolbar = 2131363934;
    public static int topBannerHolder = 2131363938;
    public static int top_guideline = 2131363943;
    public static int top_shade_gradient = 2131363949;
    public static int totalBalanceView = 2131363956;
    public static int total_donated = 2131363959;
    public static int total_earned = 2131363960;
    public static int total_earned_title = 2131363961;
    public static int total_impact = 2131363962;
    public static int tutorial_arrow_iv = 2131363974;
    public static int underline_custom_amount = 2131363991;
    public static int upload_container_component = 2131364009;
    public static int vAvailableAmount = 2131364038;
    public static int vIncomingAmount = 2131364039;
    /**
     * walletFragment, walletRefresher, wallet_nav and nav_host_wallet are four distinct ids.
     */
    public static int walletFragment = 2131364069;
    public static int walletRefresher = 2131364071;
    public static int wallet_nav = 2131364072;
    public static int we_will_letuknow = 2131364075;
    public static int weare_onIt = 2131364078;
}
