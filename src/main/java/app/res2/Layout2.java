/*
 * Holds integer identifiers as public static non-final fields of an abstract class, read as
 * Layout2.name. Each can be reassigned at runtime and none is a compile-time constant.
 */
package app.res2;

public abstract class Layout2 {
    public static int notification_list = 2131558841;
    public static int item_notification_post_success_failure = 2131558762;
    /**
     * Each custom_tab_ field holds its own value, and the listing order does not follow numeric
     * order.
     */
    public static int custom_tab_friends = 2131558540;
    public static int custom_tab_me = 2131558546;
    public static int custom_tab_all = 2131558535;
    public static int custom_tab_impact = 2131558543;
    public static int item_notification_moderation = 2131558760;
    public static int item_notification_new_feed = 2131558761;
    public static int item_notification_layout_aggregation = 2131558759;
    public static int a_notifications = 2131558405;
    public static int a_single_post = 2131558413;
    public static int notification_title_time = 2131558856;
    public static int sticker_category_list_view = 2131558899;
    public static int item_notification_with_post_preview = 2131558763;
    public static int suggested_contacts_activity_nav_host = 2131558900;
    public static int single_flow_post_activity = 2131558897;
    public static int item_simple_notification = 2131558764;
}
