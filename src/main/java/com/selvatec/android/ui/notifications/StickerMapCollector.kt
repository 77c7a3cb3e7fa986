/*
 * Passes each notification list on to the downstream collector, giving a notification without a
 * lottie the sticker the shared map holds under its animated sticker id.
 */
package com.selvatec.android.ui.notifications

import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.data.socialNotifications.WebLottie
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class StickerMapCollector(
    private val downstream: FlowCollector<List<InAppNotification>>,
    private val stickerMap: Ref.ObjectRef<HashMap<String, WebLottie>>
) : FlowCollector<List<InAppNotification>> {
    override suspend fun emit(value: List<InAppNotification>) {
        downstream.emit(value.map { it.copy(lottie = it.lottie ?: stickerMap.element[it.animatedStickerId]) })
    }
}
