/*
 * Caches pages of notifications as JSON through CacheKeyDao, decoding them back into NotificationResponse.
 */
package app.notification

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.NotificationResponse

class NotificationCacheService(
    override val gson: Gson,
    override val dao: CacheKeyDao
) : BaseCacheService<NotificationResponse>(gson, dao) {

    override fun parseData(value: String): NotificationResponse = gson.fromJson(value, NotificationResponse::class.java)
}
