/*
 * View model that invalidates cached data by version as soon as it is created. On request, it also
 * runs the notification update check in a new IO-dispatched coroutine scope.
 */
package com.mirerio.app

import androidx.lifecycle.ViewModel
import com.mirerio.app.usecases.CheckIfNotificationNeedsUpdateUseCase
import com.mirerio.app.usecases.InvalidateCacheBasedOnVersionUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainActivityViewModel(
        private val invalidateCacheBasedOnVersionUseCase: InvalidateCacheBasedOnVersionUseCase,
        private val checkIfNotificationNeedsUpdateUseCase: CheckIfNotificationNeedsUpdateUseCase
) : ViewModel() {
    init {
        invalidateCacheBasedOnVersionUseCase()
    }

    fun checkNotificationUpdate() {
        CoroutineScope(Dispatchers.IO).launch {
            checkIfNotificationNeedsUpdateUseCase()
        }
    }
}
