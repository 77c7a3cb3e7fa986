/*
 * Connects DomainRelevantCreatorResponse to the shared cache base. The gson and dao are overridden
 * here and handed to BaseCacheService, so both layers refer to the same instances.
 */
package com.selvatec.android.data.domain.relevantUsers.repo.cache

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.domain.relevantUsers.relevantCreators.DomainRelevantCreatorResponse

class RelevantCreatorsCacheServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao,
) : BaseCacheService<DomainRelevantCreatorResponse>(gson, dao) {
    /**
     * Rebuilds the creator response from its cached JSON form with Gson. A malformed string
     * surfaces as a Gson exception, not as a null result.
     */
    override fun parseData(value: String): DomainRelevantCreatorResponse? {
        return gson.fromJson(value, DomainRelevantCreatorResponse::class.java)
    }
}
