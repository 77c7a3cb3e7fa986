/*
 * Suspending shortcut that passes an add-friend error message straight to sendError.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

internal suspend fun SharesViewModel.sendDoAddedError(it: String) {sendError(it)}
