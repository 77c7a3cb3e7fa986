/*
 * Chooses Google or regular account creation on LoginRepository by the flag and casts the creation
 * object to the matching DTO type. A null object, or one of the other type, fails at the cast.
 */
package domain.usecase

import app.auth.repository.LoginRepository
import com.selvatec.android.data.CreateUserDto
import com.selvatec.android.data.GoogleUserDTO
import com.selvatec.android.data.UserForCreation

class CreateUserUseCase(
    private val repo: LoginRepository,
) {
    suspend fun createUser(
        isGoogle: Boolean,
        creation: UserForCreation?
    ) = if (isGoogle) {
        repo.signUpWithGoogleUser(creation as GoogleUserDTO)
    } else {
        repo.signUp(creation as CreateUserDto)
    }
}
