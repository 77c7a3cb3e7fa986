/*
 * Declares profile operations: a non-suspending fetch gated by shouldFetchFlag, deleting or saving
 * a UserProfile, and a social overview chosen by screen type and NetworkPolicy.
 */
package com.selvatec.android.app.repositories.meProfile

import kotlinx.coroutines.flow.Flow
import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.social_overview.SocialOverviewMeDto
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy

interface IProfileRepository {
    fun getProfileWithCommunication(shouldFetchFlag: Boolean): Flow<Resource<UserAndPushAndInAppPreferences>>
    suspend fun deleteMyProfile()
    suspend fun saveProfile(profile: UserProfile)
    suspend fun getSocialOverviewMe(type: CacheKeyScreensEnum, policy: NetworkPolicy): Flow<Resource<SocialOverviewMeDto>>
}
