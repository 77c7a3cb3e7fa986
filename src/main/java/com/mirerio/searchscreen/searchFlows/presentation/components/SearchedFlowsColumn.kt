/*
 * Wraps FeedSearchNoResultsScreen in an internal composable lambda so it can be passed around as a
 * value.
 */
package com.mirerio.searchscreen.searchFlows.presentation.components

import androidx.compose.runtime.Composable
import com.mirerio.searchscreen.FeedSearchNoResultsScreen

internal val EmptyList: @Composable () -> Unit = { FeedSearchNoResultsScreen() }
