/*
 * Keeps the wallet screen's state in one ViewState of WalletUiState, which two sources write into.
 * The first is a funds stream collected from construction onward. The second is one-shot network
 * fetches, which also mark the wallet cache as fresh. Whether that cache is fresh lives in
 * requestsCachePreferences: fetchWallet, runIfCacheInvalid and loadWalletForProfile read it, and
 * invalidateWalletCaches and buildDonateUrl clear it. The screen sends LoadData or ForceRefresh to
 * handleEvent, reacts to the event field in uiState, then calls setEventNone.
 */
package com.selvatec.stage.feed.ui.Wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welledor.sdk.R
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.WalletFundsData
import com.selvatec.android.utils.ViewState
import walletstyle.WalletStyleStore
import app.wallet.funds.usecase.FundsOverviewUseCase
import app.wallet.funds.usecase.FundsUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class WalletViewModel(
        private val profileImpl: GetProfileImpl,
        private val walletSource: FundsOverviewUseCase,
        private val displayLanguage: String,
        private val preferencesInteractor: IPreferencesInteractor,
        private val preferencesCacheInteractor: IPreferencesCacheInteractor,
        private val requestsCachePreferences: RequestsCachePreferences,
        private val walletFundsSource: FundsUseCase,
        private val walletStyleStore: WalletStyleStore,
) : ViewModel(), IGetProfile by profileImpl {

    /**
     * Every writer goes through updateState with copy, so fields a writer doesn't name keep their
     * earlier values.
     */
    val uiState = ViewState(
            WalletUiState()
    )

    // The funds stream's one snapshot, read from the cache; a network fetch lands after it.
    private var fundsJob: Job? = null

    init {
        // Starts the delegated profile load with an empty callback, and begins collecting funds,
        // so totals can show up before any event arrives.
        profileImpl.invoke(viewModelScope) { }
        observeWalletFunds()
    }

    fun shouldShowReviewPrompt(): Boolean {
        return preferencesInteractor.showReviewPrompt
    }

    fun setShowReviewPrompt(value: Boolean) {
        preferencesInteractor.showReviewPrompt = value
    }


    fun runIfCacheInvalid(
            isRefreshActive: Boolean,
            noCacheActions: () -> Unit
    ) {
        // The action is skipped only when a refresh is active and the wallet cache is still valid.
        // For example, isRefreshActive true with a valid cache does nothing, while isRefreshActive
        // false always runs the action.
        if (requestsCachePreferences.checkInvalidationCacheWallet() || !isRefreshActive) {
            noCacheActions()
        }
    }

    fun isWalletCacheInvalid() = requestsCachePreferences.checkInvalidationCacheWallet()

    /**
     * A null availableTotal counts as "0.00", which is low. "0.99" gives true and "1.00" gives
     * false.
     */
    fun isBalanceLow() = (uiState
            .stateCurrentValue
            .availableTotal ?: "0.00")
            .toDouble() < 1.0


    val walletColor get() = requestsCachePreferences.getLottieColor()
    val piggyLottie get() = requestsCachePreferences.getPiggyLottie()
    val piggyKey get() = requestsCachePreferences.getPiggyKey()


    fun fetchWallet(policy: NetworkPolicy) {
        // A Cache request becomes Network when the wallet cache is invalid. So Cache with a stale
        // cache fetches, and Cache with a fresh cache does nothing.
        val effectivePolicy = if (policy == NetworkPolicy.Network || requestsCachePreferences.checkInvalidationCacheWallet()) {
            NetworkPolicy.Network
        } else {
            NetworkPolicy.Cache
        }

        // Only a network fetch loads the wallet.
        if (effectivePolicy == NetworkPolicy.Network) {
            // The handler only prints errors thrown outside the flow. Errors inside the flow go to
            // catch below.
            viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                fundsJob?.join()
                walletSource.fetch(effectivePolicy)
                        .catch {
                            it.printStackTrace()
                            // Sets the Stop event and an error string, but leaves the last totals
                            // in place.
                            showLoadingError()
                        }
                        .collect { data ->
                            uiState.updateState {
                                it.copy(
                                        supportedCountry = preferencesInteractor.savedSupportedCountry,
                                        availableTotal = data.availableFunds,
                                        pendingTotal = data.pendingFunds,
                                        earnedTotal = data.totalEarned,
                                        donatedTotal = data.totalDonated,
                                        pledgeTotal = data.pledgeFunds,
                                        event = WalletEvent.Dispose)
                            }
                            // The cache is marked fresh only after data has arrived. A failed
                            // fetch leaves it invalid, so the next load goes to the network again.
                            requestsCachePreferences.setCacheWallet()
                            preferencesInteractor.savedSupportedCountry = true
                        }
            }
        }
    }


    fun observeWalletFunds() {
        fundsJob = viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            walletFundsSource.getFunds()
                    .catch {
                        // If the funds stream fails, it is replaced by a single record with every
                        // total at "0.00". The screen then shows zeros instead of an error, and
                        // collection ends there.
                        emitAll(
                                flowOf(
                                        WalletFundsData(
                                                availableFunds = "0.00",
                                                pendingFunds = "0.00",
                                                totalEarned = "0.00",
                                                totalDonated = "0.00",
                                                pledgeFunds = "0.00",
                                        )
                                )
                        )
                    }
                    .collect { data ->
                        uiState.updateState {
                            // The Start event tells a stream update apart from the Dispose event
                            // set by a network fetch.
                            it.copy(
                                    supportedCountry = preferencesInteractor.savedSupportedCountry,
                                    availableTotal = data.availableFunds,
                                    pendingTotal = data.pendingFunds,
                                    earnedTotal = data.totalEarned,
                                    donatedTotal = data.totalDonated,
                                    pledgeTotal = data.pledgeFunds,
                                    event = WalletEvent.Start
                            )
                        }
                    }
        }
    }

    fun invalidateWalletCaches() {
        requestsCachePreferences.invalidateCacheWallet()
        // Clears both the wallet cache and the transaction-history cache, so the next Cache-policy
        // load reaches the network.
        preferencesCacheInteractor.invalidateCacheTransactionHistory()
    }

    fun refreshWalletStyle(forceRefresh: Boolean) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            // Hands the store a new Default-dispatcher scope instead of viewModelScope, plus a
            // refreshableContent callback that ignores its arguments.
            walletStyleStore.refresh(
                    forceRefresh = forceRefresh,
                    scope = CoroutineScope(Dispatchers.Default),
                    refreshableContent = { _, _, _ -> }
            )
        }
    }

    fun buildDonateUrl(countryCode: String): String {
        val availableTotal = uiState.stateCurrentValue.availableTotal
        val pendingTotal = uiState.stateCurrentValue.pendingTotal

        // The pledge branch needs pending of at least 0.1 and available of exactly 0.0. For
        // example, pending "0.50" with available "0.00" builds a pledge URL carrying 0.50 and
        // clears the active-pledges cache. Any other mix builds a give URL with the available
        // total and clears the wallet cache.
        return if (pendingTotal!!.toDouble() >= 0.1 && availableTotal!!.toDouble() == 0.0) {
            preferencesCacheInteractor.invalidateCacheActivePledges()
            "https://app.example/donate?action=pledge&availableBalance=$pendingTotal&countryCode=$countryCode&currencySymbol=${preferencesInteractor.currencySymbol}&influencerId=${preferencesInteractor.influencerId}&displayLanguage=$displayLanguage"
        } else {
            requestsCachePreferences.invalidateCacheWallet()
            "https://app.example/donate?action=give&availableBalance=$availableTotal&countryCode=$countryCode&currencySymbol=${preferencesInteractor.currencySymbol}&influencerId=${preferencesInteractor.influencerId}&displayLanguage=$displayLanguage"
        }
    }

    fun loadWalletForProfile(
            userProfile: UserProfile,
            networkPolicy: NetworkPolicy,
    ) {
        // Outside a supported country nothing is fetched. The state only gets firstTime false and
        // the Pause event.
        if (userProfile.isUserInSupportedCountry()) {
            // A refresh counts as active only under the Network policy. So ForceRefresh with a
            // still-valid cache skips the fetch, while LoadData always reaches fetchWallet, which
            // then decides between cache and network.
            runIfCacheInvalid(networkPolicy == NetworkPolicy.Network) {
                try {
                    fetchWallet(networkPolicy)
                } catch (_: Exception) {
                }
            }
        } else {
            uiState.updateState {
                it.copy(
                        firstTime = false,
                        event = WalletEvent.Pause
                )
            }
        }
    }

    fun handleEvent(event: WalletEvent) {
        // Events other than LoadData and ForceRefresh are ignored here.
        when (event) {
            is WalletEvent.LoadData -> loadWalletForProfile(event.profile, NetworkPolicy.Cache)
            is WalletEvent.ForceRefresh -> loadWalletForProfile(event.profile, NetworkPolicy.Network)
            else -> Unit
        }
    }

    fun setEventNone() {
        // Replaces whatever event was handled with Resume, so the screen next sees Resume instead
        // of that event.
        uiState.updateState { it.copy(event = WalletEvent.Resume) }
    }

    /**
     * Back from the payout: the balances changed at the backend, so the next load refetches them.
     */
    fun onPaypalReturned() = invalidateWalletCaches()

    fun refreshWalletFromNetwork() {
        // Skips the country check and runIfCacheInvalid, so a network fetch is always launched.
        fetchWallet(NetworkPolicy.Network)
    }

    private fun showLoadingError() {
        uiState.updateState {
            it.copy(
                    event = WalletEvent.Stop,
                    errorString = R.string.payout_main_error_loading_totals
            )
        }
    }
}
