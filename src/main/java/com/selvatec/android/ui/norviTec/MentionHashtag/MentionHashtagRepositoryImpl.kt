/*
 * Implements the search contract by handing each call directly to the interactor's user API
 * client, returning its response without mapping or caching.
 */
package com.selvatec.android.ui.norviTec.MentionHashtag

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions

class MentionHashtagRepositoryImpl(private var apiInteractor: ApiInteractor): IMentionHashtagRepository {

    override suspend fun searchHashTag(
        keyword: String,
        offset: Int,
        limit: Int
    ) = apiInteractor.userApiClient.searchHashtags(keyword,
        offset,
        limit
    )


    /**
     * Unlike the hashtag search, this call also sends a fixed API version and passes the keyword
     * as the name argument.
     */
    override suspend fun searchMentions(
        keyword: String,
        offset: Int,
        limit: Int
    ) = apiInteractor.userApiClient.searchMentions(
        apiVersion = ApiVersions.SEARCH_MENTION.version,
        keyword = keyword,
        offset = offset,
        limit = limit
    )

}
