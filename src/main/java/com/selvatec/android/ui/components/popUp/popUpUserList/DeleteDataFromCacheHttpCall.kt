/*
 * Runs the view model's cache delete for a name and suspends until it finishes, silently ignoring
 * any exception it throws.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal suspend fun SuggestionsPopupViewModel.deleteDataFromCacheHttpCall(name: String) {
    flow {
        deleteCacheUseCase.invoke(name)
        emit(Unit)
    }.catch {}
        .collect {}
}
