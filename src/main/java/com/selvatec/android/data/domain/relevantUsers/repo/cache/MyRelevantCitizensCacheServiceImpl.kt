/*
 * Plugs MyRelevantCitizensDto into BaseCacheService. The only thing this class adds is how a
 * cached JSON string is turned back into that DTO.
 */
package com.selvatec.android.data.domain.relevantUsers.repo.cache

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.profile.relevantUsers.relevantCitizens.MyRelevantCitizensDto

class MyRelevantCitizensCacheServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao,
) : BaseCacheService<MyRelevantCitizensDto>(gson, dao) {
    /**
     * Gson builds the object by reflecting on the DTO class. Malformed JSON makes Gson throw
     * instead of returning null.
     */
    override fun parseData(value: String): MyRelevantCitizensDto? =
        gson.fromJson(value, MyRelevantCitizensDto::class.java)
}
