/*
 * Pairs a tab's string-resource title with a count that defaults to zero.
 */
package com.selvatec.android.composable.tabs

import androidx.annotation.StringRes

data class TabItem(@StringRes val title: Int, val count: Long = 0L)
