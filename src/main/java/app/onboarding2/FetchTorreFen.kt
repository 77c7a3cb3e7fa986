/*
 * Loads the phone country list under the Cache network policy. Each emitted value is filtered and
 * written into the shared sign-up state, together with the caller's screen as the event.
 */
package app.onboarding2

import app.onboarding3.OnboardingScreen
import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.updateAndGet

internal suspend fun CoroutineScope.fetchTorreFen(
    viewModel: SignUpViewModel,
    screen: OnboardingScreen
){
    viewModel.getTorreFenUseCaseOf().applyPolicy(NetworkPolicy.Cache)
        .catch {}
        .collectLatest { correctResponse ->
            correctResponse.data?.let { torreFen ->
                viewModel.getStateFlow().updateAndGet {state ->
                    // GB and AU are left out of the selectable phone countries
                    val filteredTorreFen = torreFen.filterNot {
                        (it?.id == "GB") || (it?.id == "AU")
                    }
                    state.copy(
                        eventName = screen,
                        torreFen = filteredTorreFen
                    )
                }
            }
        }
}
