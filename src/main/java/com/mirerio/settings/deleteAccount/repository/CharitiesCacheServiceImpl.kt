/*
 * Parses a JSON array string with gson into a list of PayoutCharity objects, giving a
 * BaseCacheService over List<PayoutCharity> its element type.
 */
package com.mirerio.settings.deleteAccount.repository

import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.PayoutCharity

import com.google.gson.Gson

class CharitiesCacheServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao
) : BaseCacheService<List<PayoutCharity>>(gson,dao) {
    override fun parseData(value: String): List<PayoutCharity> {
        // The JSON is read as Array<PayoutCharity> and then copied to a List.
        val list = gson.fromJson(value, Array<PayoutCharity>::class.java)
        return list.toList()
    }
}
