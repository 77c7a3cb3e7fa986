/*
 * Loads a paged list of active pledges through a cache-backed repository into one shared
 * ViewState, and lets the screen page forward, force a network refresh or revoke a pledge. The
 * first load runs from init with the cache policy. The invalidateActivePledges preference can
 * upgrade any load to the network. loadNextPage depends on the page count saved by an earlier
 * response, and refresh deletes this screen's cache entry before reloading from page zero.
 * Outcomes reach the screen as eventName values, which stay set until setEventNone clears them.
 */
package app.pledge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.TalteNorRepository
import app.cache.RevokeAPledgeUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.money.ActivePledgeDto
import com.selvatec.android.data.money.ActivePledgesDomain
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class PledgesCacheViewModel(
    private val getActivePledges: TalteNorRepository<ActivePledgeDto>,
    private val preferencesCache: IPreferencesCacheInteractor,
    private val revokeAPledgeUseCase: RevokeAPledgeUseCase,
    private val requestsCachePreferences: RequestsCachePreferences,
    private val deletePledgesUseCase: DeleteCacheScreenItemUseCase

) : ViewModel() {

    // The state of the screen.
    val state: ViewState<ActivePledgeState> =
        ViewState(initial = ActivePledgeState())


    // Items to load for every load (including pagination)
    val ITEM_INCREMENT = 20
    /**
     * Zero-based page index used as the request offset, e.g. page 2 asks for offset 40 with limit
     * 20.
     */
    var currentPage = 0
        private set

    /**
     * Total page count from the last response; 0 means unknown and stops loadNextPage from loading
     * anything.
     */
    var pages = 0

    init {
        loadPledges(NetworkPolicy.Cache)

    }


    /***
     * Set the item state
     */
    private fun setPledgesState(listPledges: List<ActivePledgesDomain?>) {
        state.updateState {
            it.copy(
                listPledges = listPledges,
                isLoading = false
            )
        }
    }


    private fun loadPledges(policy: NetworkPolicy) {
        state.updateState { it.copy(isLoading = true) }
        viewModelScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
        }) {
            var requestPolicy = policy
            // A set invalidation flag forces the network even when the caller asked for the cache;
            // the flag is cleared only after a response is collected.
            if (preferencesCache.invalidateActivePledges == true){
                requestPolicy = NetworkPolicy.Network
            }
            // On failure the list is emptied and PledgeEventLoad is raised.
            getActivePledges.fetch(networkPolicy = requestPolicy,currentPage*ITEM_INCREMENT,ITEM_INCREMENT).catch { e ->
                state.updateState {
                    it.copy(
                        listPledges = arrayListOf(),
                        isLoading = false,
                        eventName = PledgeEvent.PledgeEventLoad
                    )
                }
            }.collect { response ->
                preferencesCache.invalidateActivePledges = false
                val listPledges =
                    response.data?.data?.map {
                        it?.convertToActivePledgesDomain()
                    }?.toMutableList() ?: mutableListOf()


                // Later pages are appended to what is shown, in one atomic update so pages that
                // arrive together keep each other's items, while page 0 replaces it, so a refresh
                // must reset currentPage first.
                if (currentPage>0){
                    state.updateState { it.copy(listPledges = it.listPledges + listPledges, isLoading = false) }
                }else{
                    setPledgesState(listPledges)
                }
                // A missing page count becomes 0, which blocks further paging.
                this@PledgesCacheViewModel.pages = response.data?.pages ?: 0
            }

        }
    }


    /**
     * Deletes the ActivePledges cache key on a scope not tied to the ViewModel. The action runs
     * only if the delete succeeds, because catch swallows the error and emits nothing.
     */
    fun runAction(action: () -> Unit = {}) {
        CoroutineScope(Dispatchers.Default).launch {
            flow {
                deletePledgesUseCase.invoke(CacheKeyScreensEnum.ActivePledges.name)
                emit(Unit)
            }.catch {

            }.collect { task ->
                action.invoke()
            }

        }
    }


    /***
     * Load next page
     */
    fun loadNextPage() {
        // currentPage advances only when pages is known, and it advances before the comparison.
        // With pages = 3, calls from page 0 load pages 1 and 2, and later calls still increment
        // without loading.
        if ((pages != 0) &&
            (++currentPage < pages)
        ) {
            // Load with the new page value
            loadPledges(NetworkPolicy.Cache)
        }
    }

    /***
     * Hard refresh
     */
    fun refresh() {
        // Paging is reset before the delete so the reload replaces the list instead of appending
        // to it.
        pages = 0
        currentPage = 0
        runAction {
            loadPledges(NetworkPolicy.Network)
        }
    }


    fun revokePledge(pledgeId: String) {
        viewModelScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
        }) {
            // A failed revoke raises PledgeEventSave and leaves the list unchanged.
            revokeAPledgeUseCase.revoke(pledgeId).catch {
                state.updateState {
                    it.copy(
                        eventName = PledgeEvent.PledgeEventSave,
                    )
                }
            }.collect {
                // On success the pledge and wallet caches are invalidated, the pledge is removed
                // from the shown list by id without a reload, and PledgeEventRetry is raised.
                preferencesCache.invalidateCacheActivePledges()
                requestsCachePreferences.invalidateCacheWallet()
                state.updateState {
                    val listOfPledges =
                        state.stateCurrentValue.listPledges.filter {
                            it?.pledgeId != pledgeId
                        }
                    it.copy(
                        listPledges = listOfPledges,
                        eventName = PledgeEvent.PledgeEventRetry,
                    )
                }

            }

        }
    }

    fun shouldInvalidatePledges(): Boolean {
        // A null flag counts as no invalidation.
        return preferencesCache.invalidateActivePledges ?: false
    }

    /**
     * Resets eventName to the clear event; the other events stay set until this is called.
     */
    fun setEventNone() {
        state.updateState {
            it.copy(
                eventName = PledgeEvent.PledgeEventClear,
            )
        }
    }

}
