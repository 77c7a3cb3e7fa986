/*
 * Runs the setup that follows authentication for email or password login, email sign-up and Google
 * sign-up. Each one returns a cold Flow, so the network call happens only when the flow is
 * collected. Login posts the credentials and then hands the returned tokens to
 * setUpUserAfterLogin. Both sign-up paths first create the account, then store the influencer id
 * and locale, prefetch the feed and save the returned profile locally. The email sign-up path also
 * logs in with the same credentials before those steps.
 */
package com.selvatec.android.app.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

import android.content.Context

import com.selvatec.android.app.commonUseCases.myProfileUseCases.GetMeProfileUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.db.entities.userProfile.convertInfluencerToDomainModel
import com.selvatec.android.app.locationTracker.LocationTracker
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.onboardingPreference.OnboardingPreferences
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CreateUserDto
import com.selvatec.android.data.GoogleUserDTO
import com.selvatec.android.data.authBodies.LoginBody
import com.selvatec.android.di.prefetchFeed
import com.selvatec.android.network.ApiClient
import com.selvatec.android.network.SessionTokenService
import com.selvatec.android.network.UserApiClient
import com.selvatec.android.utils.DeviceInfoUtils

import java.lang.ref.WeakReference
import java.util.Locale

class LoginSignUpHelperImpl(
    private val weakContext: WeakReference<Context>,
    private val preferencesInteractor: IPreferencesInteractor,
    private val machineClient: ApiClient,
    private val userApiClient: UserApiClient,
    private val locationTracker: LocationTracker,
    private val getMeProfileUseCase: GetMeProfileUseCase,
    private val saveProfileUseCase: SaveProfileUseCase,
    private val sessionTokenService: SessionTokenService,
    private val preferencesCacheInteractor: IPreferencesCacheInteractor,
    private val onboardingPreferences: OnboardingPreferences,
    private val requestsCachePreferences: RequestsCachePreferences
) : LoginSignUpHelper {

    /**
     * setUpUserAfterLogin always calls this with true.
     */
    private fun askUserProfile(shouldFetch: Boolean) =
        getMeProfileUseCase.invoke(shouldFetch)

    override suspend fun login(emailOrNumber: String, password: String) = flow {
        emit(machineClient.login("https://identity.example/mobile/login", LoginBody(emailOrNumber, password)))
    }.flatMapConcat { loginDto ->
        val expires = loginDto.expirationTime
        // expirationTime is passed on unchanged, so a null expiry reaches the session service as
        // null.
        setUpUserAfterLogin(loginDto.token, expires, loginDto.refreshToken)
    }

    /**
     * Every preference and cache step runs at once when this is called, before the caller uses the
     * profile result. This means the wallet and transaction-history caches are cleared before any
     * profile data is read.
     */
    override fun setUpUserAfterLogin(
        token: String,
        expirationOfToken: Int?,
        refreshToken: String
    ) = run {
        onboardingPreferences.disableTutorial()
        // The last argument is true here, while the email sign-up path calls setLoggedInUser
        // without it.
        sessionTokenService.setLoggedInUser(token, expirationOfToken, refreshToken, true)
        requestsCachePreferences.invalidateCacheWallet()
        preferencesCacheInteractor.invalidateCacheTransactionHistory()
        preferencesInteractor.firstTimeLaunch = true
        locationTracker.trackLocation()
        askUserProfile(true)
    }

    /**
     * The upstream emits exactly one profile, so flatMapLatest never cancels an inner flow here
     * and acts like a sequential chain.
     */
    override suspend fun signUp(newUser: CreateUserDto) =
        flow {
            emit(
                machineClient.createUser(
                    ApiVersions.CREATE_USER.version,
                    newUser
                )
            )
        }.flatMapLatest { influencerProfile ->
            preferencesInteractor.influencerId = influencerProfile.id
            // The profile's country code wins when present. For example, "GB" becomes "gb". When
            // it is null, the device's default country is used, so a default of en_US gives "us".
            preferencesInteractor.userLocale = (
                (influencerProfile.countryCode?.lowercase() ?: Locale
                    .getDefault()
                    .country
                    .lowercase(Locale.getDefault()))
            )

            // newUser.email and newUser.password must be non-null. Otherwise !! throws inside the
            // flow, and collection fails after createUser has already returned.
            flow { emit(machineClient.login("https://identity.example/mobile/login", LoginBody(newUser.email!!, newUser.password!!))) }
                .flatMapConcat { logInDto ->
                    sessionTokenService.setLoggedInUser(
                        logInDto.token,
                        logInDto.expirationTime,
                        logInDto.refreshToken
                    )
                    // A single placeholder value moves the chain to the next stage only after the
                    // session token has been stored.
                    flow { emit(0) }
                }.flatMapConcat {
                    prefetchFeed(weakContext, preferencesInteractor)
                    preferencesInteractor.firstTimeLaunch = true
                    // Only the email sign-up path stores the currency symbol.
                    preferencesInteractor.currencySymbol = influencerProfile.currency
                    DeviceInfoUtils.updateDeviceInfo {}
                    flow {
                        // profileCompleted is forced to true before conversion. Unit is emitted only
                        // after the save returns, so collectors know that local persistence has
                        // finished.
                        saveProfileUseCase(convertInfluencerToDomainModel(influencerProfile.copy(profileCompleted = true)))
                        emit(Unit)
                    }
                }
        }

    /**
     * Google sign-up makes no separate login call. Unlike the email path, it enables auto sign-in
     * and skips the currency symbol.
     */
    override suspend fun signUp(newUser: GoogleUserDTO): Flow<Unit> = flow {
        emit(
            userApiClient.signUpWithGoogle(
                ApiVersions.SIGN_UP_GOOGLE.version,
                newUser
            )
        )
    }.flatMapLatest { influencerProfile ->
        preferencesInteractor.canAutoSignIn = true
        preferencesInteractor.influencerId = influencerProfile.id
        preferencesInteractor.userLocale = (
            (influencerProfile.countryCode?.lowercase() ?: Locale
                .getDefault()
                .country
                .lowercase(Locale.getDefault()))
        )
        prefetchFeed(weakContext, preferencesInteractor)
        preferencesInteractor.firstTimeLaunch = true
        DeviceInfoUtils.updateDeviceInfo {}
        // This has the same save-then-emit order as the email path, so a single Unit marks
        // completion.
        flow {
            saveProfileUseCase(convertInfluencerToDomainModel(influencerProfile.copy(profileCompleted = true)))
            emit(Unit)
        }
    }

}
