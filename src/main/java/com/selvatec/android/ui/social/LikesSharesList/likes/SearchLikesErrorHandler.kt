/*
 * Hands a search failure to actionBlockHandling without changing the policy.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

suspend fun LikesViewModel.handleSearchLikesError(error: Throwable) {
    actionBlockHandling(error, null)

}
