/*
 * Holds immutable UI flags for the shares list, with the shimmer shown first.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

data class SharesState(
    val showShimmer: Boolean = true,
    val isRefreshing : Boolean = false,
    val searchMode : Boolean = false,
    val hasSuccess : Boolean = false,
)
