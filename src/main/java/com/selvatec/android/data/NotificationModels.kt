/*
 * Maps the string type codes carried on notification data to enum values. Each of the three
 * mappers compares the raw string exactly, case included. None of them throws on null or an
 * unrecognised code; each returns a catch-all value instead. getStaticSticker builds on two of
 * these mappers to pick a sticker id from a notification's type and its reaction.
 */
package com.selvatec.android.data

/**
 * Each listed code maps to the value of the same name. Null, or any code not listed, gives
 * Unknown; this includes codes such as weAre8Welcome or myBirthday that only
 * changeNotificationTypeToEnum recognises. Aggregate and single codes stay distinct here because
 * no count is taken.
 */
fun changeInboxNotificationAggregationTypeToEnum(inboxNotificationAggregationType: String?): InboxNotificationAggregationType =
    when (inboxNotificationAggregationType) {
        "paidForward" -> InboxNotificationAggregationType.PaidForward
        "paidForwardAggregate" -> InboxNotificationAggregationType.PaidForwardAggregate
        "positiveImpact" -> InboxNotificationAggregationType.PositiveImpact
        "positiveImpactAggregate" -> InboxNotificationAggregationType.PositiveImpactAggregate
        "celebration" -> InboxNotificationAggregationType.Celebration
        "celebrationAggregate" -> InboxNotificationAggregationType.CelebrationAggregate
        "birthdayAggregate" -> InboxNotificationAggregationType.BirthdayAggregate
        "referredUser" -> InboxNotificationAggregationType.ReferredUser
        "referrerUser" -> InboxNotificationAggregationType.ReferrerUser
        "welcome" -> InboxNotificationAggregationType.Welcome
        "receivedPayment" -> InboxNotificationAggregationType.ReceivedPayment
        "referralPayment" -> InboxNotificationAggregationType.ReferralPayment
        "weAre8" -> InboxNotificationAggregationType.WeAre8
        "postIsGetting8Love" -> InboxNotificationAggregationType.PostIsGetting8Love
        "norviTec" -> InboxNotificationAggregationType.NorviTec
        "adAvailable" -> InboxNotificationAggregationType.AdAvailable
        "friendRequest" -> InboxNotificationAggregationType.FriendRequest
        "postMention" -> InboxNotificationAggregationType.PostMention
        "replyMention" -> InboxNotificationAggregationType.ReplyMention
        "commentMention" -> InboxNotificationAggregationType.CommentMention
        else -> InboxNotificationAggregationType.Unknown
    }

/**
 * For the aggregate codes, count chooses between the aggregate form and the single form:
 * paidForwardAggregate with count 3 gives PaidForwardAggregate, and with count 1 or 0 it gives
 * PaidForward. Several related codes collapse onto one value; for example, all the paidForward and
 * positiveImpact celebration variants and welcomeCelebration map to Celebration. birthdayAggregate
 * ignores count. Null or unlisted codes give Unknown. Adding a new code means adding a branch
 * here, and also in changeInboxNotificationAggregationTypeToEnum if inbox aggregation should
 * recognise it.
 */
fun changeNotificationTypeToEnum(notificationType: String?, count: Int): NotificationType =
    when (notificationType) {
        "paidForwardAggregate" -> if (count > 1) NotificationType.PaidForwardAggregate else NotificationType.PaidForward
        "paidForward" -> NotificationType.PaidForward
        "positiveImpactAggregate" -> if (count > 1) NotificationType.PositiveImpactAggregate else NotificationType.PositiveImpact
        "positiveImpact" -> NotificationType.PositiveImpact
        "celebration" -> NotificationType.Celebration
        "celebrationAggregate" -> if (count > 1) NotificationType.CelebrationAggregate else NotificationType.Celebration
        "celebrationThanked" -> NotificationType.CelebrationThanked
        "paidForwardCelebrationAggregate" -> if (count > 1) NotificationType.CelebrationAggregate else NotificationType.Celebration
        "paidForwardCelebration" -> NotificationType.Celebration
        "positiveImpactCelebrationAggregate" -> if (count > 1) NotificationType.CelebrationAggregate else NotificationType.Celebration
        "positiveImpactCelebration" -> NotificationType.Celebration
        "referredUser" -> NotificationType.ReferredUser
        "referrerUser" -> NotificationType.ReferrerUser
        "welcome" -> NotificationType.Welcome
        "welcomeCelebration" -> NotificationType.Celebration
        "receivedPayment" -> NotificationType.ReceivedPayment
        "noAmountPaymentReceived" -> NotificationType.NoAmountPaymentReceived
        "referralPayment" -> NotificationType.ReferralPayment
        "weAre8" -> NotificationType.WeAre8
        "weAre8Welcome" -> NotificationType.WeAre8Welcome
        "postIsGetting8Love" -> NotificationType.PostIsGetting8Love
        "norviTec" -> NotificationType.NorviTec
        "adAvailable" -> NotificationType.AdAvailable
        "friendRequest" -> NotificationType.FriendRequest
        "postMention" -> NotificationType.PostMention
        "commentMention" -> NotificationType.CommentMention
        "replyMention" -> NotificationType.ReplyMention
        "birthdayAggregate" -> NotificationType.BirthdayAggregate
        "myBirthday" -> NotificationType.MyBirthday
        "donateForBirthday" -> NotificationType.DonateForBirthday
        "celebrateBirthday" -> NotificationType.CelebrateBirthday
        "birthdayDonation" -> NotificationType.BirthdayDonation
        "birthdayCelebration" -> NotificationType.BirthdayCelebration
        "eePayment" -> NotificationType.EePayment
        "contentMachineRejected" -> NotificationType.ModerationContentMachineRejected
        "commentMachineRejected" -> NotificationType.ModerationCommentMachineRejected
        "citizenProfilePictureRejected" -> NotificationType.ModerationCitizenProfilePictureRejected
        "citizenBackgroundPictureRejected" -> NotificationType.ModerationCitizenBackgroundPictureRejected
        "citizenFirstNameRejected" -> NotificationType.ModerationCitizenFirstNameRejected
        "citizenLastNameRejected" -> NotificationType.ModerationCitizenLastNameRejected
        "citizenUsernameRejected" -> NotificationType.ModerationCitizenUsernameRejected
        "citizenBioRejected" -> NotificationType.ModerationCitizenBioRejected
        "citizenExternalLinksRejected" -> NotificationType.ModerationCitizenExternalLinksRejected
        "appealSuccessful" -> NotificationType.ModerationSuccessfulAppeal
        "followedByCitizen" -> NotificationType.FollowedByCitizen
        "contentUploadSuccess" -> NotificationType.ContentUploadSuccess
        "contentUploadFailure" -> NotificationType.ContentUploadFailure
        "contentLiked" -> NotificationType.PostLove
        "contentCommented" -> NotificationType.PostComment
        "commentLiked" -> NotificationType.PostLoveOnComment
        "commentReplied" -> NotificationType.PostReply
        "commentModeratorRestricted" -> NotificationType.CommentModeratorRestricted
        "commentModeratorRestored" -> NotificationType.CommentModeratorRestored
        "commentModeratorRemoved" -> NotificationType.CommentModeratorRemoved
        "creatorsContentModeratorRestricted" -> NotificationType.CreatorsContentModeratorRestricted
        "creatorsContentModeratorRestored" -> NotificationType.CreatorsContentModeratorRestored
        "creatorsContentModeratorRemoved" -> NotificationType.CreatorsContentModeratorRemoved
        "ralreRixLove" -> NotificationType.RalreRixLove
        "ralreRixReplied" -> NotificationType.RalreRixReplied
        "ralreRixReposted" -> NotificationType.RalreRixReposted
        "ralreRixMention" -> NotificationType.RalreRixMention
        "ralreRixRemoved" -> NotificationType.RalreRixRemoved
        "ralreRixMachineRejected" -> NotificationType.RalreRixMachineRejected
        "ralreRixRestricted" -> NotificationType.RalreRixRestricted
        "ralreRixRestored" -> NotificationType.RalreRixRestored
        else -> NotificationType.Unknown
    }

/**
 * Only notReacted, celebrated and saidThanks are matched by name. Every other value, null
 * included, falls through to Thanked, so any caller that tests for NotReacted treats an unknown
 * reaction as a reaction that happened.
 */
fun changeReactionType(reactionType: String?): ReactionTypeNotification =
    when (reactionType) {
        "notReacted" -> ReactionTypeNotification.NotReacted
        "celebrated" -> ReactionTypeNotification.Celebrated
        "saidThanks" -> ReactionTypeNotification.SaidThanks
        else -> ReactionTypeNotification.Thanked
    }

/**
 * Returns one of two fixed sticker ids when the notification has been reacted to, and an empty
 * string otherwise. Both parameters are non-null here, although the mappers it calls accept null.
 */
fun getStaticSticker(notificationType: String, reactionType: String): String {
    // The type is mapped with count 1, so aggregate codes collapse to their single forms, and only
    // the exact code welcome reaches Welcome. Trace: reaction celebrated with type paidForward
    // takes the first branch, celebrated with welcome takes the second, and notReacted takes the
    // last branch whatever the type. The reaction is mapped twice, which gives the same result
    // both times because changeReactionType depends only on its argument.
    return if (changeReactionType(reactionType) != ReactionTypeNotification.NotReacted && changeNotificationTypeToEnum(notificationType, 1) != NotificationType.Welcome) {
        "4a95003f-07cf-4d29-8720-c77be3cf3a75"
    } else if (changeReactionType(reactionType) != ReactionTypeNotification.NotReacted && changeNotificationTypeToEnum(
            notificationType,
            1
        ) == NotificationType.Welcome
    ) {
        "acbd223b-2dec-464d-a926-6b0b5b91af14"
    } else {
        ""
    }
}
