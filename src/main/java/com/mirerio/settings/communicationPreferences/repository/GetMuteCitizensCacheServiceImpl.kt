/*
 * Turns a cached string back into a MutedCitizensDTO, so BaseCacheService can serve the
 * muted-citizens list from the injected converter and cache-key DAO.
 */
package com.mirerio.settings.communicationPreferences.repository

import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.eightSocial.MutedCitizensDTO

import com.google.gson.Gson

class GetMuteCitizensCacheServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao
) : BaseCacheService<MutedCitizensDTO>(gson, dao) {
    /**
     * Passes the stored string and the DTO class to gson.fromJson, so the converter alone decides how the
     * text becomes the object.
     */
    override fun parseData(value: String): MutedCitizensDTO {
        return gson.fromJson(
            value,
            MutedCitizensDTO::class.java
        )
    }
}
