/*
 * Decodes cached friend suggestions on top of a BaseCacheService that shares its Gson and
 * CacheKeyDao, mapping one stored JSON string to one SuggestedFriendListResponse.
 */
package com.selvatec.android.app.commonCacheServices

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.SuggestedFriendListResponse

class CacheFriendSuggestionService(
    override val gson: Gson,
    override val dao: CacheKeyDao
)  :
    BaseCacheService<SuggestedFriendListResponse>(gson, dao) {

    override fun parseData(value: String): SuggestedFriendListResponse? {


         return gson.fromJson(value, SuggestedFriendListResponse::class.java)


    }
}
