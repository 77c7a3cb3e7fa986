/*
 * Suspends while LoginRepository looks up a user by the query string.
 */
package domain.usecase

import app.auth.repository.LoginRepository

class LookupUserUseCase(
    private val repo: LoginRepository,
) {
    suspend fun lookupUser(query: String) = repo.lookupUser(query)
}
