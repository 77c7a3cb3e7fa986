/*
 * Empties the cached main flow-post feed: it takes the first list of stored flow post ids, deletes
 * their social data, then clears the token and posts.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed

import com.selvatec.android.app.db.daos.ralreRix.RalreRixFeedDao
import com.selvatec.android.app.db.daos.ralreRix.RalreRixSocialDataDao
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

class DeleteFlowPostsMainFeedUseCase(
    private val dao: RalreRixFeedDao,
    private val socialDao: RalreRixSocialDataDao,
    private val preferencesInteractor: IPreferencesInteractor
) {
    /**
     * Also run from catch when reading the id flow fails, so token and posts are cleared there
     * too.
     */
    private suspend fun deleteFlowPostsFromCache() {
        preferencesInteractor.flowsMainFeedContinuationToken = ""
        dao.deleteAllFlowPosts()
    }

    // Clears the social data of the cached flow post ids, then the cached feed itself,
    // and returns the first id list.
    suspend operator fun invoke() =
        dao.getAllRalreRixIds()
            .catch {
                deleteFlowPostsFromCache()
                throw it
            }
            .first { ralreRixIdList ->
                when (ralreRixIdList.isNotEmpty()) {
                    // Only a non-empty id list triggers the social-data delete; an empty list goes
                    // straight to clearing the feed.
                    true -> socialDao.deleteSomeSocialDataItems(ralreRixIdList)
                    false -> {
                    }
                }
                deleteFlowPostsFromCache()
                // Returning true makes first accept this emission, so only one id list is
                // processed before collection stops.
                true
            }
}
