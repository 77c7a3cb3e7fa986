/*
 * Builds a flow from ClearMySocialCacheCollector, routes errors to RethrowErrorHandler, and
 * collects with NoOpCollector3.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun collectItems(model: ProfileViewModel) {
    flow(ClearMySocialCacheCollector(model)).catch(RethrowErrorHandler()).collect(NoOpCollector3.instance)
}
