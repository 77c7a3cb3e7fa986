/*
 * Asks LoginRepository to check an email address and returns its result with scheduleIOUI applied.
 */
package domain.usecase

import app.auth.repository.LoginRepository
import com.selvatec.android.extension.scheduleIOUI

class CheckEmailUseCase(
    private val repo: LoginRepository,
) {
    fun checkEmail(email: String) = repo.getUserByEmail2(email).scheduleIOUI()
}
