/*
 * Cache service for user profiles, whose parseData override turns a stored JSON string into a
 * UserProfile with the injected Gson.
 */
package app.cache.services

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.db.service.BaseCacheService

class UserProfileCacheService(override val gson: Gson, override val dao: CacheKeyDao) :
    BaseCacheService<UserProfile>(
        gson,
        dao
    ) {
    override fun parseData(value: String): UserProfile {
        return gson.fromJson(value, UserProfile::class.java)
    }
}
