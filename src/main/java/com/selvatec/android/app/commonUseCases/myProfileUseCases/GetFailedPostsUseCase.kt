/*
 * Returns the DAO's query of failed profile posts, and does not suspend.
 */
package com.selvatec.android.app.commonUseCases.myProfileUseCases

import com.selvatec.android.app.db.daos.profile.ProfilePostsDao

class GetFailedPostsUseCase(val dao : ProfilePostsDao) {
    operator fun invoke() = dao.getFailedPosts()
}
