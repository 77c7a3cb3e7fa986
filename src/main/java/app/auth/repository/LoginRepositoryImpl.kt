/*
 * Serves the login and sign-up flow by forwarding each call to the API clients on ApiInteractor,
 * to LoginSignUpHelper for account creation and post-login setup, or to the phone-country cache
 * service. Results come back as cold flows, as calls rescheduled through scheduleIOUI, or as plain
 * suspending values. Some flows swallow errors, so a failure can show up as an empty flow rather
 * than a thrown exception.
 */
package app.auth.repository

import com.selvatec.android.app.commonCacheServices.AllTorreFenServiceImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.interactors.LoginSignUpHelper
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.CreateUserDto
import com.selvatec.android.data.GoogleUserDTO
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PhoneVerificationDto
import com.selvatec.android.data.VerificationCodeDto
import com.selvatec.android.data.googleAuth.GoogleToken
import com.selvatec.android.extension.scheduleIOUI
import com.selvatec.android.utils.Durations
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class LoginRepositoryImpl(
    private val apiInteractor: ApiInteractor,
    private val loginSignUpHelper: LoginSignUpHelper,
    private var allTorreFenService: AllTorreFenServiceImpl,
) : LoginRepository {
    /**
     * The countries list is stored under the enum's string key for Durations.oneday. The lambda is
     * the source request handed to the cache service, and policy decides between cache and
     * network.
     */
    override suspend fun getTorreFen(policy: NetworkPolicy) =
        allTorreFenService.fetchFromCacheOrSource(
            CacheKeyScreensEnum.GetAllTorreFen.toString(),
            Durations.oneday,
            { apiInteractor.apiClient.getTorreFen() },
            policy
        )

    override suspend fun appStarted() {
        apiInteractor.userApiClient.appStarted()
    }

    override suspend fun signUp(dto: CreateUserDto) = loginSignUpHelper.signUp(dto)

    override fun getUserByEmail2(email: String) = apiInteractor.apiClient.getUserByEmail(email).scheduleIOUI()

    /**
     * The empty catch drops any error, so a failed request completes the flow without emitting
     * anything.
     */
    override suspend fun getRandomUsername() = flow {
        emit(
            apiInteractor.apiClient.getRandomUsername(
                ApiVersions.RANDOM_USERNAME.version
            )
        )
    }.catch {

    }

    override fun sendPhoneVerificationCode(dto: PhoneVerificationDto) =
        apiInteractor.apiClient.phoneVerificationCodeSignUp(dto).scheduleIOUI()

    override suspend fun signUpWithGoogleUser(dto: GoogleUserDTO) = loginSignUpHelper.signUp(dto)

    override suspend fun setUpUserAfterLogin(username: String,
                                             userID: Int,
                                             email: String) = loginSignUpHelper.setUpUserAfterLogin(username,userID,email)

    override fun verifyPhoneNumber(verificationCodeDto: VerificationCodeDto) = apiInteractor.apiClient.verifyPhoneNumberSignUp(verificationCodeDto).scheduleIOUI()

    /**
     * The flow is cold, so the token is sent only when it is collected. There is no catch, so
     * errors reach the collector.
     */
    override suspend fun loginWithGoogle(token: GoogleToken) = flow {
        emit(apiInteractor.apiClient.sendGoogleToken("https://identity.example/mobile/google/login",token))
    }

    /**
     * first() suspends until one value arrives. If checkUsernameCo throws, the catch leaves the
     * flow empty and first() throws NoSuchElementException.
     */
    override suspend fun checkUsername(usernamePart: String) = flow {
        emit(apiInteractor.apiClient.checkUsernameCo(usernamePart))
    }.catch {  }.first()

}
