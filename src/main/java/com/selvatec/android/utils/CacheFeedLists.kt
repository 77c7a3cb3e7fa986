/*
 * Holds the media URL lists and id pairs that ContentUtils builds for precaching, and every field
 * defaults to an empty list.
 */
package com.selvatec.android.utils

import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds

data class CacheFeedLists(
    val videoList: List<String> = ArrayList(),
    val imageUrlList: List<String> = ArrayList(),
    val listOfSmallImages: List<String> = ArrayList(),
    val listOfBlurHashes: List<String> = ArrayList(),
    val socialDataIds: List<SocialDataIds> = ArrayList()
)
