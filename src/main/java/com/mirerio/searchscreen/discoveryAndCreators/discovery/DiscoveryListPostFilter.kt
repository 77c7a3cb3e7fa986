/*
 * Acts as an indexed filter predicate; the caller's IntRef gets an index only while it still holds
 * -1.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import com.selvatec.android.data.quiz.UserContentItem
import kotlin.jvm.internal.Ref

// Keeps posts not by the given influencer and records the index of their first post.
internal class DiscoveryListPostFilter(
  private val firstPostIndex: Ref.IntRef,
  private val influencerId: String,
) : (Int, UserContentItem) -> Boolean {
  override fun invoke(index: Int, item: UserContentItem): Boolean {
    // For influencers A, B, A and id A, index 0 is recorded and only B is kept.
    if (firstPostIndex.element == -1 && item.influencerId == influencerId) {
      firstPostIndex.element = index
    }
    return item.influencerId != influencerId
  }
}
