/*
 * Deletes a post on the server and in the local feed table, then invalidates the cached profile
 * posts once both steps have emitted.
 */
package com.selvatec.android.app.commonUseCases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

import com.selvatec.android.app.db.daos.normalFeed.FeedDomainDao
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor

class DeletePostUseCase (
    private var api: ApiInteractor,
    private val localItems: FeedDomainDao,
    private val preferencesCache: IPreferencesCacheInteractor,
){
    suspend operator fun invoke(
        postId:String,
        onErrorAction:(Throwable)->Unit={}
    ):Flow<Unit> {

        // API failures go to onErrorAction and are swallowed, so this flow completes without
        // emitting and combine never invalidates the cache.
        val taskApi = flow {
            val userApiClient = api.userApiClient
            userApiClient.deletePost(creatorsContentId = postId)
            emit(Unit)
        }.catch { cause : Throwable ->
            onErrorAction(cause)
        }


        // Errors from the local DAO are not caught and reach the collector.
        val taskLocal = flow {
            localItems.deletePost(postId)
            emit(Unit)
        }
        // Both flows are cold, so nothing runs until the returned flow is collected.
        return combine(taskApi,taskLocal){_,_ ->
            preferencesCache.invalidateCacheMyProfilePosts()
        }
    }

}
