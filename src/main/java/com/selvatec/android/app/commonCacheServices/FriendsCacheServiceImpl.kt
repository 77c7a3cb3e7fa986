/*
 * Decodes cached friend reactions on top of a BaseCacheService built with the same Gson and
 * CacheKeyDao, turning one stored JSON string into an SReactionsResponse.
 */
package com.selvatec.android.app.commonCacheServices

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.socialUser.SReactionsResponse

class FriendsCacheServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao
)  :
    BaseCacheService<SReactionsResponse>(gson, dao) {

    override fun parseData(value: String): SReactionsResponse = gson.fromJson(value, SReactionsResponse::class.java)

}
