/*
 * Emits the result of deleting the cached MyProfile flow posts for the stored influencer id, with
 * an empty id if none is stored; emits null when deleteFlowPostsOnProfile is unset.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.CacheKeyScreensEnum
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshFlowFeedProfileDeleteLambda(private val model: RalreRixFeedCommonViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Unit?>) =
        collector.emit(
            model.deleteFlowPostsOnProfile?.invoke(
                model.preferences.influencerId ?: "",
                CacheKeyScreensEnum.RalreRixMyProfile
            )
        )
}
