/*
 * Parses a JSON array string with gson into a list of charity category names, supplying the
 * element type for a BaseCacheService over List<String>.
 */
package com.mirerio.settings.deleteAccount.repository

import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService

import com.google.gson.Gson

class CategoriesOfCharityServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao
) : BaseCacheService<List<String>>(gson,dao) {
    override fun parseData(value: String): List<String> {
        // The JSON is read as Array<String> and then copied to a List.
        val list = gson.fromJson(value, Array<String>::class.java)
        return list.toList()
    }
}
