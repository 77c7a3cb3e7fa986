/*
 * Shows the account-deletion step where the user decides what happens to any remaining balance. On
 * view creation, setUpUi reads the shared view model's current state, and updateViews picks one of
 * three layouts based on the funds amount. Each layout wires its own click handlers. The donate
 * and payout paths record a settle-balance option in the view model and navigate onward. The
 * zero-funds path enables the delete button only while the agreement checkbox is ticked, and that
 * button sends a DeleteAccountDTO.
 */
package com.mirerio.settings.deleteAccount.Choices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.mirerio.settings.deleteAccount.DeleteAccountState
import com.mirerio.settings.deleteAccount.DeleteAccountViewModel
import com.welledor.sdk.R
import app.ui.binding.DeleteAccountChoicesBinding
import com.selvatec.android.data.DeleteAccountDTO
import com.selvatec.android.data.DeleteAccountSettleBalanceEnum
import com.selvatec.android.extension.formatNumberBasedOnLocale
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class DeleteAccountChoicesFragment : BaseFragment() {

    private var binding: DeleteAccountChoicesBinding by ResettableReference(getRef())
    /**
     * Koin's sharedViewModel is scoped to the host activity, so the state and the settle-balance
     * choice are shared with the other deletion screens.
     */
    private val viewModel: DeleteAccountViewModel by sharedViewModel()
    private var funds = 0.0
    /**
     * Only deleteUi assigns this, and only when funds is exactly 0.0; doDelete reads it.
     */
    private lateinit var charityid: String

    private fun clickListenerForGoingToDonate() {
        binding.payForwardText.setSafeOnClickListener {
            val action = DeleteAccountChoicesFragmentDirections.actionDeleteAccountChoicesToDeleteChooseCharityCategory()
            // CharityDonation is written unless it is already the settle-balance option.
            viewModel.uiState.stateCurrentValue.settleBlanceOption.let {
                if (it != DeleteAccountSettleBalanceEnum.CharityDonation.name){
                    viewModel.setSettleBalance(DeleteAccountSettleBalanceEnum.CharityDonation.name)
                }
            }
            // Navigation happens only while the fragment is visible.
            if (isVisible) {
                findNavController().navigate(action)
            }
        }
    }

    /**
     * In the only call path, funds is 0.0, so charityid becomes empty and doDelete passes null as
     * the charity.
     */
    private fun deleteUi(funds: Double, reason: String) {
        if (funds == 0.0) {
            charityid = ""
        }
        binding.DeleteAccount.setSafeOnClickListener {
            doDelete(reason)
        }
    }

    private fun doDelete(reason: String) {
        // An empty id is turned into null so that the DTO carries no charity.
        val charityid = if (charityid.isNotEmpty()) charityid else null
        val settleBlanceOption = viewModel.uiState.stateCurrentValue.settleBlanceOption
        viewModel.deleteAccountFinal(DeleteAccountDTO(reason, true, charityid , settleBlanceOption))
    }

    private fun doReserveCheckedButton() {
        // Tapping the surrounding layout flips the checkbox in code, so the button state has to be
        // refreshed by hand.
        binding.checkBoxAgreeDelete.isChecked = !binding.checkBoxAgreeDelete.isChecked
        enableDisableDeleteBtn()
    }
    /**
     * The isChecked branch overrides the first toggle, so the button ends up enabled exactly when
     * the box is ticked, with a matching background.
     */
    private fun enableDisableDeleteBtn(){
        binding.DeleteAccount.isEnabled = !binding.DeleteAccount.isEnabled
        if (binding.checkBoxAgreeDelete.isChecked){
            binding.DeleteAccount.setBackgroundResource(R.drawable.ocean_pill_button)
            binding.DeleteAccount.isEnabled = true
        }else{
            binding.DeleteAccount.setBackgroundResource(R.drawable.pill_gray_button)
            binding.DeleteAccount.isEnabled = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        binding = DeleteAccountChoicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUi()
        setUpClickListeners()
    }

    private fun ifExistFundsUI(state: DeleteAccountState ) = with (binding){
        // The balance is turned into a string, formatted for the locale, and passed as the format
        // argument of payout_main_balance.
        val args = arrayOf(state.funds.toString().formatNumberBasedOnLocale())
        zeroFundsTextsLayout.hide()
        deleteLinearIfExistFundsLayout.show()
        deleteCancelButtonsLayout.hide()

        payItForwardLineLayout.show()
        fundsCountDeleteText.text = getString(R.string.payout_main_balance, *args)
    }

    /**
     * The two funds cases share the funds layout and the donate handler. Only CaseFundsUpOne shows
     * the pay-me line and wires the payout handler.
     */
    private fun selectedRadio(ui: CasesForUi, state: DeleteAccountState) {
        when(ui){
            CasesForUi.CaseFundsZeroToOne -> {
                ifExistFundsUI(state)
                binding.payMeNowLineLayout.hide()
                clickListenerForGoingToDonate()
            }
            CasesForUi.CaseFundsUpOne -> {
                ifExistFundsUI(state)
                binding.payMeNowLineLayout.show()
                clickListenerForGoingToDonate()
                binding.payOutText.setSafeOnClickListener {
                    // As with donating, Paypal is written unless it is already the option.
                    viewModel.uiState.stateCurrentValue.settleBlanceOption.let {
                      if (it != DeleteAccountSettleBalanceEnum.Paypal.name){
                        viewModel.setSettleBalance(DeleteAccountSettleBalanceEnum.Paypal.name)
                      }
                    }
                    val action = DeleteAccountChoicesFragmentDirections.actionDeleteAccountChoicesToDeletePayMe()
                    if (isVisible) {
                        findNavController().navigate(action)
                    }
                }
            }
            CasesForUi.CaseNoFunds ->{
                setUiNoFunds()
            }

        }
    }

    private fun setUiNoFunds() = with (binding){
        zeroFundsTextsLayout.show()
        deleteLinearIfExistFundsLayout.hide()
        deleteCancelButtonsLayout.show()
        payItForwardLineLayout.hide()
        payMeNowLineLayout.hide()

        // The layout and the checkbox share the same button logic. The layout toggles the box
        // itself, while the checkbox has already toggled when its listener runs.
        checkedAgreeLayout.setOnClickListener {
            doReserveCheckedButton()
        }
        checkBoxAgreeDelete.setOnClickListener {
            enableDisableDeleteBtn()
        }
        // This syncs the button with the checkbox on first display, before any click.
        DeleteAccount.isEnabled = checkBoxAgreeDelete.isChecked
    }

    private fun setUpClickListeners() = with(binding) {
        // Both back and cancel leave this screen by popping the back stack.
        goBackImage.setSafeOnClickListener {
            if (isVisible) {
                findNavController().popBackStack()
            }
        }
        cancelButton.setSafeOnClickListener {
            if (isVisible) {
                findNavController().popBackStack()
            }
        }
    }
    private fun setUpUi() = with(binding) {
        // The minimum-balance note is filled with the currency symbol from the view model.
        pendingText.text = getString(
            R.string.please_note_you_must_have_a_minimum_balance_of_1_00,
            viewModel.getCurrencySymbol()
        )
        // For unsupported countries, the no-funds layout is applied first, and then updateViews
        // runs on the same state.
        if (!viewModel.uiState.stateCurrentValue.supportedCountry){
            setUiNoFunds()
        }
        updateViews(viewModel.uiState.stateCurrentValue)

    }

    /**
     * For example, funds 0.5 stores CharityDonation and hides pay-me, while funds 12.0 goes to the
     * else branch and offers both donating and payout.
     */
    private fun updateViews(state: DeleteAccountState) {
        funds = state.funds
        //ui
        when (funds) {
            // An exact zero sets the option to unknown and builds the no-funds layout with the
            // checkbox-gated delete button.
            0.00 -> {
                viewModel.setSettleBalance(DeleteAccountSettleBalanceEnum.unknown.name)
                selectedRadio(CasesForUi.CaseNoFunds, state)
                deleteUi(funds, state.reason)
            }
            in 0.01..0.99 -> {
                viewModel.setSettleBalance(DeleteAccountSettleBalanceEnum.CharityDonation.name)
                selectedRadio(CasesForUi.CaseFundsZeroToOne, state)
            }
            else -> selectedRadio(CasesForUi.CaseFundsUpOne, state)
        }
    }

    /**
     * These are the three layouts chosen by updateViews from the balance.
     */
    enum class CasesForUi {
        CaseNoFunds,
        CaseFundsZeroToOne,
        CaseFundsUpOne
    }

}
