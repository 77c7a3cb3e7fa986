/*
 * Supplies one shared callback for preference resource results that drops every result, whatever
 * its state, with no effect.
 */
package com.mirerio.searchscreen.hashtagFeed

import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.network.utils.Resource

/**
 * No-op callback for user preference results.
 */
internal object HashTagFeedViewModelAction3 : (Resource<UserAndPushAndInAppPreferences>) -> Unit {
    override fun invoke(resource: Resource<UserAndPushAndInAppPreferences>) {}
}
