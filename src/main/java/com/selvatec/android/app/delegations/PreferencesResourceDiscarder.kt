/*
 * Singleton callback whose invoke receives a preferences Resource and returns without reading it,
 * so every state is discarded.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.network.utils.Resource

internal object PreferencesResourceDiscarder :
    (Resource<UserAndPushAndInAppPreferences>) -> Unit {
    override fun invoke(resource: Resource<UserAndPushAndInAppPreferences>) {}
}
