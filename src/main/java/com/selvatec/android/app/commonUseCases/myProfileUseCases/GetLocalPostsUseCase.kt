/*
 * Returns the DAO's query of local profile posts that match the given privacy string.
 */
package com.selvatec.android.app.commonUseCases.myProfileUseCases

import com.selvatec.android.app.db.daos.profile.ProfilePostsDao

class GetLocalPostsUseCase(val dao:ProfilePostsDao) {
    operator fun invoke(privacy:String) = dao.getPosts(privacy)

}
