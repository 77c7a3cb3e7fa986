/*
 * Holds app-wide limits, delays, token scope lists and a version string as top-level values.
 */
package com.selvatec.android.constants

const val MAX_NUMBER_OF_SINGLE_FLOW_PARENTS = 10

val DEFAULT_PAGINATION_SIZE: Int = 20
val FOLLOW_MAX_LIMIT: Int = 30
val FRIENDS_MAX_LIMIT: Int = 70

val SUBMIT_FEED_DELAY = 0L
val GALLERY_TO_FEED_DELAY = 800L

val SCOPES: List<String> =
    listOf(
        "users.api",
        "socket.api",
        "graphs.api",
        "social.api",
        "offline_access",
        "campaigndelivery.api",
        "payments.api",
        "campaigns.api",
        "charities.api",
        "content.api",
        "moderation.api",
        "flows.api",
    )
/**
 * Shares only "users.api" and "socket.api" with SCOPES, and the other three scopes appear in this
 * list alone.
 */
val MACHINE_TOKEN_SCOPES: List<String> =
    listOf(
        "users.api",
        "analytics.api",
        "identity.api",
        "socket.api",
        "externallinks.api",
    )

val latestHostAppVersion = "3.0.5555"
