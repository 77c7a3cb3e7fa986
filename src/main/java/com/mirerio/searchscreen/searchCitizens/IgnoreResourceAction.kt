/*
 * A shared no-op callback for a user profile with its push and in-app preferences, used where a
 * resource must be accepted but needs no handling.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.network.utils.Resource

internal object IgnoreResourceAction :
        (Resource<UserAndPushAndInAppPreferences>) -> Unit {
    // The resource is deliberately ignored.
    override fun invoke(resource: Resource<UserAndPushAndInAppPreferences>) {
    }
}
