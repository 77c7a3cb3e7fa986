/*
 * Deletes one cached profile post by a string request id, unlike the numeric id used by the
 * old-items cleanup.
 */
package com.selvatec.android.app.commonUseCases.myProfileUseCases

import com.selvatec.android.app.db.daos.profile.ProfilePostsDao

class DeleteSuccessPostUseCase(val dao : ProfilePostsDao) {
    suspend operator fun invoke(requestId:String){
        dao.delete(requestId)
    }
}
