/*
 * Defines a toggleable preference row (key, label resource, on/off flag) and the default rows for
 * push notifications, in-app notifications and interests. The mappers in this package copy these
 * defaults by position and change only isEnabled. That makes each list's order and size part of
 * the contract: push has five entries with marketing first, in-app has four, and interests has
 * twelve. Every default starts disabled.
 */
package com.mirerio.settings.communicationPreferences.domain

import com.welledor.sdk.R

/**
 * Because this is a data class, copy() lets the mappers flip isEnabled while keeping id and
 * stringId. Equality compares all three fields.
 */
data class DomainCommPreference(
    val id: String,
    val stringId: Int,
    val isEnabled: Boolean,
) {

    companion object {
        val defaultPushCommPreferences = listOf(
            DomainCommPreference(
                "marketingNotificationsPreference",
                R.string.notification_type_marketing,
                false
            ),
            DomainCommPreference(
                "commentsAndRepliesNotificationsPreference",
                R.string.notification_type_comments,
                false
            ),
            DomainCommPreference(
                "lovePostNotificationsPreference",
                R.string.notification_type_post_loves,
                false
            ),
            DomainCommPreference(
                "loveCommentNotificationsPreference",
                R.string.notification_type_comment_loves,
                false
            ),
            DomainCommPreference(
                "followerNotificationsPreference",
                R.string.notification_type_new_followers,
                false
            )
        )

        val defaultInAppCommPreferences = listOf(
            DomainCommPreference(
                "commentsAndRepliesNotificationsPreference",
                R.string.notification_type_comments,
                false
            ),
            DomainCommPreference(
                "lovePostNotificationsPreference",
                R.string.notification_type_post_loves,
                false
            ),
            DomainCommPreference(
                "loveCommentNotificationsPreference",
                R.string.notification_type_comment_loves,
                false
            ),
            DomainCommPreference(
                "followerNotificationsPreference",
                R.string.notification_type_new_followers,
                false
            )
        )

        val defaultInterestCommPreferences = listOf(
            DomainCommPreference(
                "art",
                R.string.interest_art,
                false
            ),
            DomainCommPreference(
                "music",
                R.string.interest_music,
                false
            ),
            DomainCommPreference(
                "home_and_garden",
                R.string.interest_home,
                false
            ),
            DomainCommPreference(
                "pets",
                R.string.interest_pets,
                false
            ),
            DomainCommPreference(
                "travel",
                R.string.interest_travel,
                false
            ),
            DomainCommPreference(
                "cars",
                R.string.interest_cars,
                false
            ),
            DomainCommPreference(
                "sports_and_fitness",
                R.string.interest_sports,
                false
            ),
            DomainCommPreference(
                "food",
                R.string.interest_food,
                false
            ),
            DomainCommPreference(
                "movies",
                R.string.interest_movies,
                false
            ),
            DomainCommPreference(
                "books",
                R.string.interest_books,
                false
            ),
            DomainCommPreference(
                "fashion",
                R.string.interest_fashion,
                false
            ),
            DomainCommPreference(
                "beauty",
                R.string.interest_beauty,
                false
            )
        )
    }
}
