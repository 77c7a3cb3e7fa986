/*
 * Sends actionBlockedString as the cancel-request error; it takes no message argument.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

internal suspend fun SharesViewModel.sendDoCancelRequestError() {sendError(actionBlockedString)}
