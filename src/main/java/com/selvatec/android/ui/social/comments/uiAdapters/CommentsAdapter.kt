/*
 * Shows a list of comments in a RecyclerView, where each row can hold its own CommentsAdapter for
 * its replies, one level deeper each time. Binding goes through onBindComment, which builds the
 * child adapter and then sets text and mentions, the like heart, the avatar halo, the moderation
 * look and the upload status, in that order, so later steps override visibility set by earlier
 * ones. User actions are handed to the ICommentUi listener and the constructor lambdas. A like tap
 * updates the row at once and is sent only after a short timer. The adapter's liked and unliked id
 * lists keep the tapped state when a row is attached again.
 */
package com.selvatec.android.ui.social.comments.uiAdapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.Comment
import com.selvatec.android.data.CommentUploadStatus
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.isRejected
import com.selvatec.android.data.isRestricted
import com.selvatec.android.data.isRestrictionAppealed
import com.selvatec.android.extension.dpToPx
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.safeSetImageResource
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.social.comments.ICommentUi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.CaptionHelper

/**
 * level is 1 for top-level comments. parentId and grandParentId are the ids of the comment above
 * and the one above that, and they are passed on to the fetch, like, delete and report calls. Rows
 * are matched by commentId through DiffCallback.
 */
class CommentsAdapter(
    private val scrollListener: ICommentUi,
    private val postID: String,
    private val myProfileId: String,
    private val parentId: String? = null,
    private val grandParentId: String? = null,
    private val level: Int = 1,
    private val viewModelScopeAction: (() -> Unit) -> Unit,
    private val retryUploadComment: (Comment) -> Unit,
    private val deleteFailedComment: (commentId: String, level: Int, parentId: String?) -> Unit,
    private val postCreatorId: String? = null,
    private val onReplyButtonClick: (() -> Unit)? = null,
) : ListAdapter<Comment, CommentsAdapter.CommentViewHolder>(DiffCallback()) {

    private val emptyLoveIcon = R.drawable.ic_love_small_icon_off
    private val fullLoveIcon = R.drawable.ic_love_filled_small_icon_on
    /**
     * These two lists hold the ids of comments tapped to liked or unliked while this adapter
     * lives. All holders share them through the lambdas given in onCreateViewHolder, and
     * refreshHeartImage reads them so a re-attached row shows the tapped state instead of the
     * bound one.
     */
    private val likedArray: MutableList<String> = ArrayList()
    private val unlikedArray: MutableList<String> = ArrayList()
    /**
     * This flag is shared by every holder of the adapter, and setMention overwrites it on each
     * bind.
     */
    private var isMention = false

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // Each row is bound through the holder's onBindComment with its index, which the holder
        // keeps using for listener calls and for the like request.
        if (currentList[position] != null && currentList.size >= 1) {
            val comment = currentList[position]
            holder.onBindComment(position, comment)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.li_single_comment, parent, false)
        // The holder gets lambdas, not copies, so every holder reads and changes the same two
        // adapter lists.
        return CommentViewHolder(v, { likedArray }, { unlikedArray })
    }

    override fun onViewAttachedToWindow(holder: CommentViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Runs on every attach, after binding, so a like tap that the Comment data does not show
        // yet still sets the heart.
        holder.refreshHeartImage()
    }

    /**
     * The holder is inner so it can read currentList, level, parentId and the listener of the
     * adapter that owns it.
     */
    inner class CommentViewHolder(
        itemView: View,
        private val likedArrayParent: () -> MutableList<String>,
        private val unlikedArrayParent: () -> MutableList<String>,
    ) : RecyclerView.ViewHolder(itemView) {

        /* comment views */
        private val commentContainer = itemView.findViewById<RelativeLayout>(R.id.container_comment)
        private val iconHalo = itemView.findViewById<FrameLayout>(R.id.commentor_avatarFrame)
        private val commenterProfilePic = itemView.findViewById<ImageView>(R.id.commentor_profile_pic)
        private val commentsClickMore = itemView.findViewById<LinearLayout>(R.id.comments_load_more)
        private val hideReplies = itemView.findViewById<LinearLayout>(R.id.hide_replies)
        private val likeCommentContainer = itemView.findViewById<FrameLayout>(R.id.like_comment_container)
        private val commentActionLine = itemView.findViewById<LinearLayout>(R.id.comment_action_line)
        private val pendingCommentText = itemView.findViewById<TextView>(R.id.pending_comment_text)
        private val retryUploadText = itemView.findViewById<TextView>(R.id.failed_comment_text)
        private val commentsText = itemView.findViewById<TextView>(R.id.comments_view_text)
        var fullName: TextView = itemView.findViewById(R.id.commentorName)
        var comment: TextView = itemView.findViewById(R.id.comment_of_user)
        private val heartImage = itemView.findViewById<ImageView>(R.id.like_comment_heart)
        private val errorIcon = itemView.findViewById<ImageView>(R.id.moderation_error)
        private val deleteCommentIcon = itemView.findViewById<ImageView>(R.id.delete_comment)
        private val reply = itemView.findViewById<TextView>(R.id.reply_action)
        private val lovesText = itemView.findViewById<TextView>(R.id.comments_view_loves)
        private val settingsActions = itemView.findViewById<AppCompatImageView>(R.id.settings_comments)

        /* recycle view of nested comments*/
        private val listView = itemView.findViewById<NestedScrollView>(R.id.listView_of_replies)
        private val nestedComments = itemView.findViewById<RecyclerView>(R.id.nested_replies_recycle)
        /**
         * Empty until the first bind. refreshHeartImage looks this id up in the liked and unliked
         * lists.
         */
        var commentId = ""

        internal var position: Int = 0
        /**
         * Holds "like" or "unlike", the last tap. When the timer finishes it picks which call is
         * sent.
         */
        internal var lastRequest = ""
        /**
         * This is a local copy of likesCount, changed right away on a tap so the label updates
         * before the server call.
         */
        private var likedCount = 0
        private var userLiked = false
        /**
         * The coroutine of the previous send. It is cancelled before a new one starts, so only the
         * newest send runs.
         */
        var lastJob: Job? = null
        private var countDownTimer: CountDownTimer? = null

        private fun cancelPreviousCountTimer() {
            countDownTimer?.let {
                countDownTimer?.cancel()
            }
        }

        fun fetchReplies(comment: Comment, position: Int) {
            // Asks for the comment's next page by replyPage. It passes this holder's level and the
            // adapter's parentId, not the child adapter's.
            scrollListener.fetchCommentReplies(
                commentId = comment.commentId,
                pageNumber = comment.replyPage,
                position = position,
                level = level,
                parentCommentId = parentId
            )
        }

        private fun getLoveIcon(): Int {
            return if (userLiked) fullLoveIcon else emptyLoveIcon
        }

        /**
         * The timer runs 200 ms in total, so onFinish fires once about 200 ms after start. Each
         * tap restarts it through refreshRequestTimer, so quick taps end in one request for the
         * last state. For example, a like and then an unlike within 200 ms cancel the first timer
         * and send only triggerUnlikeCall.
         */
        private fun getNewCountDownTimer(position: Int): CountDownTimer {
            val likedCommentId = commentId
            return object : CountDownTimer(200, 500) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    if (countDownTimer === this) countDownTimer = null
                    lastJob?.let {
                        lastJob?.cancel()
                    }
                    // The send runs on the IO dispatcher in its own scope, which is not tied to
                    // the view. Any exception is caught and dropped.
                    lastJob = CoroutineScope(Dispatchers.IO).launch {
                        try {
                            if (likedCommentId.isNotEmpty()) {
                                if (lastRequest == "like") {
                                    scrollListener.triggerLikeCall(
                                        commentId = likedCommentId,
                                        level = level,
                                        parentCommentId = parentId
                                    )
                                } else if (lastRequest == "unlike") {
                                    scrollListener.triggerUnlikeCall(
                                        commentId = likedCommentId,
                                        level = level,
                                        parentCommentId = parentId
                                    )
                                }
                            }
                        } catch (ex: Exception) {
                            // donothing
                        }
                    }
                }
            }
        }

        /**
         * Shows the filled heart, adds one to the count and records "like". It leaves userLiked
         * alone, because the heart's click handler flips it afterwards.
         */
        fun likeAction() {
            heartImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    heartImage.context.resources,
                    fullLoveIcon,
                    heartImage.context.theme
                )
            )
            likedCount++
            lastRequest = "like"
        }

        @OptIn(ExperimentalStdlibApi::class)
        fun populateComments(comment: Comment, position: Int) {
            commentsClickMore.hide()
            hideReplies.hide()
            setViewMoreCommentsText(comment, position)

            val replies = comment.pinnedReplies.toMutableList()
            replies.addAll(comment.replies)
            submitReplies(
                replies,
                hasNext = (comment.replyPage <= comment.totalReplies)
            )

            // Collapsing empties the child list and then offers "view N more replies" with the
            // full repliesCount, and a tap on that fetches again. The button stays disabled until
            // submitReplies' commit callback turns it back on.
            hideReplies.setSafeOnClickListener { _ ->
                hideReplies.isEnabled = false
                submitReplies(emptyList(), hasNext = (comment.replyPage <= comment.totalReplies))
                // collapse the replies and offer to load them again
                if (comment.pinnedReplies.isNotEmpty() || comment.repliesCount > 0) {
                    setShowReplyText(comment.repliesCount, comment.repliesCount)
                    commentsClickMore?.setSafeOnClickListener { view ->
                        view.isEnabled = false
                        fetchReplies(comment, position)
                    }
                    hideReplies.hide()
                    commentsClickMore.show()
                }
                scrollListener.hideReplies(
                    commentId = comment.commentId,
                    parentCommentId = parentId,
                    position = position
                )
            }
        }

        /**
         * The old timer is cancelled first so that only one pending request per holder can fire.
         */
        fun refreshRequestTimer(position: Int) {
            cancelPreviousCountTimer()
            countDownTimer = getNewCountDownTimer(position)
            countDownTimer?.start()
        }

        /**
         * A verified creator gets the halo background and anyone else the plain avatar background.
         * A null or blank picture URL falls back to the placeholder face.
         */
        private fun setHalo(comment: Comment) {
            //set halo drawables
            val context = itemView.context
            iconHalo.background = ResourcesCompat.getDrawable(
                context.resources,
                if (comment.isVerifiedCreator) R.drawable.sm_avatar_halo else R.drawable.bg_avatar,
                itemView.context.theme
            )
            //set avatar image
            if (comment.influencerProfilePictureUrl.isNullOrBlank().not()) {
                Interactors.glide.loadCircleImage(
                    comment.influencerProfilePictureUrl,
                    commenterProfilePic,
                    needCache = true,
                    errorRes = R.drawable.ic_placeholder_face
                )
            } else {
                commenterProfilePic.safeSetImageResource(
                    R.drawable.ic_placeholder_face
                )
            }
        }

        private fun setMention(comment: Comment) {
            // True unless mentionDetails is an empty list. Null gives null != true, which is true.
            // A non-empty list also gives true, and only an empty list gives false.
            isMention = comment.mentionDetails?.isEmpty() != true
            CaptionHelper.renderComment(
                this.comment,
                itemView.context,
                isMention,
                comment.mentionDetails
            )
        }

        /**
         * Because holders are reused, every path sets enabled state and heart or error-icon
         * visibility again. The white background is only set for rows that are not highlighted, so
         * the highlight fade started in onBindComment is not overwritten.
         */
        private fun setModeratedCommentUI(comment: Comment) {
            //set moderated comments
            if (comment.moderationDecision.isRejected() || comment.reportDecision.isRestricted() || comment.reportDecision.isRestrictionAppealed()) {
                //Apply fail border if influencer is this account
                if (comment.influencerId == Interactors.preferences.influencerId) {
                    // Only the viewer's own rejected or restricted comments get the moderated
                    // border, a tap that opens the moderation sheet, disabled actions, and the
                    // error icon in place of the heart.
                    commentContainer.background = ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.moderated_comment_background
                        )

                    commentContainer.setSafeOnClickListener { _ ->
                        scrollListener.showModerationBottomSheet(
                            comment.commentId,
                            isAppealSubmitted = comment.moderationDecision == ModerationDecision.RejectionAppealed || comment.reportDecision == ReportDecision.RestrictionAppealed,
                            moderationDecision = comment.moderationDecision ?: ModerationDecision.Unknown,
                            reportDecision = comment.reportDecision ?: ReportDecision.None
                        )
                    }

                    commentsClickMore.isEnabled = false
                    settingsActions.isEnabled = false
                    lovesText.isEnabled = false
                    reply.isEnabled = false
                    heartImage.hide()
                    errorIcon.show()
                } else {
                    //Apply original UI to other user's moderated comments.
                    if (comment.highlighted.not()) {
                        commentContainer.setBackgroundColor(Color.WHITE)
                    }
                    commentContainer.setOnClickListener(null)
                    commentsClickMore.isEnabled = true
                    settingsActions.isEnabled = true
                    lovesText.isEnabled = true
                    reply.isEnabled = true
                    heartImage.show()
                    errorIcon.hide()
                }
            } else {
                if (comment.highlighted.not()) {
                    commentContainer.setBackgroundColor(Color.WHITE)
                }
                commentContainer.setOnClickListener(null)
                commentsClickMore.isEnabled = true
                settingsActions.isEnabled = true
                lovesText.isEnabled = true
                reply.isEnabled = true
                heartImage.show()
                errorIcon.hide()
            }
        }

        private fun setPendingCommentUi(comment: Comment) {
            // This runs last in onBindComment, so its visibility for the like area and action line
            // overrides what earlier steps set. Pending hides all actions, Failed offers retry and
            // delete, and Sent or a null status shows the normal actions.
            when (comment.commentUploadStatus) {
                CommentUploadStatus.Pending -> {
                    pendingCommentText.show()
                    retryUploadText.hide()
                    deleteCommentIcon.hide()
                    likeCommentContainer.hide()
                    commentActionLine.hide()
                }

                CommentUploadStatus.Failed -> {
                    pendingCommentText.hide()
                    retryUploadText.show()
                    deleteCommentIcon.show()
                    likeCommentContainer.hide()
                    commentActionLine.hide()
                    deleteCommentIcon.setOnClickListener { _ ->
                        deleteFailedComment(comment.commentId, level, parentId)
                    }
                    retryUploadText.setOnClickListener { _ ->
                        retryUploadComment(comment)
                    }
                }

                CommentUploadStatus.Sent, null -> {
                    pendingCommentText.hide()
                    retryUploadText.hide()
                    deleteCommentIcon.hide()
                    likeCommentContainer.show()
                    commentActionLine.show()
                }
            }
        }

        /**
         * The first argument picks the wording and the second is the number put in the text. For
         * example, 5 gives the view_for_replies string, then 5, then the more_replies_ string. A
         * count of 0 hides the view, though "0" is still set as its text.
         */
        fun setShowReplyText(repliesSize: Int, it: Int) {
            var text = "0"

            when {
                repliesSize == 1 -> {
                    text = itemView.context.getString(R.string.view_one_more_reply_)
                    commentsText.show()
                }

                repliesSize > 1 -> {
                    text = "${itemView.context.getString(R.string.view_for_replies)} $it ${
                        itemView.context.getString(R.string.more_replies_)
                    } "
                    commentsText.show()
                }

                else -> {
                    commentsText.hide()
                }
            }

            commentsText.text = text
        }

        private fun setUI(position: Int, it: Comment) {
            // add padding for responses
            if (level > 1) {
                // Reply rows get an 8 dp left padding. The other sides keep their current padding.
                commentContainer.setPadding(
                    dpToPx(8), commentContainer.paddingTop,
                    commentContainer.paddingRight, commentContainer.paddingBottom
                )
            }
            // The author's own comments go to deleteComment. Other comments go to
            // reportOrDeleteCommentId, which also gets the post creator and commenter ids.
            if (it.influencerId == myProfileId) {
                settingsActions.setSafeOnClickListener { _ ->
                    settingsActions.show()
                    scrollListener.deleteComment(
                        it.commentId,
                        parentId,
                        level,
                        grandParentId
                    )
                }
            } else {
                settingsActions.setSafeOnClickListener { _ ->
                    scrollListener.reportOrDeleteCommentId(
                        commentId = it.commentId,
                        postCreatorId = postCreatorId,
                        commentatorId = it.influencerId,
                        parentId = parentId,
                        level = level,
                        grandParentId = grandParentId
                    )
                }
            }
            fullName.setSafeOnClickListener { _ ->
                scrollListener.goToProfile(commentorId = it.influencerId, position = position)
            }
            commenterProfilePic.setSafeOnClickListener { _ ->
                scrollListener.goToProfile(commentorId = it.influencerId, position = position)
            }

            listView.hide()

            // Child adapters are created at level + 1, so rows at level 3 or deeper hide reply and
            // load-more, and they never populate nested replies.
            if (level < 3) {
                reply.setSafeOnClickListener { _ ->
                    scrollListener.replyComment(
                        commentId = it.commentId,
                        position = position,
                        influencerId = it.influencerId,
                        level = level,
                        parentCommentId = parentId,
                        influencerName = it.influencerUsername
                    )
                    onReplyButtonClick?.invoke()
                }

                it.doIfHasComments {
                    populateComments(it, position)
                }
            } else {
                reply.hide()
                commentsClickMore.hide()
            }

            fullName.text = it.influencerUsername
            comment.text = it.commentText

            // remember which comment this holder shows
            commentId = it.commentId
            setMention(it)
        }

        /**
         * Seeds like state and count from the Comment on each bind. The adapter lists then
         * override the heart when the row is attached.
         */
        private fun setUpLikedHeart(position: Int, comment: Comment) {
            userLiked = comment.influencerLiked
            likedCount = comment.likesCount

            textLikesComments()

            lovesText.setSafeOnClickListener { _ ->
                scrollListener.goToReaction(comment.commentId)
            }

            //set the original like status
            heartImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    heartImage.context.resources,
                    getLoveIcon(),
                    heartImage.context.theme
                )
            )

            // For example, with likesCount 4 and not liked, a tap moves the id into the liked list
            // and shows "5" with the love_this_ string. It then sets userLiked to true, and about
            // 200 ms later it sends triggerLikeCall.
            heartImage.setSafeOnClickListener { _ ->
                // keep the like state of the comment across rebinds
                if (userLiked) {
                    likedArrayParent().remove(comment.commentId)
                    unlikedArrayParent().add(comment.commentId)
                    unLikeAction()
                } else {
                    likedArrayParent().add(comment.commentId)
                    unlikedArrayParent().remove(comment.commentId)
                    likeAction()
                }

                // The label is built only from likedCount, so it can be drawn before userLiked is
                // flipped.
                textLikesComments()

                //toggle like state
                userLiked = !userLiked

                //refire count down
                refreshRequestTimer(position)
            }
        }

        /**
         * A new child adapter is made on every bind. It uses level + 1, this comment as parent,
         * and this adapter's parentId as grandparent, which keeps the id chain for deeper calls.
         */
        private fun setUpNestedComments(comment: Comment) {
            val nestedLevel = level + 1
            nestedComments.layoutManager = LinearLayoutManager(itemView.context)
            nestedComments.adapter =
                CommentsAdapter(
                    scrollListener = scrollListener,
                    postID = postID,
                    myProfileId = myProfileId,
                    level = nestedLevel,
                    parentId = comment.commentId,
                    grandParentId = parentId,
                    viewModelScopeAction = viewModelScopeAction,
                    retryUploadComment = retryUploadComment,
                    deleteFailedComment = deleteFailedComment,
                    postCreatorId = postCreatorId
                )
        }

        private fun setViewMoreCommentsText(comment: Comment, position: Int) {
            if (comment.replies.isNotEmpty()) {
                showLoadedReplies(comment, position)
            } else {
                showMoreSetUp(comment, position, comment.repliesCount)
            }
        }

        private fun showLoadedReplies(comment: Comment, position: Int) {
            // Assumes three replies per page. With repliesCount 10 and replyPage 2, 4 are left and
            // load-more is shown. With replyPage 4 the result is -2, so hide-replies is shown.
            val repliesLeft = comment.repliesCount - (comment.replyPage * 3)
            if (repliesLeft > 0) {
                showMoreSetUp(comment, position, repliesLeft)
            } else {
                hideReplies.show()
                commentsClickMore.hide()
            }
        }

        /**
         * The text always shows the remaining count. Load-more is shown when replies remain and it
         * is not a single leftover already on screen, and not exactly the pinned ones. It is also
         * shown when the only reply is an unloaded pinned one. Otherwise hide-replies is shown.
         * For example, 2 left with 2 pinned falls to hide-replies.
         */
        private fun showMoreSetUp(comment: Comment, position: Int, repliesLeft: Int) {
            setShowReplyText(repliesLeft, repliesLeft)

            val isOnlyOne =
                (repliesLeft == 1 && (comment.pinnedReplies.size == 1 || comment.replies.size == 1))

            when {
                //several pinned & no replied partial
                repliesLeft > 0 && !isOnlyOne && repliesLeft != comment.pinnedReplies.size -> {
                    commentsClickMore.show()
                    hideReplies.hide()
                }
                //1 hidden pinned reply
                comment.pinnedReplies.isNotEmpty() && comment.replies.isEmpty() && comment.repliesCount == 1 -> {
                    commentsClickMore.show()
                    hideReplies.hide()
                }
                else -> {
                    commentsClickMore.hide()
                    hideReplies.show()
                }
            }
            // The tap disables the view until submitReplies re-enables it, so a double tap cannot
            // fetch the same page twice.
            commentsClickMore?.setSafeOnClickListener { view ->
                view.isEnabled = false
                fetchReplies(comment, position)
            }
        }

        @SuppressLint("SetTextI18n")
        fun textLikesComments() {
            // A count of 0 hides the label, 1 uses the singular string, and any higher count uses
            // the plural one.
            val text = when (likedCount) {
                0 -> {
                    lovesText.hide()
                    "0"
                }

                1 -> {
                    lovesText.show()
                    "$likedCount ${itemView.context.getString(R.string.one_loves_this_)} "
                }

                else -> {
                    lovesText.show()
                    "$likedCount ${itemView.context.getString(R.string.love_this_)} "
                }
            }
            lovesText.text = text
        }

        fun unLikeAction() {
            // The count is clamped at zero, so unliking when the bound count is already 0 cannot
            // show a negative number.
            likedCount--
            if (likedCount < 0) {
                likedCount = 0
            }
            heartImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    heartImage.resources,
                    emptyLoveIcon,
                    heartImage.context.theme
                )
            )
            lastRequest = "unlike"
        }

        /**
         * Resets the reused holder, meaning hidden reply buttons, no child adapter and not liked,
         * before the set-up steps run. setUpNestedComments must come before setUI, because setUI
         * can reach submitReplies, which casts the child adapter.
         */
        fun onBindComment(position: Int, comment: Comment) {
            hideReplies.hide()
            commentsClickMore.hide()
            nestedComments.adapter = null
            userLiked = false
            countDownTimer?.let {
                it.cancel()
                it.onFinish()
            }
            countDownTimer = null
            commentContainer.contentDescription = "comment$level $position"

            //get more comments when nearing the end of the list
            if (currentList.size >= 20 && position == currentList.size - 10) {
                scrollListener.onScrolledToEnd()
            }

            // A highlighted comment fades from light navy to white over 3000 ms. The listener is
            // then asked, through viewModelScopeAction, to clear the highlight.
            comment.takeIf { it.highlighted }?.let {
                val initBlue = arrayOf(
                    ColorDrawable(ContextCompat.getColor(itemView.context, R.color.navy_light_notification)),
                    ColorDrawable(Color.WHITE))
                val transition = TransitionDrawable(initBlue)
                commentContainer.background = transition
                transition.startTransition(3000)
                viewModelScopeAction {
                    scrollListener.hideBlueComment()
                }
            }

            setUpNestedComments(comment)
            setUI(position, comment)
            setUpLikedHeart(position, comment)
            setHalo(comment)
            setModeratedCommentUI(comment)
            setPendingCommentUi(comment)
        }

        fun refreshHeartImage() {
            // The unliked list is checked first, so an id found in both lists reads as unliked. An
            // id in neither list keeps the userLiked set at bind time.
            when {
                unlikedArrayParent().contains(commentId) -> {
                    userLiked = false
                }

                likedArrayParent().contains(commentId) -> {
                    userLiked = true
                }
            }
            heartImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    heartImage.context.resources,
                    getLoveIcon(),
                    heartImage.context.theme
                )
            )
        }

        @ExperimentalStdlibApi
        fun submitReplies(replies: List<Comment>, hasNext: Boolean) {
            // Clearing to null first and submitting the deduplicated list in the commit callback
            // makes the child redraw from empty. The second callback then re-enables the buttons
            // disabled on tap, and requestLayout lets the row resize to its new replies.
            listView.show()
            (nestedComments.adapter as CommentsAdapter).submitList(null) {
                val data = buildList {
                    val ids = mutableSetOf<String>()
                    for (item in replies) {
                        if (ids.add(item.commentId)) add(item)
                    }
                }
                (nestedComments.adapter as CommentsAdapter).submitList(data) {
                    commentsClickMore.isEnabled = true
                    hideReplies.isEnabled = true
                }
                itemView.requestLayout()
            }
        }
    }

    /**
     * Rows match by commentId, and any change in a Comment's equality rebinds that row.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Comment>() {
        override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean =
            oldItem.commentId == newItem.commentId

        override fun areContentsTheSame(oldItem: Comment, newItem: Comment) =
            oldItem == newItem
    }
}
