/*
 * Suspending shortcut that passes an accept-request error message to sendError unchanged.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

internal suspend fun SharesViewModel.sendDoAcceptRequestError(it: String) {sendError(it)}
