/*
 * Callbacks that a moderation bottom sheet calls to appeal or delete moderated content, warn about
 * a repeat appeal, or open the terms.
 */
package com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet

interface IModeratedPostImplementer {
    fun appealModeratedContent(
        postOrflowId: String,
        isRestrictedOrPending: Boolean
    )

    fun showHasAlreadyAppealedToast()
    fun deleteModeratedContent(
        postId: String,
        replyId: String,
        effectiveId: String
    )

    fun goToTermsAndConditions()
}
