/*
 * Specializes BaseCacheService for AudioTrackListDTO. Its parseData passes the stored string and
 * the DTO class to gson.k and returns the possibly null result.
 */
package com.selvatec.android.ui.social.uploadContent.audioPickerHandler.repo.cacheService

import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.AudioTrackListDTO
import com.google.gson.Gson

class AudioListTrendingServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao
) : BaseCacheService<AudioTrackListDTO>(gson, dao) {
    override fun parseData(value: String): AudioTrackListDTO? {
        return gson.fromJson(value, AudioTrackListDTO::class.java)
    }
}
