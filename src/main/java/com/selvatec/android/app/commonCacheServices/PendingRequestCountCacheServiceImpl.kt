/*
 * Decodes a cached pending-request count, mapping one stored JSON string to a CountResponse for a
 * BaseCacheService that shares its Gson and CacheKeyDao.
 */
package com.selvatec.android.app.commonCacheServices

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.CountResponse

class PendingRequestCountCacheServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao
) :
    BaseCacheService<CountResponse>(gson, dao) {

    override fun parseData(value: String) = gson.fromJson(value, CountResponse::class.java)

}
