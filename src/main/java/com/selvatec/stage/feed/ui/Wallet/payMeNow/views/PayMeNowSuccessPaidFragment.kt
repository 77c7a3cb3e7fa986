/*
 * Shows the payout confirmation after the user is paid. When the view is created it invalidates
 * the view model's caches, then shows the paid amount taken from shared state. Back and close both
 * call resetState instead of popping this fragment, so the fragment does no navigation itself.
 */
package com.selvatec.stage.feed.ui.Wallet.payMeNow.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.welledor.sdk.AppResources
import app.ui.binding.PayoutGotPaidBinding
import com.selvatec.android.extension.formatNumberBasedOnLocale
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.stage.feed.ui.Wallet.payMeNow.PayMeNowViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class PayMeNowSuccessPaidFragment : BaseFragment(){
    private val viewModel: PayMeNowViewModel by sharedViewModel()

    private var binding: PayoutGotPaidBinding by ResettableReference(ref)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PayoutGotPaidBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including when the view is recreated.
        viewModel.invalidateCaches()

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.resetState()
            }
        })

        // The amount goes through toString before locale formatting rather than two-decimal
        // formatting, so 5.0 is formatted starting from "5.0".
        binding.youJustGotPaid.text = getString(AppResources.string.paid_yourself_with_amount, viewModel.uiState.stateCurrentValue.payoutAmountSelected.toString().formatNumberBasedOnLocale())

        binding.closePayMe.setSafeOnClickListener {
            viewModel.resetState()
        }
    }
}
