/*
 * A single shared callback for a user-preferences resource that does nothing with it, so it can be
 * passed wherever such a function is required.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.network.utils.Resource

object DiscardResourceCallback : (Resource<UserAndPushAndInAppPreferences>) -> Unit {
    // The result is ignored.
    override fun invoke(resource: Resource<UserAndPushAndInAppPreferences>) { }
}
