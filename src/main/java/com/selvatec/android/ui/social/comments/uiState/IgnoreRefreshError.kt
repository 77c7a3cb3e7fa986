package com.selvatec.android.ui.social.comments.uiState

// Errors of this flow are deliberately ignored.
suspend fun ignoreRefreshError(myError: Throwable) {

}
