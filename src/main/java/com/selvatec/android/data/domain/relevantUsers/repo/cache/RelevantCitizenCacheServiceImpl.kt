/*
 * Lets BaseCacheService store DomainRelevantCitizenResponse, which is a domain-level response
 * rather than a profile DTO. The class supplies only the JSON-to-object step; storage is handled
 * through the dao given to the base.
 */
package com.selvatec.android.data.domain.relevantUsers.repo.cache

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.domain.relevantUsers.relevantCitizens.DomainRelevantCitizenResponse

class RelevantCitizenCacheServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao,
) : BaseCacheService<DomainRelevantCitizenResponse>(gson, dao) {
    /**
     * Gson maps fields by reflection on DomainRelevantCitizenResponse. Malformed JSON throws
     * instead of returning null.
     */
    override fun parseData(value: String): DomainRelevantCitizenResponse? {
        return gson.fromJson(value, DomainRelevantCitizenResponse::class.java)
    }
}
