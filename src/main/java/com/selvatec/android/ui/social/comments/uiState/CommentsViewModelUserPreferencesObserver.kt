/*
 * A callback that receives a resource of user, push and in-app preferences and does nothing with
 * it.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.network.utils.Resource

internal object CommentsViewModelUserPreferencesObserver : (Resource<UserAndPushAndInAppPreferences>) -> Unit {
    override fun invoke(resource: Resource<UserAndPushAndInAppPreferences>) {
        // The loaded preferences are not used here.
    }
}
