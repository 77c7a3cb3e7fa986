/*
 * Shows a single-choice list of reasons for deleting an account, remembers the pick and submits it
 * through a DeleteAccountViewModel. Each row and its radio button call selectedRadio with the same
 * string key. That call unchecks every button, checks the matching one, enables Continue only when
 * the view model's state reports a successful request, and stores the key in reasonPrefer.
 * Continue passes that key to setReason, and the view model's state stream then moves on to the
 * next screen or shows an error. Checks are cleared in onStop and restored from reasonPrefer in
 * onResume.
 */
package com.mirerio.settings.deleteAccount.reason

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.binding.DeleteAccountReasonBinding
import com.mirerio.settings.deleteAccount.DeleteAccountEvent
import com.mirerio.settings.deleteAccount.DeleteAccountViewModel
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.ButtonActiveInactive
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class DeleteAccountReasonFragment : BaseFragment() {

    /**
     * The keys used by the click handlers match these constant names, not their display values.
     */
    enum class DeletingReasons(val value: String) {
        troubleGettingStarted("Trouble getting started"),
        dontFeelSafe("I don't feel safe"),
        appNoLongerUseful("I no longer find WeAre8 useful"),
        notEnoughMoney("I don't earn enough money"),
        dontWannaSay("I don't want to say"),
    }

    /**
     * Holds the key of the current choice. It is empty until the user picks one, and it is kept
     * through onStop so onResume can restore it.
     */
    private var reasonPrefer = ""

    /**
     * Scoped to the host activity by sharedViewModel, so it lives longer than this fragment.
     */
    private val viewModel: DeleteAccountViewModel by sharedViewModel()

    private var binding: DeleteAccountReasonBinding by ResettableReference(ref)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DeleteAccountReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the saved choice. With the starting empty key this only clears all buttons.
        selectedRadio(reasonPrefer)
    }

    override fun onStop() {
        // Only the checks are cleared here. reasonPrefer survives, so the selection comes back on
        // resume.
        buttonsInactiveUi()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpClickListeners()
        setUpViewModel()
    }

    private fun setUpClickListeners() {
        binding.goBackLayout.setSafeOnClickListener {
            // Navigation is skipped unless the fragment is visible.
            if (isVisible) {
                findNavController().navigateUp()
            }
        }

        binding.cancelButton.setSafeOnClickListener {
            if (isVisible) {
                findNavController().navigateUp()
            }
        }

        binding.continueButton.setSafeOnClickListener {
            // Sends the key string, for example "dontFeelSafe", rather than the enum's display
            // text.
            viewModel.setReason(reasonPrefer)
        }

        // The row and its radio button select the same key.
        binding.troubleGettingStartedLineLayout.setSafeOnClickListener {
            selectedRadio("troubleGettingStarted")
        }

        binding.choiceTroubleGettingStartedToggle.setSafeOnClickListener {
            selectedRadio("troubleGettingStarted")
        }

        binding.noFeelSafeLineLayout.setSafeOnClickListener {
            selectedRadio("dontFeelSafe")
        }

        binding.choiceNoFeelSafeToggle.setSafeOnClickListener {
            selectedRadio("dontFeelSafe")
        }

        binding.noUsefulLineLayout.setSafeOnClickListener {
            selectedRadio("appNoLongerUseful")
        }

        binding.choiceNoUsefulLineToggle.setSafeOnClickListener {
            selectedRadio("appNoLongerUseful")
        }

        binding.notEnoughMoneyLineLayout.setSafeOnClickListener {
            selectedRadio("notEnoughMoney")
        }

        binding.choiceNotEnoughMoneyLineToggle.setSafeOnClickListener {
            selectedRadio("notEnoughMoney")
        }

        binding.noSayText.setSafeOnClickListener {
            selectedRadio("dontWannaSay")
        }

        binding.choiceNoSayLineToggle.setSafeOnClickListener {
            selectedRadio("dontWannaSay")
        }
    }

    private fun selectedRadio(reason: String) {
        // Clearing every button first keeps at most one of them checked.
        buttonsInactiveUi()
        when (reason) {
            "troubleGettingStarted" -> {
                activeButton()
                binding.choiceTroubleGettingStartedToggle.isChecked = true
            }

            "dontFeelSafe" -> {
                activeButton()
                binding.choiceNoFeelSafeToggle.isChecked = true
            }

            "appNoLongerUseful" -> {
                activeButton()
                binding.choiceNoUsefulLineToggle.isChecked = true
            }

            "notEnoughMoney" -> {
                binding.choiceNotEnoughMoneyLineToggle.isChecked = true
                activeButton()
            }

            "dontWannaSay" -> {
                binding.choiceNoSayLineToggle.isChecked = true
                activeButton()
            }

            else -> {
                // For an unknown or empty key nothing is checked, but the key is still stored
                // below.
                buttonsInactiveUi()
            }
        }
        reasonPrefer = reason
    }

    fun buttonsInactiveUi() {
        binding.choiceTroubleGettingStartedToggle.isChecked = false
        binding.choiceNoFeelSafeToggle.isChecked = false
        binding.choiceNoUsefulLineToggle.isChecked = false
        binding.choiceNotEnoughMoneyLineToggle.isChecked = false
        binding.choiceNoSayLineToggle.isChecked = false
    }

    private fun activeButton() {
        // Continue is made active only when the current state has successRequest set. Otherwise
        // its look is left unchanged.
        if (viewModel.uiState.stateCurrentValue.successRequest) {
            ButtonActiveInactive.setUiActiveButton(
                binding.continueButton,
                WeakReference(
                    requireActivity()
                )
            )
        }
    }

    private fun setUpViewModel() {
        viewModel.uiState.subscribeToState(viewLifecycleOwner) {
            when (it.eventName) {
                // Navigates forward only while the fragment is visible, then calls setNone whether
                // or not it navigated.
                DeleteAccountEvent.SetReasonForDeleting -> {
                    val direction =
                        DeleteAccountReasonFragmentDirections.actionDeleteAccountReasonToDeleteAccountChoices()
                    if (isVisible) {
                        findNavController().navigate(direction)
                    }
                    viewModel.setNone()
                }

                DeleteAccountEvent.Error -> {
                    // An errorString of -1 skips the toast and the button change, and setNone
                    // still runs.
                    if (it.errorString != -1) {
                        activity?.applicationContext
                        this.showTopToast(true, getString(it.errorString))
                        ButtonActiveInactive.setUiInactiveButton(
                            binding.continueButton, WeakReference(requireActivity())
                        )
                    }
                    viewModel.setNone()
                }

                else -> {}
            }
        }
    }
}
