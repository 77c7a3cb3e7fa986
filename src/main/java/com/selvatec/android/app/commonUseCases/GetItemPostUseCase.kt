/*
 * Looks up a single profile post by id through ProfilePostsDao.
 */
package com.selvatec.android.app.commonUseCases

import com.selvatec.android.app.db.daos.profile.ProfilePostsDao

class GetItemPostUseCase(
    val dao: ProfilePostsDao
) {
    operator fun invoke(id:String)= dao.getItem(id)
}
