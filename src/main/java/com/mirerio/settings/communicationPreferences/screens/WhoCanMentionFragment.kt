/*
 * A settings screen where the user picks who may mention them: anyone, only friends or no one,
 * each offered as a row plus a toggle button that together act as one radio group. The view model
 * is shared through Koin's sharedViewModel, and every pick is sent to it at once. Its state stream
 * feeds event names to an EventsHandler, which shows a success or error toast and then clears the
 * event. onCreateView must run first, since every helper reads the binding it sets.
 */
package com.mirerio.settings.communicationPreferences.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.mirerio.settings.communicationPreferences.CommsPreferEvents
import com.mirerio.settings.communicationPreferences.CommsPreferencesViewModel
import com.mirerio.settings.communicationPreferences.domain.WhoCanMentionBEEnum
import com.welledor.sdk.R
import app.ui.binding.WhoCanMentionBinding
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.EventsHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class WhoCanMentionFragment : BaseFragment() {

    private var binding by ResettableReference<WhoCanMentionBinding>(ref)
    private val viewModel: CommsPreferencesViewModel by sharedViewModel()
    /**
     * Built once per fragment; commEvents registers one handler per event class on it.
     */
    private val eventHandler = EventsHandler {
        commEvents(this)
    }

    private fun commEvents(handler: EventsHandler) {
        handler.set(CommsPreferEvents.Success::class) {
            showTopToast(false, getString(R.string.success_message_unmute_posts))

            // Clears the event in the view model 2800 ms after the toast appears.
            CoroutineScope(Dispatchers.Main).launch {
                delay(2800.toLong())
                viewModel.setEventToNone()
            }
        }

        handler.set(CommsPreferEvents.Error::class) {
            showTopToast(true, getString(R.string.error_mute_posts))
            CoroutineScope(Dispatchers.Main).launch {
                delay(2800.toLong())
                viewModel.setEventToNone()
            }
        }
    }

    /**
     * Unchecks all three toggles before checking one, so exactly one stays checked. Any value that
     * is neither anyone nor noOne takes the else branch and is sent as friends. Every call also
     * sends the choice to the view model, including the call made by setButtonInitial.
     */
    private fun selectedRadio(wcmbee: WhoCanMentionBEEnum) {
        binding.noOneToggle.isChecked = false
        binding.anyoneToggle.isChecked = false
        binding.onlyFriendsToggle.isChecked = false
        when (wcmbee) {
            WhoCanMentionBEEnum.anyone -> {
                binding.anyoneToggle.isChecked = true
                viewModel.updateWhoCanMentionPreference(WhoCanMentionBEEnum.anyone)
            }
            WhoCanMentionBEEnum.noOne -> {
                viewModel.updateWhoCanMentionPreference(WhoCanMentionBEEnum.noOne)
                binding.noOneToggle.isChecked = true
            }
            else -> {
                viewModel.updateWhoCanMentionPreference(WhoCanMentionBEEnum.friends)
                binding.onlyFriendsToggle.isChecked = true
            }
        }
    }

    /**
     * A stored value matching none of the three branches leaves every toggle unchecked and sends
     * nothing to the view model.
     */
    private fun setButtonInitial() {
        when (viewModel.uiState.stateCurrentValue.whoCanMentionPreference) {
            WhoCanMentionBEEnum.anyone -> selectedRadio(WhoCanMentionBEEnum.anyone)
            WhoCanMentionBEEnum.friends -> selectedRadio(WhoCanMentionBEEnum.friends)
            WhoCanMentionBEEnum.noOne -> selectedRadio(WhoCanMentionBEEnum.noOne)
            else -> {
            }
        }
    }

    private fun setUI() {
        // Each option is wired on both its row and its toggle, so tapping either one selects it.
        binding.anyoneLine.setSafeOnClickListener {
            selectedRadio(WhoCanMentionBEEnum.anyone)
        }

        binding.anyoneToggle.setSafeOnClickListener {
            selectedRadio(WhoCanMentionBEEnum.anyone)
        }

        binding.onlyFriendsLine.setSafeOnClickListener {
            selectedRadio(WhoCanMentionBEEnum.friends)
        }

        binding.onlyFriendsToggle.setSafeOnClickListener {
            selectedRadio(WhoCanMentionBEEnum.friends)
        }

        binding.noOneLine.setSafeOnClickListener {
            selectedRadio(WhoCanMentionBEEnum.noOne)
        }

        binding.noOneToggle.setSafeOnClickListener {
            selectedRadio(WhoCanMentionBEEnum.noOne)
        }
    }

    private fun setUpClickListeners() {
        binding.backButton.setSafeOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun setUpViewModel() {
        // The subscription is tied to the view lifecycle, so it stops when the view is destroyed
        // even if the fragment lives on.
        viewModel.uiState.subscribeToState(viewLifecycleOwner) {
            eventHandler.handleEvent(it.eventName)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = WhoCanMentionBinding.inflate(inflater, container, false)
        registerTopToast(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The initial selection is applied before the listeners and the subscription are set up.
        setButtonInitial()
        setUI()
        setUpClickListeners()
        setUpViewModel()
    }
}
