/*
 * Holds integer identifiers as public static fields of an abstract class, so they are read as
 * Id.name without creating an instance. None is final, so any code may reassign one and every
 * later reader sees the new value. For the same reason they are not compile-time constants and
 * cannot serve as switch case labels.
 */
package app.res2;

public abstract class Id {
    /**
     * Values are listed in no numeric order, so finding a given value means scanning the whole
     * class.
     */
    public static int square_red = 2131363782;
    public static int notification_error_icon = 2131363348;
    public static int notification_success_icon = 2131363351;
    /**
     * v_notification_description and v_notification_date are separate fields from
     * notification_description and notification_date further down, and each has its own value.
     */
    public static int v_notification_description = 2131364041;
    public static int v_notification_date = 2131364040;
    public static int refresher = 2131363554;
    public static int contentContainer = 2131362527;
    public static int contentRefresher = 2131362534;
    public static int unavailable_content = 2131363987;
    public static int addFriend = 2131362016;
    public static int avatarFrame = 2131362098;
    public static int avatar_container = 2131362106;
    public static int avatar1 = 2131362096;
    public static int avatar2 = 2131362097;
    public static int solo_avatar = 2131363764;
    public static int double_avatar = 2131362637;
    public static int upBar = 2131363998;
    public static int items_viewPager = 2131363081;
    public static int tab_layout = 2131363839;
    public static int sync_banner = 2131363829;
    public static int socialEventIcon = 2131363762;
    public static int socialEventCl = 2131363761;
    public static int topBar = 2131363939;
    public static int username_up_bar = 2131364035;
    public static int relativeLayout = 2131363555;
    public static int backButton = 2131362109;
    public static int imageOfPost = 2131363034;
    public static int title = 2131363921;
    public static int date = 2131362575;
    public static int top_nav_bar = 2131363947;
    public static int bottom_navigation_bar = 2131362179;
    public static int bottom_layout = 2131362178;
    public static int heart_emoji = 2131362997;
    public static int hi_five_emoji = 2131363001;
    public static int stickerGallery = 2131363804;
    public static int acceptButton = 2131361826;
    public static int declineButton = 2131362583;
    public static int acceptRejectLl = 2131361828;
    public static int groupTime = 2131362979;
    public static int imageId = 2131363032;
    public static int container = 2131362508;
    public static int containerFailedIcon = 2131362509;
    public static int heart_emoji_linear = 2131362998;
    public static int hi_five_emoji_linear = 2131363002;
    public static int uploadTileComponent = 2131364008;
    public static int information = 2131363063;
    /**
     * failedIconResource and failedIcon are two fields with different values, not aliases of one
     * another.
     */
    public static int failedIconResource = 2131362844;
    public static int failedIcon = 2131362843;
    public static int text_comment = 2131363878;
    public static int et_comment = 2131362768;
    public static int emoji_container = 2131362727;
    public static int empty_emoji = 2131362732;
    public static int comment_input_layout = 2131362445;
    public static int search_pager = 2131363653;
    public static int shimmer = 2131363721;
    public static int recycler_view = 2131363553;
    public static int mentionComposeView = 2131363206;
    /**
     * compose_view and compose have similar names but distinct values, so one cannot stand in for
     * the other.
     */
    public static int compose_view = 2131362471;
    public static int compose = 2131362463;
    public static int nav_host_fragment_suggested_friends = 2131363283;
    public static int communityContactIv = 2131362458;
    public static int communityContactMessage = 2131362459;
    public static int communityContactName = 2131362460;
    public static int thanksTv = 2131363907;
    public static int unavailable_profile_tv = 2131363988;
    public static int post_comment_emoji = 2131363500;
    public static int view5 = 2131364058;
    public static int post_comment_click_area = 2131363499;
    public static int post_result_description = 2131363505;
    public static int post_preview_image = 2131363504;
    /**
     * These repeat the notification_ names near the top without the v_ prefix, and reassigning one
     * set leaves the other unchanged.
     */
    public static int notification_title = 2131363352;
    public static int notification_description = 2131363347;
    public static int notification_date = 2131363346;
}
