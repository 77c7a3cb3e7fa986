/*
 * Passes a share key for the model's requestId to deleteteCacheKeyUse, then emits a single Unit;
 * if that call throws, nothing is emitted.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import com.selvatec.android.data.CacheKeyScreensEnum

internal suspend fun kotlinx.coroutines.flow.FlowCollector<Unit>.deleteCacheScreenItem(model: SharesViewModel) {
    // The key is the PostReactions text followed by "share" and the requestId, so a requestId of
    // 42 gives a key ending in share42.
    model.deleteteCacheKeyUse.invoke(CacheKeyScreensEnum.PostReactions.toString() + "share" + model.requestId)
    emit(Unit)
}
