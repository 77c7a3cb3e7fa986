/*
 * Holds optional context for a behavioural analytics event. Every field defaults to null, so
 * callers set only the values that apply. getTypeOfFeed turns the stored feed enum into the label
 * string that is reported.
 */
package com.selvatec.android.analytics.events.data

import com.selvatec.android.ui.feedComponents.TypeOfFeed

data class BehavioralAnalyticsData(
    val postId: String? = null,
    val flowId: String? = null,
    val videoDuration: Int? = null,
    val hashtagInCaption: String? = null,
    val mentionInCaption: String? = null,
    val searchTerm: String? = null,
    val typeOfFeed: TypeOfFeed? = null,
    val otherProfileUserId: String? = null,
    val velleRelUserId: String? = null,
    val hashtagName: String? = null,
    val networkSignal: Int? = null,
    val networkConnection: String? = null,
) {

    /**
     * VELLEREL and VELLEREL_OTHER both map to "VelleRel". A null typeOfFeed, or any TypeOfFeed
     * constant not listed, falls through to else and returns null.
     */
    @JvmName("getTypeOfFeedLabel")
    fun getTypeOfFeed(): String? = when (typeOfFeed) {
        TypeOfFeed.NORVITEC -> "NorviTec"
        TypeOfFeed.FOLLOWING -> "Following"
        TypeOfFeed.HASHTAG -> "Hashtag"
        TypeOfFeed.DISCOVERY_DYNAMIC_FEED -> "Discovery"
        TypeOfFeed.VELLEREL, TypeOfFeed.VELLEREL_OTHER -> "VelleRel"
        TypeOfFeed.PROFILE_PRIVATE -> "ProfilePrivate"
        TypeOfFeed.PROFILE_PUBLIC -> "ProfilePublic"
        TypeOfFeed.SINGLE_POST -> "SinglePost"
        TypeOfFeed.SEARCH_POSTS_FEED -> "SearchPosts"
        else -> null
    }
}
