/*
 * Bottom sheet that lets the user pick an image from the device or take a photo, crop it, and pass
 * the result to a shared view model as either a profile or a background picture. On view creation
 * it registers activity result launchers, builds the grid and camera button, subscribes to the
 * view model's state, and then checks storage access, so the launchers exist before any permission
 * request is made. Loaded media arrives as state events and fills the grid. Tapping an item or
 * taking a photo leads to startCrop, and UCrop's result goes through handleSelectedImage to the
 * view model before the sheet closes. Folder filtering, selection and settings navigation are
 * forwarded to an edit delegate that shares the grid adapter, and a Koin module stays loaded from
 * view creation until dismissal.
 */
package app.profile.cover

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ChangeCoverOrProfilePicBinding
import app.di7.AppModules
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welledor.sdk.R
import com.selvatec.android.app.delegations.localImageOrVideo.LocalMediaEvent
import com.selvatec.android.app.delegations.localImageOrVideo.UploadFileImpl
import com.selvatec.android.app.delegations.localImageOrVideo.edit.ILocalImageOrVideoOnEdit
import com.selvatec.android.app.delegations.localImageOrVideo.edit.LocalImageOrVideoOnEditImpl
import com.selvatec.android.app.delegations.localImageOrVideo.upload.LocalFilesViewModel
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.uploadContent.Media
import com.selvatec.android.ui.social.uploadContent.createFile
import com.selvatec.android.ui.social.uploadContent.rotateIfHeic
import com.selvatec.android.ui.social.uploadContent.getImageDimensions
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.FoldersBottomSheet
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.adapter.SelectMediaAdapter
import com.selvatec.android.utils.PermissionUtils
import com.selvatec.android.utils.StorageAccess
import com.yalantis.ucrop.UCrop
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference

/*
    ChangeCoverOrProfilePicSheet is used for choosing
    select an image and modify it to be better suit the profile pic or cover page/
 */
class ChangeCoverOrProfilePicSheet:
    BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners12dp),
    SelectMediaAdapter.IOnItemClickedListener,
    FoldersBottomSheet.IFolderClickListener,
    ILocalImageOrVideoOnEdit {

    /**
     * Assigned in onCreateView, and every helper below reads views through it, so none of them may
     * run before the view is inflated.
     */
    private var binding: ChangeCoverOrProfilePicBinding by ResettableReference(getRef())

    /**
     * Receives every ILocalImageOrVideoOnEdit call this class overrides. setUpUI gives it the
     * activity and grid adapter before any folder or item callback can reach it.
     */
    private val editDelegate = LocalImageOrVideoOnEditImpl()
    /*
      Shared with the hosting activity,
   so its lifecycle follows the activity
 */
    private val localFilesVM: LocalFilesViewModel by activityViewModel()
    /**
     * Every launcher is registered in setUpLaunchers and cleared in onDestroy. Each use goes
     * through a safe call or a null check, so nothing is launched while a launcher is null.
     */
    private var readImagesPermissionLauncher: ActivityResultLauncher<String>? = null
    private var multiplePermissionsLauncher: ActivityResultLauncher<Array<String>>? = null
    private var cameraLauncher: ActivityResultLauncher<Uri>? = null
    private var manageAccessLauncher: ActivityResultLauncher<Intent>? = null
    private var readMediaPermissionLauncher: ActivityResultLauncher<String>? = null
    private var cropLauncher: ActivityResultLauncher<Intent>? = null
    private var cameraPermissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Kept in a field because TakePicture reports only a Boolean, so cameraLauncher's callback
     * reads the target URI back from here.
     */
    private var capturedImageUri: Uri? = null
    /**
     * Chooses both the crop shape in startCrop and which view model update handleSelectedImage
     * calls.
     */
    private var isUploadingBackground = false
    /**
     * The plural launcher asks for camera and storage write together and is only used on API 28 to
     * 31; elsewhere the single cameraPermissionLauncher is used.
     */
    private var cameraPermissionsLauncher: ActivityResultLauncher<Array<String>>? = null





    /*
        These are the methods that handle the storage permissions,
     they emit the data to localFilesVM
     */
    /*
        This is based on your android version,
    which kind of access you have to the storage
     */
    private fun handleStorageAccess() {
        // Full loads every image and hides the settings button. Partial loads the visible images
        // but keeps the button shown. Any other result requests permission, but only once all
        // three request launchers are registered; if any is null, nothing is asked.
        when(PermissionUtils.checkSelfPermissions(context = WeakReference(requireContext()))){
            StorageAccess.Full -> {
                permissionGranted()

            }
            StorageAccess.Partial ->{
                permissionPartialGranted()
            }
            else -> {
                val multiplePermissions = multiplePermissionsLauncher
                val readMediaPermission = readMediaPermissionLauncher
                val readImagesPermission = readImagesPermissionLauncher
                if (multiplePermissions != null && readMediaPermission != null && readImagesPermission != null) {
                    PermissionUtils.askForImagesPermission(multiplePermissions,
                        readMediaPermission, readImagesPermission)
                }
            }

        }
    }

    /**
     * Reached from the storage request launchers when the user refuses. The manage-access button
     * stays visible so the user can open settings, and returning from settings re-runs
     * handleStorageAccess.
     */
    private fun permissionDenied() {
        binding.manageAccess.show()
        Toast.makeText(
            requireContext().applicationContext,
            getString(R.string.permission_denied), Toast.LENGTH_SHORT
        ).show()
    }

    /*
        Where the permission has been given
        populate the widget with image files
     */
    private fun permissionGranted() {

        // Hidden because full access leaves nothing for the settings button to widen. The progress
        // indicator stays until setUpViewModel receives the LocalMediaLoad state.
        binding.manageAccess.hide()
        binding.progressFiles.show()

        //update the viewModel with required information
        localFilesVM.loadOnlyImageFiles(
            WeakReference(requireActivity()),
            true,
            false
        )
    }

    /*
        Where the permission has been granted partially
     */
    private fun permissionPartialGranted() {

        binding.progressFiles.show()

        //update the viewModel with required information
        localFilesVM.loadOnlyImageFiles(
            WeakReference(requireActivity()),
            true,
            false
        )

            // Unlike permissionGranted, the manage-access button is shown even though images load,
            // so the user can grant access to more files through settings.
            binding.manageAccess.show()
    }

    /*
        This is a method used for taking picture functionality,
    the picture is stored in a new MediaStore entry
     */
    private fun prepareImgQuality(intent: Intent, desiredMaxResolution: Int) {
        val values = ContentValues()
        // The only caller, in setUpViewModel, passes 100. Any other value leaves capturedImageUri
        // unchanged and starts no camera.
        if (desiredMaxResolution == 100) {
            values.put(MediaStore.Images.Media.TITLE, "New Picture")
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your camera")
            // The new MediaStore row gives the camera a place to write. cameraLauncher's result
            // callback then crops this same URI.
            capturedImageUri = requireActivity().contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri)
            capturedImageUri?.let { cameraLauncher?.launch(it) }
        }

    }

    private fun handleSelectedImage(path: String?) {
        // The path must not be null, or the assertion throws. The extension check is
        // case-sensitive, so "photo.heic" is converted first while "photo.HEIC" goes straight to
        // the view model. Either way, isUploadingBackground decides whether the background or the
        // profile image is updated.
        if (path!!.endsWith(".heic") || path.endsWith(".heif")) {
            convertHeicThenCallback(path) {
                if (isUploadingBackground) {
                    localFilesVM.updateBackgroundImage(requireContext(), it)
                }
                else {
                    localFilesVM.updateProfileImage(requireContext(), it)
                }
            }
        }else {
            if (isUploadingBackground) {
                localFilesVM.updateBackgroundImage(requireContext(), path)
            }
            else {
                localFilesVM.updateProfileImage(requireContext(), path)
            }
        }    }

    /*
        This registers the launchers so they can be
        used later in the fragment life-cycle
     */
    private fun setUpLaunchers() {
        // Both single-permission storage launchers end the same way: a grant loads every image,
        // and a refusal shows the settings button.
        readImagesPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                permissionGranted()
            } else permissionDenied()
        }
        readMediaPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                permissionGranted()
            } else permissionDenied()
        }


        // The permission map is reduced to a StorageAccess value, so a user who allows only
        // selected photos lands in the partial branch. Any other value is ignored.
        multiplePermissionsLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            when (PermissionUtils.handleMultiplePermissionRequestResult(permissions)) {
                StorageAccess.Full -> permissionGranted()
                StorageAccess.Partial -> permissionPartialGranted()
                StorageAccess.Denied -> permissionDenied()
                else -> {}
            }

        }

        // Access is checked again whatever result the settings screen returns, since the user may
        // have changed permissions there.
        manageAccessLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

            handleStorageAccess()

        }
        // On success, both camera permission launchers only tell the view model through
        // userHasGivenPermission. setUpViewModel answers a PermissionGiven state by choosing the
        // same picture mode the camera button uses when permission is already held.
        cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                localFilesVM.userHasGivenPermission()
            } else {

                Toast.makeText(
                    requireContext().applicationContext,
                    getString(R.string.permission_denied), Toast.LENGTH_SHORT
                ).show()


            }
        }
        cameraPermissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (PermissionUtils.hasCameraAndWriteExternalStoragePermissions(permissions)) {
                localFilesVM.userHasGivenPermission()
            }else{
                Toast.makeText(
                    requireContext().applicationContext,
                    getString(R.string.permission_denied), Toast.LENGTH_SHORT
                ).show()
            }
        }
        cameraLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture()) { wasTaken ->
                if (wasTaken) {
                    // If capturedImageUri is null, nothing is cropped.
                    capturedImageUri?.let { wrappedImage ->
                        getImageDimensions(wrappedImage, requireContext())
                        startCrop(wrappedImage)
                    }
                }
            else {
                capturedImageUri?.let { requireContext().contentResolver.delete(it, null, null) }
                capturedImageUri = null
                Toast.makeText(
                    requireContext().applicationContext,
                    getString(R.string.permission_denied), Toast.LENGTH_SHORT
                ).show()
                }

            }
        cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the returned Intent is asserted non-null, the cropped file's path
                // is sent on, and the sheet closes right after. A cancelled crop leaves the sheet
                // open for another choice.
                val resultUri = UCrop.getOutput(result.data!!)
                val path = resultUri?.path
                handleSelectedImage(path)
                dismiss()
            }
        }

    }

    /*
       This is used to set up UI and select the appropriate lambdas
       to be passed as arguments
        */
    private fun setUpUI() {
        binding.backFromSelectMedia.setSafeOnClickListener {
            dismiss()
        }
        // The grid has three columns. The adapter gets fixed lambdas, so a tap reaches this class
        // only through the registered click listener.
        binding.fileRecyclerView.layoutManager =
            GridLayoutManager(requireActivity(), 3)
        binding.fileRecyclerView.adapter = SelectMediaAdapter(
            { _, _ -> },
            { false }, { 0 }
        )
        (binding.fileRecyclerView.adapter as SelectMediaAdapter).registerIOnItemClickedListener(this)

        registerLocalImageOrVideoDelegate(WeakReference<Context>(requireActivity()),binding.fileRecyclerView.adapter as SelectMediaAdapter)


        binding.cameraUploadBtn.setSafeOnClickListener {
            // With camera permission already held, the view model is asked for the picture mode
            // directly. Otherwise, API 28 to 31 request camera and storage write together, and
            // other versions request the camera alone.
            if (PermissionUtils.isCameraPermissionGranted(WeakReference(requireContext()))) {
                localFilesVM.pickCameraFunctionality("TAKE PICTURE")
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2
                ) {
                    cameraPermissionsLauncher?.launch(
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                } else {
                    cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
                }
            }

        }
        binding.manageAccess.setSafeOnClickListener {

            // The launcher is null after onDestroy, so a late click opens nothing.
            manageAccessLauncher?.let {
                goToSettingsForPermissions(it)
            }
        }


    }

    /*
    This converts a heic image and passes the resulting path
    * to the callback
     */
     private fun convertHeicThenCallback(path: String, callBack: (String) -> Unit) {
        // A null stream is turned into an IOException so that it lands in the same catch as any
        // exception thrown while starting the conversion. That catch shows the request error toast
        // only if the fragment still has a context. Output goes under the activity cache
        // directory, and its path is passed to callBack.
        try {
            val inputStream: InputStream? =
                requireActivity().contentResolver.openInputStream(Uri.fromFile(File(path)))
            if (inputStream == null) {
                throw IOException("Couldn't open content URI for reading")
            }
            val directory = requireActivity().cacheDir

            localFilesVM.convertHeicImage(inputStream, directory) {
                callBack.invoke(it)

            }


        } catch (e: Exception) {

            context?.let {
                Toast.makeText(
                    it.applicationContext, getString(
                        R.string.request_error
                    ), Toast.LENGTH_SHORT
                ).show()
            }


        }

    }

    /*
    Shows only the media of the given folder
     */
    override fun filterItemsOnFolder(folderName: String, localMediaFiles: List<Media>) {
        editDelegate.filterItemsOnFolder(folderName, localMediaFiles)
    }

    override fun goToSettingsForPermissions(manageAccessLauncher: ActivityResultLauncher<Intent>) {
        editDelegate.goToSettingsForPermissions(manageAccessLauncher)
    }

    override fun itemSelected(localMediaFiles: List<Media>, item: Any?) {
        editDelegate.itemSelected(localMediaFiles, item)
    }

    override fun onContentSelect(item: Media, type: String) {
        editDelegate.onContentSelect(item, type)
    }

    /*
        Emitted when a click is done on media,
        we relay it to the delegate and start cropping it
     */
    override fun onContentSelected(item: Media) {
        // The delegate records the selection first, and then the item's URI is cropped. Only the
        // crop result, not the raw item, reaches the view model.
        onContentSelect(item, item.type)
        startCrop(item.uri)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Paired with the unload in onDismiss, so the module is loaded only while the sheet is
        // showing.
        loadKoinModules(AppModules.module)
        binding = ChangeCoverOrProfilePicBinding.inflate(inflater)
        return binding.root
    }

    /**
     * After this, every launcher use behind a safe call or null check does nothing.
     */
    override fun onDestroy() {
        readImagesPermissionLauncher = null
        multiplePermissionsLauncher = null
        cameraLauncher = null
        manageAccessLauncher = null
        readMediaPermissionLauncher = null
        cropLauncher = null
        cameraPermissionLauncher = null
        cameraPermissionsLauncher = null
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        //Unload the module loaded in onCreateView.
        unloadKoinModules(AppModules.module)
        super.onDismiss(dialog)
    }

    /**
     * The folder is stored in the view model first, so later LocalMediaLoad states filter on it in
     * updateFolderContent. The current state must be an UploadFileImpl, or the cast throws.
     */
    override fun onFolderClicked(folderName: String) {
        localFilesVM.albumFolderPicked(folderName)
        onFolderSelected(
            folderName,
            (localFilesVM.localMediaState.value as UploadFileImpl).localMediaFilesImage
        )
        binding.folderName.text = folderName
    }

    override fun onFolderSelected(folderName: String, localMediaFiles: List<Media>) {
        editDelegate.onFolderSelected(folderName, localMediaFiles)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        //important to set the behavior of the bottom sheet to expanded state
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        (dialog as? BottomSheetDialog)?.behavior?.isHideable = true
        // Order matters: launchers must be registered before handleStorageAccess may request
        // permissions, and setUpUI must create the adapter before setUpViewModel's subscription
        // fills it.
        setUpLaunchers()
        setUpUI()
        setUpViewModel()
        handleStorageAccess()

        // Defaults to false, so a sheet opened without this argument edits the profile picture. It
        // is only consulted later, when cropping and when sending the result.
        isUploadingBackground = arguments?.getBoolean("is uploading background pic") ?: false
    }

    override fun registerLocalImageOrVideoDelegate(
        context: WeakReference<Context>,
        adapter: SelectMediaAdapter
    ) {
        editDelegate.registerLocalImageOrVideoDelegate(context, adapter)
    }



    fun startCrop(imageUri: Uri) {
            val destinationUri =
                Uri.fromFile(
                    createFile(requireContext(), "cropped", ".jpg")
                )

        // The background crop is locked to 19:9, so a crop 1900 pixels wide is 900 pixels tall.
        // The profile crop uses 19:19, a square, with UCrop's circular dimmed overlay. Both
        // branches prepare the image with rotateIfHeic using the same arguments and write to a new
        // "cropped" jpg file.
        val uCrop =
            if (isUploadingBackground){

                val bitmap = imageUri.rotateIfHeic(context,270.toFloat())
                UCrop.of(bitmap,  destinationUri)
                    .withAspectRatio(19f, 9f)
            }
            else {
                val options = UCrop.Options()
                options.setCircleDimmedLayer(true)
                val bitmap = imageUri.rotateIfHeic(context,270.toFloat())
                UCrop.of(bitmap,  destinationUri)
                    .withAspectRatio(19f, 19f)
                    .withOptions(options)
            }
            cropLauncher?.launch(uCrop.getIntent(requireContext()))



    }

    fun setUpViewModel() {
        // LocalMediaLoad hides the progress indicator and fills the grid. UploadFromCamera starts
        // the camera. PermissionGiven selects the picture mode. All other events are ignored.
        localFilesVM.localMediaState.subscribeToStateG(viewLifecycleOwner) { uploadImageState ->
            when (uploadImageState.eventNames) {
                LocalMediaEvent.LocalMediaLoad -> {
                    binding.progressFiles.hide()
                    updateFolderContent(

                        uploadImageState.localFoldersImage,
                        uploadImageState.localMediaFiles
                    )
                }

                LocalMediaEvent.UploadFromCamera -> {
                    // The string must match exactly the one the camera button and the
                    // PermissionGiven branch pass to pickCameraFunctionality.
                    if (localFilesVM.cameraFunctionality == "TAKE PICTURE") {
                        val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        prepareImgQuality(takePicture, 100)
                    }
                    // Only this branch resets the event, once the camera has been started.
                    localFilesVM.setEventToNone()

                }

                LocalMediaEvent.PermissionGiven -> {
                    localFilesVM.pickCameraFunctionality(
                        "TAKE PICTURE"
                    )
                }
                else -> {

                }
            }

        }
    }

    private fun updateFolderContent(folders: List<String>, localMedia: List<Media>) {
        // The first check alone decides, because an empty string is also blank. A folder name made
        // only of spaces therefore counts as picked and is filtered on.
        if ((localFilesVM.localMediaState.value as UploadFileImpl).folderNamePicked.isNullOrEmpty() && (localFilesVM.localMediaState.value as UploadFileImpl).folderNamePicked.isNullOrBlank()) {
            (binding.fileRecyclerView.adapter as SelectMediaAdapter).clear()
            (binding.fileRecyclerView.adapter as SelectMediaAdapter).addAll(localMedia)
            // With no folder picked, the whole image list is shown and labelled with the first
            // folder name, if there is one.
            folders.firstOrNull()?.let { binding.folderName.text = it }
        } else {
            filterItemsOnFolder(
                (localFilesVM.localMediaState.value as UploadFileImpl).folderNamePicked!!,
                (localFilesVM.localMediaState.value as UploadFileImpl
                        ).localMediaFilesImage
            )
            binding.folderName.text =
                (localFilesVM.localMediaState.value as UploadFileImpl).folderNamePicked
        }
        // The listener is replaced on every load. The folder sheet holds this fragment through a
        // weak reference and reports a choice back through onFolderClicked.
        binding.foldersSpinner.setSafeOnClickListener {
            val bottomSheet = FoldersBottomSheet()
        bottomSheet.registerIFolderListener(WeakReference(this))
            bottomSheet.show(parentFragmentManager, "FragmentFolderBottomSheet")
        }
    }
     companion object
}
