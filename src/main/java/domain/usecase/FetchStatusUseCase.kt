/*
 * Suspends while LoginRepository fetches the status, and returns its result as is.
 */
package domain.usecase

import app.auth.repository.LoginRepository

class FetchStatusUseCase(
    private val repo: LoginRepository,
) {
    suspend fun fetchStatus() = repo.fetchStatus()
}
