/*
 * Shows a rounded bottom sheet with delete, edit and cancel actions for one of the user's own
 * posts. newInstance puts the post's fields into the fragment arguments, and onViewCreated reads
 * them back. It then decides from the feed type whether the post is a flow post and wires the
 * buttons to match. Flow posts send delete and edit to the registered flow-post delegation, and
 * other posts send them to the registered feed implementer, so the caller should register the
 * matching one before the user taps.
 */
package com.selvatec.android.ui.feedComponents.usersPostBottomSheet.editPostBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welledor.sdk.R
import app.ui.binding.UserPostsBottomSheetBinding
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplementer
import com.selvatec.android.app.delegations.ralreRixDelegations.ui.IRalreRixUiDelegation
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import androidx.activity.result.contract.ActivityResultContracts
import java.lang.ref.WeakReference

class UsersPostBottomSheet : BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners16dp) {

    private var binding: UserPostsBottomSheetBinding by ResettableReference(ref)


    /**
     * Both fields are set only through the register methods below; when the one a tap needs is
     * null, the tap just closes the sheet.
     */
    private var IFeedImplementer: IFeedImplementer? = null
    private var IRalreRixDelegation: IRalreRixUiDelegation? = null


    val transitionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { res ->
        println("asdfasdf $res")
    }

    /**
     * Matching is exact and case-sensitive, so "Profile" gives true while "profile" or an empty
     * string gives false.
     */
    private fun isItRalreRix(typeOfFeed: String) = when (typeOfFeed) {
        "SingleRalreRix",
        "MainFeed",
        "SingleRalreRixReply",
        "Hashtag",
        "Profile",
        "DiscoveryRalreRixFeed",
            -> true
        else -> false
    }

    private fun setClickListeners(
        isRalreRix: Boolean,
        effectiveId: String,
        replyId: String,
        postId: String,
        thumb: String,
        caption: String,
        mentionList: String,
        typeOfFeed: String,
    ) {

        // Each action closes the sheet first and then hands off; the flow-post delete needs
        // postId, replyId and effectiveId, while the other branch passes only postId and false.
        binding.deleteContainer.setSafeOnClickListener {
            dismiss()
            if (isRalreRix) {
                IRalreRixDelegation?.goToDeleteMyRalreRix(postId, replyId, effectiveId)
            } else {
                IFeedImplementer?.deletePostOrFailedUploading(postId, false)
            }
        }

        binding.cancelContainer.setSafeOnClickListener {
            dismiss()
        }

        binding.editContainer.setSafeOnClickListener {
            dismiss()
            if (isRalreRix) {
                // The flow-post edit gets only the id and caption; thumbnail, mentions and feed
                // type are used only by the plain feed edit.
                IRalreRixDelegation?.openEditRalreRixBottomsheet(postId, caption)
            } else {
                IFeedImplementer?.editCaptionAction(
                    postId,
                    thumb,
                    caption,
                    mentionList,
                    typeOfFeed
                )
            }
        }
    }

    /**
     * Only the delete label differs between the two kinds of post; edit and cancel keep their
     * layout text.
     */
    private fun setUpText(isARalreRix: Boolean) {
        if (isARalreRix) {
            binding.deleteButton.text = getString(R.string.delete_flow_post)
        } else if (!isARalreRix) {
            binding.deleteButton.text = getString(R.string.alert_delete_post)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserPostsBottomSheetBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument becomes an empty string, so a sheet built without newInstance treats
        // the post as not a flow post and passes empty ids.
        val postId = arguments?.getString(POST_id) ?: ""
        val effectiveId = arguments?.getString(EFFECTIVE_ID) ?: ""
        val replyId = arguments?.getString(REPLY_ID) ?: ""
        val thumb = arguments?.getString(THUMBNAIL) ?: ""
        val caption = arguments?.getString(CAPTION) ?: ""
        val mentionList = arguments?.getString(MENTION_LIST) ?: ""
        val typeOfFeed = arguments?.getString(TYPE_OF_FEED) ?: ""

        val isRalreRix = isItRalreRix(typeOfFeed)

        setUpText(isRalreRix)
        setClickListeners(
            isRalreRix,
            effectiveId,
            replyId,
            postId,
            thumb,
            caption,
            mentionList,
            typeOfFeed
        )
    }

    fun registerFeedImplementer(feed: WeakReference<IFeedImplementer>) {
        // Keeps the object the weak reference points to at this moment, or null if it has already
        // been cleared.
        IFeedImplementer = feed.get()
    }

    fun registerFlowFeedImplementer(feed: WeakReference<IRalreRixUiDelegation>) {
        IRalreRixDelegation = feed.get()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            postId: String,
            effectiveId: String,
            thumbnail: String,
            caption: String,
            replyId: String,
            mentionList: String,
            typeOfFeed: String,
        ): UsersPostBottomSheet {

            // Every value goes into the arguments bundle rather than into fields, so onViewCreated
            // can read it back, including after the fragment is recreated.
            val bottomSheet = UsersPostBottomSheet()
            val bundle = Bundle()
            bundle.putString(POST_id, postId)
            bundle.putString(EFFECTIVE_ID, effectiveId)
            bundle.putString(REPLY_ID, replyId)
            bundle.putString(THUMBNAIL, thumbnail)
            bundle.putString(CAPTION, caption)
            bundle.putString(MENTION_LIST, mentionList)
            bundle.putString(TYPE_OF_FEED, typeOfFeed)
            bottomSheet.arguments = bundle

            return bottomSheet
        }

        const val POST_id = "postID"
        /**
         * TYPE_OF_FEED and MENTION_LIST are private to this class, while the other bundle keys are
         * visible to other code.
         */
        private const val TYPE_OF_FEED = "typeOfFeed"
        const val REPLY_ID = "REPLY_ID"
        const val EFFECTIVE_ID = "EFFECTIVE_ID"
        const val THUMBNAIL = "thumbnail"
        const val CAPTION = "caption"
        private const val MENTION_LIST = "mention_list"
    }
}
