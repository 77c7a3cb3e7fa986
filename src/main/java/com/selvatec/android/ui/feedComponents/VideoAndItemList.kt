/*
 * Bundles video strings, feed content items, new post SocialDataIds and image strings into one
 * value with data-class equality.
 */
package com.selvatec.android.ui.feedComponents

import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.data.quiz.UserContentItem

data class VideoAndItemList(
    val videoList: List<String>,
    val feedItems: List<UserContentItem>,
    val newPostIds: List<SocialDataIds>,
    val images: List<String>
) {
}
