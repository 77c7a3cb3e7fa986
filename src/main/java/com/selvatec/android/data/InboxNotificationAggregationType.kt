/*
 * Lists the kinds of inbox notification grouping. Unknown comes first, so it holds ordinal 0, and
 * any reordering shifts every later ordinal.
 */
package com.selvatec.android.data

enum class InboxNotificationAggregationType {
    Unknown,
    ReferrerUser,
    Welcome,
    FriendRequest,
    PositiveImpact,
    PositiveImpactAggregate,
    Celebration,
    CelebrationAggregate,
    PaidForward,
    PaidForwardAggregate,
    ReferredUser,
    ReceivedPayment,
    AdAvailable,
    NorviTec,
    PostIsGetting8Love,
    ReferralPayment,
    PostMention,
    CommentMention,
    ReplyMention,
    WeAre8,
    BirthdayAggregate
}
