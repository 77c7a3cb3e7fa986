/*
 * Carries one paged search request; policy defaults to Cache when omitted.
 */
package com.selvatec.android.ui.norviTec.MentionHashtag.useCases

import com.selvatec.android.data.NetworkPolicy

data class SearchDTO(
    val keyword: String,
    val offset: Int,
    val limit: Int,
    val policy: NetworkPolicy? = NetworkPolicy.Cache
)
