/*
 * Payload of a live notification, with every field defaulted so an empty instance is valid:
 * strings empty, flags false, count zero, and decisions None or Unknown.
 */
package com.selvatec.android.network.socket.domain

import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason

/**
 * Only rejectedReason is nullable, so readers must handle null as well as its unknown default.
 * Each profile picture URI has a matching verified-creator flag.
 */
data class DomainLiveNotificationData(
    val title: String = "",
    val body: String = "",
    val contentImageUri: String = "",
    val mainProfilePictureUri: String = "",
    val isMainVerifiedCreator: Boolean = false,
    val secondaryProfilePictureUri: String = "",
    val isSecondaryVerifiedCreator: Boolean = false,
    val count: Int = 0,
    val uri: String = "",
    val commentId: String = "",
    val creatorsContentId: String = "",
    val ralreRixId: String = "",
    val reportDecision: ReportDecision = ReportDecision.None,
    val moderationDecision: ModerationDecision = ModerationDecision.Unknown,
    val rejectedReason: RejectedReason? = RejectedReason.unknown,
    val blurHash: String = ""
)
