/*
 * Caches the popular-songs page of the anthem picker, keyed by CacheKeyScreensEnum.AnthemPopularSongs.
 */
package cache

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.AnthemResponse

class AnthemPopularSongsServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao
) :
    BaseCacheService<AnthemResponse>(gson, dao) {

    override fun parseData(value: String): AnthemResponse? {
        return gson.fromJson(value, AnthemResponse::class.java)
    }
}
