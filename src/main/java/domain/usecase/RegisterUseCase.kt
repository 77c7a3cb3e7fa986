/*
 * Suspends while LoginRepository sets up the logged-in user from an access token, its lifetime in
 * seconds and a refresh token.
 */
package domain.usecase

import app.auth.repository.LoginRepository

class RegisterUseCase(
    private val repo: LoginRepository,
) {
    suspend fun register(accessToken: String, expiresInrSeconds: Int, refreshToken: String) =
        repo.setUpUserAfterLogin(accessToken, expiresInrSeconds, refreshToken)
}
