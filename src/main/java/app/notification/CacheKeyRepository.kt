/*
 * Caches the sticker themes and their Lottie animations as JSON through CacheKeyDao.
 */
package app.notification

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.socialNotifications.WebLottie

class CacheKeyRepository(
    override val gson: Gson,
    override val dao: CacheKeyDao
) : BaseCacheService<List<WebLottie>>(gson, dao) {

    override fun parseData(value: String): List<WebLottie> = gson.fromJson(value, Array<WebLottie>::class.java).toList()
}
