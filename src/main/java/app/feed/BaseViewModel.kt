/*
 * Base of the main feed's view model: holds the screen's one MainFeedUiState in a ViewState that
 * the screen subscribes to, and changes it by copy through updateUiState.
 */
package app.feed

import androidx.lifecycle.ViewModel
import com.selvatec.android.app.feedComponents.MainFeedUiState
import com.selvatec.android.utils.ViewState

abstract class BaseViewModel : ViewModel() {
    val uiState: ViewState<MainFeedUiState> = ViewState(MainFeedUiState())

    fun updateUiState(transform: (MainFeedUiState) -> MainFeedUiState) = uiState.updateState(transform)
}
