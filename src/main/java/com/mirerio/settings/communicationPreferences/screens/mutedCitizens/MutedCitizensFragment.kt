/*
 * Shows the user's muted citizens in a Compose list inside an inflated view binding, with a top
 * bar and top toasts. It shares a view model with its host activity. `onCreateView` builds the
 * binding and registers the toast host. `onViewCreated` registers the profile result launcher,
 * subscribes to state events, and then sets up the list and the bar. Unmuting happens either from
 * the list, through the view model, or on return from a profile screen, where a returned flag and
 * id remove that user from the list.
 */
package com.mirerio.settings.communicationPreferences.screens.mutedCitizens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.mirerio.settings.communicationPreferences.CommsPreferEvents
import com.mirerio.settings.communicationPreferences.CommsPreferencesViewModel
import com.welledor.sdk.R
import app.ui.binding.MutedCitizensBinding
import com.selvatec.android.extension.getProfileIntent
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

internal class MutedCitizensFragment : BaseFragment() {
    /**
     * Koin's `sharedViewModel` resolves the instance scoped to the host activity, so other
     * fragments of that activity see the same state.
     */
    private val viewModel: CommsPreferencesViewModel by sharedViewModel()

    private var binding: MutedCitizensBinding by ResettableReference(ref)

    /**
     * Set in `onViewCreated` and cleared in `onDestroy`; the `?.launch` call makes profile taps do
     * nothing while it is null.
     */
    var transitionLauncher: ActivityResultLauncher<Intent>? = null

    private fun setUpMutedList() {
        binding.mutedCitizensComposeView.setUpComposeFromBinding {
            MutedCitizensComposable(
                viewModel = viewModel,
                onScrolledToEnd = { viewModel.onScrolledToEndMutedCitizens() },
                unmute = { item, _ ->
                    viewModel.unMuteAction(item.id ?: "")
                },
                goToOtherProfile = { item ->
                    requireContext().getProfileIntent(item, false)?.let { transitionLauncher?.launch(it) }
                }
            )
        }
    }

    private fun setUpUi() {
        binding.upBar.apply {
            setIconBackButton(R.drawable.ic_direction_back)
            setTextTitle(getString(R.string.muted_citizens))
            setClickListenerGoBack {
                this@MutedCitizensFragment.findNavController().popBackStack()
            }
        }
    }

    private fun setUpViewModel() {
        // Bound to `viewLifecycleOwner`, so events stop arriving once the view is destroyed.
        viewModel.uiState.subscribeToState(viewLifecycleOwner) {
            when (it.eventName) {
                CommsPreferEvents.Error -> {
                    showTopToast(true, getString(R.string.error_mute_posts))
                    // Reset the event once the toast has been shown for a while
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(2800)
                        viewModel.setEventToNone()
                    }
                }

                // The success branch passes false as the first toast argument, where the error
                // branch passes true.
                CommsPreferEvents.SuccessMute -> {
                    showTopToast(false, getString(R.string.success_message_unmute_posts))
                    // Same 2800 ms delay before resetting the event, as in the error branch.
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(2800)
                        viewModel.setEventToNone()
                    }
                }

                else -> Unit
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before `registerTopToast` and the setup methods, since they
        // all read it.
        binding = MutedCitizensBinding.inflate(layoutInflater)
        registerTopToast(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback restores the activity's transition animation on every return, whatever the
        // result.
        transitionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        {
            (activity as BaseActivity).setTransitionAnimation()

            // Only an OK result with data is read: for example, `doUnmuteAction` true with
            // `influencerID` "x" removes "x" from the list, while a false flag or a missing id
            // leaves the list unchanged.
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val doUnmuteAction = it.data?.getBooleanExtra(
                    "doUnmuteAction",
                    false
                )
                val influencerID = it.data?.getStringExtra("influencerID")
                if (doUnmuteAction == true && influencerID != null) {
                    viewModel.removeUserFromListAfterUnmute(influencerID)
                }
            }
        }
        // Runs after the launcher exists, because the list's profile callback uses it.
        setUpViewModel()
        setUpMutedList()
        setUpUi()
    }

    override fun onDestroy() {
        // Drops the launcher so no launch is attempted after the fragment is destroyed.
        transitionLauncher = null
        super.onDestroy()
    }
}
