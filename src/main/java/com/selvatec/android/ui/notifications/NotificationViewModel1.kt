/*
 * Invoking this preferences-resource observer has no effect; every resource it receives is
 * ignored.
 */
package com.selvatec.android.ui.notifications

import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.network.utils.Resource

internal object UserPreferencesResourceObserver : (Resource<UserAndPushAndInAppPreferences>) -> Unit {
    override fun invoke(resource: Resource<UserAndPushAndInAppPreferences>) {}
}
