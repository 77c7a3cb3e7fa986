/*
 * A stateless callback that accepts a user-profile Resource and discards it, for callers that
 * require a handler.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.network.utils.Resource

internal object ResourceIgnorer : (Resource<UserAndPushAndInAppPreferences>) -> Unit {
	override fun invoke(resource: Resource<UserAndPushAndInAppPreferences>) {
	}

}
