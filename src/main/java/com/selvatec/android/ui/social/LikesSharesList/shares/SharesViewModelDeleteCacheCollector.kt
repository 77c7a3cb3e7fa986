/*
 * Drops every Unit item it is given, so collecting a flow with it only runs the flow's own steps.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

internal object SharesViewModelDeleteCacheCollector :
    kotlinx.coroutines.flow.FlowCollector<Unit> {
    override suspend fun emit(item: Unit) {}
}
