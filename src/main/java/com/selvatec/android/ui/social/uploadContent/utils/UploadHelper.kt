/*
 * Singleton that tracks the current content upload: pending local items, which worker uploads
 * which content ID, the cover URI and mentions, plus flows that broadcast started, finished and
 * failed events and a progress string. Call setUpRunningWorkerId before createLocalFile, which
 * stores the item in memory, links it to that worker and hands it to startUpload, which saves it
 * to the DAO and then emits the started event. Finish and failure paths reset progress and emit
 * their own event, and the DAO writes run in fire-and-forget IO coroutines.
 */
package com.selvatec.android.ui.social.uploadContent.utils

import android.net.Uri
import com.welledor.sdk.R
import com.selvatec.android.app.db.daos.profile.ProfilePostsDao
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.quiz.LocalContentItem
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.UUID

object UploadHelper : KoinComponent {

    private var coverUri: Uri? = null
    var ifPostHasCover = false
    private var uploadedUri: String? = null
    /**
     * Read by createLocalFile to link that worker to the new content ID, so it must be set first
     * through setUpRunningWorkerId.
     */
    private var workerId: UUID? = null
    /**
     * The setter turns null into an empty list, so reading this never yields null.
     */
    var mentionList: List<MentionDetailsResponseDTO>? = emptyList()
        set(value) {
            field = value ?: emptyList()
        }

    /**
     * Resolved lazily from Koin on first access.
     */
    val localPostsDao: ProfilePostsDao by inject()

    /**
     * A MutableSharedFlow() has no replay and no buffer: an emit with no subscriber is lost, and
     * with subscribers it suspends until each has taken it. The same holds for the three event
     * flows below.
     */
    private val _state: MutableSharedFlow<Any> = MutableSharedFlow()
    val state: SharedFlow<Any> = _state.asSharedFlow()

    private val _uploadFinished: MutableSharedFlow<FinishUploadDTO> = MutableSharedFlow()
    val uploadFinished: SharedFlow<FinishUploadDTO> = _uploadFinished.asSharedFlow()

    private val _uploadStarted: MutableSharedFlow<StartedUploadDTO> = MutableSharedFlow()
    val uploadStarted: SharedFlow<StartedUploadDTO> = _uploadStarted.asSharedFlow()

    private val _uploadFailed: MutableSharedFlow<FailedUploadDTO> = MutableSharedFlow()
    val uploadFailed: SharedFlow<FailedUploadDTO> = _uploadFailed.asSharedFlow()

    /**
     * Holds "" for no progress or a number as text from setProcess, and unlike the shared flows it
     * keeps its latest value for new collectors.
     */
    internal val _uploadProcess = MutableStateFlow("")
    val uploadProcess: StateFlow<String> = _uploadProcess.asStateFlow()

    var localFiles: MutableList<LocalContentItem> = ArrayList()

    /***
     Maps each workerId (key) to the contentId (value) it uploads
     */
    var workerIdsMappedWithContentId: MutableMap<UUID, String> = mutableMapOf()

    fun getCoverUri(): Uri? = coverUri

    fun setCoverUri(uri: Uri) {
        coverUri = uri
    }

    fun clearLocalFiles() {
        localFiles.clear()
        CoroutineScope(Dispatchers.IO).launch {
            localPostsDao.deleteOldLocals(System.currentTimeMillis())
        }
    }

    /**
     * Leaves localFiles and the flows untouched, and with workerId null a later createLocalFile
     * records no mapping until a new worker is set.
     */
    fun clearUploadHelper() {
        coverUri = null
        ifPostHasCover = false
        uploadedUri = ""
        workerId = null
        workerIdsMappedWithContentId.clear()
        mentionList = emptyList()
    }

    fun createLocalFile(
        id: String,
        userId: String,
        isMedia: Boolean,
        uploadedUrl: String,
        type: String,
        influencerUsername: String,
        width: String,
        height: String,
        caption: String,
        externalink: String,
        influencerPicUrl: String,
        privacy: String,
        distance: String?,
        mentions: List<MentionDetailsResponseDTO>?,
        isLocked: Boolean,
    ) {
        // Guards against duplicates: a repeated call with the same id starts no second upload.
        val findContentIdInLocals =
            localFiles.find { it.contentId == id }

        if (findContentIdInLocals == null) {
            // The ratio text is built as "width:height", for example "1080:1920".
            val item =
                LocalContentItem(
                    id,
                    uploadedUrl,
                    type,
                    width,
                    userId,
                    isMedia,
                    height,
                    width,
                    height,
                    "$width:$height",
                    distance,
                    caption,
                    externalink,
                    influencerPicUrl,
                    influencerUsername,
                    privacy,
                    mentions,
                    moderationDecision = ModerationDecision.Unknown,
                    rejectedReason = RejectedReason.unknown,
                )
            localFiles.add(item)
            workerId?.let {
                // A null contentId is stored as "".
                workerIdsMappedWithContentId[it] = item.contentId ?: ""
            }
            startUpload(item)
        }
    }

    fun initializeProcess() {
        // emit on a MutableStateFlow never suspends, but since it is launched, the reset lands
        // after this call returns.
        CoroutineScope(Dispatchers.Main).launch {
            _uploadProcess.emit("")
        }
    }

    /**
     * Pushes neutral None events, which only subscribers collecting at that moment receive, since
     * the shared flows keep no replay.
     */
    fun initiliaseState() {
        CoroutineScope(Dispatchers.Main).launch {
            initializeProcess()
            _uploadStarted.emit(StartedUploadDTO(null, UploadWorkerEvents.None))
            _uploadFailed.emit(FailedUploadDTO("", "", UploadWorkerEvents.None, null))
            _uploadFinished.emit(FinishUploadDTO("", null, UploadWorkerEvents.None))
        }
    }

    /**
     * Synchronous read of the latest value, which can lag a setProcess still queued on Main.
     */
    val process: String
        get() = _uploadProcess.value

    /**
     * The DB row is deleted asynchronously and the list is replaced synchronously with a new one.
     * For example, removing B from [A, B, C] returns C, and removing C returns B. The result is
     * null when no other item exists.
     */
    fun removeIfAny(
        id: String,
        keepFailedUrl: Boolean = false
    ): LocalContentItem? {
        var itemToReturn: LocalContentItem? = null
        CoroutineScope(Dispatchers.IO).launch {
            localPostsDao.delete(id)
        }
        // Keeps every other item; the last kept item is the one returned
        localFiles = localFiles.asSequence().filter {
            if (it.contentId != id) {
                itemToReturn = it
                return@filter true
            }
            return@filter false
        }.toMutableList()


        return itemToReturn
    }

    fun saveFailedUrlUploaded(creatorsContentId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            localPostsDao.updateProfilePostField(creatorsContentId, false, false)
        }
    }

    fun sendFailedEvent(
        finishedItem: Pair<String, String>,
        keepFailedUrl: Boolean = false,
        messageId: Int?
    ) {
        // Falls back to the generic media failure string when no message ID is given.
        val notNullMessageId = messageId ?: R.string.failed_upload_toast_media
        // The catch covers only what is thrown while launching; code inside the coroutine runs
        // later, outside this try.
        try {
            initializeProcess()
            CoroutineScope(Dispatchers.Main).launch {
                // first is the content ID and second the privacy setting, as uploadFailedActions
                // builds the pair.
                val failedEvent =
                    FailedUploadDTO(
                        finishedItem.first,
                        finishedItem.second,
                        UploadWorkerEvents.Failed,
                        notNullMessageId
                    )
                _uploadFailed.emit(failedEvent)
            }
        } catch (e: java.lang.Exception) {
            Timber.tag("Upload_failed").i("2creator content get failed failed " + e.message)
        }
    }

    fun sendFinishedEvent(finishedItem: Triple<String, UserContentItem?, UploadWorkerEvents>) {
        try {
            // The "" reset and the "100" are posted to Main in that order from this coroutine, so
            // progress settles at "100" around the finished event.
            CoroutineScope(Dispatchers.IO).launch {
                val uploadedEvent =
                    FinishUploadDTO(finishedItem.first, finishedItem.second, finishedItem.third)
                initializeProcess()
                setProcess(100)
                _uploadFinished.emit(uploadedEvent)
            }
        } catch (e: java.lang.Exception) {
        }

    }

    /**
     * Clears the two DAO flags in the background and returns the converted item, or null when the
     * id is not in localFiles or a conversion yields null.
     */
    fun setLocalFileAsNotUploading(id: String): UserContentItem? {
        CoroutineScope(Dispatchers.IO).launch {
            localPostsDao.updateProfilePostField(id, false, false)
        }
        return localFiles.find { it.contentId == id }?.let {
            return@let it.convertToProfilePost()?.convertToUserContentItem()
        }
    }

    /**
     * For example, 42 is published as "42".
     */
    fun setProcess(process: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            _uploadProcess.emit(process.toString())
        }
    }

    /**
     * The row is saved before the started event is emitted on Main, so subscribers react only
     * after the item is persisted.
     */
    fun startUpload(item: LocalContentItem) {
        CoroutineScope(Dispatchers.IO).launch {
            localPostsDao.saveUploadedItem(item.convertToProfilePost())
            withContext(Dispatchers.Main) {
                _uploadStarted.emit(StartedUploadDTO(item, UploadWorkerEvents.Uploading))
            }
        }
    }

    /**
     * Marks the post in the DAO and emits the failed event, each in its own coroutine.
     */
    fun uploadFailedActions(creatorsContentId: String, privacySetting: String, messageId: Int) {
        saveFailedUrlUploaded(creatorsContentId)
        sendFailedEvent(
            Pair(
                creatorsContentId,
                privacySetting
            ), true, messageId
        )
    }

    /***
     Searches for the workerId based on the contentId and also removes it from the map.
     */
    fun workerIdBasedOnContentId(contentId: String): UUID? {
        // Rebuilds the map without every entry for contentId. If several workers share that ID,
        // all are dropped and the last one seen is returned, and with no match it returns null and
        // keeps the same entries.
        var mutatedMap = mutableMapOf<UUID, String>()
        var workerId: UUID? = null
        workerIdsMappedWithContentId.forEach { map ->
            if (map.value == contentId) {
                workerId = map.key
            } else {
                mutatedMap[map.key] = map.value
            }
        }
        workerIdsMappedWithContentId = mutatedMap.toMutableMap()
        return workerId
    }

    /**
     * Passing null means the next createLocalFile links no worker.
     */
    fun setUpRunningWorkerId(workerId: UUID?) {
        this.workerId = workerId
    }
}
