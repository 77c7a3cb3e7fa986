/*
 * Row type for citizen search that can share a list with UserRow and SyncContactsBannerI, through
 * ISearchCitizenUserRow.
 */
package com.selvatec.android.data.domain

data class SuggestedCitizensOnSearchTitle(
    var title: Int
) : ISearchCitizenUserRow
