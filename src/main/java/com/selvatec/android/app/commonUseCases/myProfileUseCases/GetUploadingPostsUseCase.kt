/*
 * Returns the DAO's query of profile posts that are still uploading, and does not suspend.
 */
package com.selvatec.android.app.commonUseCases.myProfileUseCases

import com.selvatec.android.app.db.daos.profile.ProfilePostsDao

class GetUploadingPostsUseCase(val dao : ProfilePostsDao) {
    operator fun invoke() = dao.getUploadingPosts()

}
