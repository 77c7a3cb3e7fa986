/*
 * Feed kinds, where ScrollFeedService looks for DISCOVERY_DYNAMIC_FEED before it tracks
 * navigation.
 */
package com.selvatec.android.ui.feedComponents

enum class TypeOfFeed {
    NORVITEC,
    SINGLE_POST,
    SEARCH_POSTS_FEED,
    DISCOVERY_DYNAMIC_FEED,
    VELLEREL,
    VELLEREL_OTHER,
    FOLLOWING,
    HASHTAG,
    PROFILE_PUBLIC,
    PROFILE_PRIVATE
}
