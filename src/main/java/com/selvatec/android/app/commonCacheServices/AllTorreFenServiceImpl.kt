/*
 * Turns cached JSON into a list of AllTorreFenItem, on top of a BaseCacheService built with
 * the same Gson and CacheKeyDao.
 */
package com.selvatec.android.app.commonCacheServices

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.AllTorreFenItem

class AllTorreFenServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao
) :
    BaseCacheService<List<AllTorreFenItem>>(gson, dao) {

    override fun parseData(value: String): List<AllTorreFenItem> {
        // Gson decodes into an Array because a List's element type is erased at runtime; toList
        // then wraps the result as a List.
        return gson.fromJson(value, Array<AllTorreFenItem>::class.java).toList()
    }

}
