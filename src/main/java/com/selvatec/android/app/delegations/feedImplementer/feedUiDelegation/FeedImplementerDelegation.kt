/*
 * Connects a feed screen's post actions to the owning screen, its post view model, bottom sheets,
 * dialogs, an error-toast stream and a background upload helper. registerDelegation must run
 * first, because it fills the lateinit callbacks and references that every other method reads.
 * Likes, follows, shares and social-data lookups are forwarded to the view model, and follow
 * failures come back through the shared error stream. Report, edit, failed-upload and delete flows
 * open sheets or dialogs through the stored fragment manager and the weakly held activity. The
 * didDeleteMyPost flag links the delete dialog to the sheet-showing methods, and retries rebuild
 * upload parameters from a stored post.
 */
package com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation

import android.app.Activity
import android.net.Uri

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.welledor.sdk.R.string
import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.app.delegations.PostDelegation.IPostDelegation
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.editPostBottomSheet.UsersPostBottomSheet
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.IModeratedPostImplementer
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.ModerationBottomSheet
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.uploadPostBottomSheet.UserPostFailedUploadBottomSheet
import com.selvatec.android.ui.report.StartReportBottomSheet
import com.selvatec.android.ui.social.uploadContent.TypeOfPost
import com.selvatec.android.ui.social.uploadContent.uploadDelegate.IUploadToWorker
import com.selvatec.android.ui.social.uploadContent.uploadDelegate.UploadToWorkerImpl
import com.selvatec.android.utils.DialogBuilder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.lang.ref.WeakReference

class FeedImplementerDelegation : IFeedImplemenerDelegation, IErrorToastDelegation<String>,
    IUploadToWorker {

    /**
     * Errors sent by sendError and read by listenToErrors, errorsToShow and _errorState all go
     * through this one instance, so every listener on this delegation sees the same stream.
     */
    private val errorStringToastDelegate = ErrorStringToastImpl()
    /**
     * Receives the retry uploads and the activity registration that the IUploadToWorker overrides
     * pass on unchanged.
     */
    private val uploadToWorkerDelegate = UploadToWorkerImpl()

    /**
     * These lateinit callbacks and references stay unset until registerDelegation runs, and
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: IPostDelegation
    lateinit var showTopToastAction: () -> Unit
    lateinit var deletePostAction: (String, Boolean) -> Unit
    lateinit var editCaptionActivity: (String, String, String, String, String) -> Unit

    override lateinit var initialCommentText: String
    override lateinit var openComments: () -> Unit
    override lateinit var onCommentTextChange: (String) -> Unit
    /**
     * Nullable, so the sheet-showing methods show nothing when no fragment manager has been set.
     */
    var supportFragmentManager: FragmentManager? = null
    lateinit var typeOfFeed: TypeOfFeed
    /**
     * Held weakly so this delegation does not keep the activity alive, and each use must allow for
     * get() returning null after the activity is collected.
     */
    var activity: WeakReference<Activity?> = WeakReference(null)
    /**
     * Set when the user confirms a delete, and read by the two single-post sheet methods to skip
     * the next sheet request.
     */
    private var didDeleteMyPost = false

    override fun registerDelegation(
        postActionDelegation: IPostDelegation,
        supportFragmentManager: FragmentManager,
        showTopToastAction: () -> Unit,
        editCaptionActivity: (String, String, String, String, String) -> Unit,
        typeOfFeed: TypeOfFeed,
        activity: Activity,
        deletePostAction: (String, Boolean) -> Unit,
        initialCommentText: String,
        openComments: () -> Unit,
        onCommentTextChange: (String) -> Unit
    ) {
        this.viewModel = postActionDelegation
        this.showTopToastAction = showTopToastAction
        this.deletePostAction = deletePostAction
        this.editCaptionActivity = editCaptionActivity
        this.supportFragmentManager = supportFragmentManager
        this.typeOfFeed = typeOfFeed
        // Only a weak reference is stored here, even though the caller passes a strong Activity.
        this.activity = WeakReference(activity)
        this.initialCommentText = initialCommentText
        this.openComments = openComments
        this.onCommentTextChange = onCommentTextChange
    }

    override fun onScrolledToEnd() {
        return
    }

    override suspend fun likePost(modelId: String) {
        viewModel.likePost(modelId)
    }

    override suspend fun unLikePost(modelId: String) {
        viewModel.unLikePost(modelId)
    }

    override suspend fun didFollowOrUnfollow(
        userId: String,
        modelId: String,
        newDidFollow: Boolean,
        action: () -> Unit
    ) {
        // The view model takes plain callbacks, so the error callback starts a main-thread
        // coroutine in order to call the suspending sendError, while success simply runs the
        // caller's action.
        viewModel.didFollowOrUnfollow(
            userId = userId,
            modelId = modelId,
            newDidFollow = newDidFollow,
            onErrorAction = { error ->
                CoroutineScope(Dispatchers.Main).launch {
                    sendError(error ?: "")
                }
            },
            action = {
                action()
            }
        )
    }

    override fun reportPost(postId: String, influencerId: String, autoBlock: Boolean) {
        // The feed type's name is passed as the model type, so the report sheet learns which kind
        // of feed the post came from.
        val reportSheet = StartReportBottomSheet.newInstance(
            postID = postId,
            typeOfFeed = typeOfFeed.name,
            influencerId = influencerId,
            isRalreRix = false
        )

        // When no fragment manager is set, the sheet is built but never shown.
        supportFragmentManager?.let {
            reportSheet.showBottomSheet(it, "Show Report first step")
        }
    }

    override fun showActionBlockToast() {
        showTopToastAction()
    }

    override fun editCaptionAction(
        modelId: String,
        thumbnail: String,
        caption: String,
        mentionList: String,
        typeOfFeed: String
    ) {
        editCaptionActivity(modelId, thumbnail, caption, mentionList, typeOfFeed)
    }

    override fun showUserPostsBottomSheet(
        postId: String,
        thumbnail: String,
        caption: String,
        mentionList: String,
        typeOfFeed: String
    ) {
        // Built before the flag check, so it is discarded whenever the flag is set.
        val dialog = UsersPostBottomSheet.newInstance(
            postId,
            "",
            thumbnail,
            caption,
            "",
            mentionList,
            typeOfFeed
        )

        // Any call made while the flag is set is suppressed. Each such call schedules its own
        // reset 1500 ms later, so requests that arrive inside that window are skipped too.
        if (didDeleteMyPost) {
            // A post was just deleted: skip the sheet and clear the flag after a short delay
            CoroutineScope(Dispatchers.Main).launch {
                delay(1500L)

                didDeleteMyPost = false
            }
        } else {
            // Gives the sheet a weak back-reference so it can call these delegation methods
            // without keeping this object alive.
            dialog.registerFeedImplementer(WeakReference(this))
            supportFragmentManager?.let { dialog.show(it, "Single Post EditCaption") }
        }
    }

    override fun showModerationBottomSheet(
        postId: String,
        isRejected: Boolean,
        reason: RejectedReason?,
        moderationDecision: ModerationDecision,
        reportDecision: ReportDecision,

    ) {
        val dialog = ModerationBottomSheet.newInstance(postId, "", "", isRejected, reason, moderationDecision, reportDecision, false)
        // The feed's screen answers the sheet's appeal and delete actions when it implements them.
        (activity.get() as? IModeratedPostImplementer)?.let { dialog.registerModeratedFeedImplementer(WeakReference(it)) }
        supportFragmentManager?.let { dialog.showBottomSheet(it, "ModerationBottomSheet in Feed") }
    }

    /**
     * Uses the same stream as listenToErrors, so action receives every error sent through this
     * delegation and not only follow errors.
     */
    override fun listenToFollowErrors(viewLifecycleOwner: LifecycleOwner, action: (String) -> Unit) {
        listenToErrors(viewLifecycleOwner = viewLifecycleOwner) { error ->
            action(error)
        }
    }

    override fun deletePostOrFailedUploading(postId: String, wasFailedUpload: Boolean) {
        // Resolves the message first, so the method returns without a dialog when the activity has
        // already been collected.
        val message = activity.get()?.getString(string.delete_confirmation) ?: return

        // Throwables raised while building or showing the dialog are caught and printed here, so
        // they never reach the caller.
        try {
            // Confirming sets didDeleteMyPost before the delete callback runs, so the next
            // single-post sheet request is skipped. Cancelling does nothing.
            activity.get()?.let { validActivity ->
                DialogBuilder.showAlertDialog(
                    0,
                    context = validActivity,
                    titleText = "",
                    showNeutralButton = true,
                    cancelable = true,
                    descriptionText = message,
                    neutralButtonRes = string.common_cancel,
                    positiveButtonRes = string.delete_action_post,
                    positiveAction = {
                        didDeleteMyPost = true
                        deletePostAction(postId, true)
                    },
                    negativeAction = {

                    }
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The sheet gets a weak back-reference before the show decision, and nothing is shown without
     * a fragment manager.
     */
    override fun openFailedUploadBottomSheet(postId: String) {
        val dialog = UserPostFailedUploadBottomSheet.newInstance(postId)
        dialog.registerFeedImplementer(WeakReference(this))
        supportFragmentManager?.let { manager ->

            val activity = activity.get() as? BaseActivity

            // When the activity is a BaseActivity, the sheet appears only if it reports a network
            // connection. Otherwise, including when the activity is gone or of another type, the
            // sheet is shown unconditionally.
            if (activity != null) {
                if (activity.isNetworkAvailable()) {
                    dialog.showBottomSheet(
                        manager = manager,
                        tag = "UserContentActivity Feed Upload Failed"
                    )
                }
            } else {
                dialog.showBottomSheet(
                    manager = manager,
                    tag = "UserContentActivity Feed Upload Failed"
                )
            }
        }
    }

    override fun showUserPostFailedUploadBottomSheet(
        postId: String,
        thumbnail: String,
        caption: String,
        mentionList: String,
        typeOfFeed: String
    ) {
        // Follows the same flag rule as showUserPostsBottomSheet but only takes the post id. The
        // sheet's show tag differs.
        val dialog = UserPostFailedUploadBottomSheet.newInstance(postId)

        if (didDeleteMyPost) {
            // A post was just deleted: skip the sheet and clear the flag after a short delay
            CoroutineScope(Dispatchers.Main).launch {
                delay(1500L)

                didDeleteMyPost = false
            }
        } else {
            dialog.registerFeedImplementer(WeakReference(this))
            supportFragmentManager?.let { dialog.show(it, "Single Post Upload Failed") }
        }
    }

    override suspend fun didShare(userId: String, modelId: String) {
        viewModel.didShare(
            userId = userId,
            modelId = modelId
        )
    }

    override fun retryPostOfFailedUploading(post: ProfilePost, didUploadInsideApp: Boolean) {
        // Hands the current activity, possibly null, to the upload helper before the worker is set
        // up, so that setup runs with the latest registration.
        registerDelegate(activity.get())

        // The cover image is preferred. A null value or the literal text "null" falls back to the
        // media image URI.
        var mediaUri = post.coverImageUri
        var height = post.mediaHeight ?: 0

        if (mediaUri == null || mediaUri == "null") {
            mediaUri = post.mediaImageUri
        }

        // A missing or zero media height falls back to the video cover height, then the cover
        // image height as an Int, then 0. For example, mediaHeight null, video cover height null
        // and cover height 720 give "720".
        if (height == 0) {
            height = post.mediaVideoCoverImageHeight
                ?: (post.coverImageHeight?.toInt() ?: 0)
        }

        // Missing text fields become empty strings and a missing verified flag becomes false.
        // isRetryCase with contentId = post.id marks the upload as a retry of this stored post,
        // and the stop callback does nothing.
        setUpUploadWorker(
            mainFileUri = Uri.parse(mediaUri),
            caption = post.caption ?: "",
            type = post.mediaType ?: "",
            uploadedHeight = "$height",
            uploadedWidth = "${post.mediaWidth}",
            username = post.influencerUsername ?: "",
            link = post.externalLink ?: "",
            postPrivacy = if (post.privacy == "public") {
                // Only the exact value "public" maps to PUBLIC. Any other value, including null,
                // makes the upload private.
                TypeOfPost.PUBLIC
            } else TypeOfPost.PRIVATE,
            userId = post.influencerId ?: "",
            profileUrl = post.influencerProfileUrl ?: "",
            isVerifiedCreator = post.isInfluencerVerifiedCreator ?: false,
            isRetryCase = true,
            contentId = post.id,
            flag = didUploadInsideApp,
            stopUploadProcess = {}
        )
    }

    override suspend fun getSocialData(postId: String, influencerId: String) =
        viewModel.getSocialData(postId, influencerId)

    /**
     * Only forwards to the shared string-error delegate. Collection is tied to the given lifecycle
     * owner.
     */
    override fun listenToErrors(viewLifecycleOwner: LifecycleOwner, toastActions: (String) -> Unit) {
        errorStringToastDelegate.listenToErrors(viewLifecycleOwner, toastActions)
    }

    override suspend fun sendError(error: Throwable) {
        errorStringToastDelegate.sendError(error)
    }

    override suspend fun sendError(error: String) {
        errorStringToastDelegate.sendError(error)
    }

    /**
     * Both properties expose the shared delegate's state directly, so readers see the same errors
     * that sendError pushes.
     */
    override val errorsToShow
        get() = errorStringToastDelegate.errorsToShow

    override val _errorState
        get() = errorStringToastDelegate._errorState

    override fun registerDelegate(activity: Activity?) {
        uploadToWorkerDelegate.registerDelegate(activity)
    }

    /**
     * Passes all parameters unchanged and in the same order to the upload helper. The helper sees
     * the activity from the most recent registerDelegate call.
     */
    override fun setUpUploadWorker(
        mainFileUri: Uri, caption: String, type: String, uploadedHeight: String,
        uploadedWidth: String, username: String, link: String,
        postPrivacy: TypeOfPost, profileUrl: String?, flag: Boolean,
        userId: String, isVerifiedCreator: Boolean, stopUploadProcess: () -> Unit,
        isRetryCase: Boolean, contentId: String
    ) {
        uploadToWorkerDelegate.setUpUploadWorker(
            mainFileUri,
            caption,
            type,
            uploadedHeight,
            uploadedWidth,
            username,
            link,
            postPrivacy,
            profileUrl,
            flag,
            userId,
            isVerifiedCreator,
            stopUploadProcess,
            isRetryCase,
            contentId
        )
    }
}
