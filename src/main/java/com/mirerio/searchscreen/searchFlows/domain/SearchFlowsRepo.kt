/*
 * Declares the suspending search contract that turns a keyword and continuation token into
 * DomainSearchedFlows.
 */
package com.mirerio.searchscreen.searchFlows.domain

import com.mirerio.searchscreen.searchFlows.domain.models.DomainSearchedFlows

interface SearchFlowsRepo {

    suspend fun searchFlows(keyword: String, continuationToken: String): DomainSearchedFlows
}
