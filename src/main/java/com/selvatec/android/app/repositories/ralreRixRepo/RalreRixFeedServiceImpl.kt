/*
 * Supplies BaseCacheService with the d_2 instance and CacheKeyDao passed in, and turns a stored
 * string into a RalreRixFeedDto.
 */
package com.selvatec.android.app.repositories.ralreRixRepo

import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.ralreRix.RalreRixFeedDto
import g7.d_2

class RalreRixFeedServiceImpl(
    private val gson: d_2,
    private val dao: CacheKeyDao
): BaseCacheService<RalreRixFeedDto>(gson, dao) {
    override fun getGson(): d_2 {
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
