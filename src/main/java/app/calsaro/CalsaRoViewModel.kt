/*
 * Loads the mutual connections between the signed-in user and the profile in requestId, page by
 * page (offset currentPage * ITEM_INCREMENT), into CalsaRoState, and carries the friend actions of
 * the rows (add, cancel, accept, decline, unfriend) through the shared delegation, replacing the
 * rows with the updated list or putting the old one back on failure.
 */
package app.calsaro

import androidx.core.graphics.Insets
import androidx.lifecycle.viewModelScope
import app.friends2.MutualFollowingsDataSource
import calsaro.CalsaRoAction
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.AddDeclineAcceptCancelDelegationImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.IAddDeclineAcceptCancel
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import com.selvatec.android.ui.social.GenericListViewModel
import com.selvatec.android.ui.social.IBottomSheetCaller
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.launch

/**
 * Each friend-action override below forwards to a seven-argument overload of the same name. It
 * passes the changed user's id, the current non-null rows, and showRows, showError and an empty
 * lambda as callbacks.
 */
class CalsaRoViewModel(
    private val repository: MutualFollowingsDataSource,
    private val friendActions: AddDeclineAcceptCancelDelegationImpl
) : GenericListViewModel<UserRow?>(), IBottomSheetCaller,
    IErrorToastDelegation<String> by ErrorStringToastImpl(),
    IAddDeclineAcceptCancel by friendActions {

    /**
     * Holds the whole screen state. Every change goes through updateState, and stateCurrentValue
     * gives the latest copy.
     */
    val stateWrapper = ViewState(CalsaRoState())

    init {
        // Hands viewModelScope to the delegate at construction, before any row action can be
        // triggered.
        friendActions.invoke(viewModelScope)
    }

    fun updateRequestId(id: String) = setId(id)

    fun setInsets(insets: Insets) = stateWrapper.updateState { it.copy(insets = insets) }

    /**
     * Clears the one-shot action once the screen has handled it, so a later state emission does
     * not replay it.
     */
    fun setEventNone() = stateWrapper.updateState { it.copy(action = CalsaRoAction.None) }

    // The first page again, from the network.
    fun reload() {
        // refresh() must come first, since loadItems reads currentPage as soon as it starts.
        refresh()
        loadItems(NetworkPolicy.Network)
    }

    /**
     * Paging calls read with the cache policy; only reload asks the network.
     */
    override fun loadItems() = loadItems(NetworkPolicy.Cache)

    private fun loadItems(policy: NetworkPolicy) {
        // first is captured before the launch, so the result is placed by the page that was asked
        // for. At currentPage 0 the offset is 0 and the rows are replaced; at currentPage 2 the
        // offset is 2 × ITEM_INCREMENT and the rows are appended.
        val first = currentPage == 0
        // The refreshing flag is raised only for the first page; both Success and Error lower it.
        if (first) stateWrapper.updateState { it.copy(isRefreshing = true) }
        viewModelScope.launch {
            repository.fetchMutualFollowings(requestId, currentPage * ITEM_INCREMENT, ITEM_INCREMENT, CacheKeyScreensEnum.MutualConnection, policy)
                .collect { resource ->
                    when (resource) {
                        is Resource.Success -> {
                            val page = resource.data
                            // A missing page body sets the page count to 0.
                            setPages(page?.pages ?: 0)
                            // Null data maps to an empty list, so a first page without data clears
                            // the rows.
                            val rows = page?.data.orEmpty().map { it.convertToUserRow() }
                            stateWrapper.updateState {
                                it.copy(
                                    action = CalsaRoAction.ItemsLoaded,
                                    items = if (first) rows else it.items + rows,
                                    isRefreshing = false
                                )
                            }
                        }
                        is Resource.Error -> {
                            // Takes the message half of getApiNetworkMessageAndCode; with no error
                            // or no message the text is empty. The same text is both stored in
                            // errorMessage and sent as a toast.
                            val message = resource.error?.getApiNetworkMessageAndCode()?.first.orEmpty()
                            stateWrapper.updateState { it.copy(isRefreshing = false, errorMessage = message) }
                            sendError(message)
                        }
                        else -> Unit
                    }
                }
        }
    }

    /**
     * Null rows are dropped, so the actions only ever see real UserRow values.
     */
    private fun rows() = stateWrapper.stateCurrentValue.items.filterNotNull()

    /**
     * Replaces items only; action and isRefreshing keep their values.
     */
    private fun showRows(rows: List<UserRow>) = stateWrapper.updateState { it.copy(items = rows) }

    private fun showError(message: String) {
        // showError is a plain function so it can be passed as a callback, and it launches a
        // coroutine to send the toast.
        viewModelScope.launch { sendError(message) }
    }

    /**
     * The row's id wins over requestId; position and user_type are not passed on.
     */
    override fun doAdded(requestId: String, user: UserRow?, position: Int, user_type: String) =
        doAdded(user?.id ?: requestId, rows(), ::showRows, {}, ::showRows, ::showError, ::showError)

    /**
     * The friend's id wins over requestId; name, surname and type are dropped.
     */
    override fun doCancelRequest(requestId: String, friend: UserRow?, name: String, surname: String, type: String) =
        doCancelRequest(friend?.id ?: requestId, rows(), ::showRows, {}, ::showRows, ::showError, ::showError)

    /**
     * The request's id wins over requestId; name, surname and type are dropped.
     */
    override fun doAcceptRequest(requestId: String, request: UserRow?, name: String, surname: String, type: String) =
        doAcceptRequest(request?.id ?: requestId, rows(), ::showRows, {}, ::showRows, ::showError, ::showError)

    /**
     * The friend's id wins over requestId; reqType, name and surname are dropped.
     */
    override fun doDeclineRequest(reqType: String, requestId: String, friend: UserRow?, name: String, surname: String) =
        doDeclineRequest(friend?.id ?: requestId, rows(), ::showRows, {}, ::showRows, ::showError, ::showError)

    /**
     * friendId is used as given, since there is no row to take an id from.
     */
    override fun doUnFriend(friendId: String, name: String, surname: String) =
        doUnFriend(friendId, rows(), ::showRows, {}, ::showRows, ::showError, ::showError)

    /**
     * Always allows the actions; onCanNotDoActions is never called.
     */
    override fun canIDoActions(onCanDoActions: () -> Unit, onCanNotDoActions: () -> Unit) = onCanDoActions()
}
