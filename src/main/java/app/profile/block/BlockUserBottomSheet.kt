/*
 * Shows a rounded bottom sheet that asks the user to confirm blocking another profile.
 * onCreateView inflates the binding, and onViewCreated then fills the label, wires the buttons and
 * watches the shared view model's state. Pressing block sends the current profile id to blockUser,
 * and the sheet closes when a block success or failure event arrives.
 */
package app.profile.block

import app.feed2.OtherProfileViewModel
import app.profile.state.ProfileEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mirerio.profile.databinding.FragmentUserProfileBlockBottomSheetBinding
import com.welledor.sdk.R
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import org.koin.androidx.viewmodel.ext.android.activityViewModel

open class BlockUserBottomSheet : BaseBottomSheetDialogFragment(
    BottomSheetStyle.RoundedCorners16dp
) {
    /**
     * Set only in onCreateView, so reading it any earlier throws.
     */
    private lateinit var binding: FragmentUserProfileBlockBottomSheetBinding

    // Shared with the hosting activity
    private val viewModel by activityViewModel<OtherProfileViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserProfileBlockBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These steps run after onCreateView, so the binding already exists.
        setUpUi()
        setUpClickListeners()
        setUpViewModel()
    }

    private fun setUpUi() {
        // The name comes from the fragment arguments under the key "username", so the caller has
        // to put it there.
        binding.blockUsernameTv.text = getString(
            R.string.block_with_username,
            arguments?.getString("username")
        )
    }

    private fun setUpClickListeners() {
        binding.blockTv.setSafeOnClickListener {
            // If no profile or id is loaded yet, the tap does nothing and the sheet stays open.
            viewModel.stateWrapper.stateCurrentValue.userProfile?.id?.let(viewModel::blockUser)
        }

        binding.cancelTv.setSafeOnClickListener { dismiss() }
    }

    private fun setUpViewModel() {
        subscribeToStateG(
            viewModel.stateWrapper.stateFlow,
            viewLifecycleOwner,
        ) { viewState ->
            // Close the sheet once the block request has finished
            when (viewState.EventName) {
                // Success and failure both close the sheet, so it never waits for a second tap.
                ProfileEvent.UserBlocked,
                ProfileEvent.BlockUserFailed -> dismiss()

                else -> Unit
            }
        }

    }
}
