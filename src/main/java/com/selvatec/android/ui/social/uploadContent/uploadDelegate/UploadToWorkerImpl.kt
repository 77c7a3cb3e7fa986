/*
 * Turns a finished post draft into a background upload. It first asks the media uploader to create
 * the content record, then writes a local copy of the post and schedules an UploadWorker through
 * WorkManager with the post's fields as input data. The host Activity is held weakly, so
 * registerDelegate must be called before setUpUploadWorker, which otherwise does nothing. The
 * mention list, cover URI and cover flag are read from shared UploadHelper state at call time. A
 * failure while creating the content is reported through UploadHelper.sendFailedEvent, and no work
 * is scheduled.
 */
package com.selvatec.android.ui.social.uploadContent.uploadDelegate

import android.app.Activity
import android.net.Uri
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.CreatorsContentBody
import com.selvatec.android.extension.prepareExternalLink
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToMyProfile
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.commonInterfaces.ISponsorTree
import com.selvatec.android.ui.social.uploadContent.TypeOfPost
import com.selvatec.android.ui.social.uploadContent.UploadWorker
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Locale

internal class UploadToWorkerImpl : IUploadToWorker {

    /**
     * Held weakly so this delegate does not keep a finished Activity alive. It starts empty, so
     * nothing runs until registerDelegate supplies an Activity.
     */
    var activity: WeakReference<Activity?> = WeakReference(null)

    override fun registerDelegate(activity: Activity?) {
        this.activity = WeakReference(activity)
    }

    override fun setUpUploadWorker(
        mainFileUri: Uri,
        caption: String,
        type: String,
        uploadedHeight: String,
        uploadedWidth: String,
        username: String,
        link: String,
        postPrivacy: TypeOfPost,
        profilePictureUri: String?,
        whereICameFrom: Boolean,
        userId: String,
        isUserVerified: Boolean,
        closeBottomSheet: () -> Unit,
        retryFailedPost: Boolean,
        contentId: String
    ) {
        // The Activity is resolved once here and then captured strongly by the coroutine below for
        // the rest of the setup.
        val activity = this.activity.get() ?: return

        // A new scope on the Default dispatcher, so the caller returns at once and every later
        // step runs asynchronously.
        CoroutineScope(Dispatchers.Default).launch {
            flow {
                // Only the first character is upper-cased and the rest is kept, so "video" becomes
                // "Video". An already capitalized or empty type passes through unchanged.
                // Locale.ROOT keeps the result the same on every device locale.
                val capitalizedType = type
                    .replaceFirstChar { char ->
                        if (char.isLowerCase()) char.titlecase(Locale.ROOT)
                        else char.toString()
                    }
                // The flow emits a single value, the created-content response. Its
                // creatorsContentId ties both the local file and the worker input to the same
                // record.
                emit(
                    Interactors.mediaUploader
                        .getCreatorsContent(
                            CreatorsContentBody(
                                capitalizedType,
                                // An empty link or a bare scheme counts as no link
                                if (link != "" && link != "https://") link else null,
                                caption,
                                postPrivacy.toString().lowercase(),
                                UploadHelper.mentionList
                            )
                        )
                )
            }
                .catch { failure ->
                    Timber.tag("Upload_failed")
                        .i("creator content get failed failed ${failure.message}")
                    // Only the numeric code, the second half of the pair, picks the message. The
                    // text half is not used here.
                    val typeMessage = failure.getApiNetworkMessageAndCode().second

                    // Maps the code to a toast string. For example, 240 picks the external-link
                    // message, 590 picks the caption message, and any unlisted code picks the
                    // generic message.
                    val errorRes = when (typeMessage) {
                        240 -> R.string.failed_upload_toast_external_link
                        423, 590, 600, 610 -> R.string.failed_upload_toast_caption
                        else -> R.string.failed_upload_toast
                    }

                    // The pair carries the failure text, or an empty string when the exception has
                    // no message, plus the lower-cased privacy value. The flow ends without
                    // emitting, so collectLatest never runs on this path.
                    UploadHelper.sendFailedEvent(
                        Pair(failure.message ?: "", postPrivacy.toString().lowercase()),
                        messageId = errorRes
                    )
                }
                // Handles failures raised by the handler above
                .catch { e ->
                    UploadHelper.sendFailedEvent(
                        Pair(e.message ?: "", postPrivacy.toString().lowercase()),
                        messageId = R.string.failed_upload_toast
                    )
                    Timber.tag("Upload_failed").i(" ${e.message}")
                }
                .collectLatest { createContentDto ->
                    withContext(Dispatchers.IO) {
                        // Runs on IO and returns before the worker is enqueued, so the local post
                        // is written first. The link is normalized with prepareExternalLink here,
                        // and retryFailedPost is passed as isLocked.
                        UploadHelper.createLocalFile(
                            id = createContentDto.creatorsContentId,
                            userId = userId,
                            isMedia = isUserVerified,
                            uploadedUrl = mainFileUri.toString(),
                            type = type,
                            influencerUsername = username ?: "",
                            width = uploadedWidth,
                            height = uploadedHeight,
                            caption = caption,
                            externalink = link.prepareExternalLink("https://"),
                            influencerPicUrl = profilePictureUri ?: "",
                            privacy = postPrivacy.toString().lowercase(),
                            distance = "${UploadHelper.getCoverUri()}",
                            mentions = UploadHelper.mentionList,
                            isLocked = retryFailedPost,
                        )
                    }

                    // WorkManager setup and Activity calls run on the main thread, only after the
                    // local file write has finished.
                    withContext(Dispatchers.Main) {
                        val workManager = WorkManager.getInstance(activity)

                        // Unlike the local file, this data gets the raw link rather than the
                        // prepareExternalLink result. The profile picture entry may be null.
                        val data = workDataOf(
                            Pair("external", link),
                            Pair("file_url", mainFileUri.toString()),
                            Pair("post_caption", caption),
                            Pair("file_type", type),
                            Pair("width", uploadedWidth),
                            Pair("height", uploadedHeight),
                            Pair("privacy", postPrivacy.toString().lowercase()),
                            Pair("username", username),
                            Pair("profile_pic", profilePictureUri),
                            Pair("userId", userId),
                            Pair("user verified", isUserVerified),
                            Pair("HAS_COVER", UploadHelper.ifPostHasCover),
                            Pair("COVER_URI", "${UploadHelper.getCoverUri()}"),
                            Pair("CONTENT_ID", createContentDto.creatorsContentId),
                            Pair("RETRY_POST", retryFailedPost),
                        )

                        // The work is held back until a network connection is available.
                        val constraints: Constraints = Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()

                        val uploadWorkRequest =
                            OneTimeWorkRequestBuilder<UploadWorker>()
                                .setConstraints(constraints)
                                .addTag("workerTag")
                                .setInputData(data)
                                .build()

                        // Remember the running work id so the work can be cancelled later
                        UploadHelper.setUpRunningWorkerId(uploadWorkRequest.id)

                        // The current time in milliseconds is the unique name, so each call gets a
                        // fresh name. KEEP only takes effect if two calls fall in the same
                        // millisecond.
                        workManager.enqueueUniqueWork(
                            System.currentTimeMillis().toString(),
                            ExistingWorkPolicy.KEEP,
                            uploadWorkRequest
                        )

                        // RESULT_OK is set before any navigation, so the calling screen sees
                        // success even when this Activity finishes below.
                        activity.setResult(Activity.RESULT_OK)

                        if (whereICameFrom) {
                            // When whereICameFrom is true, the user is sent to their own profile.
                            // An Activity that implements ISponsorTree stays open, and any other
                            // Activity is finished.
                            activity.startActivity(
                                SDKInternal.navigate(
                                    NavigationToMyProfile(),
                                    WeakReference(activity),
                                    NavigationData()
                                )
                            )

                            if (activity !is ISponsorTree) {
                                activity.finish()
                            }
                        }
                        // Runs on every successful path, whether or not navigation happened, and
                        // never after a failure.
                        closeBottomSheet.invoke()
                    }
                }
        }
    }

}
