/*
 * Drives a paged transaction history screen. loadTransactions asks ScreenCacheUseCase for one page
 * at offset page * pageSize, maps each non-null PayoutHistoryResponse to a TransactionDto by its
 * type string, and publishes the result through uiState. The first page either replaces the list
 * or signals Empty. Later pages are appended, and further loading stops once a page maps to
 * nothing. loadMore and refresh share the mutable page counter with loadTransactions, so each sets
 * page before calling it. A stored invalidation flag forces a network fetch and a cache clear
 * until a response with data arrives.
 */
package app.transaction

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources.ResourceStrings
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PayoutHistoryResponse
import com.selvatec.android.extension.getDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import screen.cache.ScreenCacheUseCase

class TransactionHistoryViewModel(
    private val getDonationOrTransactionHistoryUseCase: ScreenCacheUseCase,
    private val deleteCacheKeyItemUseCase: DeleteCacheScreenItemUseCase,
    private val preferencesCacheInteractor: IPreferencesCacheInteractor
) : ViewModel() {

    /**
     * _state is written from IO coroutines through update, which applies each change atomically.
     * The UI reads it only through the read-only uiState view.
     */
    protected val _state = MutableStateFlow(PayoutHistoryState())
    val uiState: StateFlow<PayoutHistoryState> = _state.asStateFlow()

    private val pageSize = 20
    /**
     * page is a zero-based page index, and the request offset is page * pageSize, so page 2 asks
     * for items starting at 40.
     */
    private var page = 0
    private var initialLoad = true
    /**
     * Holds the running load coroutine so that a new load can cancel the previous one.
     */
    private var job: Job? = null

    /**
     * Ads activation rows carry only type, date and avatar; amount, title, id, status and the
     * click flag stay null. The page field gets the item offset (page 3 gives 60), while
     * currentPage gets the page index itself.
     */
    private fun mapAdsActivation(response: PayoutHistoryResponse): TransactionDto {
        return TransactionDto(
            type = response.type,
            date = response.date.getDate(),
            avatarUrl = response.recipientAvatarUrl,
            action = TransactionType.AdsActivation.code(),
            pages = page * pageSize,
            amount = null,
            recipientName = null,
            transactionId = null,
            transactionStatus = null,
            isPaidOut = null,
            currentPage = page
        )
    }

    private fun mapBirthdayDonation(response: PayoutHistoryResponse): TransactionDto {
        return TransactionDto(
            action = when (response.type) {
                TransactionKeys.birthdayBrand() -> ResourceStrings.transaction_birthday_donation_brand
                TransactionKeys.birthdayYouDonated() -> ResourceStrings.transaction_birthday_donation_you_donated
                TransactionKeys.birthdayPaidForward() -> ResourceStrings.transaction_birthday_donation_paid_forward
                else -> TransactionType.BirthdayDonation.code()
            },
            recipientName = response.recipientName,
            amount = response.amount?.value,
            avatarUrl = response.recipientAvatarUrl ?: response.brandLogoUrl,
            date = response.date.getDate(),
            transactionId = response.transactionId.toString(),
            transactionStatus = TransactionUtils.statusToCode(response.transactionStatus.orEmpty()),
            type = response.type,
            isPaidOut = response.isPaidOut,
            pages = page * pageSize,
            currentPage = page
        )
    }

    private fun mapDeposit(response: PayoutHistoryResponse): TransactionDto {
        val amount = response.amount
        // Brand-typed rows show the brand name and logo. Every other type routed here gets a fixed
        // display name and no avatar.
        val title = if (response.type == TransactionKeys.brand()) response.brandName else "Acme"
        val avatarIcon = if (response.type == TransactionKeys.brand()) response.brandLogoUrl else null
        return TransactionDto(
            type = response.type,
            action = TransactionType.Deposit.code(),
            avatarUrl = avatarIcon,
            recipientName = title,
            amount = amount?.value,
            date = response.date.getDate(),
            transactionId = response.transactionId.toString(),
            transactionStatus = TransactionUtils.statusToCode(response.transactionStatus.orEmpty()),
            pages = page * pageSize,
            isPaidOut = null,
            currentPage = page
        )
    }

    private fun mapDonation(response: PayoutHistoryResponse): TransactionDto {
        return TransactionDto(
            action = when (response.type) {
                TransactionKeys.birthdayBrand() -> ResourceStrings.transaction_birthday_donation_brand
                TransactionKeys.birthdayYouDonated() -> ResourceStrings.transaction_birthday_donation_you_donated
                TransactionKeys.birthdayPaidForward() -> ResourceStrings.transaction_birthday_donation_paid_forward
                TransactionKeys.adNetworkDeposit() -> ResourceStrings.transaction_ad_network_deposited
                else -> TransactionType.Donation.code()
            },
            recipientName = response.recipientName,
            amount = response.amount?.value,
            avatarUrl = response.recipientAvatarUrl ?: response.brandLogoUrl,
            date = response.date.getDate(),
            transactionId = response.transactionId.toString(),
            transactionStatus = TransactionUtils.statusToCode(response.transactionStatus.orEmpty()),
            type = response.type,
            isPaidOut = response.isPaidOut,
            pages = page * pageSize,
            currentPage = page
        )
    }

    /**
     * Same shape as mapDeposit, but the row is tagged with the Referral code instead of the
     * Deposit code.
     */
    private fun mapReferral(response: PayoutHistoryResponse): TransactionDto {
        val amount = response.amount
        val title = if (response.type == TransactionKeys.brand()) response.brandName else "Acme"
        val avatarIcon = if (response.type == TransactionKeys.brand()) response.brandLogoUrl else null
        return TransactionDto(
            type = response.type,
            action = TransactionType.Referral.code(),
            avatarUrl = avatarIcon,
            recipientName = title,
            amount = amount?.value,
            date = response.date.getDate(),
            transactionId = response.transactionId.toString(),
            transactionStatus = TransactionUtils.statusToCode(response.transactionStatus.orEmpty()),
            pages = page * pageSize,
            isPaidOut = null,
            currentPage = page
        )
    }

    /**
     * Both withdrawal and payout withdrawal types land here, tagged with the Withdrawal code and
     * with isClickable left null.
     */
    private fun mapWithdrawal(response: PayoutHistoryResponse): TransactionDto {
        return TransactionDto(
            type = response.type,
            date = response.date.getDate(),
            recipientName = response.recipientName,
            amount = response.amount?.value,
            avatarUrl = response.recipientAvatarUrl,
            transactionStatus = TransactionUtils.statusToCode(response.transactionStatus.orEmpty()),
            action = TransactionType.Withdrawal.code(),
            transactionId = response.transactionId.toString(),
            pages = page * pageSize,
            isPaidOut = null,
            currentPage = page
        )
    }

    private fun clearCache(type: CacheKeyScreensEnum) {
        // The deletion runs in its own coroutine on IO, separate from job, so cancelling a load
        // does not cancel it, and a load launched right after does not wait for it. Any exception
        // from the use case is swallowed by catch, and the empty collect only serves to run the
        // flow.
        viewModelScope.launch(Dispatchers.IO) {
            flow {
                deleteCacheKeyItemUseCase(screen = type.name)
                emit(Unit)
            }
                .catch { }
                .collect {
                }
        }
    }

    /**
     * Null entries and entries whose type is null or empty are dropped, as is any type that
     * matches none of the keys below. The result can therefore be shorter than the page: a page of
     * 20 with 3 unknown types yields 17 rows. Matching uses equals, so it is case-sensitive.
     */
    private fun mapItems(list: List<PayoutHistoryResponse?>?): MutableList<TransactionDto> {
        val transactionDtoList = mutableListOf<TransactionDto>()
        list?.filterNotNull()?.forEach {
            if (it.type?.isEmpty() == false) {
                when {
                    // Ad network deposit, birthday you-donated, paid-forward and brand birthday
                    // entries all share mapDonation. Only the plain birthday donation key uses
                    // mapBirthdayDonation.
                    it.type.equals(TransactionKeys.adNetworkDeposit()) -> {
                        transactionDtoList.add(mapDonation(it))
                    }
                    it.type.equals(TransactionKeys.birthdayYouDonated()) -> {
                        transactionDtoList.add(mapDonation(it))
                    }
                    it.type.equals(TransactionKeys.referral()) -> {
                        transactionDtoList.add(mapReferral(it))
                    }
                    it.type.equals(TransactionKeys.birthdayPaidForward()) -> {
                        transactionDtoList.add(mapDonation(it))
                    }
                    it.type.equals(TransactionKeys.birthdayBrand()) -> {
                        transactionDtoList.add(mapDonation(it))
                    }
                    it.type.equals(TransactionKeys.adsActivation()) -> {
                        transactionDtoList.add(mapAdsActivation(it))
                    }
                    it.type.equals(TransactionKeys.deposit()) -> {
                        transactionDtoList.add(mapDeposit(it))
                    }
                    it.type.equals(TransactionKeys.brand()) -> {
                        transactionDtoList.add(mapDeposit(it))
                    }
                    it.type.equals(TransactionKeys.withdrawal()) -> {
                        transactionDtoList.add(mapWithdrawal(it))
                    }
                    it.type.equals(TransactionKeys.payoutWithdrawal()) -> {
                        transactionDtoList.add(mapWithdrawal(it))
                    }
                    it.type.equals(TransactionKeys.birthdayDonation()) -> {
                        transactionDtoList.add(mapBirthdayDonation(it))
                    }
                }
            }
        }
        return transactionDtoList
    }

    /**
     * Sets the event, the list and the load-more flag in one atomic update and leaves
     * currentScreen as it was.
     */
    private fun updateState(
        eventName: PayoutHistoryEvent,
        payoutHistoryList: List<TransactionDto>,
        accessToLoadMore: Boolean
    ) {
        _state.update {
            it.copy(
                eventName = eventName,
                payoutHistoryList = payoutHistoryList,
                accessToLoadMore = accessToLoadMore
            )
        }
    }

    fun loadTransactions(type: CacheKeyScreensEnum, policy: NetworkPolicy) {
        var _policy = policy
        // A Network request, or a pending invalidation flag, upgrades the policy to Network and
        // first deletes this screen's cache entry. While the flag is set, even a Cache call from
        // loadMore goes to the network.
        if (_policy == NetworkPolicy.Network || preferencesCacheInteractor.invalidateTransactionHistory == true) {
            _policy = NetworkPolicy.Network
            clearCache(type)
        }
        // Cancelling the previous job stops an older, slower page from writing state after a newer
        // request has started.
        job?.cancel()
        val requestPage = page
        job = viewModelScope.launch(Dispatchers.IO) {
            getDonationOrTransactionHistoryUseCase.invoke(type, page * pageSize, pageSize, policy = _policy)
                .catch {
                    if (requestPage > 0 && page == requestPage) page = requestPage - 1
                    _state.update {
                        it.copy(
                            eventName = PayoutHistoryEvent.Error,
                            currentScreen = type
                        )
                    }
                }
                .collect { response ->
                    _state.update { it.copy(eventName = PayoutHistoryEvent.HideShimmer) }
                    // The shimmer is hidden on every emission, even one without data. Only an
                    // emission with data clears the invalidation flag, so a fetch that fails or
                    // returns no data keeps forcing the network next time.
                    response.data?.let {
                        preferencesCacheInteractor.invalidateTransactionHistory = false
                        val transactions = mapItems(it)
                        // Empty is signalled only for the first page. An empty later page ends
                        // paging instead.
                        if (transactions.isEmpty() && requestPage == 0) {
                            _state.update {
                                it.copy(
                                    eventName = PayoutHistoryEvent.Empty,
                                    currentScreen = type
                                )
                            }
                        } else {
                            // The first page replaces the list and leaves accessToLoadMore
                            // untouched; refresh resets that flag to true beforehand.
                            if (requestPage == 0) {
                                _state.update {
                                    it.copy(
                                        eventName = PayoutHistoryEvent.ItemsLoaded,
                                        payoutHistoryList = transactions,
                                        currentScreen = type
                                    )
                                }
                            } else {
                                // Later pages are appended to the list already in state, so 20
                                // shown plus 20 mapped gives 40. A page that maps to zero rows
                                // sets accessToLoadMore to false, even when the server returned
                                // entries that were all filtered out.
                                val itemList = mutableListOf<TransactionDto>()
                                itemList.addAll(_state.value.payoutHistoryList)
                                itemList.addAll(transactions)
                                val eof = transactions.isEmpty()
                                updateState(
                                    PayoutHistoryEvent.LoadMore,
                                    itemList,
                                    accessToLoadMore = !eof
                                )
                            }
                        }
                    }
                }
        }
    }

    fun loadMore() {
        if (_state.value.accessToLoadMore) {
            // page is incremented before the call so the request offset advances by pageSize. It
            // is rolled back if that load fails.
            page++
            loadTransactions(_state.value.currentScreen, NetworkPolicy.Cache)
        }
    }

    fun refresh() {
        _state.update {
            it.copy(eventName = PayoutHistoryEvent.None, accessToLoadMore = true)
        }
        // Paging restarts at the first page, and load more is re-enabled before the new load
        // begins. invalidateCacheTransactionHistory runs before loadTransactions, which also
        // clears the current screen's cache because the policy passed is Network.
        page = 0
        preferencesCacheInteractor.invalidateCacheTransactionHistory()
        loadTransactions(_state.value.currentScreen, NetworkPolicy.Network)
    }
}
