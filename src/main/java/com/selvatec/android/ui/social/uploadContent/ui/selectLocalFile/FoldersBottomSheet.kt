/*
 * Bottom sheet that lists the folders held in the current state of the shared LocalFilesViewModel.
 * When a folder is tapped, it passes the folder's name to the registered IFolderClickListener and
 * then closes itself. The caller must call registerIFolderListener before the first tap. The
 * adapter, layout manager and data are set again each time the sheet resumes.
 */
package com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.binding.FolderBottomSheetBinding
import com.selvatec.android.app.delegations.localImageOrVideo.UploadFileImpl
import com.selvatec.android.app.delegations.localImageOrVideo.upload.LocalFilesViewModel
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

import java.lang.ref.WeakReference

class FoldersBottomSheet :
    BaseBottomSheetDialogFragment(BottomSheetStyle.SquareCorners),
    FolderAdapter.IOnFolderClickedListener {

    /**
     * A lateinit property, so a tap that arrives before registerIFolderListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectMediaNative: IFolderClickListener

    interface IFolderClickListener {
        fun onFolderClicked(name: String)
    }

    // bindings & views
    private var binding by ResettableReference<FolderBottomSheetBinding>(ref)
    private val folderAdapter = FolderAdapter()
    private val viewModel: LocalFilesViewModel by sharedViewModel()

    override fun onContentSelected(item: String) {
        selectMediaNative.onFolderClicked(item)
        // The sheet dismisses only after the listener has received the name.
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FolderBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Registers this sheet as a weak reference, so the adapter does not keep the fragment
        // alive.
        folderAdapter.registerIOnItemClickedListener(WeakReference(this))
        binding.folderRecycler.adapter = folderAdapter
        binding.folderRecycler.layoutManager = LinearLayoutManager(binding.folderRecycler.context)
        // Requires the view model's state at resume time to be an UploadFileImpl, because the cast
        // fails for any other value, including null.
        folderAdapter.addAll((viewModel.localMediaState.value as UploadFileImpl).foldersPairs)

        binding.backFromSelectAlbum.setSafeOnClickListener { dismiss() }
    }

    fun registerIFolderListener(selectMedia: WeakReference<IFolderClickListener>) {
        // The weak reference is dereferenced right away and then held strongly, so its referent
        // must still exist when this is called; otherwise the call throws.
        this@FoldersBottomSheet.selectMediaNative = selectMedia.get()!!
    }
}
