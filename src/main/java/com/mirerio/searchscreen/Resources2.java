/*
 * Holds integer resource ids grouped by kind in nested holder classes for drawables, layouts,
 * navigation graphs and view or action ids. The binding classes read layout values to choose the
 * XML to inflate and Ids values to find each child view, so each value must equal the id the
 * resources give that element, or the lookups fail at run time. A name can appear in two holders
 * with different values, so the holder must be named whenever a value is read.
 */
package com.mirerio.searchscreen;

public final class Resources2 {
    /**
     * Private so the class, which carries only nested holders, is never instantiated.
     */
    private Resources2() {
    }

    public static final class drawable{
        private drawable() {
        }
        /**
         * These fields are static but not final, so they are not compile-time constants, and each
         * use reads the field at run time instead of having the number copied in.
         */
        public static int gif_magnifying_glass_heart = 2131231088;
        public static int gif_magnifying_glass_with_question_mark = 2131231089;
    }
    public static final class layout{
        private layout() {
        }
        /**
         * Each entry here is read by one binding's inflate method: discovery_fragment by
         * DiscoveryFragmentBinding, feed_search_activity by FeedSearchActivityBinding,
         * fragment_dynamic_post by FragmentDynamicPostBinding and fragment_feed_search by
         * FragmentFeedSearchBinding.
         */
        public static int discovery_fragment = 2131558578;
        public static int feed_search_activity = 2131558603;
        public static int fragment_dynamic_post = 2131558630;
        public static int fragment_feed_search = 2131558644;
        public static int fragment_posts_search_feed = 2131558652;
        public static int fragment_search_citizens = 2131558664;
        public static int hashtag_activity = 2131558679;
        public static int hashtag_feed = 2131558680;
        public static int hashtags_result = 2131558682;
        public static int user_gallery_items_layout = 2131558919;
    }
    public static final class navigation{
        private navigation() {
        }
        /**
         * These names also appear in Ids with other values (2131820545 here, 2131362629 for
         * Ids.discovery_nav_host), so reading from the wrong holder gives an id of another kind.
         */
        public static int discovery_nav_host = 2131820545;
        public static int hashtag_nav_host = 2131820548;
    }

    public static final class Ids {
        private Ids() {
        }

        /**
         * Entries are passed to ViewBindings.findChildViewById by the bind methods, and
         * bottom_navigation_bar, search_bar and top_toast_container are looked up by both
         * DiscoveryFragmentBinding and FragmentFeedSearchBinding, so changing one affects both.
         */
        public static int action_discoveryFragment_to_dynamicFeedFragment = 2131361915;
        public static int action_discoveryFragment_to_feedSearchFragment = 2131361916;
        public static int action_feedSearchFragment_to_postsSearchFeedFragment = 2131361930;
        public static int action_hashtagFragmentGallery_to_hashtagFragmentOneColumnPosts = 2131361933;
        public static int action_hashtagFragmentOneColumnPosts_to_hashtagFragmentGallery = 2131361934;
        /**
         * back_button and backButton are distinct ids (2131362112 and 2131362109):
         * FragmentFeedSearchBinding looks up the first as an ImageView, and
         * FragmentDynamicPostBinding looks up the second as a FrameLayout.
         */
        public static int back_button = 2131362112;
        public static int back_from_hash_feed = 2131362115;
        public static int backButton = 2131362109;
        public static int bottom_layout = 2131362178;
        public static int bottom_navigation_bar = 2131362179;
        public static int comment_input_layout = 2131362445;
        public static int composeDiscoveryGrid = 2131362464;
        public static int composeGrid = 2131362465;
        public static int composePlaceHolder = 2131362466;
        public static int container = 2131362508;
        public static int contentRecycler = 2131362533;
        public static int contentRefresher = 2131362534;
        public static int discovery_nav_host = 2131362629;
        public static int discoveryFragment = 2131362628;
        public static int dynamicFeedFragment = 2131362654;
        public static int empty_gallery = 2131362737;
        public static int et_comment = 2131362768;
        public static int feedSearchFragment = 2131362849;
        public static int hashtag_nav_host = 2131362989;
        public static int hashtagFragmentGallery = 2131362986;
        public static int hashtagFragmentOneColumnPosts = 2131362987;
        public static int headerLayout = 2131362993;
        public static int heart_emoji = 2131362997;
        public static int heart_emoji_linear = 2131362998;
        public static int hi_five_emoji = 2131363001;
        public static int hi_five_emoji_linear = 2131363002;
        public static int nav_host_feed_Search = 2131363275;
        public static int nav_host_fragment = 2131363276;
        public static int popularHashtagComposeView = 2131363494;
        public static int post_comment_click_area = 2131363499;
        public static int post_comment_emoji = 2131363500;
        public static int postsSearchFeedFragment = 2131363506;
        public static int profileContainer = 2131363514;
        public static int relativeLayout_bar = 2131363556;
        public static int searchHashtagComposeView = 2131363640;
        public static int search_bar = 2131363643;
        public static int search_bar_header = 2131363645;
        public static int search_pager = 2131363653;
        public static int tab_frame = 2131363838;
        public static int tabLayout_search = 2131363835;
        public static int text_comment = 2131363878;
        public static int top_toast_container = 2131363950;
        public static int username_posts = 2131364033;
        public static int view5 = 2131364058;
    }
}
