/*
 * Shows a bottom sheet for a post whose upload failed, offering delete and, unless the arguments
 * turn it off, retry. Delete goes straight to the registered feed implementer and closes the
 * sheet. Retry asks the shared view model to load the post. The sheet closes only when the state
 * reports ItemLoaded, after the loaded item has been handed to the feed implementer. The Koin
 * module is loaded in onViewCreated and unloaded in onDismiss, which brackets every use of the
 * lazily resolved view model.
 */
package com.selvatec.android.ui.feedComponents.usersPostBottomSheet.uploadPostBottomSheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FailedPostBottomSheetBinding
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplementer
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.editPostBottomSheet.di.userPostBottomSheetModule
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import java.lang.ref.WeakReference

class UserPostFailedUploadBottomSheet :
    BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners16dp) {

    /**
     * Assigned in onCreateView, which runs before onViewCreated calls setUpUi and reads it.
     */
    private var binding by ResettableReference<FailedPostBottomSheetBinding>(ref)
    /**
     * Scoped to the host activity, so its state can outlive this sheet and be seen by the next
     * one.
     */
    private val viewModel by activityViewModel<UsersPostBottomSheetViewModel>()

    /**
     * Overwritten from the arguments in onViewCreated before setUpUi reads it.
     */
    private var canRetry: Boolean = true
    /**
     * Stays null until registerFeedImplementer is called, so with no registration the clicks reach
     * no feed.
     */
    private var feedImplementer: IFeedImplementer? = null

    private fun setUpUi() {
        binding.apply {

            deleteContainer.setOnClickListener {

                val postId = arguments?.getString(POST_id) ?: ""

                feedImplementer?.deletePostOrFailedUploading(postId, true)

                dismiss()
            }

            if (canRetry.not()) {
               retryContainer.hide()
            }

            // Retry does not dismiss here; the dismissal waits for the ItemLoaded event in
            // setUpViewModel.
            retryContainer.setOnClickListener {

                val postId = arguments?.getString(POST_id) ?: ""
                viewModel.getPost(postId)

            }
        }
    }

    private fun setUpViewModel() {
        viewModel.state.subscribeToStateG(viewLifecycleOwner) {
            when (it.eventName) {
                UsersPostBottomSheetEvents.ItemLoaded -> {

                    // Resetting the event first keeps a replayed state from this activity-scoped
                    // flow from firing the retry again for a later subscriber.
                    viewModel.setEventNone()
                    it.postItem?.let { item -> feedImplementer?.retryPostOfFailedUploading(item, false) }

                    dismiss()
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FailedPostBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Unloads the module loaded in onViewCreated before the base dismissal runs.
        unloadKoinModules(userPostBottomSheetModule)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before setUpViewModel, because the lazy viewModel is first resolved there.
        loadKoinModules(userPostBottomSheetModule)
        // The key must match the one written in newInstance.
        canRetry = arguments?.getBoolean("canRetry") ?: true

        setUpUi()
        setUpViewModel()

    }

    fun registerFeedImplementer(feed: WeakReference<IFeedImplementer>) {
        // Keeps only the current referent, which is null if the reference was already cleared.
        feedImplementer = feed.get()
    }


    companion object {

        /**
         * Puts both values in the arguments bundle, where onViewCreated and the click handlers
         * read them.
         */
        @JvmStatic
        fun newInstance(
            postId: String,
            canRetry: Boolean = true,
        ): UserPostFailedUploadBottomSheet {

            val fragment = UserPostFailedUploadBottomSheet()
            fragment.arguments = Bundle().apply {
                putString(POST_id, postId)
                putBoolean("canRetry", canRetry)
            }
            return fragment
        }

        const val POST_id = "postID"
    }

}
