/*
 * Exposes profile and citizen settings in paired properties, a profile id, and suspend calls that
 * reload the profile.
 */
package com.selvatec.android.app.repositories.meProfile

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.selvatec.android.app.db.entities.userProfile.PushAndInAppPreferencesProfile
import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.network.utils.Resource
interface IGetProfile {
    val myProfile: StateFlow<Resource<UserProfile?>>
    val citizenSettings: StateFlow<Resource<PushAndInAppPreferencesProfile?>>
    suspend fun forceUpdateProfile()
    val profileId : String
    val _myProfile: MutableStateFlow<Resource<UserProfile?>>
    val _citizenSettings: MutableStateFlow<Resource<PushAndInAppPreferencesProfile?>>
    suspend fun loadProfile(actions: (Resource<UserAndPushAndInAppPreferences>) -> Unit)
}
