/*
 * Hosts the media-picking tab of the upload flow: a Compose grid of device media with a camera
 * tile, backed by two view models shared with the activity. Events from LocalFilesViewModel's
 * local media state are sent to an EventsHandler whose handlers are registered in localEvents, so
 * loading, camera and album events each get their own reaction. Picking a grid item or finishing a
 * camera capture fills the shared type, width and height fields, which are then handed to
 * UploadViewModel. A camera capture writes into a MediaStore entry whose Uri is kept in imageUri
 * from launch until the result callback. The result launchers are registered in onViewCreated
 * before anything can launch them.
 */
package com.selvatec.android.ui.social.uploadContent.ui.uploadSelectMediaFlow.uploadSelectAlbumTabs

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentValues
import android.content.Intent
import android.content.res.Resources
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welledor.sdk.R
import app.ui.binding.UploadTabMediaPickerBinding
import com.selvatec.android.app.delegations.localImageOrVideo.LocalMediaEvent
import com.selvatec.android.app.delegations.localImageOrVideo.UploadFileImpl
import com.selvatec.android.app.delegations.localImageOrVideo.upload.LocalFilesViewModel
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.uploadContent.Media
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.getImageDimensions
import com.selvatec.android.ui.social.uploadContent.getRealPathFromURI
import com.selvatec.android.ui.social.uploadContent.ui.permissionScreen.CameraCaptureBottomSheet
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.FoldersBottomSheet
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.IUploadUiActions
import com.selvatec.android.ui.social.uploadContent.ui.uploadSelectMediaFlow.UploadMediaPicker
import com.selvatec.android.ui.social.uploadContent.ui.uploadSelectMediaFlow.components.CameraPreviewComposable
import com.selvatec.android.ui.social.uploadContent.ui.uploadSelectMediaFlow.components.LocalFilesGrid
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.Inject
import com.selvatec.android.utils.PermissionUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import androidx.compose.material.MaterialTheme

/**
 * Serves both as the folder-click listener and as the IUploadUiActions implementation, so one
 * instance receives album clicks and grid callbacks.
 */
class UploadTabFragment : BaseFragment(),
    FoldersBottomSheet.IFolderClickListener, IUploadUiActions {
    /**
     * Obtained with Koin's sharedViewModel, so it is scoped to the hosting activity and its
     * selection is shared with the other screens there.
     */
    internal val viewModel by sharedViewModel<UploadViewModel>()
    internal val localFilesViewModel by sharedViewModel<LocalFilesViewModel>()
    /**
     * type, uploadedWidth and uploadedheight describe the latest candidate media and are always
     * passed together to setUpFileToUpLoad; the dimensions are kept as strings.
     */
    protected var type = "video"
    protected var uploadedWidth = ""
    protected var uploadedheight = ""
    /**
     * Written by setUpRetriever for the last video read. A missing metadata key makes the value
     * null, and a failed read leaves the earlier value in place.
     */
    protected var videoHeight: Int? = 0
    protected var videoWidth: Int? = 0
    protected var videoDuration: Int? = 0
    /**
     * Cleared once setUpFirstItemViewOnFirstTime picks a default item, so the automatic pick
     * happens at most once per fragment instance.
     */
    private var firstTime = true
    /**
     * MediaStore entry created just before a camera launch; the result callbacks read it to find
     * the captured file.
     */
    protected var imageUri: Uri? = null
    internal lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    private var previousClickedItem: Long = 0
    /**
     * Starts true so that the first onResume skips the reload; every later resume reloads.
     */
    private var loadNotFirstTime = true
    lateinit var uploadImageFromCameraLauncher: ActivityResultLauncher<Uri>
    private lateinit var uploadVideoFromCameraLauncher: ActivityResultLauncher<Uri>
    /**
     * Assigned in onCreateView and read through the ResettableReference delegate; use it only
     * while the view exists.
     */
    private var binding: UploadTabMediaPickerBinding by ResettableReference(ref)
    /**
     * Read once, from the system display metrics, when the fragment is constructed, then passed to
     * the grid.
     */
    internal var screenHeight = Resources.getSystem().displayMetrics.heightPixels
    /**
     * Built at construction. localEvents registers its handlers, and the provider lambda reads
     * localMediaState.value each time it is called.
     */
    private val eventHandler = EventsHandler {
        localEvents(this) { localFilesViewModel.localMediaState.value }
    }

    /**
     * Opens the capture sheet only while the fragment is visible and camera permission is granted;
     * without permission it asks UploadViewModel to go to the permission screen. When the context
     * is a BaseActivity, the sheet appears only if the network is available. Any exception is
     * swallowed, so a failure leaves the screen as it was.
     */
    private fun actionsForPermissionsCamera() {
        try {
            if (isVisible) {
                if (PermissionUtils.isCameraPermissionGranted(WeakReference(context))) {
                    val cameraCaptureBottomSheet = CameraCaptureBottomSheet()
                    if (context is BaseActivity) {
                        if ((context as BaseActivity).isNetworkAvailable()) {
                            cameraCaptureBottomSheet.showBottomSheet(
                                requireActivity().supportFragmentManager,
                                "upload from camera"
                            )
                        }
                    } else {
                        cameraCaptureBottomSheet.showBottomSheet(
                            requireActivity().supportFragmentManager,
                            "upload from camera"
                        )
                    }
                } else {
                    viewModel.navigateToPermissionScreen()
                }
            }

        } catch (_: Exception) {
        }
    }

    // selects the first local media item when nothing has been selected yet
    private fun checkIfShouldSelectFirstItem(impl: UploadFileImpl) {
        // Runs after setUpFirstItemViewOnFirstTime. If nothing is selected by then, the first file
        // goes to selectContent, which applies its own duration check.
        if (viewModel.uistate.stateCurrentValue.itemSelected == null && impl.localMediaFiles.isNotEmpty()) {
            selectContent(impl.localMediaFiles.first())
        }
    }

    // sets up the recorded video for upload if it is shorter than the allowed duration
    private fun checkVideoDuration(uri: Uri?) {
        // videoDuration is in milliseconds, as MediaMetadataRetriever reports it. A 90000 ms clip
        // is uploaded and a 150000 ms clip shows the error toast. A null duration throws here, the
        // caller's catch absorbs it, and nothing is uploaded.
        if (videoDuration!! < UploadMediaPicker.MAX_VIDEO_LENGTH) {
            uploadedWidth = videoWidth.toString()
            uploadedheight = videoHeight.toString()
            type = "video"
            viewModel.setUpFileToUpLoad(uri.toString(), type, uploadedWidth, uploadedheight)
        } else {
            showTopToast(
                true,
                getString(R.string.video_too_long_error_oops)
            )
        }
    }

    /**
     * Deletes the MediaStore entry on the IO dispatcher. On a SecurityException it asks the user
     * instead. On Android 11 and later it builds a delete request for the uri. On Android 10 it
     * uses the action from RecoverableSecurityException. On earlier versions it does nothing. The
     * consent screen goes through intentSenderLauncher.
     */
    internal suspend fun deleteVideoFromGallery(uri: Uri?) {
        withContext(Dispatchers.IO) {
            try {
                uri?.let {
                    requireActivity().applicationContext.contentResolver.delete(
                        uri,
                        null,
                        null
                    )
                }
            } catch (securityException: SecurityException) {
                val intentSender = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        MediaStore.createDeleteRequest(
                            requireActivity().applicationContext.contentResolver,
                            listOf(uri)
                        ).intentSender
                    }

                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                        val recoverableSecurityException =
                            securityException as? RecoverableSecurityException
                        recoverableSecurityException?.userAction?.actionIntent?.intentSender
                    }

                    else -> null
                }
                intentSender?.let { sender ->
                    intentSenderLauncher.launch(
                        IntentSenderRequest.Builder(sender).build()
                    )
                }
            }
        }
    }

    /**
     * Registers the handlers for the local media events.
     */
    private fun localEvents(handler: EventsHandler, stateProvider: () -> UploadFileImpl) {
        val state by Inject(stateProvider)

        // Runs only while no item is selected. The first-time pick runs first, and
        // checkIfShouldSelectFirstItem then covers the case where that pick selected nothing.
        handler.set(LocalMediaEvent.LocalMediaLoad::class) {
            // when the user has not select some item we could auto select the first video
            if (viewModel.uistate.stateCurrentValue.itemSelected == null) {
                setUpFirstItemViewOnFirstTime(state.localMediaFiles)
                checkIfShouldSelectFirstItem(state)
            }
        }

        handler.set(LocalMediaEvent.UploadFromCamera::class) {
            val cameraFunctional = state.cameraFunctionality
            // cameraFunctionality picks the capture kind, which maps to the codes 100 and 200 that
            // prepareImgQuality switches on. Any other value starts nothing. The event is reset to
            // none in every case.
            if (cameraFunctional == "TAKE PICTURE") {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                prepareImgQuality(takePictureIntent, 100)
            } else if (cameraFunctional == "RECORD VIDEO") {
                val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                prepareImgQuality(takeVideoIntent, 200)
            }
            localFilesViewModel.setEventToNone()
        }

        // reloads the media when an album is picked
        handler.set(LocalMediaEvent.AlbumPicked::class) {
            reloadImages()
        }


    }

    /**
     * Inserts an empty MediaStore entry, an image for 100 or a video for 200, and stores its Uri
     * in imageUri. It then launches the matching capture contract with that Uri, so the camera
     * writes into the entry. The insert must return a Uri for the launch to proceed. Other codes
     * do nothing.
     */
    private fun prepareImgQuality(intent: Intent, itemCameraAction: Int) {
        val values = ContentValues()
        when (itemCameraAction) {
            100 -> {
                values.put(MediaStore.Images.Media.TITLE, "New Picture")
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your camera")
                imageUri = requireActivity().contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                uploadImageFromCameraLauncher.launch(imageUri!!)
            }

            200 -> {
                values.put(MediaStore.Video.Media.TITLE, "New Video")
                values.put(MediaStore.Video.Media.DESCRIPTION, "From your camera")
                imageUri = requireActivity().contentResolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                uploadVideoFromCameraLauncher.launch(imageUri!!)
            }
        }
    }


    private fun reloadImages() {
        // Asks LocalFilesViewModel to load image files again for the current activity. Called when
        // an album is picked and on every resume after the first.
        localFilesViewModel.loadOnlyImageFiles(WeakReference(requireActivity()), true, true)
    }

    /**
     * Splits the display width into three columns with integer division. A 1080-pixel-wide display
     * gives 360, and 1081 also gives 360. The result is used as both width and height of a grid
     * tile.
     */
    internal fun returnWidthForImagesOnAdapter(): Int {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        return (displayMetrics.widthPixels) / 3
    }

    /**
     * Sets the local media to upload.
     */
    internal fun selectContent(media: Media) {
        // Type and dimensions are recorded before any check, so they change even when a video is
        // then rejected. A missing width or height defaults to the string "100".
        type = media.type
        uploadedWidth = media.width ?: "100"
        uploadedheight = media.height ?: "100"
        if (media.type == "video") {
            // A missing or unparsable duration counts as 0 and is accepted. Values up to 120000
            // pass, and 120001 or more show the toast. checkVideoDuration uses < 120000, so
            // exactly 120000 passes here but not there.
            val duration = try {
                media.duration!!.toInt()
            } catch (e: Exception) {
                0
            }
            if (duration < 120001) {
                viewModel.onContentSelect(media)
            } else {
                Toast.makeText(
                    requireContext().applicationContext,
                    requireContext().getText(R.string.video_duration_message),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        } else {
            viewModel.onContentSelect(media)
        }
    }


    // passes the uri returned from the camera to the upload view model
    private fun sendToUploadScreen(uri: Uri) {
        // Forwards the uri with whatever type and dimensions the caller set just before;
        // exceptions are ignored.
        try {
            if (type == "video") {
                viewModel.setUpFileToUpLoad(uri.toString(), type, uploadedWidth, uploadedheight)
            } else {
                viewModel.setUpFileToUpLoad(uri.toString(), type, uploadedWidth, uploadedheight)
            }
        } catch (e: Exception) {

        }
    }

    // selects the given media in the view model
    private fun setUiImageOrVideoAtFirst(media: Media) {
        viewModel.onContentSelect(media)
    }

    // sets the cover uri in the upload helper and sends the uri to the upload screen
    private fun setUiWithUri() {
        // Depends on imageUri from the preceding camera launch; the cover uri is set before the
        // upload setup call.
        if (imageUri != null) {
            UploadHelper.setCoverUri(imageUri!!)
        }
        if (imageUri != null) {
            sendToUploadScreen(imageUri!!)
        }
    }

    // this function sets the first item on first time loading
    private fun setUpFirstItemViewOnFirstTime(list: List<Media>) {
        // Runs only when no uri is selected and no default has been picked yet. It walks the list
        // in order. The first image is taken at once, while a video is taken only if its duration
        // is unknown or under 120000 ms. For example, [video 150000, video 30000, image] picks the
        // second video. A failed metadata read keeps the previous video's duration, and any
        // exception ends the walk silently.
        if (viewModel.uistate.stateCurrentValue.uri.length == 0 && firstTime) {
            try {
                for (i in list.indices) {
                    if (list[i].type == "video") {
                        setUpRetriever(list[i].uri)
                        if (videoDuration == null || videoDuration!! < UploadMediaPicker.MAX_VIDEO_LENGTH) {
                            setUiImageOrVideoAtFirst(list[i])
                            firstTime = false
                            previousClickedItem = list[i].id
                            break
                        }
                    } else {
                        setUiImageOrVideoAtFirst(list[i])
                        previousClickedItem = list[i].id
                        firstTime = false
                        break
                    }
                }
            } catch (_: Exception) {

            }
        }

    }

    private fun setUpImagePickerWithCompose() {
        binding.listOfItems.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    // The tile size is computed inside the composition and used for both sides, so
                    // tiles are square. The camera tile uses the same size and sends taps to
                    // requestPermission.
                    val width = returnWidthForImagesOnAdapter()
                    LocalFilesGrid(
                        vm = localFilesViewModel,
                        uploadVm = viewModel,
                        cellWidth = width,
                        cellHeight = width,
                        onContentSelected = {
                            selectContent(it as Media)
                        },
                        cameraPreview = {
                            CameraPreviewComposable(width, width) {
                                requestPermission()
                            }
                        },
                        screenHeight = screenHeight
                    )
                }
            }

        }
    }


    /**
     * Registers the three activity-result launchers. prepareImgQuality and deleteVideoFromGallery
     * use them, so onViewCreated calls this before the grid can trigger a capture.
     */
    private fun setUpPermissions() {
        uploadImageFromCameraLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
                try {
                    // Results are ignored unless the fragment is visible. On success, players are
                    // stopped, the photo's dimensions are read from imageUri, and the photo is
                    // sent on as an image.
                    if (isVisible) {
                        viewModel.stopPlayers()
                        if (result) {
                            updateThumbnailFromCamera()
                            type = "image"
                            setUiWithUri()
                        } else {
                            lifecycleScope.launch {
                                deleteVideoFromGallery(imageUri)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        uploadVideoFromCameraLauncher =
            registerForActivityResult(ActivityResultContracts.CaptureVideo()) { result ->
                try {
                    if (isVisible) {
                        // On success, metadata is read from imageUri and checkVideoDuration
                        // decides whether it is uploaded. On cancel, the empty entry inserted
                        // before launch is deleted in a lifecycle coroutine.
                        if (result) {
                            val returnUri = imageUri
                            setUpRetriever(imageUri)
                            type = "video"
                            checkVideoDuration(returnUri)
                            selectFirstMediaItem()
                        } else {
                            lifecycleScope.launch {
                                deleteVideoFromGallery(imageUri)
                            }
                        }
                    }
                } catch (e: Exception) {

                }
            }
        intentSenderLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult()
            ) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    showTopToast(false, getString(R.string.deleted_success))
                }
            }
    }

    private fun selectFirstMediaItem() {
    }

    /**
     * Resolves the uri to a file path and reads width, height and duration in milliseconds. Only
     * IllegalArgumentException is caught, and that includes NumberFormatException from toInt. In
     * that case the fields keep their earlier values.
     */
    private fun setUpRetriever(uri: Uri?) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(
                getRealPathFromURI(
                    requireActivity().applicationContext,
                    uri
                )
            )
            videoWidth =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
            videoHeight =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
            videoDuration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
        } catch (_: IllegalArgumentException) {

        } finally {
            retriever.release()
        }
    }

    private fun setUpViewModel() {
        // Every emission of localMediaState is dispatched by its event names to the handlers from
        // localEvents. The subscription is tied to the view's lifecycle.
        subscribeToStateG(localFilesViewModel.localMediaState, viewLifecycleOwner) { state ->
            eventHandler.handleEvent(state.eventNames)
        }
    }

    /**
     * sets the image from camera the uri and gets the width and height of the image
     */
    private fun updateThumbnailFromCamera() {
        // getImageDimensions returns a pair whose first item is stored as the width and whose
        // second is stored as the height; with no imageUri the earlier values stay.
        if (imageUri != null) {
            val returnSize = getImageDimensions(imageUri!!, requireContext())
            uploadedWidth = returnSize.first.toString()
            uploadedheight = returnSize.second.toString()
        }
    }

    override fun hasPermissionsForCamera(): Boolean {
        return PermissionUtils.isCameraPermissionGranted(WeakReference(context))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container; the fragment adds the returned root itself.
        binding = UploadTabMediaPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFolderClicked(folderName: String) {
        localFilesViewModel.albumFolderPicked(folderName)
    }

    /**
     * Called from onPause; as assigned here it does nothing.
     */
    private var closeCamera: () -> Unit =
        {

        }

    override fun onPause() {
        closeCamera()
        super.onPause()
    }

    /**
     * The first resume only flips loadNotFirstTime, and later resumes reload images. A selection
     * already held by UploadViewModel is applied again through selectContent, which also restores
     * type and dimensions.
     */
    override fun onResume() {
        super.onResume()
        if (!loadNotFirstTime) {
            reloadImages()
        } else {
            loadNotFirstTime = false
        }
        if (viewModel.uistate.stateCurrentValue.itemSelected != null) {
            selectContent(viewModel.uistate.stateCurrentValue.itemSelected!!)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpPermissions()
        setUpViewModel()
        setUpImagePickerWithCompose()
    }

    override fun requestPermission() {
        actionsForPermissionsCamera()
    }

    /**
     * The current selection is passed to setSelectedIconOfMedia before onContentSelect replaces
     * it, so the call order matters.
     */
    override fun showSelectedIconOrNot(item: Media) {
        localFilesViewModel.setSelectedIconOfMedia(
            item,
            viewModel.uistate.stateCurrentValue.itemSelected
        )
        viewModel.onContentSelect(item)
    }

    override fun showTopToastInUi(isSuccess: Boolean, msg: String) {
        showTopToast(isSuccess, msg)
    }


    /**
     * Gives the same one-third-of-screen width used for the grid tiles.
     */
    override fun suggWidth(): Int {
        return returnWidthForImagesOnAdapter()
    }

    override fun viewLifecycleOwner(): LifecycleOwner {
        return viewLifecycleOwner
    }

    /**
     * Matches the grid, whose tiles use the same value for width and height.
     */
    override fun wantSquareShape(): Boolean {
        return true
    }
}
