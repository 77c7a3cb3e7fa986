/*
 * Function object that accepts a user-and-preferences resource and discards it, for places that
 * require a callback but no handling.
 */
package com.mirerio.settings.deleteAccount

import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.network.utils.Resource

internal object DeleteAccountViewModelResourceIgnorer : (Resource<UserAndPushAndInAppPreferences>) -> Unit {

    override fun invoke(resource: Resource<UserAndPushAndInAppPreferences>) = Unit
}
