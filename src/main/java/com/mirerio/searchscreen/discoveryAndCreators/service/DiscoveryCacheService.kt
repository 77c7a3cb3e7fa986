/*
 * Cache service for discovery feed pages. It hands Gson and the DAO to the base class and only
 * adds the parsing of a stored string back into a feed object.
 */
package com.mirerio.searchscreen.discoveryAndCreators.service

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.FeedWithPaginationDto

class DiscoveryCacheService(
    override val gson: Gson,
    override val dao: CacheKeyDao,
) : BaseCacheService<FeedWithPaginationDto>(gson, dao) {

    override fun parseData(value: String): FeedWithPaginationDto? {
        return gson.fromJson(value, FeedWithPaginationDto::class.java)
    }

}
