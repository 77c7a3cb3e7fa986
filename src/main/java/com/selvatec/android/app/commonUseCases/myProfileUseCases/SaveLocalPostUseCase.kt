/*
 * Passes a profile post entity to the DAO's saveUploadedItem and suspends until that write
 * finishes.
 */
package com.selvatec.android.app.commonUseCases.myProfileUseCases

import com.selvatec.android.app.db.daos.profile.ProfilePostsDao
import com.selvatec.android.app.db.entities.ProfilePost

class SaveLocalPostUseCase(val dao : ProfilePostsDao) {
    suspend operator fun invoke(post: ProfilePost){
        dao.saveUploadedItem(post)
    }
}
