/*
 * Suspends while LoginRepository fetches a suggested username, and returns its result as is.
 */
package domain.usecase

import app.auth.repository.LoginRepository

class FetchStatusUseCase(
    private val repo: LoginRepository,
) {
    suspend fun fetchStatus() = repo.getRandomUsername()
}
