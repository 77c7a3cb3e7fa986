/*
 * Shows the local album folders inside the cover-image picker and handles the choice of one. The
 * adapter is filled once from the current foldersPairs of LocalFilesViewModel, and a folder click
 * goes back to that view model through albumFolderPicked. The fragment then watches
 * localMediaState while its view is started, and an AlbumPicked event ends the screen. Both view
 * models are shared with the activity, so sibling screens see the same state.
 */
package com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.coverImage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AlbumFoldersBinding
import com.selvatec.android.app.delegations.localImageOrVideo.LocalMediaEvent
import com.selvatec.android.app.delegations.localImageOrVideo.upload.LocalFilesViewModel
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.FolderAdapter
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class AlbumFoldersFragment : BaseFragment(), FolderAdapter.IOnFolderClickedListener {

    internal val viewModel: LocalFilesViewModel by sharedViewModel()
    internal val viewModelUpload: UploadViewModel by sharedViewModel()

    /**
     * The binding is set in onCreateView and must not be read before that call.
     */
    private var binding: AlbumFoldersBinding by ResettableReference<AlbumFoldersBinding>(ref)

    private val folderAdapter: FolderAdapter = FolderAdapter()

    /**
     * Called by the adapter on a folder click; the item string goes to the view model unchanged.
     */
    override fun onContentSelected(item: String) {
        viewModel.albumFolderPicked(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AlbumFoldersBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViewModel()

        // The adapter gets only a weak reference, so it does not keep the fragment alive.
        folderAdapter.registerIOnItemClickedListener(WeakReference(this@AlbumFoldersFragment))

        binding.folderNameBs.text = viewModel.folderName

        binding.folderRecycler.adapter = folderAdapter
        binding.folderRecycler.layoutManager = LinearLayoutManager(binding.folderRecycler.context)
        // localMediaState must already hold a state here, or the !! throws a NullPointerException.
        folderAdapter.addAll(viewModel.localMediaState.value!!.foldersPairs)

        binding.backFromSelectAlbum.setOnClickListener {
            viewModelUpload.closeCoverImageBottomSheet()
        }
    }

    fun setUpViewModel() {

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts again on return, so
            // events are only handled while the screen is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.localMediaState.collect { state ->
                    when (state.eventNames) {
                        LocalMediaEvent.OpenAlbumFolders -> {

                        }

                        LocalMediaEvent.AlbumPicked -> {
                            // This flag picks the outcome: false closes the whole bottom sheet,
                            // and true reloads image files and goes back one screen.
                            val isSelectFromCover =
                                viewModelUpload.uistate.stateCurrentValue.chooseFileFromCover

                            if (!isSelectFromCover) {
                                viewModelUpload.closeCoverImageBottomSheet()
                            } else {
                                viewModel.loadOnlyImageFiles(
                                    WeakReference(requireActivity()), true, true
                                )

                                // return to the previous screen
                                findNavController().popBackStack()
                            }

                        }
                        else -> {

                        }

                    }
                }
            }
        }
    }
}
