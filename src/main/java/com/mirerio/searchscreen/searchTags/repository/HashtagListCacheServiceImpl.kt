/*
 * Supplies the shared cache base class with a way to turn cached JSON strings back into hashtag
 * lists.
 */
package com.mirerio.searchscreen.searchTags.repository

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.HashTag

class HashtagListCacheServiceImpl(
    override val gson: Gson,
    override val dao : CacheKeyDao
) : BaseCacheService<List<HashTag>>(gson,dao) {

    override fun parseData(value: String): List<HashTag> {
        // Decoding into an array class keeps the element type that a List class would lose at
        // runtime.
        return gson.fromJson(value,Array<HashTag>::class.java).toList()
    }

}
