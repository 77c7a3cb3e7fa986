/*
 * Suspends while LoginRepository registers a username with a numeric country code and a phone
 * number string.
 */
package domain.usecase

import app.auth.repository.LoginRepository

class RegisterUseCase(
    private val repo: LoginRepository,
) {
    suspend fun register(username: String, countryCode: Int, phoneNumber: String) =
        repo.register(username, countryCode, phoneNumber)
}
