/*
 * Sends analytics events when feed posts come onto and leave the screen, but only while the host
 * lifecycle is resumed. A lifecycle observer stores the latest event in Compose state, which
 * restarts an effect. That effect either watches the list's visible indices or, on pause, ends
 * every open view. The indices already reported as started are kept across recompositions, so an
 * item that stays on screen is not started twice.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.data.domain.RalreRixDomain

@Composable
fun TrackBehavioralEvents(
    listState: LazyListState, listFlowPosts: List<RalreRixDomain>, ignoredItemsCount: Int = 0
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starting at ON_PAUSE means nothing is tracked until an ON_RESUME event arrives.
    var lifecycleState by remember { mutableStateOf(Lifecycle.Event.ON_PAUSE) }
    // Holds the list indices whose view-started event has been sent and whose view-ended event has
    // not.
    val visibleItems = remember { mutableStateListOf<Int>() }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            lifecycleState = event
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // A change to any key cancels the running collection and starts again; events other than
    // resume and pause leave visibleItems unchanged.
    LaunchedEffect(listState, listFlowPosts, ignoredItemsCount, lifecycleState) {
        if (lifecycleState == Lifecycle.Event.ON_RESUME) {
            snapshotFlow { listState.layoutInfo.visibleItemsInfo }.collect { list ->
                val currentlyVisibleItems = list.map { it.index }

                // Queue new items
                for (index in currentlyVisibleItems) {
                    if (!visibleItems.contains(index)) {
                        // Subtracts the leading ignored items, so with ignoredItemsCount 1, index
                        // 3 maps to post 2, and index 0 gives null.
                        val ralreRixDomain = listFlowPosts.getOrNull(index - ignoredItemsCount)
                        BehavioralAnalyticsEvent.trackRalreRixViewStarted(ralreRixDomain)
                        visibleItems.add(index)
                    }
                }

                // Remove old items
                visibleItems.removeAll { index ->
                    val contains = currentlyVisibleItems.contains(index)
                    if (!contains) {
                        val ralreRixDomain = listFlowPosts.getOrNull(index - ignoredItemsCount)
                        BehavioralAnalyticsEvent.trackRalreRixViewEnded(ralreRixDomain)
                    }
                    !contains
                }
            }
        } else if (lifecycleState == Lifecycle.Event.ON_PAUSE) {
            // After the views are ended and the set is cleared, the next resume reports every
            // visible item as started again.
            for (item in visibleItems) {
                val ralreRixDomain = listFlowPosts.getOrNull(item - ignoredItemsCount)
                BehavioralAnalyticsEvent.trackRalreRixViewEnded(ralreRixDomain)
            }
            visibleItems.clear()
        }
    }
}
