/*
 * Shows a full-screen area that renders either a shimmer placeholder or a pull-to-refresh
 * container around caller content or an empty-state view. While the shimmer flag is set, only the
 * shimmer is composed, so no pull-refresh state or indicator exists. Otherwise a Box carries the
 * gesture, a Column chooses between empty-state and main content, and an indicator is drawn over
 * the top centre.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RefreshableListScreen(
    showShimmer: Boolean = false,
    enablePullToRefresh: Boolean = true,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    emptyScreenCondition: Boolean = false,
    emptyScreenBottomAligned: Boolean = false,
    shimmerComponent: @Composable () -> Unit = {},
    emptyScreenContent: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {

    if (showShimmer) {
        shimmerComponent()
    } else {
        // The inner flag check makes the callback do nothing whenever pull-to-refresh is disabled,
        // on top of the gesture being switched off on the Box modifier below.
        val onRefreshAction = remember(enablePullToRefresh, onRefresh) {
            {
                if (enablePullToRefresh) {
                    onRefresh()
                }
            }
        }
        // The caller's loading flag drives both this state and the indicator, so the spinner stays
        // visible until the caller sets it back to false.
        val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefreshAction)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .pullRefresh(pullRefreshState, enablePullToRefresh),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (emptyScreenCondition) {
                    // Here the weight makes the list take the Column's remaining height and Bottom
                    // arrangement pushes the single item to its lower edge. The other branch only
                    // fills width, so its item sits at the top.
                    if (emptyScreenBottomAligned) {
                        LazyColumn(
                            modifier = Modifier
                                .weight(1f),
                            verticalArrangement = Arrangement.Bottom
                        ) {
                            item {
                                emptyScreenContent()
                            }
                        }
                    } else {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            item {
                                emptyScreenContent()
                            }
                        }
                    }
                } else {
                    // Content runs in the Column's scope, so it can use weight and other
                    // ColumnScope modifiers.
                    content()
                }
            }

            // Declared after the Column, so it draws above the content.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }

}
