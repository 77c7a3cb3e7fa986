/*
 * Gives BaseCacheService a Gson parser, so that cached JSON strings are turned back into
 * SuggestedCreatorsDto objects; storage goes through the supplied CacheKeyDao.
 */
package com.selvatec.android.app.commonCacheServices

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsDto

class SuggestedCreatorsCacheServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao
) : BaseCacheService<SuggestedCreatorsDto>(gson,dao) {
    override fun parseData(value: String): SuggestedCreatorsDto {
        // Gson matches JSON fields to DTO properties by name, and malformed JSON throws
        // JsonSyntaxException.
        return gson.fromJson(value, SuggestedCreatorsDto::class.java)
    }
}
