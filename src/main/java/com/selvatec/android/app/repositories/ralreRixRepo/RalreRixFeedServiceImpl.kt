/*
 * Supplies BaseCacheService with the Gson instance and CacheKeyDao passed in, and turns a stored
 * string into a RalreRixFeedDto.
 */
package com.selvatec.android.app.repositories.ralreRixRepo

import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.ralreRix.RalreRixFeedDto
import com.google.gson.Gson
class RalreRixFeedServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao
): BaseCacheService<RalreRixFeedDto>(gson, dao) {

    /**
     * Passes the string and the RalreRixFeedDto class to Gson's fromJson, which fixes the returned
     * type.
     */
    override fun parseData(value: String): RalreRixFeedDto {
        return gson.fromJson(value, RalreRixFeedDto::class.java)
    }
}
