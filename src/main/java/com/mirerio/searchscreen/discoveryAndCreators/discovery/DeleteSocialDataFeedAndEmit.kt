/*
 * Removes a post's social feed data through postDelegation, then emits one Unit to the collector
 * to signal that the removal has finished.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import kotlinx.coroutines.flow.FlowCollector

suspend fun DiscoveryViewModel.deleteSocialDataFeedAndEmit(postId: String, collector: FlowCollector<Unit>) {
    postDelegation.deleteSocialDataFeedOfAPost(postId)
    collector.emit(Unit)
}
