/*
 * Enumerates feed tile kinds: creator and followed-creator posts plus several friend-activity
 * notification tiles, named in lowercase snake case.
 */
package com.selvatec.android.data

enum class FeedType {
    creator_content,
    friend_joined_notification_tile,
    friend_united_notification_tile,
    paid_forward_notification_tile,
    friend_completed_sponsorship_notification_tile,
    celebrate_friend_notification_tile,
    cheer_squad_notification_tile,
    following_creator_content
}
