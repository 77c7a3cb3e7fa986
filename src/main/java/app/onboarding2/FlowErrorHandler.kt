/*
 * Ignores the error cause and emits nothing, so the flow just completes.
 */
package app.onboarding2

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<T>.flowErrorHandler(cause: Throwable) = Unit
