/*
 * A suspending function that takes a search query and does nothing with it.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

suspend fun ignoreSearchQuery(query: String) {
    // The query is not used.
}
