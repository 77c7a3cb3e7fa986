/*
 * Caches the balance as BalanceDTO JSON under string keys, on top of BaseCacheService. It can read
 * a key through a DAO query that ignores timestamps, insert a fresh entry, or overwrite only an
 * existing key's value, and both writers produce the same JSON.
 */
package com.selvatec.android.app.commonCacheServices

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.entities.CacheKeyEntity
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.money.AmountDto
import com.selvatec.android.data.money.BalanceDTO
import kotlinx.coroutines.flow.firstOrNull

class FundsCacheServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao
) :
    BaseCacheService<BalanceDTO>(gson, dao) {


    suspend fun getKeyIngoreTimeStamp(cacheKey: String): BalanceDTO? {
        // Only the first flow emission is read, and an emission with no row or no emission at all
        // yields null.
        val keyCacheEntity = dao.getKeyIgnoreTimeStamp(cacheKey).firstOrNull()?.let {
            parseData(it.value)
        }
        return keyCacheEntity
    }

    suspend fun insertForce(cacheKey: String, newValue: Double) {
        // Double.toString gives the amount text, so 12.5 becomes "12.5" and 100.0 becomes "100.0".
        val value: String = gson.toJson(BalanceDTO(AmountDto(value = newValue.toString())))
        val newItem = CacheKeyEntity(
            cacheKey = cacheKey,
            value = value,
            timestamp = System.currentTimeMillis()
        )
        dao.insertCacheKeyItems(newItem)
    }

    override fun parseData(value: String) = gson.fromJson(value, BalanceDTO::class.java)


    suspend fun updateValue(cacheKey: String, newValue: Double) {
        val item: String = gson.toJson(BalanceDTO(AmountDto(value = newValue.toString())))
        dao.updateValueForKey(cacheKey, item)
    }

}
