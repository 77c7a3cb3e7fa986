/*
 * Lets the shared cache service turn a stored string back into a paginated feed, so that hashtag
 * feed pages can be read from the cache.
 */
package com.mirerio.searchscreen.hashtagFeed.repo

import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.FeedWithPaginationDto
import com.google.gson.Gson

class FeedItemsMainCacheServiceImpl (override val gson: Gson,
                                     override val dao: CacheKeyDao) : BaseCacheService<FeedWithPaginationDto>(gson, dao) {

    /**
     * Parses the stored value as JSON into a FeedWithPaginationDto with the injected gson
     * instance.
     */
    override fun parseData(value: String): FeedWithPaginationDto {
        return gson.fromJson(value, FeedWithPaginationDto::class.java)
    }

}
