/*
 * Lets the user pick a local photo or video for upload, preview it, and move on to the caption
 * screens or an external media editor. Launchers for permissions, app settings and the editor are
 * registered before the fragment starts. After that, onViewCreated wires the tabs, the video
 * player and the crop gestures, then subscribes to two activity-shared view models whose events go
 * through one EventsHandler. Events that load or select media switch the preview between the
 * player and a croppable image driven by CropManagerV2. Next and Edit read the current UploadState
 * and the crop result before they navigate.
 */
package com.selvatec.android.ui.social.uploadContent.ui.uploadSelectMediaFlow

import android.app.Activity
import android.content.Intent
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.welledor.sdk.R
import app.ui.binding.UploadMediaPickerBinding
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.delegations.localImageOrVideo.LocalMediaEvent
import com.selvatec.android.app.delegations.localImageOrVideo.UploadFileImpl
import com.selvatec.android.app.delegations.localImageOrVideo.upload.LocalFilesViewModel
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import com.selvatec.android.extension.unshow
import com.selvatec.android.extension.setAllCaps
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.navigationManager.NavigateToImageEditor
import com.selvatec.android.navigationManager.NavigateToVideoEditor
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.uploadContent.TabOfPicker
import com.selvatec.android.ui.social.uploadContent.UpLoadEvents
import com.selvatec.android.ui.social.uploadContent.UploadState
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.ui.crop.CropManagerV2
import com.selvatec.android.ui.social.uploadContent.ui.crop.scaleListener
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.FoldersBottomSheet
import com.selvatec.android.ui.social.uploadContent.ui.uploadSelectMediaFlow.uploadSelectAlbumTabs.UploadTabFragment
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.Inject
import com.selvatec.android.utils.PermissionUtils
import com.selvatec.android.utils.SetUpTabsSelectedUnselected
import com.selvatec.android.utils.StorageAccess
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import androidx.media3.exoplayer.ExoPlayer

/**
 * Implements the folder-click callback so FoldersBottomSheet can report the chosen album back
 * through a weak reference, and KoinComponent so the crop manager can be injected.
 */
class UploadMediaPicker :
    BaseFragment(),
    FoldersBottomSheet.IFolderClickListener,
    KoinComponent {

    /**
     * Nullable because releasePlayer sets it to null, and every later use is null-safe; it is
     * rebuilt only in setUpVideoPlayer.
     */
    private var player: ExoPlayer? = null
    /**
     * Assigned in onCreateView, so every setUp method and listener that reads it must run after
     * that point.
     */
    private var binding: UploadMediaPickerBinding by ResettableReference(ref)
    /**
     * sharedViewModel gives the activity-scoped instance, so the tab pages and the folder bottom
     * sheet see the same selection and events.
     */
    private val viewModel: UploadViewModel by sharedViewModel()
    private val localFilesViewModel: LocalFilesViewModel by sharedViewModel()
    private val cropManager: CropManagerV2 by inject()
    /**
     * These four launchers are lateinit and assigned in setUpLaunchers from onCreate, so
     * handleStorageAccess must not run before onCreate.
     */
    private lateinit var sdk34permissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var sdk33permissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var manageAccessLauncher: ActivityResultLauncher<Intent>
    /**
     * Taken from imageToPost in setUpUI and put back in setupCropManager before each new image is
     * loaded.
     */
    var original = Matrix()
    var firstTime = true

    companion object {
        const val REQUEST_IMAGE_CAPTURE = 100
        const val REQUEST_VIDEO_CAPTURE = 200

        const val MAX_VIDEO_LENGTH = 2 * 60 * 1000

        const val TAKE_PICTURE = "TAKE PICTURE"
        const val RECORD_VIDEO = "RECORD VIDEO"

        // Intent extra key for origin media Uri
        const val VIDEO_EDITOR_RESULT_URI = "VIDEO_EDITOR_RESULT_URI"
        /**
         * Both keys are read back by mediaEditorLauncher; when the image flag is missing the
         * result is treated as an image.
         */
        const val VIDEO_EDITOR_RESULT_IS_IMAGE = "VIDEO_EDITOR_RESULT_IS_IMAGE"
        const val VIDEO_EDITOR_RESULT_ERROR = "VIDEO_EDITOR_RESULT_ERROR"
    }

    /**
     * Routes every permission outcome to one of three handlers. The sdk33 launcher treats partial
     * access as full access, while the sdk34 launcher keeps partial access separate so the Manage
     * access button stays visible. Any StorageAccess value other than Full, Partial or Denied is
     * ignored.
     */
    private fun setUpLaunchers() {
        // single permission request
        requestPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
            ) { isGranted: Boolean ->
                if (isGranted) {
                    permissionGranted()
                } else {
                    permissionDenied()
                }
            }

        // permission launcher for sdk33
        // full or partial access both count as granted
        sdk33permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { requestResult: Map<String, Boolean> ->
                val requestManageAccess = PermissionUtils.handleMultiplePermissionRequestResult(requestResult)
                when (requestManageAccess) {
                    StorageAccess.Full, StorageAccess.Partial -> permissionGranted()
                    StorageAccess.Denied -> permissionDenied()
                    else -> {}
                }
            }

        // permission launcher for sdk34
        // if a user gives access to only a selected number of videos and images
        // only those videos and images are loaded
        sdk34permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { requestResult: Map<String, Boolean> ->
                val requestManageAccess = PermissionUtils.handleMultiplePermissionRequestResult(requestResult)
                when (requestManageAccess) {
                    StorageAccess.Full -> permissionGranted()
                    StorageAccess.Partial -> permissionPartialGranted()
                    StorageAccess.Denied -> permissionDenied()
                    else -> {}
                }
            }

        // Runs whatever result code the settings screen returns, because the permission state is
        // re-read rather than taken from the result.
        manageAccessLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleStorageAccess()
        }
    }

    /**
     * Checks the current grant: full access loads all media, partial access loads what is allowed,
     * and anything else asks PermissionUtils to pick the right launcher for the platform. This
     * runs at the end of onViewCreated and again after the user comes back from app settings.
     */
    private fun handleStorageAccess() {
        val permission = PermissionUtils.checkSelfPermissions(WeakReference(requireContext()))
        when (permission) {
            StorageAccess.Full -> {
                permissionGranted()
            }

            StorageAccess.Partial -> {
                permissionPartialGranted()
            }

            else -> {
                PermissionUtils.askForImagesAndVideosPermission(
                    sdk34permissionLauncher,
                    sdk33permissionLauncher,
                    requestPermissionLauncher,
                )
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens at construction, before the
     * fragment is started. On RESULT_OK it needs the URI extra, and both branches end by clearing
     * the selection. On RESULT_CANCELED it reads the error extra only.
     */
    private val mediaEditorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    result.data?.let { intent ->
                        intent.getStringExtra(VIDEO_EDITOR_RESULT_URI)?.let { editedVideoUri ->
                            val isImage = result.data?.getBooleanExtra(VIDEO_EDITOR_RESULT_IS_IMAGE, true) ?: true
                            if (!isImage) {
                                onVideoEdited(Uri.parse(editedVideoUri))
                            } else {
                                onImageEdited(Uri.parse(editedVideoUri))
                            }
                        }
                    }
                }

                Activity.RESULT_CANCELED -> {
                    result.data?.let { intent ->
                        intent.getStringExtra(VIDEO_EDITOR_RESULT_ERROR)
                    }
                }
            }
        }

    /**
     * Clears the selection in both view models once the editor returns a video.
     */
    private fun onVideoEdited(uri: Uri) {
        selectFirstMediaItem()
    }

    private fun onImageEdited(uri: Uri) {
        selectFirstMediaItem()
    }

    /**
     * Both subscriptions use viewLifecycleOwner, so callbacks stop when the view is destroyed;
     * each emission's eventNames are dispatched to the handlers registered in eventsHandler.
     */
    private fun setUpViewModel() {
        viewModel.uistate.subscribeToState(viewLifecycleOwner) {
            eventsHandler.handleEvent(it.eventNames)
        }

        localFilesViewModel.localMediaState.subscribeToStateG(viewLifecycleOwner) {
            eventsHandler.handleEvent(it.eventNames)
        }
    }

    /**
     * Built at construction, but the provider lambdas read the view models only when a handler
     * runs, so the state used is the one current at dispatch.
     */
    private val eventsHandler =
        EventsHandler {
            uploadEvents(this) {
                viewModel.uistate.getStateCurrentValue()
            }
            localVmEvents(this) {
                localFilesViewModel.localMediaState.value
            }
        }

    private fun localVmEvents(
        handler: EventsHandler,
        stateProvider: () -> UploadFileImpl,
    ) {
        val state by Inject(stateProvider)
        // Pops the back stack, then clears the upload event so the same event is not handled again
        // on the next state emission.
        handler.set(LocalMediaEvent.BottomSheetGoBack::class) {
            findNavController().popBackStack()
            viewModel.setEventNone()
        }

        // Refreshes the folder label and the folder picker once local folders have loaded.
        handler.set(LocalMediaEvent.LocalMediaLoad::class) {
            populateUi(state.localFolders)
        }
    }

    /**
     * Wires the back and Manage access buttons, restores a previously picked folder name and sets
     * up crop gestures. Next is disabled while one or two fingers are down and re-enabled on
     * pointer up, so a crop is never requested mid-gesture. Each callback wraps imageToPost in a
     * fresh WeakReference for the crop manager.
     */
    private fun setUpUI() {
        binding.backFromSelectMedia.setSafeOnClickListener {
            viewModel.closeBottomSheet()
        }

        binding.manageAccess.setSafeOnClickListener {
            goToSettingsToEnablePermissions()
        }

        localFilesViewModel.localMediaState.value.folderNamePicked?.let {
            binding.folderName.text = it
        }
        original = binding.imageToPost.imageMatrix

        // 1. Double tap listener
        // 2. One touch down listener
        // 3. Two touches down listener
        // 4. Pointer up listener
        // 5. Pointer move listener
        // 6. Cancel touch listener
        scaleListener(binding.imageToPost,
            con1PointerDoubleTap = {
                cropManager.on1PointerDoubleTap(WeakReference(binding.imageToPost))
            },
            con1PointerDown = {
                binding.nextButton.isEnabled = false
                cropManager.on1PointerDown(WeakReference(binding.imageToPost), it)
            },
            con2PointerDown = {
                binding.nextButton.isEnabled = false
                cropManager.on2PointerDown(WeakReference(binding.imageToPost), it)
            },
            con1PointerUp = {
                binding.nextButton.isEnabled = true
                cropManager.on1PointerUp(WeakReference(binding.imageToPost), it)
            },
            conPointerMove = {
                cropManager.onPointerMove(WeakReference(binding.imageToPost), it)
            },
            conCancelTouch = {
                cropManager.onCancelTouch(WeakReference(binding.imageToPost))
            },
        )
    }

    // folder clicked from swipe up sheet
    override fun onFolderClicked(folderName: String) {
        // Also called with "Recent" from onViewCreated, which picks the default album before any
        // user choice.
        localFilesViewModel.albumFolderPicked(folderName)
    }

    /**
     * Opens this app's system settings page; when the user returns, manageAccessLauncher re-checks
     * access.
     */
    private fun goToSettingsToEnablePermissions() {
        manageAccessLauncher.launch(
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                addCategory(Intent.CATEGORY_DEFAULT)
                // The package: scheme tells the settings screen which app's details to show.
                data = Uri.parse("package:" + requireContext().packageName)
            },
        )
    }

    /**
     * Full access hides the Manage access prompt and loads both photos and videos.
     */
    private fun permissionGranted() {
        binding.manageAccess.hide()
        reloadImages()
    }

    /**
     * Keeps Manage access visible so the user can widen the grant, but still loads both media
     * types.
     */
    private fun permissionPartialGranted() {
        binding.manageAccess.show()
        localFilesViewModel.loadOnlyImageFiles(
            WeakReference(requireActivity()),
            canIChooseVideo = true,
            canIChooseImage = true,
        )
    }

    /**
     * Nothing is loaded here; the user can only recover through Manage access and the settings
     * round trip.
     */
    private fun permissionDenied() {
        binding.manageAccess.show()
        Toast.makeText(
            requireContext().applicationContext,
            getString(R.string.permission_denied),
            Toast.LENGTH_SHORT,
        ).show()
    }

    /**
     * When no folder has been picked (null or empty), the label shows localFiles[0], so the list
     * must hold at least one entry in that case; otherwise it shows the picked name. The click
     * listener is replaced on every load. Each click records the shown name and opens a new bottom
     * sheet that reports back through onFolderClicked.
     */
    private fun populateUi(localFiles: List<String>) {
        if (localFilesViewModel.localMediaState.value.folderNamePicked.isNullOrEmpty()) {
            if (localFilesViewModel.localMediaState.value.folderNamePicked.isNullOrBlank()) {
                binding.folderName.text = localFiles[0]
            } else {
                binding.folderName.text = localFilesViewModel.localMediaState.value.folderNamePicked
            }
        } else {
            binding.folderName.text = localFilesViewModel.localMediaState.value.folderNamePicked
        }

        binding.containerFolder.setSafeOnClickListener {
            viewModel.setFolderChosen(binding.folderName.text.toString())
            val bottomSheet = FoldersBottomSheet()
            bottomSheet.registerIFolderListener(WeakReference(this))
            bottomSheet.show(
                requireActivity().supportFragmentManager,
                "FragmentFolderBottomSheet",
            )
        }
    }

    /**
     * Both flags are true, so photos and videos are loaded together for the current activity.
     */
    private fun reloadImages() {
        localFilesViewModel.loadOnlyImageFiles(
            WeakReference(requireActivity()),
            canIChooseVideo = true,
            canIChooseImage = true,
        )
    }

    /**
     * Pages and tabs share indices 0 to 2. A page change maps the position to a TabOfPicker and a
     * filter string for localFilesViewModel: 0 gives TabOfPicker.All's toString, 1 gives "image"
     * and 2 gives "video". The first page is selected and the All tab is set before the callback
     * is registered.
     */
    private fun setUpViewPager(view: View) {
        binding.itemsViewPager.adapter = ScreentUploadTabsPagerAdapter(childFragmentManager, viewLifecycleOwner)
        binding.itemsViewPager.currentItem = 0
        binding.itemsViewPager.offscreenPageLimit = 1

        viewModel.changeTab(TabOfPicker.All)
        // set up tablayout with viewpager
        TabLayoutMediator(
            binding.itemsTabLayout,
            binding.itemsViewPager,
        ) { _, _ ->
        }.attach()

        // These indices must match the adapter's three pages and the indices that tabUi reads.
        val all = binding.itemsTabLayout.getTabAt(0)
        val images = binding.itemsTabLayout.getTabAt(1)
        val videos = binding.itemsTabLayout.getTabAt(2)
        all?.setCustomView(R.layout.custom_tab_all)
        images?.setCustomView(R.layout.custom_tab_images)
        videos?.setCustomView(R.layout.custom_tab_videos)
        all?.select()

        binding.itemsViewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Hides the keyboard and restyles the tabs before the view models are told
                    // about the new tab.
                    hideKeyboard(view)
                    tabUi(binding.itemsViewPager.currentItem)
                    when (position) {
                        0 -> {
                            viewModel.changeTab(TabOfPicker.All)
                            localFilesViewModel.updateTab(TabOfPicker.All.toString())
                        }

                        1 -> {
                            viewModel.changeTab(TabOfPicker.Images)
                            localFilesViewModel.updateTab("image")
                        }

                        2 -> {
                            viewModel.changeTab(TabOfPicker.Videos)
                            localFilesViewModel.updateTab("video")
                        }

                        else -> {
                            viewModel.changeTab(TabOfPicker.All)
                        }
                    }
                }
            },
        )
        binding.itemsTabLayout.setAllCaps(false)
    }

    /**
     * Uses the child fragment manager and the view lifecycle, so pages belong to this fragment's
     * view rather than to the activity.
     */
    private inner class ScreentUploadTabsPagerAdapter(
        fm: FragmentManager,
        viewLifecycleOwner: LifecycleOwner,
    ) : FragmentStateAdapter(fm, viewLifecycleOwner.lifecycle) {
        /**
         * Fixed at three, matching the All, Images and Videos tabs.
         */
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment =
            if (position == 0
            ) {
                UploadTabFragment()
            } else {
                UploadTabFragment()
            }
    }

    /**
     * On finger down it flips playWhenReady, so each tap pauses or resumes;
     * returning true consumes every touch on the video view.
     */
    private fun setClickListenerOnVideo() {
        binding.videoPlayer.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                player?.run {
                    playWhenReady = !playWhenReady
                }
            }
            true
        }
    }

    /**
     * Cropping needs the overlay's pixel size. If the overlay width is 0 the view has not been
     * laid out yet, for example on first open, so setup waits for the first global layout.
     */
    private fun prepareCroppableImage(uri: Uri?) {
        if (binding.gridOverlay.width != 0) { // the view has already been laid out.
            setupCropManager(uri, binding.gridOverlay.width, binding.gridOverlay.height)
        } else { // the view has not already been laid out.
            // This will be fired when layout is performed the first time
            binding.gridOverlay.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself on the first callback, so setup runs once
                        // per deferred request.
                        view!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        setupCropManager(uri, binding.gridOverlay.width, binding.gridOverlay.height)
                    }
                },
            )
        }
    }

    /**
     * Shows the image area, restores the saved matrix so an earlier pan or zoom does not carry
     * over, and loads the picture. It then hands the image and the overlay size w by h to the crop
     * manager.
     */
    private fun setupCropManager(
        uri: Uri?,
        w: Int,
        h: Int,
    ) {
        binding.imageContainer.show()
        binding.imageToPost.imageMatrix = original
        Interactors.glide.loadImage(uri.toString(), binding.imageToPost)
        cropManager.prepareImageForCrop(
            WeakReference(binding.imageToPost),
            {
            },
            uri ?: Uri.EMPTY,
            w.toFloat(),
            h.toFloat(),
        ) { dominantColor ->
            CoroutineScope(
                Dispatchers.Main,
            ).launch {
                // The colour callback may arrive off the main thread, so the background is set
                // inside a Main-dispatcher coroutine, and only when cDominantColor differs from 1.
                if (cropManager.cDominantColor != 1) {
                    binding.imageContainer.setBackgroundColor(cropManager.cDominantColor)
                }
            }
        }
    }

    /**
     * A video goes straight to the video caption screen. An image is cropped first, using the
     * image view's x and y position and the URI from before the crop. The cropped URI and its
     * width and height are stored before moving to the image caption screen, and the progress
     * indicator covers the wait.
     */
    private fun setUpNextButton() {
        binding.nextButton.setSafeOnClickListener {
            try {
                if (isVisible) {
                    viewModel.setFirstTimeOnAddCaption(true, false)
                    // The type is compared as a plain string, so only exactly "video" takes the
                    // video path.
                    if (viewModel.uistate.getStateCurrentValue().type == "video") {
                        findNavController().navigate(R.id.addCaptionVideoFragment)
                    } else {
                        (activity as? BaseActivity)?.showProgress()
                        binding.nextButton.isEnabled = false
                        cropManager
                            .getCroppedImage(
                                binding.imageToPost.x,
                                binding.imageToPost.y,
                                Uri.parse(viewModel.uistate.getStateCurrentValue().uriBeforeCrop),
                            ) { uri, w, h ->
                                viewModel.setCroppedImageUri(uri, w, h)
                                Interactors.glide
                                    .loadImage(
                                        "",
                                        binding.imageToPost,
                                    )
                                // The crop finishes asynchronously, so navigation is skipped if
                                // the fragment is no longer visible by then.
                                if (isVisible) {
                                    findNavController().navigate(R.id.addCaptionImageFragment)
                                }
                                (activity as? BaseActivity)?.hideProgress()
                            }
                    }

                    // Runs right after the crop is requested, not in its callback, so the player
                    // is released on both paths.
                    releasePlayer()
                    // Replaces the handler with an empty one so repeated taps cannot start another
                    // crop or navigation.
                    binding.nextButton.setSafeOnClickListener {
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The URI comes from the selected item, then the state's uri, then uriBeforeCrop when uri is
     * empty; the type comes from the item, then the state. Videos go to the editor as they are.
     * Images are cropped first, and the cropped path is sent, or the original URI if the crop
     * returns an empty string.
     */
    private fun setupEditButton() {
        binding.editButton.setSafeOnClickListener {
            if (isVisible) {
                val item = viewModel.uistate.getStateCurrentValue().itemSelected
                val uri = item?.uri?.toString()
                    ?: viewModel.uistate.getStateCurrentValue().uri.ifEmpty { viewModel.uistate.getStateCurrentValue().uriBeforeCrop }
                val type = viewModel.uistate.getStateCurrentValue().itemSelected?.type ?: viewModel.uistate.getStateCurrentValue().type
                if (type == "video") {
                    pausePlayer()
                    openMediaEditor(uri, type)
                } else {
                    (activity as? BaseActivity)?.showProgress()
                    cropManager.getCroppedImage(
                        binding.imageToPost.x,
                        binding.imageToPost.y,
                        Uri.parse(viewModel.uistate.getStateCurrentValue().uriBeforeCrop),
                    ) { it, _, _ ->
                        if (isVisible) {
                            val imageToOpen = if (it.isEmpty()) uri else it
                            openMediaEditor(imageToOpen, type)
                        }
                        (activity as? BaseActivity)?.hideProgress()
                    }
                }
            }
        }
    }

    /**
     * Resets the local media event before leaving, and the editor's result comes back through
     * mediaEditorLauncher. Only a type of exactly "image" opens the image editor; any other value,
     * null included, opens the video editor.
     */
    private fun openMediaEditor(
        imageToEdit: String,
        type: String?,
    ) {
        localFilesViewModel.setEventToNone()
        mediaEditorLauncher.launch(
            SDKInternal.navigate(
                if (type == "image") NavigateToImageEditor() else NavigateToVideoEditor(),
                WeakReference(context),
                NavigationData(imageToEdit),
            ),
        )
    }

    /**
     * Positions 0 and 1 mark All and Images as selected, and any other position marks Videos. The
     * !! assertions need the three tabs to exist, which holds once setUpViewPager has attached the
     * mediator.
     */
    private fun tabUi(selectedPosition: Int) {
        val all = binding.itemsTabLayout.getTabAt(0)!!
        val images = binding.itemsTabLayout.getTabAt(1)!!
        val videos = binding.itemsTabLayout.getTabAt(2)!!
        when (selectedPosition) {
            0 -> {
                SetUpTabsSelectedUnselected.changeTabLayout(
                    all,
                    true,
                )
                SetUpTabsSelectedUnselected.changeTabLayout(images, false)
                SetUpTabsSelectedUnselected.changeTabLayout(videos, false)
            }

            1 -> {
                SetUpTabsSelectedUnselected.changeTabLayout(
                    all,
                    false,
                )
                SetUpTabsSelectedUnselected.changeTabLayout(videos, false)
                SetUpTabsSelectedUnselected.changeTabLayout(images, true)
            }

            else -> {
                SetUpTabsSelectedUnselected.changeTabLayout(
                    all,
                    false,
                )
                SetUpTabsSelectedUnselected.changeTabLayout(videos, true)
                SetUpTabsSelectedUnselected.changeTabLayout(images, false)
            }
        }
    }

    /**
     * Registers handlers for upload events; the state is read through the provider each time a
     * handler runs.
     */
    private fun uploadEvents(
        handler: EventsHandler,
        stateProvider: () -> UploadState,
    ) {
        val state by Inject(stateProvider)
        handler.set(UpLoadEvents.BottomSheetGoBack::class) {
            findNavController().popBackStack()
            viewModel.setEventNone()
        }
        handler.set(UpLoadEvents.NavigateToIntermeediateScreen::class) {
            findNavController().navigate(
                R.id.action_uploadMediaPicker_to_intermediatePermissionScreen2,
            )
        }
        // first() throws on an empty list, and the catch absorbs it, leaving the preview as it
        // was. A missing type defaults to "image" and a missing URI to an empty one.
        handler.set(UpLoadEvents.CameraSelection::class) {
            try {
                val selectedPhoto =
                    localFilesViewModel.localMediaState.value.localMediaFiles
                        .first()
                setUiIfItemIsVideoOrImage(selectedPhoto.type ?: "image", selectedPhoto.uri ?: Uri.parse(""))
            } catch (_: Exception) {
            }
        }
        // Clears the event before previewing, then shows the selected item. A missing URI becomes
        // empty, which hides the edit button.
        handler.set(UpLoadEvents.ContentSelected::class) {
            viewModel.setEventNone()
            setUiIfItemIsVideoOrImage(state.itemSelected?.type ?: "image", state.itemSelected?.uri ?: Uri.parse(""))
        }
    }

    /**
     * Built once per view in onViewCreated and attached to videoPlaying before any item is
     * previewed.
     */
    private fun setUpVideoPlayer() {
        releasePlayer()
        player =
            ExoPlayer
                .Builder(requireContext())
                .build()
                .apply {
                    this.playWhenReady = true
                    repeatMode = 2
                    binding.videoPlayer.setPlayer(this)
                }
    }

    /**
     * After this, pause, resume and play do nothing until setUpVideoPlayer runs again; an
     * exception ends the sequence without reaching the caller.
     */
    fun releasePlayer() {
        try {
            pausePlayer()
            player?.stop()
            player?.release()
            player = null
        } catch (e: Exception) {
        }
    }

    /**
     * Clears playWhenReady and then calls pause() on the current player, if there is one.
     */
    fun pausePlayer() {
        player?.run {
            playWhenReady = false
            pause()
        }
    }

    fun resumePlayer() {
        player?.run {
            playWhenReady = true
        }
    }

    /**
     * Launchers must be registered here, before the fragment starts, and UploadHelper is
     * initialised once per fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpLaunchers()
        UploadHelper.initiliaseState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = UploadMediaPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Cancels any pending crop, releases the player and resets both shared view models, since
     * their state outlives this fragment in the activity.
     */
    override fun onDestroy() {
        cropManager.cancelJob()
        releasePlayer()
        viewModel.reInitState()
        localFilesViewModel.initializeFolderPicker()
        super.onDestroy()
    }

    override fun onPause() {
        pausePlayer()
        super.onPause()
    }

    /**
     * Clears UploadHelper, asks the view model to stop other players and re-enables Next, which a
     * crop or gesture may have left disabled.
     */
    override fun onResume() {
        super.onResume()
        UploadHelper.clearUploadHelper()
        viewModel.stopPlayers()
        player?.run {
            playWhenReady = binding.videoPlayer.visibility == View.VISIBLE
        }
        binding.nextButton.isEnabled = true
    }

    /**
     * Order matters here. State is reset before UI setup, the player exists before the saved
     * selection is previewed, and the subscriptions start after the views are wired. The storage
     * check runs last, which triggers the load or the permission request.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.reInitState()
        setUpUI()
        setUpViewPager(view)
        setUpNextButton()
        setupEditButton()
        setUpVideoPlayer()
        setUpSelectedVideoOrImage()
        setUpViewModel()
        onFolderClicked("Recent")
        setClickListenerOnVideo()
        handleStorageAccess()
    }

    /**
     * Restores the preview for an item already selected in the shared state, if there is one.
     */
    private fun setUpSelectedVideoOrImage() {
        viewModel.uistate.getStateCurrentValue().itemSelected?.let { item ->
            setUiIfItemIsVideoOrImage(item.type, item.uri)
        }
    }

    /**
     * A video shows the player and starts playback. Anything else cancels a crop still running for
     * the previous image, pauses the player and prepares the new image for cropping. An empty URI
     * string hides the edit button.
     */
    private fun setUiIfItemIsVideoOrImage(
        type: String,
        uri: Uri,
    ) {
        if (type == "video") {
            player?.run {
                playWhenReady = true
            }
            binding.videoPlayer.show()
            binding.imageContainer.unshow()
            playPlayer(uri)
        } else {
            cropManager.cancelJob()
            binding.imageContainer.show()
            binding.videoPlayer.unshow()
            pausePlayer()
            prepareCroppableImage(uri)
        }
        if (uri.toString().isEmpty()) {
            binding.editButton.hide()
        } else {
            binding.editButton.show()
        }
    }

    /**
     * Wraps the URI in a MediaItem and hands it to the current player; nothing happens when the
     * player has been released.
     */
    fun playPlayer(uri: Uri) {
        player?.apply {
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
            play()
        }
    }

    /**
     * Clears the current selection in both view models, leaving no item chosen.
     */
    private fun selectFirstMediaItem() {
        viewModel.deselectItem()
        localFilesViewModel.deselectItem()
    }
}
