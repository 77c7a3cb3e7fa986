package com.cytalor.profile.profileView.meProfile

// Failures while deleting the post's social data are ignored.
internal suspend fun SuspendErrorHandler(e: Throwable) {
}
