/*
 * Returns the DAO's query of all profile posts with no privacy filter, and does not suspend.
 */
package com.selvatec.android.app.commonUseCases.myProfileUseCases

import com.selvatec.android.app.db.daos.profile.ProfilePostsDao

class GetAllPostsWithoutPrivacyUseCase(val dao : ProfilePostsDao) {
    operator fun invoke() = dao.getAllPostsWithoutPrivacy()
}
