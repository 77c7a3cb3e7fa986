/*
 * Decodes cached profile posts, mapping one stored JSON string to a FeedWithPaginationDto for a
 * BaseCacheService built with the same Gson and CacheKeyDao.
 */
package com.selvatec.android.app.commonCacheServices

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.FeedWithPaginationDto

class ProfilePostsCacheServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao
) :
    BaseCacheService<FeedWithPaginationDto>(gson, dao) {

    override fun parseData(value: String) = gson.fromJson(value, FeedWithPaginationDto::class.java)

}
