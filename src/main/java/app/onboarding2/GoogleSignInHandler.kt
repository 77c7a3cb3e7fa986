/*
 * Routes a Google sign-in result. Users whose sign-up is complete are logged in with a confirmed
 * email and then registered. All others are logged in unconfirmed and sent to the Google sign-up
 * screen with their names prefilled. Both branches store the Google tokens in the session token
 * service before touching the shared state flow.
 */
package app.onboarding2

import app.onboarding3.OnboardingScreen
import com.selvatec.android.analytics.events.OnboardingWalkthroughEvent
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.googleAuth.GoogleResponseDTO
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.extension.backgroundTaskNotMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

internal suspend fun googleSignInHandler(
    viewModel: SignUpViewModel,
    response: GoogleResponseDTO,
){
    val email = response.email
    // checkSignUpNotCompleted returning false means the account already finished sign-up, so the
    // existing-user path runs.
    if (!viewModel.checkSignUpNotCompleted(response)) {
        Interactors.preferences.registrationId = null
        // The tracking call and the second preference reset run in a separate coroutine that the
        // login steps below do not wait for.
        CoroutineScope(Dispatchers.IO).launch {
            OnboardingWalkthroughEvent.trackUserAlreadyExists()
            viewModel.preferencesInteractor.registrationId = null
        }

        viewModel.getSessionTokenService().setLoggedInUserWithoutWsConnect(
            token = response.accessToken,
            expirationInSeconds = response.expiresIn.toInt(),
            refreshToken = response.refreshToken,
            canAutoSign = true
        )
        val setUpLoginUserUseCase = viewModel.getSetUpLoginUserUseCase()
        // Each value from the register flow triggers showPending. collectLatest suspends this
        // function until the flow completes.
        val setUpFlow = setUpLoginUserUseCase.register(
            accessToken = response.accessToken,
            expiresInrSeconds = response.expiresIn.toInt(),
            refreshToken = response.refreshToken
        )
        // A registration failure switches the state to RequestFailed instead of showing pending.
        setUpFlow.catch {
            viewModel.getStateFlow().updateAndGet { state ->
                state.copy(eventName = OnboardingScreen.RequestFailed)
            }
        }.collectLatest {
            viewModel.showPending()
        }
    } else {
        viewModel.getSessionTokenService().setLoggedInUserWithoutWsConnect(
            token = response.accessToken,
            expirationInSeconds = response.expiresIn.toInt(),
            refreshToken = response.refreshToken,
            canAutoSign = false
        )

        // A name that is null or fails its validation pattern becomes an empty string. For
        // example, a first name rejected by ONLY_FIRST_NAME is prefilled as blank.
        val firstName =
            if ((response.firstName != null) && ValidationRegex.ONLY_FIRST_NAME.matches(response.firstName))
                response.firstName
            else
                ""
        val lastName =
            if ((response.lastName != null) &&
                ValidationRegex.PERSON_NAME_ALL_LANGUAGES.matches(response.lastName)
            )
                response.lastName
            else
                ""
        // Skip events are tracked off the main thread: password always, email only when it is
        // non-empty, and name only when both names passed validation.
        backgroundTaskNotMain {
            OnboardingWalkthroughEvent.trackSkipScreens("password")
            if (response.email?.isNotEmpty() == true) {
                OnboardingWalkthroughEvent.trackSkipScreens("email")
            }
            if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
                OnboardingWalkthroughEvent.trackSkipScreens("name")
            }
        }
        viewModel.getStateFlow().updateAndGet { state ->
            state.copy(
                eventName = OnboardingScreen.SignUp,
                firstName = firstName,
                lastName = lastName,
                email = email,
                isGoogleUser = true,
                googleId = response.googleId
            )
        }
    }
}
