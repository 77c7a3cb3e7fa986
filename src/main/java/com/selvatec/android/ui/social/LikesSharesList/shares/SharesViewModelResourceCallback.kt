/*
 * Accepts any Resource of UserAndPushAndInAppPreferences and does nothing with it, so callers get
 * a callback of the required type that has no effect.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.network.utils.Resource

internal object SharesViewModelResourceCallback : (Resource<UserAndPushAndInAppPreferences>) -> Unit {
    override operator fun invoke(resource: Resource<UserAndPushAndInAppPreferences>) {}
}
