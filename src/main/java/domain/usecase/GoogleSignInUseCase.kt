/*
 * Suspends while LoginRepository signs in with the given Google token, and returns the
 * repository's result unchanged.
 */
package domain.usecase

import app.auth.repository.LoginRepository
import com.selvatec.android.data.googleAuth.GoogleToken

class GoogleSignInUseCase(
    private val repo: LoginRepository,
) {
    suspend fun signInWithGoogle(token: GoogleToken) = repo.loginWithGoogle(token)
}
