/*
 * Deletes the given cache key through the model, then emits one Unit to signal that the deletion
 * finished.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.deleteCacheScreenItem(
    model: LikesViewModel,
    whatToDelete: String,
) {
        model.deleteteCacheKeyUse(whatToDelete)
        emit(Unit)
}
