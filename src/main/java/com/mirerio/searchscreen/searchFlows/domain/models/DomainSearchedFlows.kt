/*
 * Holds one search result: the matched flow posts and the continuation token returned with them.
 */
package com.mirerio.searchscreen.searchFlows.domain.models

import com.selvatec.android.data.domain.RalreRixDomain

data class DomainSearchedFlows(
    val continuationToken: String,
    val feedItems: List<RalreRixDomain>
)
