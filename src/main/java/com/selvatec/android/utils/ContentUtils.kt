/*
 * Turns content items into URL lists for media precaching and picks the preview URL for a single
 * item. Each prepare method walks its input once. Every item adds one blur hash, one id pair and
 * one small-image entry, so those three lists line up by index. Video URLs and full-image URLs go
 * to separate lists that hold only items of that kind. The two prepare methods run identical
 * logic, one over feed items and one over user content items.
 */
package com.selvatec.android.utils

import com.selvatec.android.app.db.entities.feed.normalFeed.FeedDomainItem
import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.data.quiz.UserContentItem

object ContentUtils {
    fun loadUrl(item: UserContentItem): String {
        // Videos use their small cover and fall back to returnUrl(), while other media use the
        // small media URI, or an empty string when that is absent.
        return if (item.mediaType == "video") {
            item.uriSmallCover ?: item.returnUrl()
        } else (item.uriSmallMedia ?: "")
    }

    fun preparePrecacheSocial(socialList: List<FeedDomainItem>): CacheFeedLists {
        val videoList: MutableList<String> = ArrayList()
        val imageUrlList: MutableList<String> = ArrayList()
        val listOfSmallImages: MutableList<String> = ArrayList()
        val listOfBlurHashes: MutableList<String> = ArrayList()
        val socialDataIds: MutableList<SocialDataIds> = ArrayList()

        socialList.forEach {
            listOfBlurHashes.add(it.getBlurHash())
            socialDataIds.add(
                SocialDataIds(
                    it.id ?: "",
                    it.influencerId ?: ""
                )
            )
            if (it.isVideo()) {
                // A video without an HLS URI adds nothing here. For example, three items made of
                // two videos, one lacking HLS, plus one image give videoList 1 entry, imageUrlList
                // 1 entry and listOfSmallImages 3 entries.
                it.mediaVideoUriHls?.let { url -> videoList.add(url) }
                listOfSmallImages.add(it.uriSmallCover ?: "")
            } else {
                imageUrlList.add(it.returnUrl())
                listOfSmallImages.add(it.uriSmallMedia ?: "")
            }
        }
        return CacheFeedLists(
            videoList,
            imageUrlList,
            listOfSmallImages,
            listOfBlurHashes,
            socialDataIds
        )
    }

    fun preparePrecache(list: List<UserContentItem>): CacheFeedLists {
        val videoList: MutableList<String> = ArrayList()
        val imageUrlList: MutableList<String> = ArrayList()
        val listOfSmallImages: MutableList<String> = ArrayList()
        val listOfBlurHashes: MutableList<String> = ArrayList()
        val socialDataIds: MutableList<SocialDataIds> = ArrayList()

        list.forEach {
            listOfBlurHashes.add(it.blurHash)
            socialDataIds.add(
                SocialDataIds(
                    it.id ?: "",
                    it.influencerId ?: ""
                )
            )
            if (it.isVideo()) {
                // The same rule applies here as in preparePrecacheSocial: a missing HLS URI is
                // skipped, but the small cover entry is still added.
                it.mediaVideoUriHls?.let { url -> videoList.add(url) }
                listOfSmallImages.add(it.uriSmallCover ?: "")
            } else {
                imageUrlList.add(it.returnUrl())
                listOfSmallImages.add(it.uriSmallMedia ?: "")
            }
        }
        return CacheFeedLists(
            videoList,
            imageUrlList,
            listOfSmallImages,
            listOfBlurHashes,
            socialDataIds
        )
    }

   fun loadBlurHash(item: UserContentItem): String {
        return item.blurHash
    }

}
