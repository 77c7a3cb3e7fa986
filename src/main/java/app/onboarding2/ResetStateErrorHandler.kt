/*
 * Flow catch handler that ignores the cause and moves the shared sign-up state to the
 * RequestFailed event, keeping all other fields unchanged.
 */
package app.onboarding2

import app.onboarding3.OnboardingScreen
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.updateAndGet

internal suspend fun <T> FlowCollector<T>.resetStateErrorHandler(
    viewModel: SignUpViewModel,
    cause: Throwable
){
    viewModel.getStateFlow().updateAndGet { state ->
        state.copy(eventName = OnboardingScreen.RequestFailed)
    }
}
