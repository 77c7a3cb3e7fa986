/*
 * Receives lists of profile posts from a flow and merges them, converted, into the current
 * norviTecPosts. Each emission adds to the stored list instead of replacing it, so posts
 * gathered from earlier emissions stay.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import com.selvatec.android.app.db.entities.ProfilePost
import kotlinx.coroutines.flow.FlowCollector

internal class ProfilePostCollector(private val model: ProfileViewModel) :
    FlowCollector<List<ProfilePost>?> {
    /**
     * A null list is ignored, as is an empty one through the check below.
     */
    override suspend fun emit(data: List<ProfilePost>?) {
        data?.let {
            val eightPosts = model.viewState.stateCurrentValue.norviTecPosts

            val imageTypeList = it.map {
                item -> item.convertToUserContentItem()
            }.toMutableList()

            // The state is read before updateState. An update made in between, elsewhere, is not
            // part of this merge.
            eightPosts?.run {
                imageTypeList.addAll(eightPosts)
            }


            if (imageTypeList.size > 0 && it.isNotEmpty()) {
                model.viewState.updateState { state ->
                    state.copy(
                        EventName = ProfileEvent.EightPostsLoaded,
                        norviTecPosts = imageTypeList.sortedByDescending { it.id }
                            .distinctBy { it.id }.sortedByDescending { it.creationDateMilliseconds },
                    )
                }
            }
        }
    }
}
