/*
 * Holds the sheet's state in a StateFlow that the fragment observes. getPost fills the state with
 * the loaded post and the ItemLoaded event. setEventNone clears the event once the fragment has
 * acted on it.
 */
package com.selvatec.android.ui.feedComponents.usersPostBottomSheet.uploadPostBottomSheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.commonUseCases.GetItemPostUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UsersPostBottomSheetViewModel(
    private val getLocalItem: GetItemPostUseCase
) : ViewModel() {

    private val _state = MutableStateFlow(UsersPostBottomSheetState())
    val state = _state.asStateFlow()

    fun getPost(id: String) {
        viewModelScope.launch {
            // Every item the use case emits replaces postItem and sets ItemLoaded again, so each
            // emission can re-trigger the observer.
            getLocalItem(id).collect { item ->
                _state.update {
                    it.copy(
                        postItem = item,
                        eventName = UsersPostBottomSheetEvents.ItemLoaded
                    )
                }
            }
        }
    }

    /**
     * Keeps postItem and changes only the event, so a new subscriber sees None instead of a stale
     * ItemLoaded.
     */
    fun setEventNone() {
        _state.update {
            it.copy(
                eventName = UsersPostBottomSheetEvents.None
            )
        }
    }

}
