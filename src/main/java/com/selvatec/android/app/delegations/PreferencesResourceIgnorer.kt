/*
 * Singleton callback that takes a preferences Resource and drops it, usable wherever a (Resource)
 * -> Unit is needed.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.network.utils.Resource

internal object PreferencesResourceIgnorer :
    (Resource<UserAndPushAndInAppPreferences>) -> Unit {
    override fun invoke(resource: Resource<UserAndPushAndInAppPreferences>) {}
}
