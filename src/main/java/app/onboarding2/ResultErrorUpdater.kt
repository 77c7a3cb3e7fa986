/*
 * Maps an HTTP response from an email check onto the sign-up state. The view model supplies the
 * status codes that mean "available" and "taken". The matching branch rewrites the shared state
 * flow with an event and an email error string id.
 */
package app.onboarding2

import app.onboarding3.OnboardingScreen
import com.welledor.sdk.R
import kotlinx.coroutines.flow.updateAndGet
import retrofit2.Response

internal class ResultErrorUpdater(
    private val viewModel: SignUpViewModel,
    private val email: String,
) : (Response<*>) -> Unit {
    override operator fun invoke(result: Response<*>) = handleResult(result)

    private fun handleResult(result: Response<*>) {
        // Any other status code leaves the state unchanged. Only the "available" branch also
        // stores the entered email.
        if (result.code() == viewModel.emailAvailableCode) {
            viewModel.getStateFlow().updateAndGet { state ->
                state.copy(
                    eventName = OnboardingScreen.EmailAvailable,
                    email = email,
                    errorEmailId = R.string.null_error
                )
            }
        } else if (result.code() == viewModel.emailTakenCode) {
            viewModel.getStateFlow().updateAndGet { state ->
                state.copy(
                    eventName = OnboardingScreen.EmailExists,
                    errorEmailId = R.string.log_in_password_title_email_exists
                )
            }
        }
    }
}
