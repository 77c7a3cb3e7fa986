/*
 * Called with any Throwable, it ignores the exception itself and moves the shared sign-up state to
 * the network-error event (Step11, as showNetworkError sets it) with the check_internet message.
 */
package app.onboarding2

import app.onboarding3.OnboardingScreen
import com.welledor.sdk.R
import kotlinx.coroutines.flow.updateAndGet

internal class InternetErrorUpdater(private val viewModel: SignUpViewModel) : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        viewModel.getStateFlow().updateAndGet { state ->
            state.copy(
                eventName = OnboardingScreen.Step11,
                errorEmailId = R.string.check_internet
            )
        }
    }
}
