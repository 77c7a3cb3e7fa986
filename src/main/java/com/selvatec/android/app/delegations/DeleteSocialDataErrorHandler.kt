/*
 * Error handler that ignores the throwable and only runs the supplied action.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.onDeleteSocialDataError(
    e: Throwable,
    action: () -> Unit,
) = action.invoke()
