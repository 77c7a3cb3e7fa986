/*
 * Updates a stored profile post by id, setting both its media-upload-completed and is-uploading
 * flags in a single DAO call.
 */
package com.selvatec.android.app.commonUseCases.myProfileUseCases

import com.selvatec.android.app.db.daos.profile.ProfilePostsDao

class UpdateLocalPostAfterUploadingUseCase(val dao : ProfilePostsDao) {
    suspend operator fun invoke(id: String, mediaUploadCompleted:Boolean, isUploading:Boolean){
        dao.updateProfilePostField(id,mediaUploadCompleted,isUploading)
    }
}
