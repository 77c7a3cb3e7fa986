/*
 * Base of the view models that show users in rows and run social actions on them. It keeps the
 * rows, the details of an opened user and a one-shot event in one StateFlow, runs each request's
 * Resource flow in viewModelScope and hands each result to the caller's callbacks. Errors go out
 * through sendError (the error toast channel).
 */
package app.creators

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.AddDeclineAcceptCancelDelegationImpl.Companion.BLOCKED_CODE
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** T is the subclass's own item type; the base works on UserRow. */
abstract class BaseUserSocialViewModel<T> : ViewModel(), IErrorToastDelegation<String> by ErrorStringToastImpl() {

    /** The answer of a successful request, its data present. */
    class RequestResult<R>(val data: R)

    protected val _state = MutableStateFlow(UserSocialState())
    val state: StateFlow<UserSocialState> = _state.asStateFlow()

    abstract val actionBlockedString: String

    abstract fun requestFollowUser(row: UserRow, callback: (List<UserRow>) -> Unit)
    abstract fun undoFriendRequest(row: UserRow, callback: (List<UserRow>) -> Unit)
    abstract fun cancelFollowerRequest(row: UserRow, callback: (List<UserRow>) -> Unit)
    abstract fun acceptFriendRequest(row: UserRow, callback: (List<UserRow>) -> Unit)
    abstract fun reportUser(row: UserRow, reason: String, callback: () -> Unit)
    abstract fun blockUserProfile(row: UserRow, reason: String, callback: () -> Unit)
    abstract fun getUserDetails(row: UserRow, currentVeils: List<String>, first: Boolean)
    abstract suspend fun deleteCacheItem(key: String)

    /** Runs action with the row's hash (its id); a row without one runs nothing. */
    protected fun userHash(row: UserRow, action: (String) -> Unit) {
        row.id?.let(action)
    }

    fun getUserRows(): List<UserRow> = _state.value.rows

    fun setEventNone() {
        _state.update { it.copy(event = SocialEvent.NONE) }
    }

    /** Applies update to the state and records changed as the rows it touched; notify raises Update. */
    protected fun applyRowsOf(
        changed: List<UserRow>,
        notify: Boolean = true,
        update: (UserSocialState) -> UserSocialState
    ) {
        _state.update { current ->
            update(current).copy(changedRows = changed, event = if (notify) SocialEvent.UPDATE else current.event)
        }
    }

    protected fun applyRowsOf(row: UserRow, notify: Boolean, update: (UserSocialState) -> UserSocialState) =
        applyRowsOf(listOf(row), notify, update)

    /**
     * Collects call() in viewModelScope: flowAction when it starts, resourceConsumer for every
     * Resource, onSuccess for a success with data, onError for an error the server answers as a
     * blocked action (423), onCodeError for any other error. An exception thrown by the flow
     * itself goes to flowErrorHandler, then its message to errorMessageHandler.
     */
    protected fun <R> launchRequest(
        call: suspend () -> Flow<Resource<R>>,
        onSuccess: suspend (RequestResult<R>) -> Unit,
        onCodeError: suspend (Resource.Error<R>) -> Unit,
        onError: suspend (Throwable) -> Unit,
        flowErrorHandler: suspend (Throwable) -> Unit,
        flowAction: suspend () -> Unit,
        errorMessageHandler: suspend (String) -> Unit,
        resourceConsumer: suspend (Resource<R>) -> Unit,
    ) {
        viewModelScope.launch {
            call().onStart { flowAction() }
                .catch { e ->
                    flowErrorHandler(e)
                    errorMessageHandler(ErrorHandler.getMessageError(e.message))
                }
                .collect { resource ->
                    resourceConsumer(resource)
                    when (resource) {
                        is Resource.Success -> resource.data?.let { onSuccess(RequestResult(it)) }
                        is Resource.Error -> {
                            val error = resource.error
                            if (error != null && error.getApiNetworkMessageAndCode().second == BLOCKED_CODE) onError(error)
                            else onCodeError(resource)
                        }
                        is Resource.Loading -> Unit
                    }
                }
        }
    }
}
