/*
 * Runs a background WorkManager job that uploads one creator post: an image, or a video with an
 * optional cover. doWork copies the request's input data into the worker's mutable fields, then
 * collects requestsFlow. That flow copies the picked media into a local file, fetches a presigned
 * URL for it, prepares a cover for videos and gets a URL for it, uploads the cover, and uploads
 * the main file. Every step reads and writes the shared fields and the shared result, so the steps
 * must run in this order. Each step's catch reports the failure and ends the chain, and
 * onCompletion always deletes the temp files and, on success, schedules a follow-up worker.
 */
package com.selvatec.android.ui.social.uploadContent

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.CreatorsContentBody
import com.selvatec.android.data.CreatorsContentIdDto
import com.selvatec.android.data.InfluencerOriginalFileNameRequestContent
import com.selvatec.android.data.PreSignedUrlDto
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.social.uploadContent.utils.PostExpontentialBackOffWorker
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.ui.social.uploadContent.utils.UploadWorkerEvents
import timber.log.Timber
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UploadWorker(
    val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    /**
     * When runAttemptCount is above this, doWork returns the initial failure result without
     * reading input; for example, attempt 6 stops at once.
     */
    val MAX_RETRIES = 5

    /**
     * These fields start at the defaults shown and are filled from input data in doWork before any
     * flow step reads them.
     */
    var caption = ""
    var creatorsContentId = ""
    var userId = ""
    var exteranlink = ""
    var coverFile: File? = null
    var coverUri = ""
    var coverFileName = "Cover"
    var filename = "fileName"
    /**
     * Width and height stay strings: they are sent as-is, joined into an aspect ratio such as
     * "1080/1920", and parsed to Int only for the default cover.
     */
    var width = ""
    var height = ""
    var username = ""
    var profilePictureUrl = ""
    var file: File? = null
    var presignedUrl = ""
    /**
     * Any value other than "image" is handled as a video throughout the steps.
     */
    var type = "image"
    var hasCover = false
    var privacySetting = ""
    var retryPost = false
    var job: Deferred<Result>? = null
    /**
     * Shared outcome: it starts as failure, cover steps set it to success, and any catch resets it
     * to failure; onCompletion and doWork both read it.
     */
    var result: Result = Result.failure()
    var isUserVerfied = false

    // Chains the upload steps; each catch reports the failing step and marks the work as failed.
    fun requestsFlow() = flow<Any> {
        // This must run first because the file and filename it sets feed both the presigned URL
        // request and the final upload.
        createMainFileForUpload()
        emit("")
    }.flatMapConcat {
        // progressUpload must hold a numeric string before the toInt calls here and in later
        // steps; the companion default "" would throw.
        progressUpload = "5"
        UploadHelper.setProcess(progressUpload.toInt())
        getPresignedUrlOfFileFlow(CreatorsContentIdDto(creatorsContentId))
    }.catch { e ->
        Timber.tag("Upload_failed").i("get presinged url failed presigned " + e.message)
        // This catch emits nothing, so the later flatMapConcat steps receive no value and never
        // run; the flow then completes and onCompletion sees a failure result.
        UploadHelper.sendFailedEvent(
            Pair(creatorsContentId, privacySetting),
            true,
            R.string.failed_upload_toast_media
        )
        UploadHelper.removeIfAny(creatorsContentId, false)
        result = Result.failure()
    }.flatMapConcat { dto: PreSignedUrlDto ->
        presignedUrl = dto.preSignedUrl
        checkIfCustomCoverExistsFlow()
    }.catch { e ->
        Timber.tag("Upload_failed").i("custom cover fetching failed " + e.message)
        UploadHelper.uploadFailedActions(
            creatorsContentId,
            privacySetting,
            R.string.failed_upload_toast_cover
        )
        result = Result.failure()
    }.flatMapConcat {
        getCoverPresignedUrlFlow()
    }.catch { e ->
        Timber.tag("Upload_failed").i("custom cover upload failed " + e.message)
        UploadHelper.uploadFailedActions(
            creatorsContentId,
            privacySetting,
            R.string.failed_upload_toast_cover
        )
        result = Result.failure()
    }.flatMapConcat { dto: PreSignedUrlDto? ->
        UploadHelper.setProcess(progressUpload.toInt())
        uploadCoverFileFlow(dto)
    }.catch { e ->
        Timber.tag("Upload_failed").i(e.message)
        UploadHelper.uploadFailedActions(
            creatorsContentId,
            privacySetting,
            R.string.failed_upload_toast_cover
        )
        result = Result.failure()
    }.flatMapConcat {
        UploadHelper.setProcess(progressUpload.toInt())
        uploadFileFlow()
    }.catch {
        UploadHelper.uploadFailedActions(
            creatorsContentId,
            privacySetting,
            R.string.failed_upload_toast_creation_post
        )
        result = Result.failure()
    }.onCompletion { cause ->
        // This block runs after a full success and after any catch, so the temp files are deleted
        // and the entry is removed in every case.
        Interactors.preferencesCache.invalidateCacheMyProfilePosts()
        coverFile?.delete()
        file?.delete()
        if (cause != null) result = Result.failure()
        checkIfItemIsCompleted(result)
        UploadHelper.removeIfAny(creatorsContentId, false)
    }

    private fun checkIfCustomCoverExistsFlow() = flow<String> {
        // Success is set first, so a video whose default cover can't be made still counts as a
        // successful step.
        result = Result.success()
        if (type != "image") {
            if (hasCover) {
                val customCover = Uri.parse(coverUri)
                UploadHelper.setCoverUri(customCover)

                // The cover name is the URI's last path segment plus ".jpg"; for example,
                // "cover42" becomes "cover42.jpg".
                coverFileName = customCover.pathSegments?.last() + ".jpg"

                coverFile = getFileFromUri(customCover, ".jpg", true)
            } else {
                // If this fails, for example on a non-numeric width, the error is only logged and
                // coverFile stays null, so the cover steps skip the upload; coverFileName is set
                // only after success.
                try {
                    createDefaultCover()
                    coverFileName = System.currentTimeMillis().toString() + ".jpg"
                } catch (e: java.lang.Exception) {
                    Timber.tag("Cover in post").i("cover creation failed")
                }
            }
        }
        emit("")

    }


    private fun createDefaultCover() {

        val videoThumbnailBitmap: Bitmap?
        val currentWidth = width.toInt()
        val currentHeight = height.toInt()

        // On Android Q and up, a video thumbnail of width by height is made from the main file;
        // below Q, a MINI_KIND video thumbnail is requested.
        videoThumbnailBitmap =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ThumbnailUtils.createVideoThumbnail(file!!, Size(currentWidth, currentHeight), null)
            } else {
                ThumbnailUtils.createVideoThumbnail(
                    file?.path!!,
                    MediaStore.Images.Thumbnails.MINI_KIND
                )!!
            }

        // The bitmap is written into cacheDir, and only a created file is registered as the cover
        // URI.
        coverFile = videoThumbnailBitmap?.let { bitmapToFile(it, context.cacheDir, false) }
        coverFile?.let { UploadHelper.setCoverUri(Uri.fromFile(it)) }

    }

    private fun getContentIdFlow() = flow<Any> {
        setProgress(workDataOf(Progress to 5))

        val type = type.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.ROOT
            ) else it.toString()
        }
        var link: String? = exteranlink

        if (link == "" || link == "https://") {
            link = null
        }
        emit(

            Interactors.mediaUploader.getCreatorsContent(
                CreatorsContentBody(
                    mediaType = type,
                    externalLink = link,
                    caption = caption,
                    sharingOptions = privacySetting,
                    mentionRequest = UploadHelper.mentionList
                )
            )
        )
    }


    /**
     * Emits null for images or when there is no cover file; uploadCoverFileFlow treats null as
     * nothing to upload.
     */
    private fun getCoverPresignedUrlFlow() = flow<PreSignedUrlDto?> {
        if (type == "image") {
            emit(null)
            return@flow
        }
        coverFile ?: run {
            emit(null)
            return@flow
        }

        emit(
            Interactors.mediaUploader.getCoverImagePresignedUrl(
                creatorsContentId,
                coverFileName,
                InfluencerOriginalFileNameRequestContent(
                    mediaWidth = width,
                    mediaHeight = height,
                    mediaAspectRatio = width + "/" + height
                )
            )

        )
    }


    private suspend fun createMainFileForUpload() {

        // "file_url" is required; a missing value throws, and doWork's catch turns that into
        // failure.
        val inputUriString = inputData.getString("file_url")!!
        val fileUri = Uri.parse(inputUriString)

        setProgress(workDataOf(Progress to 0))

        var ext = ".jpg"
        if (type != "image") {
            ext = ".mp4"
            // The loop variable shadows the type field. Every entry is tested against the whole
            // URI string, and the last match in list order wins; for example, ".../clip.mov" gives
            // ".mov".
            for (type in supportedVideoTypes) {
                val inputStringFile = inputData.getString("file_url")!!
                if (inputStringFile.contains(type)) {
                    ext = type
                }
            }
        }
        // For example, the segment "clip.mov" with a millisecond time of 1234 gives
        // "clip.mov_1234.mov".
        filename = fileUri.pathSegments.last() + "_" + System.currentTimeMillis() + ext
        file = getFileFromUri(fileUri, ext)

    }

    private fun getFileFromUri(fileUri: Uri, ext: String, isCover: Boolean = false): File? {
        val fileInputStream =
            applicationContext.contentResolver.openInputStream(fileUri)!!


        var file: File? = null
        // HEIC content is detected by a MIME type containing "heic" or a URI containing "heif" and
        // goes through the JPG conversion helper; everything else is copied into a temp file named
        // segment_millis plus ext.
        if ((applicationContext.contentResolver.getType(fileUri) as String?)
                .toString().contains("heic")
            || fileUri.toString().contains("heif")
        ) {
            file = convertImageToJpgFile(
                ext,
                fileUri,
                fileInputStream,
                applicationContext
            )
        } else {

            file = copyFileIntoTempFile(
                fileInputStream,
                fileUri.pathSegments.last() + "_" + System.currentTimeMillis(),
                ext,
                applicationContext
            )

        }

        return file
    }

    private fun getPresignedUrlOfFileFlow(creatorsContentIdDto: CreatorsContentIdDto) =
        flow<PreSignedUrlDto> {
            // Replaces the content id with the one in the DTO, which requestsFlow builds from this
            // same field.
            creatorsContentId = creatorsContentIdDto.creatorsContentId
            userId = inputData.getString("userId")!!
            sendBrazeEvent(creatorsContentId)
            // Reports 50 under the Progress key, then waits one second before requesting the URL.
            setProgress(workDataOf(UploadWorker.Progress to 50))
            delay(1_000)
            // Videos and images use different presigned URL requests, but both carry the same size
            // fields and the same "width/height" ratio.
            if (type != "image") {
                emit(
                    Interactors.mediaUploader.getVideoPresignedUrl(
                        creatorsContentId,
                        filename,
                        InfluencerOriginalFileNameRequestContent(
                            mediaWidth = width,
                            mediaHeight = height,
                            mediaAspectRatio = width + "/" + height
                        )
                    )
                )

                return@flow

            }
            emit(
                Interactors.mediaUploader.getImagePresignedUrl(
                    creatorsContentId,
                    filename,
                    InfluencerOriginalFileNameRequestContent(
                        mediaWidth = width,
                        mediaHeight = height,
                        mediaAspectRatio = width + "/" + height
                    )
                )
            )

        }


    private fun sendBrazeEvent(creatorsContentId: String) {
        // The privacy check ignores case, so any value other than "private" counts as public.
        // Analytics errors are only logged, so they never break the upload chain.
        try {
            val searchTag = if (privacySetting.lowercase() == "PRIVATE".lowercase()) {
                "posted_privately"
            } else {
                "posted_publicly"
            }
            SDKInternal.sendUploadEventToBraze(
                context,
                eventName = searchTag,
                contentId = creatorsContentId
            )
        } catch (e: java.lang.Exception) {
            Timber.e("Braze upload event failure")
        }
    }

    /**
     * Launches on a new IO scope and returns right away; the DAO update finishes later, with no
     * result reported back.
     */
    private fun updateRetryStart() {
        CoroutineScope(Dispatchers.IO).launch {
            UploadHelper.localPostsDao.updateProfilePostField(
                creatorsContentId,
                mediaUploadCompleted = false,
                isUploading = true
            )
        }
    }

    /**
     * Marks the post as transformed and clears the retry flag, also without waiting for the
     * update.
     */
    private fun updateRetrySuccess() {
        CoroutineScope(Dispatchers.IO).launch {
            UploadHelper.localPostsDao.updateProfilePostField(
                creatorsContentId,
                mediaUploadCompleted = true,
                isUploading = false
            )
        }
    }

    /**
     * file must be non-null, which createMainFileForUpload normally ensures; upload progress
     * callbacks are ignored.
     */
    private fun uploadFileFlow() = flow<Any?> {

        Interactors.mediaUploader.uploadFile(
            file!!,
            presignedUrl,
            uploadPercentageListener = { uploadProgress ->

            }
        )
        emit("")
    }

    private fun uploadCoverFileFlow(presignedUrlResponse: PreSignedUrlDto?) = flow<Any?> {
        // The cover upload is skipped for images, when there is no cover file, or when no cover
        // URL came back, yet result is still set to success.
        if (type != "image") coverFile?.let { file ->
            presignedUrlResponse?.let { response ->
                Interactors.mediaUploader.uploadFile(
                    file,
                    response.preSignedUrl,
                    uploadPercentageListener = { uploadProgress ->

                    }
                )
            }
        }

        result = Result.success()
        emit("")

    }

    private fun checkIfItemIsCompleted(result: Result) {
        // WorkManager results compare by their output data, so an empty success equals this
        // freshly built one.
        if (result == Result.success()) {
            val data = workDataOf("POST TO RETRACT" to creatorsContentId)

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val myWorkRequest = OneTimeWorkRequest.Builder(
                PostExpontentialBackOffWorker::class.java
            )
                .setConstraints(constraints)
                .addTag(creatorsContentId)
                .setInputData(data)
                .build()
            // The unique name comes from the current milliseconds, so KEEP deduplicates only
            // requests enqueued in the same millisecond.
            val id =
                System.currentTimeMillis().toString()
            WorkManager.getInstance(context).enqueueUniqueWork(
                id,
                ExistingWorkPolicy.KEEP,
                myWorkRequest
            )

            // Progress is set to 100 before the finished event, which carries the content id, the
            // return value of setLocalFileAsNotUploading and the Finish event.
            progressUpload = "100"
            UploadHelper.sendFinishedEvent(
                Triple(
                    creatorsContentId,
                    UploadHelper.setLocalFileAsNotUploading(
                        creatorsContentId
                    ), UploadWorkerEvents.Finish
                )
            )


        }
    }


    override suspend fun doWork(): Result {
        // All work runs on Dispatchers.Default.
        return withContext(Dispatchers.Default) {
            if (runAttemptCount > MAX_RETRIES)
                return@withContext result

            try {

                // Keys read with !! are required, and a missing one throws into the catch below,
                // which returns failure; profile_pic, COVER_URI and CONTENT_ID fall back to "".
                type = inputData.getString("file_type")!!
                width = inputData.getString("width")!!
                userId = inputData.getString("userId")!!
                isUserVerfied = inputData.getBoolean("user verified", false)
                username =
                    inputData.getString("username")!!
                profilePictureUrl =
                    inputData.getString("profile_pic") ?: ""
                height = inputData.getString("height")!!


                exteranlink = inputData.getString("external")!!


                caption = inputData.getString("post_caption")!!


                privacySetting = inputData.getString("privacy")!!

                hasCover = inputData.getBoolean("HAS_COVER", false)


                retryPost = inputData.getBoolean("RETRY_POST", false)


                coverUri = inputData.getString("COVER_URI") ?: ""


                creatorsContentId = inputData.getString("CONTENT_ID") ?: ""


                // The async job runs in the withContext scope; awaiting it returns the shared
                // result once the whole flow, including onCompletion, has finished.
                job = async {
                    requestsFlow().collect()
                    result
                }

                return@withContext job!!.await()
            } catch (exception: Exception) {
                // job is still null if the failure happened while reading input.
                job?.cancel()
                Timber.tag("Upload_failed")
                    .i("1creator content get failed failed " + exception.message)
                return@withContext Result.failure()

            }
        }

    }

    companion object {
        /**
         * Progress is the key for every setProgress call, and progressUpload lives in the
         * companion object, so all worker instances share it.
         */
        const val Progress = ""
        var progressUpload = ""
        val supportedVideoTypes = listOf(".mpg", ".mp4", ".m4v", ".mov", ".m2ts")
    }

}
