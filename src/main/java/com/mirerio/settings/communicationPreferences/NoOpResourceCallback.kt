/*
 * Provides one shared callback that accepts a preferences resource and discards it, usable
 * wherever a result handler must be passed.
 */
package com.mirerio.settings.communicationPreferences

import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.network.utils.Resource

/**
 * No-op callback for a preferences resource.
 */
private object NoOpResourceCallback : (Resource<UserAndPushAndInAppPreferences>) -> Unit {
    override fun invoke(resource: Resource<UserAndPushAndInAppPreferences>) {
        // No-op
    }
}
