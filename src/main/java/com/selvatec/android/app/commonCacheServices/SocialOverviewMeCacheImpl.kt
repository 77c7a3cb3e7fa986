/*
 * Decodes cached SocialOverviewMeDto values from stored JSON strings, supplying parseData to a
 * BaseCacheService built with the same Gson and CacheKeyDao.
 */
package com.selvatec.android.app.commonCacheServices

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.social_overview.SocialOverviewMeDto

class SocialOverviewMeCacheImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao
) : BaseCacheService<SocialOverviewMeDto>(gson, dao) {

    override fun parseData(value: String) = gson.fromJson(value, SocialOverviewMeDto::class.java)

}
