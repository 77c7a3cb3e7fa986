/*
 * Marks the app as started, then emits one Unit so downstream collectors continue.
 */
package app.onboarding2

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.fetchAndEmitCollector(viewModel: SignUpViewModel) {
    viewModel.appStartedUseCase.markAppStarted()
    emit(Unit)
}
