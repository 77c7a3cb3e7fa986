/*
 * Takes a cache-deletion failure and ignores it, neither emitting a value nor rethrowing the
 * cause.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.onDeleteCacheScreenItemError(
    cause: Throwable,
) {
        // Cache wipe failure is non-fatal.
}
