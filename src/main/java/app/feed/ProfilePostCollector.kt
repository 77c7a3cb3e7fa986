/*
 * Reacts to each emitted list of stored profile posts by updating the feed state from the last
 * post in that list.
 */
package app.feed

import com.selvatec.android.app.db.entities.ProfilePost

import kotlinx.coroutines.flow.FlowCollector

class ProfilePostCollector(private val viewModel: MainFeedViewModel): FlowCollector<List<ProfilePost>?> {

     override suspend  fun emit(value: List<ProfilePost>?) {
        if(!value.isNullOrEmpty()){
            // there is a post
            val post = value.last()
            viewModel.feedState.updateState(UploadingPostReducer(post)::reduce)
        }
    }
}
