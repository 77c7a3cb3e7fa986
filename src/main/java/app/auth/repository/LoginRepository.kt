/*
 * The login and sign-up calls the use cases of domain/usecase make; LoginRepositoryImpl serves
 * them.
 */
package app.auth.repository

import com.selvatec.android.data.AllTorreFenItem
import com.selvatec.android.data.CreateUserDto
import com.selvatec.android.data.GoogleUserDTO
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PhoneVerificationDto
import com.selvatec.android.data.RandomUsernameDto
import com.selvatec.android.data.VerificationCodeDto
import com.selvatec.android.data.googleAuth.GoogleResponseDTO
import com.selvatec.android.data.googleAuth.GoogleToken
import com.selvatec.android.network.utils.Resource
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface LoginRepository {
    /**
     * Takes a NetworkPolicy and wraps the list in Resource, so callers see loading, success and
     * error states rather than a bare list.
     */
    suspend fun getTorreFen(policy: NetworkPolicy): Flow<Resource<List<AllTorreFenItem>>>

    suspend fun appStarted()

    /**
     * The star projection leaves the element type open, so collectors get Any? values and can rely
     * only on emission or failure.
     */
    suspend fun signUp(dto: CreateUserDto): Flow<*>

    /**
     * Gives the Retrofit Response with a Unit body, so the answer lies in its status code alone.
     */
    fun getUserByEmail2(email: String): Single<Response<Unit>>

    suspend fun getRandomUsername(): Flow<RandomUsernameDto>

    fun sendPhoneVerificationCode(dto: PhoneVerificationDto): Completable

    suspend fun signUpWithGoogleUser(dto: GoogleUserDTO): Flow<*>

    suspend fun setUpUserAfterLogin(username: String, userID: Int, email: String): Flow<*>

    /**
     * Completable: the caller learns only completion or error, never a value.
     */
    fun verifyPhoneNumber(verificationCodeDto: VerificationCodeDto): Completable

    suspend fun loginWithGoogle(token: GoogleToken): Flow<GoogleResponseDTO>

    /**
     * Suspends and returns the Response itself rather than a Flow, so one call yields one status.
     */
    suspend fun checkUsername(usernamePart: String): Response<Unit>
}
