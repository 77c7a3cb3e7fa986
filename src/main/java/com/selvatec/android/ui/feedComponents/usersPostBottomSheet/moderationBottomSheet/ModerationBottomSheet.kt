/*
 * Shows a bottom sheet that explains why a user's post, comment or flow was moderated, and offers
 * delete, appeal and terms actions. newInstance packs the ids, the appeal flag and the enum names
 * into fragment arguments. onViewCreated reads them back, works out whether the content is
 * restricted, fills the title and body text, and wires the click handlers. Every action is
 * forwarded to the IModeratedPostImplementer set through registerModeratedFeedImplementer, and the
 * sheet dismisses itself after a delete or an appeal.
 */
package com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welledor.sdk.R.color
import com.welledor.sdk.R.string
import app.ui.binding.BottomSheetModerationMediaBinding
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.extension.setClickableSubstring
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import java.lang.ref.WeakReference

class ModerationBottomSheet : BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners16dp) {

    companion object {
        const val POST_ID = "POST_ID"
        const val REPLY_ID = "REPLY_ID"
        const val EFFECTIVE_ID = "EFFECTIVE_ID"
        const val REJECTION_REASON = "REJECTION_REASON"
        const val MODERATION_STATUS = "MODERATION_STATUS"
        const val REPORT_DECISION = "REPORT_DECISION"
        const val ALREADY_APPEALED = "ALREADY_APPEALED"
        const val IS_FLOW_POST = "IS_FLOW_POST"

        /**
         * Enums are stored by name. A null rejectedReason stores a null string, which later falls
         * into the generic message branch.
         */
        @JvmStatic
        fun newInstance(
            postId: String,
            effectiveId: String,
            replyId: String,
            hasAlreadyAppealed: Boolean,
            rejectedReason: RejectedReason?,
            moderationDecisionStatus: ModerationDecision,
            reportDecision: ReportDecision,
            isRalreRix: Boolean
        ): ModerationBottomSheet {
            val fragment = ModerationBottomSheet()
            val args = Bundle()
            args.putString(POST_ID, postId)
            args.putString(EFFECTIVE_ID, effectiveId)
            args.putString(REPLY_ID, replyId)
            args.putBoolean(ALREADY_APPEALED, hasAlreadyAppealed)
            args.putBoolean(IS_FLOW_POST, isRalreRix)
            args.putString(REJECTION_REASON, rejectedReason?.name)
            args.putString(MODERATION_STATUS, moderationDecisionStatus.name)
            args.putString(REPORT_DECISION, reportDecision.name)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Held strongly once registered; while it is null, every action below is silently skipped by
     * the safe calls.
     */
    private var moderatedPostImplementer: IModeratedPostImplementer? = null

    private var binding by ResettableReference<BottomSheetModerationMediaBinding>(getRef())

    private fun setUpClickListeners(
        postId: String,
        replyId: String,
        isRestricted: Boolean,
        effectiveId: String,
        isRalreRix: Boolean
    ) {
        // Delete forwards all three ids whatever the content type, then dismisses.
        binding.deleteContainer.setSafeOnClickListener {
            moderatedPostImplementer?.deleteModeratedContent(
                postId,
                replyId,
                effectiveId
            )
            dismiss()
        }

        binding.appealContainer.setSafeOnClickListener {
            // Read again from the arguments at click time rather than captured; defaults to not
            // appealed when absent.
            val hasAlreadyAppealed = arguments?.getBoolean(ALREADY_APPEALED, false) ?: false
            if (hasAlreadyAppealed) {
                moderatedPostImplementer?.showHasAlreadyAppealedToast()
            } else {
                // Flow posts are appealed by effectiveId and other content by postId; both paths
                // then dismiss the sheet.
                moderatedPostImplementer?.appealModeratedContent(
                    postOrflowId = if (isRalreRix) effectiveId else postId,
                    isRestrictedOrPending = isRestricted
                )
            }
            dismiss()
        }
    }

    /**
     * Picks the title and body from rejectionReason, which must equal a RejectedReason name
     * exactly. For example, "caption" with isRestricted true gives content_restricted_post_title
     * over moderated_post_caption_text. Null, "unknown" or any other value uses the generic text,
     * and isRestricted changes the body only for Flow and the generic case.
     */
    private fun setUpUi(isRestricted: Boolean, rejectionReason: String?) {
        val title = if (rejectionReason == "Flow") {
            if (isRestricted) string.flow_restricted_post_title
            else string.flow_flagged
        } else {
            if (isRestricted) string.content_restricted_post_title
            else string.content_flagged
        }
        binding.title.text = requireContext().getString(title)
        binding.text.text = requireContext().getString(
            when (rejectionReason) {
                "Flow" -> if (isRestricted) string.flow_restricted_post else string.moderated_flow_text
                "post" -> string.moderated_post_media_text
                "video_cover" -> string.moderated_post_media_text
                "caption" -> string.moderated_post_caption_text
                "external_links" -> string.moderated_post_link_text
                "Comment" -> string.moderated_comment_text
                else -> if (isRestricted) string.content_restricted_post else string.moderated_post_generic_text
            }
        )
        // Makes the localized terms phrase inside the body clickable in ocean color and routes
        // taps to goToTermsAndConditions.
        val termsAndConditions = binding.text.context.getString(string.terms_conditions)
        binding.text.setClickableSubstring(
            termsAndConditions,
            color.ocean,
            false,
            true,
            onClickSubstring = {
                moderatedPostImplementer?.goToTermsAndConditions()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before root is read and before onViewCreated uses it.
        binding = BottomSheetModerationMediaBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing ids fall back to empty strings, which are still passed on to delete and appeal.
        val postId = arguments?.getString(POST_ID) ?: ""
        val isRalreRix = arguments?.getBoolean(IS_FLOW_POST, false) ?: false
        val effectiveId = arguments?.getString(EFFECTIVE_ID) ?: ""
        val replyId = arguments?.getString(REPLY_ID) ?: ""
        val rejectionReason = arguments?.getString(REJECTION_REASON)
        val moderationDecisionStatus = arguments?.getString(MODERATION_STATUS)
        // Lowercasing both sides makes the match case-insensitive, so RESTRICTED and Restricted
        // both count as restricted; a missing decision gives false.
        val reportDecision = arguments?.getString(REPORT_DECISION)?.lowercase()
        val isRestricted = reportDecision == "Restricted".lowercase()
        setUpUi(isRestricted, rejectionReason)
        setUpClickListeners(postId, replyId, isRestricted, effectiveId, isRalreRix)
    }

    /**
     * Dereferences the weak reference once; if it was already cleared, the implementer stays null
     * and the actions do nothing.
     */
    fun registerModeratedFeedImplementer(implementer: WeakReference<IModeratedPostImplementer>) {
        this.moderatedPostImplementer = implementer.get()
    }
}
