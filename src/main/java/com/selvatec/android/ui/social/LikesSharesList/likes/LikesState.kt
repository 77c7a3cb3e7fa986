/*
 * Holds the shimmer, loading and search-mode flags for the likes list.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

data class LikesState(val showShimmer: Boolean = true, val isLoading: Boolean = false,val searchMode:Boolean= false,
                      val multiChoice: Boolean = false)
