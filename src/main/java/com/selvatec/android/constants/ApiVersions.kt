/*
 * Maps named backend operations to version strings, with one enum constant per operation and blank
 * lines grouping related ones such as wallet, comments and flow posts. Each constant carries its
 * version as a String, so callers read it through the version property rather than through the
 * ordinal or the name.
 */
package com.selvatec.android.constants

/**
 * Many constants share a value such as "1", so a version string is not unique and looking up a
 * constant by its version cannot identify a single operation.
 */
enum class ApiVersions(val version: String) {
    NORVITEC_FEED("8"),
    SUGGESTED_CREATORS("1"),
    AUDIO_PICKER_CATEGORIES_AND_GENRES("1"),
    AUDIO_PICKER_TRACK_LIST("1"),

    TRANSACTION_HISTORY("3"),
    GIVING_HISTORY("2"),
    INCOMING_FUNDS("4"),
    AVAILABLE_FUNDS("3"),
    WALLET_OVERVIEW("1"),
    TOTAL_EARNED("2"),
    TOTAL_DONATED("2"),
    PAYOUTS_PMC("3"),
    PAYPAL_PAYOUT("3"),

    SIGN_UP_GOOGLE("2"),
    CREATE_USER("9"),
    DELETE_ACCOUNT("2"),

    NOTIFICATIONS_BY_TYPE("4"),
    AGGREGATED_NOTIFICATIONS("3"),

    PRIVATE_PROFILE_FEED("2"),
    PRIVATE_PROFILE_FEED_OTHER("1"),
    PUBLIC_PROFILE_FEED("2"),
    PUBLIC_PROFILE_FEED_OTHER("1"),
    PUBLIC_PROFILE_FEED_BY_USERNAME("1"),
    SEARCH_POSTS("1"),
    SEARCH_CITIZENS("7"),


    POST_COMMENT("4"),
    SINGLE_POST_COMMENT("2"),
    LIKE_COMMENT("4"),
    COMMENT_POST("3"),
    REPLIES_COMMENT("3"),
    POST_REPLY("1"),
    DELETE_OTHER_USER_COMMENT_AS_CREATOR_OF_POST("4"),

    LIKE_POST("2"),
    SHARE_CONTENT("2"),
    APPEAL_FLOW_POST("1"),
    APPEAL_CONTENT("2"),
    APPEAL_COMMENT("2"),

    FOLLOWING_FEED("4"),
    DISCOVER_FEED("3"),
    HASHTAG_FEED("1"),

    LOVE_METER_POST("1"),
    GET_ADS("3"),

    APPROVE_FRIEND_REQUEST("4"),
    UNFRIEND_FRIEND_REQUEST("3"),


    SOCIAL_DATA_FEED("3"),
    MY_RELEVANT_CITIZENS("1"),
    MY_RELEVANT_CREATORS("1"),
    SINGLE_POST("1"),

    VIDEO_PRESIGNED("3"),
    SEARCH_MENTION("3"),
    ADD_FRIEND("2"),
    POST_CAPTION("5"),
    FOLLOW("3"),

    PLEDGE_LIST("1"),
    DELETE_PLEDGE("1"),

    FLOW_POST_CREATION("2"),
    FLOW_POST_REPLY_CREATION("2"),
    EDIT_FLOW_POST_CAPTION("2"),
    FLOW_POST_MAIN_FEED("4"),
    DELETE_MY_FLOW_POST("1"),
    REPORT_FLOW_POST("1"),
    PROFILE_FLOW_POST("1"),
    SINGLE_FLOW_POST("2"),
    SINGLE_FLOW_POST_REPLIES("2"),
    SOCIAL_DATA_FLOW_POST("1"),

    /**
     * Flow post operations are versioned separately from the plain post operations above; for
     * example, LIKE_FLOW_POST is "1" while LIKE_POST is "2", so changing one does not change the
     * other.
     */
    LIKE_FLOW_POST("1"),
    SHARE_FLOW_POST("1"),
    UNLIKE_FLOW_POST("1"),
    REACTION_TYPE_FLOW_POST("1"),
    REPOST_FLOW_POST("1"),
    UNREPOST_FLOW_POST("1"),

    GET_FLOW_POST_TRANSLATION("1"),
    HASHTAG_FLOW("1"),
    RANDOM_USERNAME("1"),
    DYNAMIC_DISCOVERY_FEED("1"),
    SEARCH_FLOWS("1"),
    UPDATE_DEVICE_INFO("4"),
    LINK_PREVIEW("1"),
}
