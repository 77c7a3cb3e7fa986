/*
 * Drives the last account-deletion screen, where the remaining balance is paid out to PayPal. The
 * screen shares DeleteAccountViewModel with the other deletion screens through sharedViewModel. In
 * onViewCreated the delete button is disabled, PayPal is initialised and the view subscribes to
 * the state. State events fill in the PayPal prompt and the amounts, or pop the back stack. The
 * delete button is enabled only when the agree box is checked and a PayPal email is present.
 * Pressing delete sets a static flag on SettingsActivity, so the next onResume refreshes PayPal.
 */
package com.mirerio.settings.deleteAccount.payMe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.deleteAccount.DeleteAccountEvent
import com.mirerio.settings.deleteAccount.DeleteAccountState
import com.mirerio.settings.deleteAccount.DeleteAccountViewModel
import com.welledor.sdk.R
import app.ui.binding.DeletePayMeBinding
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.DeleteAccountDTO
import com.selvatec.android.extension.formatNumberBasedOnLocale
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class DeletePayMeFragment : BaseNavHostFragment() {

    /**
     * Assigned in onCreateView and read through the delegate after that, so any use must fall
     * between onCreateView and the destruction of the view.
     */
    private var binding : DeletePayMeBinding by ResettableReference(ref)

    private val viewModel: DeleteAccountViewModel by sharedViewModel()

    /**
     * The first onResume after creation only sets this flag, so the profile is re-rendered only on
     * later resumes, such as coming back from the PayPal screen.
     */
    private var skipRefreshInitFirstTime = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeletePayMeBinding.inflate(inflater, container, false)
        registerTopToast(binding.root)
        return binding.root
    }


    override fun onResume() {
        super.onResume()

        // don't call init on first run!
        if (viewModel.uiState.stateCurrentValue != DeleteAccountState() && skipRefreshInitFirstTime) {
            // If the profile data is null, nothing is re-rendered.
            viewModel.myProfile.value.data?.let { user ->
                profileLoaded(user)
            }
        } else {
            // Now we are coming back in
            skipRefreshInitFirstTime = true
        }
        // The flag is static and is set by the delete click. It is cleared before the refresh, so
        // each time it is set it causes only one refresh.
        if (SettingsActivity.GO_TO_PAYPAL_FROM_DELETE) {
            SettingsActivity.GO_TO_PAYPAL_FROM_DELETE = false
            // refresh view
            viewModel.refreshPaypal()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button stays disabled until disableOrEnableButton sees both a checked box and a
        // PayPal email.
        binding.deleteAccount.isEnabled = false

        viewModel.initialisePayPal()

        setUpViewModel()

        setUpClickListeners()
    }

    private fun setUpViewModel() {
        viewModel.uiState.subscribeToState(viewLifecycleOwner) {
            when (it.eventName) {
                DeleteAccountEvent.InitialiseLastDeleteScreen,
                DeleteAccountEvent.RefreshPaypal ->
                    initialiseUi(it)

                DeleteAccountEvent.GoBack -> {
                    // After popping, setNone resets the event so that the same GoBack state does
                    // not pop a second time.
                    findNavController().popBackStack()
                    viewModel.setNone()
                }

                else -> {
                    //ignore
                }
            }
        }

        viewModel.myProfile.subscribeToStateG(viewLifecycleOwner) {res -> profileObs = res.data }
    }

    private fun setUpClickListeners() {
        binding.backButton.setSafeOnClickListener {
            // Back pressed
            if (isVisible) viewModel.setSettleBalanceOptionAndGoBack("")
        }
        // Tapping anywhere on the row toggles the checkbox. The row is disabled when no PayPal
        // email is set, which blocks the toggle.
        binding.checkedAgreeLayout.setOnClickListener {
            doReserveCheckedButton()
        }

        binding.cancelButton.setSafeOnClickListener {
            if (isVisible) viewModel.setSettleBalanceOptionAndGoBack("")
        }
        binding.payPalPrompt.setSafeOnClickListener {
            val action =
                DeletePayMeFragmentDirections.actionDeletePayMeToPayPalFragment()
            safeNavigation(action)
        }

        // Hardware back: only called while the view lifecycle is at least Started
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // back
                if (isVisible) viewModel.setSettleBalanceOptionAndGoBack("")
            }
        })

        binding.deleteAccount.setSafeOnClickListener {
            // Set before deleting, so that this fragment refreshes PayPal when it next resumes.
            SettingsActivity.GO_TO_PAYPAL_FROM_DELETE = true
            doDelete()
        }
    }

    private fun initialiseUi(state: DeleteAccountState) {
        // An empty email shows the connect prompt and disables the agree row. Otherwise the email
        // itself is shown.
        if (state.currentPayPalEmail == "") {
            binding.payPalPrompt.text = getString(R.string.payout_own_connect_account)
            binding.checkedAgreeLayout.isEnabled = false
        } else {
            binding.payPalPrompt.text = state.currentPayPalEmail
            binding.checkedAgreeLayout.isEnabled = true
        }

        binding.subtotal.text = state.funds.toString().formatNumberBasedOnLocale()

        // The fee is formatted for the locale and then given a leading minus sign to show it as a
        // deduction.
        binding.paypalFee.text = "-" + state.paypalFees.toString().formatNumberBasedOnLocale()

        binding.totalPayout.text = state.amountPaid.toString().formatNumberBasedOnLocale()

        // Checked again after every render, because the email may have changed.
        disableOrEnableButton()
    }

    private fun doReserveCheckedButton() {
        binding.agreeCheckBox.isChecked = !binding.agreeCheckBox.isChecked
        disableOrEnableButton()
    }

    private fun disableOrEnableButton(){
        // The delete button is enabled only when both conditions hold. The !! assumes the state
        // already has a value.
        if (binding.agreeCheckBox.isChecked && viewModel.uiState.stateCurrentValue!!.currentPayPalEmail.isNotEmpty()) {
            binding.deleteAccount.isEnabled = true
            binding.deleteAccount.setBackgroundResource(R.drawable.ocean_pill_button)
        } else {
            binding.deleteAccount.isEnabled = false
            binding.deleteAccount.setBackgroundResource(R.drawable.pill_gray_button)
        }
    }

    private fun doDelete() {

        // The request is built from the shared state: the stored reason, true, null, and the
        // chosen settle-balance option.
        viewModel.deleteAccountFinal(
            DeleteAccountDTO(
                viewModel.uiState.stateCurrentValue!!.reason,
                true,
                null,
                viewModel.uiState.stateCurrentValue!!.settleBlanceOption,
            )
        )
    }


    /**
     * Updates only the PayPal prompt and the agree row from the profile's email. Unlike
     * initialiseUi, it leaves the amounts and the delete button unchanged.
     */
    override fun profileLoaded(userProfile: UserProfile) {
        if (userProfile.paypalEmail == "") {
            binding.payPalPrompt.text = getString(R.string.payout_own_connect_account)
            binding.checkedAgreeLayout.isEnabled = false
        } else {
            binding.payPalPrompt.text = userProfile.paypalEmail
            binding.checkedAgreeLayout.isEnabled = true
        }
    }

}
