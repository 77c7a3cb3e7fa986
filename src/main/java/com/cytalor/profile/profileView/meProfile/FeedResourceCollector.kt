/*
 * Collects feed resources. Each resource with data is converted, merged with the current
 * friendsFeedPosts, turned into a list holder and then reduced into the view state by
 * FeedStateReducer.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class FeedResourceCollector(private val model: ProfileViewModel, private val flag: Boolean) :
    FlowCollector<Resource<FeedWithPaginationDto>> {
    override suspend fun emit(value: Resource<FeedWithPaginationDto>) {
        val variableResult = value
        val data = variableResult.data
        // A resource whose data is null is skipped and the state is not touched.
        if (data != null) {
            val itemList = model.convertFeedToVideoAndItems(data)
            val unitX = model.applyItems(
                model.viewState.stateCurrentValue.friendsFeedPosts,
                itemList
            )
            val holder = model.createFeedPageState(unitX, itemList)
            model.viewState.updateState(FeedStateReducer(data, holder, model, itemList));
            // When the flag is set, social data is requested for the page's new post ids, after
            // the state has been updated.
            if (flag) {
                model.updateSocialDataList(itemList.newPostIds, true)
            }
        }
    }
}
