/*
 * Table of integer layout resource ids held as mutable public static fields, read when inflating
 * screens, tutorial overlays and stubs.
 */
package app.resources;

public abstract class ResourceLayouts {
    public static int a_payout = 2131558408;
    public static int a_payout_toward = 2131558411;
    public static int a_sponsortree = 2131558414;
    public static int eight_stage_feed_layout = 2131558583;
    /**
     * Ids ending in stub_layout are separate fields from the non-stub layouts listed beside them.
     */
    public static int empty_eight_stage_stub_layout = 2131558584;
    public static int empty_following_feed_layout = 2131558585;
    public static int enter_custom_amount_pay_me = 2131558586;
    public static int f_wallet = 2131558600;
    public static int first_tutorial_layout = 2131558608;
    /**
     * Spelled fith here and forth in other names, so use the names exactly as written.
     */
    public static int fith_time_tutorial_layout = 2131558609;
    public static int flow_posts_feed_fragment = 2131558610;
    public static int following_feed_layout = 2131558613;
    public static int forth_time_tutorial_layout = 2131558615;
    /**
     * Three fourth_tutorial_layout ids with consecutive values, each a separate layout.
     */
    public static int fourth_tutorial_layout_ad_tile = 2131558616;
    public static int fourth_tutorial_layout_text = 2131558617;
    public static int fourth_tutorial_layout_wallet_arrow = 2131558618;
    public static int no_internet_view_stub_layout = 2131558838;
    public static int pay_myeebill_start_layout = 2131558859;
    public static int second_tutorial_layout = 2131558874;
    public static int third_tutorial_layout = 2131558902;
    public static int wallet_activity = 2131558925;
    public static int wallet_no_country_stub_layout = 2131558926;
}
