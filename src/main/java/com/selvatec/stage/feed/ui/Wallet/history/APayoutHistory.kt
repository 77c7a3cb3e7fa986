/*
 * Shows a paged list of payout history or giving history, depending on the type extra, with data
 * supplied by a Koin-provided view model. On create, the activity inflates the binding, loads the
 * payout history Koin module, and sets up the recycler, the shimmer placeholder, the state
 * subscription and the controls. It then asks for the first page from cache. From then on, view
 * model events decide which of the shimmer, the empty view and the list are visible. Reaching the
 * end of the list and pulling to refresh both call back into the view model. The Koin module is
 * loaded in onCreate and unloaded in onDestroy.
 */
package com.selvatec.stage.feed.ui.Wallet.history

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.LinearLayoutManager

import com.welledor.sdk.R
import app.ui.binding.PaymentHistoryBinding
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.ScrollListener

import app.transaction.PayoutHistoryEvent
import app.transaction.PayoutHistoryLambdas
import app.transaction.TransactionHistoryViewModel
import historyadapter.PaymentHistoryAdapter
import di.payoutHistoryModule
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class APayoutHistory : BaseActivity(), ScrollListener {

    /**
     * Assigned in onCreate before any other member reads it, so every helper below depends on that
     * order.
     */
    private var binding: PaymentHistoryBinding by ResettableReference<PaymentHistoryBinding>(getRef())

    private val viewModel: TransactionHistoryViewModel by viewModel()

    // 0 = transaction history, 1 = giving (donation) history
    private var historyType = 0

    /**
     * The safe cast yields null once onDestroy clears the adapter, so the adapter calls in the
     * event handler then do nothing.
     */
    private val adapter: PaymentHistoryAdapter?
        get() = binding.paymentHistoryRecycler.adapter as? PaymentHistoryAdapter

    companion object {
        /**
         * onCreate reads this extra back: 0 selects transaction history, and any other value
         * selects giving history.
         */
        fun createIntent(context: Context, type: Int): Intent =
            Intent(context, APayoutHistory::class.java).putExtra("type", type)
    }

    override fun onDestroy() {
        binding.paymentHistoryRecycler.adapter = null
        unloadKoinModules(payoutHistoryModule)
        super.onDestroy()
    }

    /**
     * The next page arrives as a LoadMore event, which appends to the current rows without
     * clearing them.
     */
    override fun onScrolledToEnd() {
        viewModel.loadMore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adjustFontScale(resources.configuration)
        binding = PaymentHistoryBinding.inflate(layoutInflater)
        // Loaded here, before setUpViewModel and loadTransactions first touch the lazily resolved
        // viewModel.
        loadKoinModules(payoutHistoryModule)
        setContentView(binding.root)
        this.registerTopToast(binding.root)
        // Missing extras fall back to 0. For example, an extra of 1 loads GivingHistory and also
        // changes the title in setUpUi.
        historyType = intent.extras?.getInt("type") ?: 0
        setTransitionAnimation()
        setUpRecycler()
        setUpShimmerContent()
        setUpViewModel()
        setUpUi()
        // Stays visible until an Empty, Error, ItemsLoaded, HideShimmer or LoadMore event hides
        // it.
        showShimmer()
        viewModel.loadTransactions(
            when(historyType) {
                0 -> CacheKeyScreensEnum.TransactionHistory
                else -> CacheKeyScreensEnum.GivingHistory
            },
            NetworkPolicy.Cache
        )
    }

    private fun setUpRecycler() = binding.paymentHistoryRecycler.apply {
        layoutManager = LinearLayoutManager(this@APayoutHistory, LinearLayoutManager.VERTICAL, false)
        adapter = PaymentHistoryAdapter(this@APayoutHistory)
    }

    private fun setUpShimmerContent() = binding.shimmerView.apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(PayoutHistoryLambdas.payoutHistoryLambda)
    }

    private fun setUpViewModel() {
        viewModel.uiState.subscribeToStateG(this) {
            when (it.eventName) {
                // Unlike Error, this leaves the list views in whatever visibility they already
                // had.
                PayoutHistoryEvent.Empty -> {
                    binding.refresher.isRefreshing = false
                    adapter?.clear()
                    showNoTransactions()
                    hideShimmer()
                }
                PayoutHistoryEvent.Error -> {
                    hideShimmer()
                    // The list and refresher stay hidden until a later ItemsLoaded event shows
                    // them again.
                    hideListViews()
                    showNoTransactions()
                }
                // Replaces the whole list, so a refresh result never duplicates older rows. It also
                // stops the refresh spinner, as Empty does.
                PayoutHistoryEvent.ItemsLoaded -> {
                    binding.refresher.isRefreshing = false
                    adapter?.clear()
                    adapter?.addAll(it.payoutHistoryList)
                    hideShimmer()
                    hideNoTransactions()
                    showListViews()
                }
                PayoutHistoryEvent.HideShimmer -> {
                    hideShimmer()
                }
                PayoutHistoryEvent.LoadMore -> {
                    adapter?.addAll(it.payoutHistoryList)
                    hideShimmer()
                }
                else -> Unit
            }
        }
    }

    private fun setUpUi() {
        binding.phBackIcon.setSafeOnClickListener {
            finish()
        }
        // Any type other than 1 keeps the title set in the layout.
        if(historyType == 1) binding.historyTitle.text = getString(R.string.payout_history_title_donation)
        binding.refresher.setOnRefreshListener {
            // The spinner is cleared when an ItemsLoaded or Empty event arrives.
            binding.refresher.isRefreshing = true
            viewModel.refresh()
        }
    }

    private fun showNoTransactions() = binding.noTransactionsLayout.show()
    private fun showListViews() {
        binding.paymentHistoryRecycler.show()
        binding.refresher.show()
    }
    private fun hideNoTransactions() = binding.noTransactionsLayout.hide()
    private fun hideListViews() {
        binding.paymentHistoryRecycler.hide()
        binding.refresher.hide()
    }
    private fun showShimmer() = binding.shimmerView.show()
    private fun hideShimmer() = binding.shimmerView.hide()
}
