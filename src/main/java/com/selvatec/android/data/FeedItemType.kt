/*
 * Groups four feed item kind names as compile-time string constants, usable in annotations and
 * when branches.
 */
package com.selvatec.android.data

object FeedItemType {
    const val COMMUNITY = "community"
    const val NOTIFICATION = "notification"
    const val USER_CONTENT = "userContent"
    const val WATCH_AND_RESPOND = "watchAndRespond"
}
