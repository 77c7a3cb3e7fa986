/*
 * Cache service for social overview users, whose parseData override deserialises a cached JSON
 * string into a SocialOverviewUserDto with the injected Gson.
 */
package app.cache.services

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.social_overview.SocialOverviewUserDto

class SocialOverviewUserCacheService(override val gson: Gson, override val dao: CacheKeyDao) :
    BaseCacheService<SocialOverviewUserDto>(
        gson,
        dao
    ) {
    override fun parseData(value: String): SocialOverviewUserDto {
        return gson.fromJson(value, SocialOverviewUserDto::class.java)
    }
}
