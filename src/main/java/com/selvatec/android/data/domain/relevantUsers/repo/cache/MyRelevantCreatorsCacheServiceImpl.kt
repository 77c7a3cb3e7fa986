/*
 * Gives BaseCacheService a Gson decoder for MyRelevantCreatorsDto. The constructor overrides the
 * base's gson and dao properties and also passes those same instances up to it.
 */
package com.selvatec.android.data.domain.relevantUsers.repo.cache

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.profile.relevantUsers.relevantCitizens.MyRelevantCreatorsDto

class MyRelevantCreatorsCacheServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao,
) : BaseCacheService<MyRelevantCreatorsDto>(gson, dao) {
    /**
     * Turns a stored JSON string back into the DTO. Malformed input raises a Gson exception rather
     * than producing null.
     */
    override fun parseData(value: String): MyRelevantCreatorsDto? {
        return gson.fromJson(value, MyRelevantCreatorsDto::class.java)
    }
}
