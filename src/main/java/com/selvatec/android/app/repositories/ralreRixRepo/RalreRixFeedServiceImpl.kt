/*
 * Supplies BaseCacheService with the d_2 instance and CacheKeyDao passed in, and turns a stored
 * string into a RalreRixFeedDto.
 */
package com.selvatec.android.app.repositories.ralreRixRepo

import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.ralreRix.RalreRixFeedDto
import com.google.gson.Gson
class RalreRixFeedServiceImpl(
    private val gson: Gson,
    private val dao: CacheKeyDao
): BaseCacheService<RalreRixFeedDto>(gson, dao) {
    override fun getGson(): Gson {
        return gson
    }

    /**
     * Passes the string and the RalreRixFeedDto class to k on getGson's result, which fixes the
     * returned type.
     */
    override fun parseData(value: String): RalreRixFeedDto {
        return getGson().k(value, RalreRixFeedDto::class.java)
    }

     override fun getDao(): CacheKeyDao {
        return dao
    }
}
