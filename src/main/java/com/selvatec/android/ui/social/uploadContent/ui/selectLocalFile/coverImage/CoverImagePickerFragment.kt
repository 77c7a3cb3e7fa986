/*
 * Lets the user pick a local image as a post's cover, showing device images in a four-column grid
 * filtered by album folder. Setup wires the grid adapter and the delegated local-media helper and
 * starts a single image load through the shared LocalFilesViewModel; a collector then turns each
 * LocalMediaEvent into a grid refresh, a folder change or navigation to the folder list. Tapping
 * an image stores its Uri in UploadHelper, passes it to the shared UploadViewModel as the
 * thumbnail, and dismisses the enclosing bottom sheet.
 */
package com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.coverImage

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.welledor.sdk.R
import app.ui.binding.CoverImagePickerBinding
import com.selvatec.android.app.delegations.localImageOrVideo.LocalMediaEvent
import com.selvatec.android.app.delegations.localImageOrVideo.edit.ILocalImageOrVideoOnEdit
import com.selvatec.android.app.delegations.localImageOrVideo.edit.LocalImageOrVideoOnEditImpl
import com.selvatec.android.app.delegations.localImageOrVideo.upload.LocalFilesViewModel
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.uploadContent.Media
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.FoldersBottomSheet
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.adapter.SelectMediaAdapter
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper

import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

import java.lang.ref.WeakReference

class CoverImagePickerFragment :
    BaseFragment(),
    SelectMediaAdapter.IOnItemClickedListener,
    FoldersBottomSheet.IFolderClickListener,
    AdapterView.OnItemSelectedListener,
    ILocalImageOrVideoOnEdit by LocalImageOrVideoOnEditImpl() {

    /**
     * Updated on every tap, even when the tapped item has no Uri.
     */
    private var uriOfSelected: Uri? = null
    private var binding: CoverImagePickerBinding by ResettableReference(ref)
    /**
     * Starts as "video" but onContentSelected sets it to "image" before calling
     * sendToUploadScreen, so a tap always passes "image" to setThumbnail.
     */
    private var type: String = "video"
    /**
     * Kept on the fragment rather than the view, so it survives the view being rebuilt when the
     * user comes back from the folder screen, and the images are not loaded again.
     */
    private var fistTime = true

    private val contentAdapter: SelectMediaAdapter =
        SelectMediaAdapter(
            { isSuccess, msg -> showTopToast(isSuccess, msg) },
            { false },
            { 0 },
        )


    private val viewModel: UploadViewModel by sharedViewModel()
    private val localFilsVM: LocalFilesViewModel by sharedViewModel()

    /**
     * When the shared state has no picked folder, the grid shows every image; otherwise
     * filterItemsOnFolder works from the full image list. The label is set from the
     * folderNamePicked argument, not from the state, and falls back to the first folder, so
     * listOfFolders must hold at least one entry whenever no folder name is given.
     */
    private fun populateUi(listOfFolders: List<String>, listOfMediaFilesImage: List<Media>, folderNamePicked: String?) {
        contentAdapter.clear()
        if (localFilsVM.localMediaState.value.folderNamePicked.isNullOrEmpty()) {
            if (localFilsVM.localMediaState.value.folderNamePicked.isNullOrBlank()) {
                contentAdapter.addAll(listOfMediaFilesImage)
            } else {
                filterItemsOnFolder(
                    localFilsVM.localMediaState.value.folderNamePicked!!,
                    listOfMediaFilesImage,
                )
            }
        } else {
            filterItemsOnFolder(
                localFilsVM.localMediaState.value.folderNamePicked!!,
                listOfMediaFilesImage,
            )
        }
        val selectedFolderName = folderNamePicked.takeIf { !it.isNullOrEmpty() } ?: listOfFolders[0]
        binding.folderName.setText(selectedFolderName)
    }

    /**
     * Requires this fragment to sit in a NavHostFragment whose parent is a
     * CoverImagePickerBottomSheet; with any other hosting, the casts throw ClassCastException. The
     * cover fields are written before the sheet is dismissed.
     */
    private fun sendToUploadScreen(uri: Uri) {
        UploadHelper.setCoverUri(uri)
        UploadHelper.ifPostHasCover = true
        viewModel.setThumbnail(uri, type)
        ((parentFragment as NavHostFragment).parentFragment as CoverImagePickerBottomSheet).dismiss()
    }

    private fun setUpUI() {
        binding.backFromSelectMedia.setSafeOnClickListener { viewModel.closeCoverImageBottomSheet() }
        contentAdapter.registerIOnItemClickedListener(this)
        binding.fileRecyclerView.layoutManager = GridLayoutManager(requireActivity(), 4)
        binding.fileRecyclerView.adapter = contentAdapter
        // Passes the same adapter instance, so the delegate's filtering and selection act on the
        // grid shown here.
        registerLocalImageOrVideoDelegate(WeakReference(requireActivity()), contentAdapter)
        if (fistTime) {
            fistTime = false
            localFilsVM.loadOnlyImageFiles(WeakReference(requireActivity()), true, false)
        }
    }

    /**
     * An item without a Uri is recorded but leaves the screen open.
     */
    override fun onContentSelected(item: Media) {
        val uri = item.uri
        uriOfSelected = uri
        type = "image"
        uri?.let {
            sendToUploadScreen(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CoverImagePickerBinding.inflate(layoutInflater)
        registerTopToast(binding.rootLayout)
        return binding.rootLayout
    }

    /**
     * Resets the shared folder picker before the instance goes away, because the activity-scoped
     * view model outlives this fragment.
     */
    override fun onDestroy() {
        localFilsVM.initializeFolderPicker()
        super.onDestroy()
    }

    override fun onFolderClicked(folderName: String) {
        localFilsVM.albumFolderPicked(folderName)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the folder screen.
        UploadHelper.clearUploadHelper()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts later. Because the state flow hands the
            // newest value to each new collector, a LocalMediaLoad event would fill the grid again
            // unless it is reset.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                localFilsVM.localMediaState.collect {
                    when (it.eventNames) {
                        LocalMediaEvent.LocalMediaLoad -> {
                            binding.progressFiles.hide()
                            populateUi(it.localFolders, it.localMediaFilesImage, it.folderNamePicked)
                            // Sets the event back to none, so a restarted collector does not
                            // rebuild the grid from the same load.
                            localFilsVM.setEventToNone()
                        }

                        LocalMediaEvent.AlbumPicked -> {
                            binding.folderName.setText(it.folderNamePicked)
                            // A null folder name only updates the label text. A non-null name is
                            // stored in the view model and the grid is filtered to it.
                            it.folderNamePicked?.let { folderName ->
                                onFolderClicked(folderName)
                                onFolderSelected(folderName, it.localMediaFilesImage)
                            }
                        }

                        LocalMediaEvent.OpenAlbumFolders -> {
                            localFilsVM.setEventToNone()
                            findNavController().navigate(R.id.action_coverImagePickerFragment_to_albumFoldersFragment)
                        }

                        else -> binding.progressFiles.hide()
                    }
                }
            }
        }

        binding.foldersSpinner.setOnClickListener {
            // Sends the label's current text so the folder screen knows which folder is selected
            // now.
            localFilsVM.openFoldersFragment(binding.folderName.text.toString())
        }
    }

    /**
     * A spinner choice is handed to itemSelected along with the image list currently held in the
     * shared state.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        itemSelected(localFilsVM.localMediaState.value.localMediaFilesImage, parent?.getItemAtPosition(pos))
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
