/*
 * Lets the user type a custom payout amount, checks it on every edit against a minimum of 1.0 and
 * the available balance, and hands it to the shared view model before removing itself from the
 * back stack. The shared PayMeNowViewModel supplies the currency symbol, the balance text and the
 * currently selected amount. onViewCreated fills the input with that amount and starts with
 * Continue disabled. The text watcher enables Continue only when the text is in range and differs
 * from the selected amount. Back, cancel and submit all end in dismiss.
 */
package com.selvatec.stage.feed.ui.Wallet.payMeNow.views

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.findNavController
import com.welledor.sdk.AppResources
import app.ui.binding.EnterCustomAmountPayMeBinding
import com.selvatec.android.extension.formatNumberBasedOnLocale
import com.selvatec.android.extension.formatToTwoDecimals
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.stage.feed.ui.Wallet.payMeNow.PayMeNowViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import app.resources.ResourceIds

class PayMeCustomAmountFragment : BaseFragment() {
    private val viewModel: PayMeNowViewModel by sharedViewModel()
    /**
     * Assigned in onCreateView, so every other member that reads it must run only after the view
     * is inflated.
     */
    private var binding: EnterCustomAmountPayMeBinding by ResettableReference(ref)

    /**
     * Parsed once in onViewCreated and stays 0.0 when the balance text is null, so any entered
     * amount then shows the over-balance error.
     */
    private var availableBalance : Double = 0.0

    private fun submitCustomAmount() {
        // The amount is only forwarded when it differs from the selected amount
        if (binding.customAmountInput.text.toString() != viewModel.uiState.stateCurrentValue.payoutAmountSelected.formatToTwoDecimals()) {
            viewModel.onAmountChanged(binding.customAmountInput.text.toString().toDouble())
        }
        dismiss()
    }

    private fun dismiss() {
        // The inclusive flag pops this fragment itself as well as anything above it.
        findNavController().popBackStack(
            ResourceIds.payMeCustomAmountFragment, true)
    }

    fun disableContinueButton() {
        binding.enterCustomContinue.setTextAppearance(AppResources.style.ButtonInactive)
        binding.enterCustomContinue.background = AppCompatResources.getDrawable(requireActivity().applicationContext, AppResources.drawable.pill_gray_button)
        binding.enterCustomContinue.isEnabled = false
    }

    fun enableContinueButton() {
        binding.enterCustomContinue.setTextAppearance(AppResources.style.ButtonActive)
        binding.enterCustomContinue.background = AppCompatResources.getDrawable(requireActivity().applicationContext, AppResources.drawable.ocean_pill_button)
        binding.enterCustomContinue.isEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EnterCustomAmountPayMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismiss()
            }
        })
        // The watcher is added after the input is first filled, so that first setText never
        // reaches it and Continue stays disabled until the user edits.
        disableContinueButton()

        binding.currencySymbolHolder.text = viewModel.uiState.stateCurrentValue.currencySymbol

        // The raw balance text is parsed for comparisons, while the line below shows a
        // locale-formatted copy of the same text.
        availableBalance = viewModel.availableBalanceText?.toDouble() ?: 0.0
        binding.availableBalanceToSendCustomAmount.text = viewModel.availableBalanceText?.formatNumberBasedOnLocale()
        binding.customAmountInput.setText(viewModel.uiState.stateCurrentValue.payoutAmountSelected.formatToTwoDecimals())

        binding.customAmountInput .addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A lone "." cannot be parsed, so the selected amount is put back and the cursor
                // is moved to the end.
                if (s.toString() == ".") {
                    binding.customAmountInput.setText(viewModel.uiState.stateCurrentValue.payoutAmountSelected.formatToTwoDecimals())
                    binding.customAmountInput.setSelection(binding.customAmountInput.length())
                } else if (s.toString().isNotEmpty() && s.toString().count { it =='.' } <= 1) {
                    // Valid amounts lie between 1.0 and the available balance
                    val amountEntered = s.toString().toDouble()
                    // With a balance of 50.0, typing 60 shows the balance error and typing 0.5
                    // shows the minimum message with 1.0 formatted for the locale.
                    if ((amountEntered < 1.0) || availableBalance < amountEntered) {
                        binding.errorMessage.text = if (availableBalance < amountEntered) getString(AppResources.string.cannot_exceed_available_balance_in_payout) else getString(
                            AppResources.string.minimum_payout, 1.0.toString().formatNumberBasedOnLocale())
                        disableContinueButton()
                    } else {
                        // The check compares strings, so with a selected amount of 5.0 the text
                        // "5.00" keeps Continue disabled but "5" enables it.
                        if (binding.customAmountInput.text.toString() != viewModel.uiState.stateCurrentValue.payoutAmountSelected.formatToTwoDecimals()) {
                            enableContinueButton()
                        } else {
                            disableContinueButton()
                        }
                    }
                } else {
                    // Empty text, or text with more than one dot, clears the message and disables
                    // Continue.
                    binding.errorMessage.text = ""
                    disableContinueButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // onTextChanged runs before afterTextChanged, so the message is cleared first and
                // only written again if the new text is still out of range.
                binding.errorMessage.text = ""
            }
        })

        binding.enterCustomContinue.setSafeOnClickListener {
            // Disabling the button first stops a second tap from submitting again while the back
            // stack is popped.
            binding.enterCustomContinue.isEnabled = false
            submitCustomAmount()
        }

        binding.cancelPayingCustomAmount.setSafeOnClickListener {
            dismiss()
        }
    }

    companion object
}
