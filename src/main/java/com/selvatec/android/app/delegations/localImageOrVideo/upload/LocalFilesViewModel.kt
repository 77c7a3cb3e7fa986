/*
 * Backs a local media picker and the profile and background picture upload. It queries the
 * device's images and videos, sorts them newest first and groups them into folders. It publishes
 * all picker state as one UploadFileImpl in a StateFlow. Every mutator copies the current
 * UploadFileImpl and sets an event for the screen to react to, and the NONE-setting calls clear
 * that event once it has been handled. Picked pictures are converted to JPEG when they look like
 * HEIC/HEIF and uploaded through Interactors.mediaUploader. Each profile returned by the upload is
 * saved locally, and IGetProfile members are forwarded to getProfileImpl.
 */
package com.selvatec.android.app.delegations.localImageOrVideo.upload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.db.entities.userProfile.convertInfluencerToDomainModel
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.localImageOrVideo.LocalMediaEvent
import com.selvatec.android.app.delegations.localImageOrVideo.UploadFileImpl
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.network.sendErrorEventToSentry
import com.selvatec.android.ui.social.BackGroundOrProfilePic
import com.selvatec.android.ui.social.uploadContent.FileSelection
import com.selvatec.android.ui.social.uploadContent.Folder
import com.selvatec.android.ui.social.uploadContent.Media
import com.selvatec.android.ui.social.uploadContent.TabOfPicker
import com.selvatec.android.ui.social.uploadContent.bitmapToFileAndRotate
import com.selvatec.android.ui.social.uploadContent.convertImageToJpgFile
import com.selvatec.android.ui.social.uploadContent.copyInputStreamToFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import timber.log.Timber
import java.io.File
import java.io.InputStream
import java.lang.ref.WeakReference

class LocalFilesViewModel(
    private val getProfileImpl: GetProfileImpl,
    val saveProfileUseCase: SaveProfileUseCase,
) : ViewModel(),
    ILocalVideoImage,
    IGetProfile by getProfileImpl {

    /**
     * The only writable copy of picker state; every method below replaces it with a modified copy
     * instead of mutating it, so localMediaState observers see each change as a new value.
     */
    override val _localMediaState: MutableStateFlow<UploadFileImpl> =
        MutableStateFlow(UploadFileImpl())

    override val localMediaState: StateFlow<UploadFileImpl> =
        _localMediaState.asStateFlow()

    private fun saveProfileInLocalCache(
        profile: UserProfile,
        actions: () -> Unit
    ) {
        viewModelScope.launch {
            // Saving happens only when a current profile is already loaded; with null data neither
            // the save nor actions runs.
            this@LocalFilesViewModel._myProfile.value.data?.let {
                // The flow emits once, after saveProfileUseCase returns, so actions always runs
                // after the save has finished; if the save throws, actions is skipped.
                flow {
                    saveProfileUseCase(
                        profile.copy(
                            onboardingCompleted = profile.isUserOnboarded(),
                            profileCompleted = profile.profileCompleted
                        )
                    )
                    emit(Unit)
                }.collectLatest {
                    actions()
                }
            }
        }
    }

    // Sorts newest first and collects the folder names met while comparing.
    private fun sortFilesByDate(allFiles: MutableList<Media>): List<String> {
        val foldersList: MutableList<String> = mutableListOf()

        // With one file the comparator is never called, so that file's folder is added directly;
        // with zero files the returned list is empty and the caller's folder names stay "Recent".
        if (allFiles.size > 1) {
            allFiles.sortWith { a, b ->
                if (b.folder != null && b.folder != "")
                    foldersList.add(b.folder)
                if (a.folder != null && a.folder != "")
                    foldersList.add(a.folder)
                // Arguments are swapped (b before a), giving descending dates, e.g. dates 5, 9, 7
                // become 9, 7, 5.
                compareValues(b.date, a.date)
            }
        } else if (allFiles.size == 1) {
            allFiles[0].folder?.let { if (it != "") foldersList.add(it) }
        }

        return foldersList
    }

    override fun actionWhenNotSucceed() {
        // Keeps any previously loaded lists and only clears the event, so the screen sees no new
        // load.
        _localMediaState.value = _localMediaState.value.copy(
            eventNames = LocalMediaEvent.NONE
        )
    }

    override fun actionWhenSucceed(
        pair: List<Folder>,
        listOfFolders: List<String>,
        files: List<Media>,
        tabOfPicker: TabOfPicker,
        filesAll: List<Media>
    ) {
        // Both localMediaFiles and localMediaFilesImage come from the same marked list, so the
        // selected flag matches in both; the image list keeps only entries whose type is exactly
        // "image".
        _localMediaState.update {
            it.copy(
                eventNames = LocalMediaEvent.LocalMediaLoad,
                localMediaFiles = returnIfSelectedFirstItem(files),
                localFolders = listOfFolders,
                foldersPairs = pair,
                localMediaFilesImage = returnIfSelectedFirstItem(files).filter {
                    it.type == "image"
                }
            )
        }
    }

    override fun albumFolderPicked(albumName: String) {
        _localMediaState.update {
            it.copy(
                eventNames = LocalMediaEvent.AlbumPicked,
                folderNamePicked = albumName
            )
        }
    }

    fun convertHeicImage(
        inputStream: InputStream,
        cacheDir: File,
        uploadImage: (String) -> Unit,
    ) {
        try {
            // This temp file is created in the default temporary directory; cacheDir is used only
            // for the rotated output.
            val file = createTempFile("uploaded")

            file.copyInputStreamToFile(inputStream)

            val bitmap: Bitmap = BitmapFactory.decodeFile(file.path)
            file.delete()

            // A null result here throws, and the catch below reports it, so uploadImage is never
            // called with a missing file.
            val newBitmap = bitmapToFileAndRotate(bitmap, cacheDir)!!

            uploadImage(newBitmap.path)
        } catch (e: Exception) {
            e.sendErrorEventToSentry()
            e.printStackTrace()
        }
    }

    fun deselectItem() {
        _localMediaState.update {
            it.copy(
                eventNames = LocalMediaEvent.NONE,
                selectedMedia = null
            )
        }
    }

    override val cameraFunctionality: String?
        get() = _localMediaState.value!!.cameraFunctionality

    override val folderName: String?
        get() = _localMediaState.value!!.folderNamePicked

    /**
     * Resets the picked folder to an empty string rather than null, so folderName returns ""
     * afterwards.
     */
    fun initializeFolderPicker() {
        _localMediaState.update {
            it.copy(
                eventNames = LocalMediaEvent.NONE,
                folderNamePicked = ""
            )
        }
    }

    override fun loadOnlyImageFiles(
        context: WeakReference<Context>,
        canIChooseImage: Boolean,
        canIChooseVideo: Boolean
    ) {
        // Routes results through this class's own actionWhenSucceed, which writes them into
        // _localMediaState.
        localVideoOrImage(

            context,
            canIChooseImage = canIChooseImage,
            canIChooseVideo = canIChooseVideo,
            {
                    pair, listOfFolders, files, tabOfPicker, filesAll ->
                actionWhenSucceed(pair, listOfFolders, files, tabOfPicker, filesAll)
            }, {
                actionWhenNotSucceed()
            }
        )
    }

    override fun localVideoOrImage(
        context: WeakReference<Context>,
        canIChooseImage: Boolean,
        canIChooseVideo: Boolean,
        actionWhenSucceed: (List<Folder>, List<String>, List<Media>, TabOfPicker, List<Media>) -> Unit,
        actionWhenNotSucceed: () -> Unit,
    ) {
        val finalFiles = mutableListOf<Media>()
        val files = mutableListOf<Media>()
        // "Recent" is always the first folder name, even when no files are found.
        val listOfFolders = mutableListOf<String>("Recent")
        // LinkedHashMap keeps insertion order, so "All" stays first and the other folders follow
        // in the order they first appear in the newest-first list.
        val foldersPair: MutableMap<String, Pair<Int, Uri>> = LinkedHashMap()
        // Either flag alone picks its tab; both true or both false give All.
        val tabOfPicker =
            if (!canIChooseImage && canIChooseVideo) TabOfPicker.Videos
            else if (canIChooseImage && !canIChooseVideo) TabOfPicker.Images
            else TabOfPicker.All

        viewModelScope.launch {
            if (canIChooseImage) {
                // context.get() throws if the Context has been collected before the coroutine
                // runs.
                finalFiles.addAll(FileSelection.queryImagesOnDevice(context.get()!!))
            }

            if (canIChooseVideo) {
                finalFiles.addAll(FileSelection.queryVideosOnDevice(context.get()!!))
            }

            // files always holds both images and videos, whatever the flags say; only finalFiles
            // respects them.
            files.addAll(FileSelection.queryImagesOnDevice(context.get()!!))
            files.addAll(FileSelection.queryVideosOnDevice(context.get()!!))

            if (finalFiles.isNotEmpty()) {
                // Sorting must come before the counting loop so that each folder's first-seen uri,
                // used as its cover, is its newest file.
                val distinctFolders = sortFilesByDate(finalFiles)

                // The All entry counts every allowed file and uses the newest one as its cover.
                foldersPair["All"] = Pair(finalFiles.size, finalFiles[0].uri)

                // Example: three files in "Camera" give Pair(3, newest Camera uri). Files with a
                // null folder count only toward All, while an empty folder name still gets its own
                // entry here.
                finalFiles.forEach {
                    it.folder?.let { folder ->
                        if (foldersPair.containsKey(folder)) {
                            val value = foldersPair[folder]
                            foldersPair[folder] = Pair(value!!.first + 1, value.second)
                        } else {
                            foldersPair[folder] = Pair(1, it.uri)
                        }
                    }
                }

                // distinct() collapses the repeats produced by the comparator, keeping first-seen
                // order.
                listOfFolders.addAll(distinctFolders.distinct())

                actionWhenSucceed(
                    foldersPair.map { (key, value) ->
                        Folder(
                            key,
                            value.second,
                            value.first
                        )
                    },
                    listOfFolders,
                    finalFiles,
                    tabOfPicker,
                    files
                )
            } else {
                // No allowed files: an empty folder list is sent, and listOfFolders holds only
                // "Recent".
                actionWhenSucceed(
                    listOf(),
                    listOfFolders,
                    finalFiles,
                    tabOfPicker,
                    files
                )
            }
        }
    }

    override fun openFoldersFragment(folderPicked: String) {
        _localMediaState.update {
            it.copy(
                eventNames = LocalMediaEvent.OpenAlbumFolders,
                folderNamePicked = folderPicked
            )
        }
    }

    override fun pickCameraFunctionality(useThis: String) {
        _localMediaState.update {
            it.copy(
                eventNames = LocalMediaEvent.UploadFromCamera,
                cameraFunctionality = useThis
            )
        }
    }

    fun returnIfSelectedFirstItem(files: List<Media>): List<Media> {
        return files.map {
            // Marks the entry whose id equals the first element's id (every entry, if several share
            // it). An empty list returns empty without calling first().
            it.copy(selected = it.id == files.first().id)
        }
    }

    fun setEventToNone() {
        _localMediaState.update {
            it.copy(
                eventNames = LocalMediaEvent.NONE
            )
        }
    }

    fun setSelectedIconOfMedia(item: Media, media: Media?) {
        // Does nothing when item is already the current media; otherwise exactly one id is flagged
        // across all three lists. selectedMedia itself is not changed here.
        if (media == null || media.id != item.id) {
            val newItems = _localMediaState.value.localMediaFiles.map {
                it.copy(selected = it.id == item.id)
            }

            val newItemsImage = _localMediaState.value.localMediaFilesImage.map {
                it.copy(selected = it.id == item.id)
            }

            val newItemsVideo = _localMediaState.value.localMediaFilesVideo.map {
                it.copy(selected = it.id == item.id)
            }

            _localMediaState.update {
                it.copy(
                    eventNames = LocalMediaEvent.LocalMediaLoad,
                    localMediaFiles = newItems,
                    localMediaFilesImage = newItemsImage,
                    localMediaFilesVideo = newItemsVideo
                )
            }
        }
    }

    fun updateBackgroundImage(
        context: Context,
        bgPath: String,
    ) {
        val uri = Uri.fromFile(File(bgPath))
        // The stream is opened on the caller's thread before launching, so a missing file throws
        // to the caller.
        val inputStream = context.contentResolver.openInputStream(uri)!!
        val fileType = context.contentResolver.getType(uri) ?: ""

        viewModelScope.launch(Dispatchers.Main) {
            var heicImageFile: File? = null

            // A file is treated as HEIC when its MIME type contains "heic" or its uri contains
            // "heif"; conversion here runs on the main dispatcher.
            if (fileType.contains("heic") || uri.toString().contains("heif")) {
                heicImageFile = convertImageToJpgFile(".jpg", uri, inputStream, context)
            }

            // If conversion returns null, nothing is uploaded. uploadImage only launches a new
            // viewModelScope coroutine, so the upload itself does not stay on IO.
            withContext(Dispatchers.IO) {
                if (fileType.contains("heic") || uri.toString().contains("heif")) {
                    heicImageFile?.let {
                        uploadImage(
                            it.path,
                            BackGroundOrProfilePic.BackgroundPic
                        )
                    }
                } else {
                    inputStream.close()
                    uploadImage(
                        bgPath,
                        BackGroundOrProfilePic.BackgroundPic
                    )
                }
            }
        }
    }

    fun updateProfileImage(
        context: Context,
        avatarPath: String,
    ) {
        val uri = Uri.fromFile(File(avatarPath))
        val inputStream = context.contentResolver.openInputStream(uri)!!
        val fileType = context.contentResolver.getType(uri) ?: ""

        // Same flow as updateBackgroundImage, except that conversion also runs on the IO
        // dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            var heicImageFile: File? = null

            if (fileType.contains("heic") || uri.toString().contains("heif")) {
                heicImageFile = convertImageToJpgFile(".jpg", uri, inputStream, context)
            }

            if (fileType.contains("heic") || uri.toString().contains("heif")) {
                heicImageFile?.let {
                    uploadImage(
                        it.path,
                        BackGroundOrProfilePic.ProfilePic
                    )
                }
            } else {
                inputStream.close()
                uploadImage(
                    avatarPath,
                    BackGroundOrProfilePic.ProfilePic
                )
            }
        }
    }

    fun updateTab(tab: String) {
        _localMediaState.update {
            it.copy(
                eventNames = LocalMediaEvent.NONE,
                tabSelected = tab
            )
        }
    }

    fun uploadImage(
        filePath: String,
        type: BackGroundOrProfilePic
    ) {
        viewModelScope.launch {
            try {
                // The if/else is an expression, so collectLatest applies to whichever upload flow
                // was chosen. Each emitted dto is converted and cached with no follow-up action.
                if (type == BackGroundOrProfilePic.BackgroundPic) {
                    Interactors.mediaUploader.uploadBgPicture(File(filePath))
                } else {
                    Interactors.mediaUploader.uploadProfilePicture(File(filePath))
                }.collectLatest { dto ->
                    dto?.let { saveProfileInLocalCache(convertInfluencerToDomainModel(it)) {} }
                }
            } catch (e: Exception) {
                // Upload and collection errors are only logged at debug level; state and event are
                // left unchanged.
                Timber.d(e, "Error while saving image")
            }
        }
    }

    /**
     * Only the event changes; the screen is expected to reload media after this.
     */
    override fun userHasGivenPermission() {
        _localMediaState.update {
            it.copy(
                eventNames = LocalMediaEvent.PermissionGiven
            )
        }
    }
}
