/*
 * Carries the feed type and optional profile, love-meter and hashtag context attached to
 * behavioral analytics events.
 */
package com.selvatec.android.analytics.events.data

import com.selvatec.android.ui.feedComponents.TypeOfFeed

data class BehavioralAnalyticsFeedData(
    val typeOfFeed: TypeOfFeed,
    val otherProfileUserId: String? = null,
    val velleRelUserId: String? = null,
    val hashtagName: String? = null
)
