/*
 * Error handler for the cache-key flow that ignores the throwable and emits nothing.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

internal suspend fun kotlinx.coroutines.flow.FlowCollector<Unit>.onDeleteCacheScreenItemError(e: Throwable) {}
