/*
 * Moderation rejection causes; ModerationBottomSheet matches these constant names case-sensitively
 * to choose its text.
 */
package com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet

enum class RejectedReason {
    unknown,
    Flow,
    post,
    caption,
    video_cover,
    external_links,
    Comment
}
