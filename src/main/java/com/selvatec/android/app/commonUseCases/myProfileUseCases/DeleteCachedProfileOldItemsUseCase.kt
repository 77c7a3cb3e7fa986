/*
 * Asks the profile posts DAO to delete old local entries for the given numeric request id.
 */
package com.selvatec.android.app.commonUseCases.myProfileUseCases

import com.selvatec.android.app.db.daos.profile.ProfilePostsDao

class DeleteCachedProfileOldItemsUseCase(val dao:ProfilePostsDao) {
    suspend operator fun invoke(requestId:Long){
        dao.deleteOldLocals(requestId)
    }
}
