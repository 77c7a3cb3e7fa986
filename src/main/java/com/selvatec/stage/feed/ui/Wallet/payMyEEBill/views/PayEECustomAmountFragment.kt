/*
 * Lets the user type a custom payment amount and checks it against a minimum of 1.0 and the payout
 * balance. Both the balance and the current amount come from a view model scoped to the activity.
 * The watcher on the amount field keeps the error text and the Continue button in step with what
 * is typed. Continue writes the amount through setAmount and then leaves the screen. Back and
 * Cancel leave through the same dismiss call without saving anything.
 */
package com.selvatec.stage.feed.ui.Wallet.payMyEEBill.views

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.findNavController
import com.welledor.sdk.R
import com.selvatec.android.extension.formatToTwoDecimals
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import app.binding.EnterCustomAmountPayMeBinding
import com.selvatec.stage.feed.ui.Wallet.payMyEEBill.PayEEState
import com.selvatec.stage.feed.ui.Wallet.payMyEEBill.PayMyEEBillViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PayEECustomAmountFragment : BaseFragment() {

    /**
     * Because the view model belongs to the activity, an amount set here is seen by other screens
     * that use the same view model.
     */
    private val viewModel: PayMyEEBillViewModel by activityViewModel()

    // Binding to the layout, held by a resettable reference
    private val bindingReference = ResettableReference<EnterCustomAmountPayMeBinding>(getRef())
    private var binding: EnterCustomAmountPayMeBinding by bindingReference
    /**
     * Read once in onViewCreated from getPayoutAmount, then used by every keystroke check as the
     * upper limit.
     */
    private var availableBalance: Double = 0.0

    // Inflate the layout for this fragment
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EnterCustomAmountPayMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the callback is dropped when the view is destroyed.
        // Pressing back leaves without saving the typed amount.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismiss()
                }
            }
        )

        // Starts disabled because the pre-filled text matches the current amountToPay, which the
        // watcher treats as no change.
        disableContinueButton()

        binding.currencySymbolHolder.text = viewModel.currencySymbol
        availableBalance = viewModel.getPayoutAmount()
        binding.availableBalanceToSendCustomAmount.text =
            viewModel.getPayoutAmount().formatToTwoDecimals()

        // Pre-fill the field with the current amount to pay
        var currentState = viewModel.stateWrapper.getStateCurrentValue() as PayEEState
        // The field is filled before the watcher is attached, so this text does not run any
        // validation.
        binding.customAmount.setText(
            currentState.amountToPay.formatToTwoDecimals().toString()
        )
        binding.customAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                lengthBefore: Int,
                lengthAfter: Int
            ) {
                // Every edit clears the old error, and afterTextChanged may set a new one.
                binding.errorMessage.text = ""
            }

            override fun afterTextChanged(editable: Editable?) {
                // If user leaves only '.' in text field, reset it to the null amount
                if (editable.toString() == ".") {
                    binding.customAmount.setText(getString(R.string.null_amount))
                    binding.customAmount.setSelection(binding.customAmount.length())
                } else if (editable.toString().isNotEmpty()) {
                    // Only a single decimal point is accepted
                    val dotCount = editable.toString().filter { ch -> ch == '.' }.count()
                    if (dotCount > 1) {
                        binding.errorMessage.text = ""
                        return disableContinueButton()
                    }
                    val customAmount = editable.toString().toDouble()

                    // With a balance of 20.00, "0.5" shows the minimum message, "25" shows the
                    // balance message, and "10" passes on to the next check. If both limits fail,
                    // the balance message is shown.
                    if (customAmount < 1.0 || availableBalance < customAmount) {
                        binding.errorMessage.text = if (availableBalance < customAmount) {
                            getString(R.string.cannot_exceed_available_balance_in_payout)
                        } else {
                            getString(
                                R.string.minimum_payout,
                                (viewModel.currencySymbol ?: " £") + "1.0"
                            )
                        }
                        return disableContinueButton()
                    }
                    // The typed text is compared with the formatted current amount, which is read
                    // again from state on each edit. Continue is enabled only when the two strings
                    // differ.
                    if (binding.customAmount.text.toString() != (viewModel.stateWrapper
                                .getStateCurrentValue() as PayEEState).amountToPay.formatToTwoDecimals()
                    ) {
                        enableContinueButton()
                    } else {
                        disableContinueButton()
                    }
                } else {
                    // An empty field shows no error but keeps Continue disabled.
                    binding.errorMessage.text = ""
                    disableContinueButton()
                }
            }
        })

        binding.enterCustomContinue.setSafeOnClickListener {
            submitCustomAmount()
        }

        binding.cancelPayingCustomAmount.setSafeOnClickListener {
            dismiss()
        }
    }

    // Set the amount to pay from whatever is in the custom amount text field
    private fun submitCustomAmount() {
        // When the text is exactly "0.00", setAmount is skipped, but the screen is still
        // dismissed.
        if (binding.customAmount.text.toString() != "0.00") {
            viewModel.setAmount(binding.customAmount.text.toString().toDouble())
        }
        dismiss()
    }

    private fun dismiss() {
        findNavController().popBackStack()
    }

    /**
     * The style, the background and isEnabled change together, so the button always looks the way
     * it behaves.
     */
    fun disableContinueButton() {
        binding.enterCustomContinue.setTextAppearance(R.style.ButtonInactive)
        binding.enterCustomContinue.background = AppCompatResources.getDrawable(
            requireActivity().applicationContext,
            R.drawable.pill_gray_button
        )
        binding.enterCustomContinue.isEnabled = false
    }

    /**
     * This mirrors disableContinueButton. The watcher calls it only for an amount that is in range
     * and different from the current one.
     */
    fun enableContinueButton() {
        binding.enterCustomContinue.setTextAppearance(R.style.ButtonActive)
        binding.enterCustomContinue.background = AppCompatResources.getDrawable(
            requireActivity().applicationContext,
            R.drawable.ocean_pill_button
        )
        binding.enterCustomContinue.isEnabled = true
    }

    companion object
}
