/*
 * Suspends while LoginRepository records that the app has started.
 */
package domain.usecase

import app.auth.repository.LoginRepository

class AppStartedUseCase(
    private val repo: LoginRepository,
) {
    suspend fun markAppStarted() {
        repo.appStarted()
    }
}
