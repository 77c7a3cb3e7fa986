/*
 * Suspends while LoginRepository checks whether a username is taken.
 */
package domain.usecase

import app.auth.repository.LoginRepository

class LookupUserUseCase(
    private val repo: LoginRepository,
) {
    suspend fun checkUsername(username: String) = repo.checkUsername(username)
}
