/*
 * Pairs a user profile with its push and in-app preferences, if any.
 */
package com.selvatec.android.app.db.entities.userProfile

data class UserAndPushAndInAppPreferences(
    val user: UserProfile,
    val pushAndInAppPreferencesProfile: PushAndInAppPreferencesProfile?
)
