/*
 * Wraps an upstream notification-list flow so that each collection routes its emissions through a
 * StickerMapCollector built from the downstream collector, the view model and the shared sticker
 * map holder.
 */
package com.selvatec.android.ui.notifications

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// The sticker map is shared by reference so collectors see its current value.
class NotificationStickerMapFlow(
    private val upstream: Flow<List<Notification>>,
    private val viewModel: NotificationViewModel,
    private val stickerMap: Ref.ObjectRef<HashMap<String, NotificationSticker>>
) : Flow<List<Notification>> {

    override suspend fun collect(collector: FlowCollector<List<Notification>>) {
        upstream.collect(StickerMapCollector(collector, viewModel, stickerMap))
    }
}
