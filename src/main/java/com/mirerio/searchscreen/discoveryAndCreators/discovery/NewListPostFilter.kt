/*
 * Works as a predicate for indexed filtering and writes into an IntRef shared with the caller;
 * once that ref leaves -1, this filter never overwrites it.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import com.selvatec.android.data.quiz.UserContentItem
import kotlin.jvm.internal.Ref

// Keeps posts not by the given influencer and records the index of their first post.
internal class NewListPostFilter(
  private val firstPostIndex: Ref.IntRef,
  private val influencerId: String,
) : (Int, UserContentItem) -> Boolean {
  override fun invoke(index: Int, item: UserContentItem): Boolean {
    // If the first match is at index 3, the ref is set to 3.
    if (firstPostIndex.element == -1 && item.influencerId == influencerId) {
      firstPostIndex.element = index
    }
    return item.influencerId != influencerId
  }
}
