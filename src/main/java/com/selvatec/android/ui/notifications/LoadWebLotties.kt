/*
 * Fetches sticker themes and starts a coroutine per theme to load its stickers into the shared
 * map.
 */
package com.selvatec.android.ui.notifications

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.notifications.model.LottieModel
import app.notifications.model.toLottieModel

fun NotificationViewModel.loadWebLotties(stickerMap: Ref.ObjectRef<MutableMap<String, List<LottieModel>>>) {
    viewModelScope.launch(LoadWebLottiesExceptionHandler(CoroutineExceptionHandler.Key)) {
        // Errors from the themes flow are swallowed here, ending it quietly.
        getLottieThemesUseCase()
            .catch { exception -> }
            .map { resource ->
                resource.data?.let { data ->
                    val domainList = data.asSequence().map { entity -> entity.toLottieModel() }
                    // Each theme loads its own lotties in a separate coroutine
                    for (theme in domainList) {
                        // These jobs run on viewModelScope, not as children here, so collectLatest
                        // restarts do not cancel them; domainList is lazy and re-maps each pass.
                        viewModelScope.launch {
                            loadThemeLotties(theme, stickerMap, domainList)
                        }
                    }
                }
            }
            .collectLatest { }
    }
}
