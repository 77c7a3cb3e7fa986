/*
 * Converts a remote search response to its domain form, keeping the continuation token and mapping
 * each item in order; empty lists stay empty.
 */
package com.mirerio.searchscreen.searchFlows.data.mappers

import com.mirerio.searchscreen.searchFlows.domain.models.DomainSearchedFlows
import com.selvatec.android.data.ralreRix.searchedFlowRemoteResponse.models.remoteModels.RemoteSearchedFlowResponse

fun RemoteSearchedFlowResponse.toDomainSearchedFlows(): DomainSearchedFlows {
    return DomainSearchedFlows(
        this.continuationToken, this.items.map { it.convertToRalreRixDomain() }
    )
}
