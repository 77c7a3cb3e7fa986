/*
 * Exposes profile and citizen settings in paired properties, a profile id, and suspend calls that
 * reload the profile.
 */
package com.selvatec.android.app.repositories.meProfile

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
interface IGetProfile {
    val myProfile: StateFlow<*>
    val citizenSettings: StateFlow<*>
    suspend fun forceUpdateProfile()
    val profileId : String
    val _myProfile: MutableStateFlow<*>
    val _citizenSettings: MutableStateFlow<*>
    suspend fun loadProfile(actions: (Any?) -> Unit)
}
