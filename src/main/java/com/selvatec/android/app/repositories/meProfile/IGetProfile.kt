/*
 * Exposes profile and citizen settings in paired properties, a profile id, and suspend calls that
 * reload the profile.
 */
package com.selvatec.android.app.repositories.meProfile

import Xc.M_2
import Xc.x_2

interface IGetProfile {
    val myProfile: M_2<*>
    val citizenSettings: M_2<*>
    suspend fun forceUpdateProfile()
    val profileId : String
    val _myProfile: x_2<*>
    val _citizenSettings: x_2<*>
    suspend fun loadProfile(actions: (Any?) -> Unit)
}
