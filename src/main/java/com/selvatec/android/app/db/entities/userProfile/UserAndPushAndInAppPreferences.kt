/*
 * Pairs a user profile with its push and in-app preferences, if any.
 */
package com.selvatec.android.app.db.entities.userProfile

import androidx.room.Embedded
import androidx.room.Relation

data class UserAndPushAndInAppPreferences(
    @Embedded val user: UserProfile,
    @Relation(parentColumn = "id", entityColumn = "userId")
    val pushAndInAppPreferencesProfile: PushAndInAppPreferencesProfile?
)
