/*
 * Wraps an upstream notification-list flow so that each collection routes its emissions through a
 * StickerMapCollector built from the downstream collector and the shared sticker map holder.
 */
package com.selvatec.android.ui.notifications

import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.data.socialNotifications.WebLottie
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// The sticker map is shared by reference so collectors see its current value.
class NotificationStickerMapFlow(
    private val upstream: Flow<List<InAppNotification>>,
    private val viewModel: NotificationViewModel,
    private val stickerMap: Ref.ObjectRef<HashMap<String, WebLottie>>
) : Flow<List<InAppNotification>> {

    override suspend fun collect(collector: FlowCollector<List<InAppNotification>>) {
        upstream.collect(StickerMapCollector(collector, stickerMap))
    }
}
