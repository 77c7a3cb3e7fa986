/*
 * Specializes BaseCacheService for AudioCategoriesAndGenresDTO by supplying the parseData step
 * that turns a stored string into that DTO.
 */
package com.selvatec.android.ui.social.uploadContent.audioPickerHandler.repo.cacheService

import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.AudioCategoriesAndGenresDTO
import com.google.gson.Gson

class AudioCategoriesAndGenresServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao
) : BaseCacheService<AudioCategoriesAndGenresDTO>(gson, dao) {
    /**
     * Passes the string and the DTO class to gson.fromJson and returns its result, which the signature
     * allows to be null.
     */
    override fun parseData(value: String): AudioCategoriesAndGenresDTO? {
        return gson.fromJson(value, AudioCategoriesAndGenresDTO::class.java)
    }
}
