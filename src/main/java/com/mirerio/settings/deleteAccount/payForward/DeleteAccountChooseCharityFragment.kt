/*
 * Fragment that lists charity categories in a Compose view and shows a shimmer placeholder until
 * the shared DeleteAccountViewModel has charities. onViewCreated sets things up in order: the
 * shimmer content, a setNone call on the view model, the Compose list, the initial visibility, and
 * finally the state subscription. Picking a charity stores it in the view model and then navigates
 * on. onDestroy clears the image memory cache and the charity list.
 */
package com.mirerio.settings.deleteAccount.payForward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.mirerio.settings.deleteAccount.DeleteAccountEvent
import com.mirerio.settings.deleteAccount.DeleteAccountViewModel
import com.mirerio.settings.deleteAccount.payForward.charityCompose.CharityScreenCompose
import app.ui.binding.DeleteAccountChooseCharityFragmentBinding
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.composeComponents.shimmerComponents.ShimmerFatListWithAnimation
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class DeleteAccountChooseCharityFragment : BaseNavHostFragment()  {

    // viewModel
    private val viewModel: DeleteAccountViewModel by sharedViewModel()
    /**
     * Assigned in onCreateView, so every setup method that touches binding must run after it.
     */
    private var binding by ResettableReference<DeleteAccountChooseCharityFragmentBinding>(getRef())

    // region setUp-UI
    private fun setUpViewModel() {
        // The subscription follows the view lifecycle. Only GetCategoriesOfCharities swaps the
        // shimmer for the list, and every other event leaves visibility unchanged.
        viewModel.uiState.subscribeToState(viewLifecycleOwner) { state ->
            // event
            when (state.eventName) {
                DeleteAccountEvent.GetCategoriesOfCharities -> {
                    binding.shimmerViewCharities.hide()
                    binding.charitiesComposeView.show()
                }
                else -> {}
            }
        }
    }
    // endregion

    // region setUp-UI
    private fun setUpUi() {
        binding.shimmerViewCharities.show()
        binding.charitiesComposeView.hide()

        // Charities are cleared only in onDestroy, so a recreated view can find them already
        // loaded and shows the list without waiting for a new event.
        if (viewModel.uiState.stateCurrentValue.charities.isNotEmpty()) {
            binding.shimmerViewCharities.hide()
            binding.charitiesComposeView.show()
        }
    }
    // endregion

    private fun setUpClickListeners() {
        binding.backFromCharityList.setSafeOnClickListener {
            // This skips navigation when the fragment is not visible.
            if (isVisible) {
                findNavController().popBackStack()
            }
        }
    }

    // region setUp-Compose
    private fun setUpCompose() {
        binding.charitiesComposeView.setUpComposeFromBinding(content = {
            CharityScreenCompose(
                viewModel
            ) {
                // The selection is stored before navigating, so it is already set when the next
                // screen is created.
                viewModel.setSelectedCharity(it)
                safeNavigation(
                    DeleteAccountChooseCharityFragmentDirections
                        .actionDeleteSelectCharityCategoryToDeleteSelectedCharityCategory()
                )
            }
        })
    }
    // endregion

    private fun setUpShimmerView() {
        binding.shimmerViewCharities.apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            // The placeholder is Compose content. It is disposed with the view tree lifecycle, as
            // set just above.
            setContent {
                ShimmerFatListWithAnimation()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeleteAccountChooseCharityFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpShimmerView()
        // This runs before setUpViewModel subscribes to uiState.
        viewModel.setNone()

        setUpCompose()
        setUpUi()
        setUpViewModel()

        setUpClickListeners()
    }

    /**
     * Cleanup happens here rather than when the view is destroyed, so data survives view
     * recreation while the fragment instance lives.
     */
    override fun onDestroy() {
        viewModel.glideInteractor.clearMemoryCache()
        viewModel.clearCharities()

        super.onDestroy()
    }
}
