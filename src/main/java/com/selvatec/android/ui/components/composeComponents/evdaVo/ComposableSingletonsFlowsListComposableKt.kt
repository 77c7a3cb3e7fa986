/*
 * Holds one stored composable lambda that other code can invoke to show the empty-feed screen.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import androidx.compose.runtime.Composable

object ComposableSingletonsFlowsListComposableKt {
  // Content shown when the flow main feed has nothing to display.
  internal var lambda1: @Composable () -> Unit = {
    EmptyScreenFlowMainFeed()
  }
}
