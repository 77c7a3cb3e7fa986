/*
 * Handler for a user-preferences result that discards every Resource it receives, for callers that
 * must supply a callback but need no outcome.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.network.utils.Resource

object IgnoreUserPreferencesResult :
    (Resource<UserAndPushAndInAppPreferences>) -> Unit {

    override fun invoke(resource: Resource<UserAndPushAndInAppPreferences>) {

    }
}
