/*
 * Decodes cached password-and-accounts data on top of a BaseCacheService built with the shared
 * Gson and CacheKeyDao, mapping one stored JSON string to a PasswordAndAccountsDTO.
 */
package com.selvatec.android.app.commonCacheServices

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.passwordDTOs.PasswordAndAccountsDTO

class IsSetPasswordServiceImpl(
    override val gson: Gson,
    override val dao: CacheKeyDao
)  :
    BaseCacheService<PasswordAndAccountsDTO>(gson, dao) {

    override fun parseData(value: String): PasswordAndAccountsDTO? {
        return gson.fromJson(value, PasswordAndAccountsDTO::class.java)
    }

}
