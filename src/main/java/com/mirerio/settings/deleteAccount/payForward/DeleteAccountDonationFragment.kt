/*
 * Shows the final account-deletion step when the user's balance goes to a charity. It fills the
 * screen from the shared view model's state, enables the delete button only once the agreement
 * checkbox is checked, and sends the final request. setUpViewModel listens to uiState and, on a
 * CharitySelected event, fills the charity card and stores the charity id, formatted funds and
 * reason in fields that the delete button later packs into a DeleteAccountDTO. Back, go-back and
 * cancel all clear the settle-balance choice on the shared view model before popping the back
 * stack.
 */
package com.mirerio.settings.deleteAccount.payForward

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

import app.ui.binding.DeleteAccountDonationBinding

import com.mirerio.settings.deleteAccount.DeleteAccountEvent
import com.mirerio.settings.deleteAccount.DeleteAccountViewModel
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.DeleteAccountDTO
import com.selvatec.android.data.DeleteAccountSettleBalanceEnum
import com.selvatec.android.extension.formatNumberBasedOnLocale
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class DeleteAccountDonationFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated and every listener that reads it.
     */
    private var binding: DeleteAccountDonationBinding by ResettableReference(ref)
    /**
     * Koin's sharedViewModel scopes this to the activity, so state set on earlier deletion screens
     * is readable here, and clearing the settle balance is seen by the screen this one pops back
     * to.
     */
    private val viewModel: DeleteAccountViewModel by sharedViewModel()
    /**
     * These three fields change only on a CharitySelected event, so they stay empty until one
     * arrives.
     */
    private var fundsText : String = ""
    private var reason : String = ""
    private var chosencharity : String = ""

    // Toggles the agreement checkbox when its row is tapped
    private fun doReserveCheckedButton(){
        binding.apply{
            checkBoxAgreeDelete.isChecked = !checkBoxAgreeDelete.isChecked
            enableDisableDeleteButton()
        }
    }

    /**
     * Keeps the button's enabled state and pill background matched to the checkbox, whether the
     * row or the box itself was tapped.
     */
    private fun enableDisableDeleteButton(){
        binding.apply{
            deleteAccount.isEnabled = checkBoxAgreeDelete.isChecked

            if(checkBoxAgreeDelete.isChecked)
                deleteAccount.setBackgroundResource(R.drawable.ocean_pill_button)
            else
                deleteAccount.setBackgroundResource(R.drawable.pill_gray_button)
        }
    }

    private fun setUpClickListeners(){
        activity?.onBackPressedDispatcher?.let {
            // Tied to viewLifecycleOwner, so the callback goes away with the view; constructed
            // enabled, it takes every system back press while the view exists.
            it.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    // Navigates only while the fragment is shown, the same guard the go-back and
                    // cancel buttons use.
                    if(isVisible) {
                        viewModel.setSettleBalance("")
                        findNavController().popBackStack()
                    }
                }
            })
        }


        binding.apply{

            goBack.setSafeOnClickListener {

                if(this@DeleteAccountDonationFragment.isVisible) {
                    viewModel.setSettleBalance("")
                    findNavController().popBackStack()
                }
            }

            checkedAgreeLl.setOnClickListener{
                doReserveCheckedButton()
            }

            // A tap has already toggled the box itself, so only the button needs refreshing;
            // calling doReserveCheckedButton here would flip it back.
            checkBoxAgreeDelete.setOnClickListener{
                enableDisableDeleteButton()
            }

            cancelDeleteAccount.setSafeOnClickListener {

                if(this@DeleteAccountDonationFragment.isVisible) {
                    viewModel.setSettleBalance("")
                    findNavController().popBackStack()
                }
            }

            deleteAccount.setSafeOnClickListener {

                // Sends the stored reason, the stored charity id and the CharityDonation enum's
                // name as a string.
                viewModel.deleteAccountFinal(
                    DeleteAccountDTO(
                        reason,
                        true,
                        chosencharity,
                        DeleteAccountSettleBalanceEnum.CharityDonation.name
                    ))


            }
        }
    }

    private fun setUpViewModel(){

        // Events other than CharitySelected leave the screen and fields untouched.
        viewModel.uiState
            .subscribeToState(viewLifecycleOwner){state ->

                if(state.eventName == DeleteAccountEvent.CharitySelected) {

                    state.selectedCharity?.let { charity ->

                        Interactors.glide.loadImage(charity.coverImageUri, binding.charityCoverSelect)

                        binding.charityNameSelected.text = charity.name

                        binding.charitySummary.text = charity.about

                        binding.charityLink.apply {
                            paint.isUnderlineText = true

                            text = charity.name
                            val url = charity.url

                            // The url is captured when the card is filled; ACTION_VIEW hands it to
                            // whatever app handles that link.
                            setOnClickListener {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }

                        chosencharity = charity.id!!
                    }

                    // The funds value is turned into a string, formatted for the locale, then
                    // placed into the payout_main_balance text.
                    fundsText = state.funds.toString().formatNumberBasedOnLocale()
                    binding.funds.text = requireContext().getString(R.string.payout_main_balance, fundsText)
                    reason = state.reason

                }
            }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DeleteAccountDonationBinding.inflate(inflater, container, false)

        registerTopToast(binding.root)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViewModel()
        binding.apply {

            // Sets the initial enabled state only; the background keeps its layout default until
            // the checkbox changes.
            deleteAccount.isEnabled = checkBoxAgreeDelete.isChecked

        }
        setUpClickListeners()
    }

}
