/*
 * Reports an app start to the API only when the request-cache preferences say notifications need
 * an update, then records that it happened so later calls can skip it.
 */
package com.mirerio.app.usecases

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class CheckIfNotificationNeedsUpdateUseCase(
    private val requestsCachePreferences: RequestsCachePreferences,
    private val http: ApiInteractor
) {
    suspend operator fun invoke() {
        if (requestsCachePreferences.checkIfNotificationsNeedUpdate()) {
            flow {
                http.userApiClient.appStarted()
                // Emitting only after appStarted returns means the collect block runs only when
                // the call did not throw.
                emit(Unit)
            }.catch {
                // Failures are ignored; the flag is only saved after a successful call
            }.collect {
                requestsCachePreferences.saveNotificationsAppStarted()
            }
        }
    }
}
