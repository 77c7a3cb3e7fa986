/*
 * Loads one theme's stickers, stores them under the theme id in the shared map, and republishes
 * the themes and a copy of the map to the view state (a new map, so the state flow emits it).
 */
package com.selvatec.android.ui.notifications

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import app.notifications.model.LottieModel
import app.notifications.model.toLottieModel

internal suspend fun NotificationViewModel.loadThemeLotties
            (it: LottieModel,
             stickerMap: Ref.ObjectRef<MutableMap<String, List<LottieModel>>>,
             models: Sequence<LottieModel>
) {
    getLottiesPerThemeUseCase(it.id)
        .catch { }
        .map { lottieResource ->
            lottieResource.data?.asSequence()?.map { it.toLottieModel() }?.toList()?.let { list ->
                stickerMap.element[it.id] = list
                // Each theme's result triggers its own state update.
                _state.update {
                    it.copy(
                        eventName = NotificationUiEvents.None,
                        webThemes = models.toList(),
                        allLotties = stickerMap.element.toMap()
                    )
                }
            }
        }
        .collect()
}
