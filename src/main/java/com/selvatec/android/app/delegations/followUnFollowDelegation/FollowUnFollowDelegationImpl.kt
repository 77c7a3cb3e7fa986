/*
 * Follows or unfollows a user by id and, on each value the follow or unfollow flow emits, reports
 * a tracking event, drops the cached screen items and preference caches tied to that user's social
 * data, then calls the caller's success callback. The injected scope must be set through invoke
 * before follow or unfollow runs, since both launch in it.
 */
package com.selvatec.android.app.delegations.followUnFollowDelegation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.ui.social.LikesSharesList.useCases.FollowLikeUseCase
import com.selvatec.android.ui.social.LikesSharesList.useCases.UnFollowLikeUseCase

import com.selvatec.android.sdk.internal.BrazeEvents
import com.selvatec.android.sdk.internal.SDKInternal

class FollowUnFollowDelegationImpl(
    private val followUseCase: FollowLikeUseCase,
    private val unFollowUseCase: UnFollowLikeUseCase,
    private val deleteCacheKeyItemUseCase: DeleteCacheScreenItemUseCase,
    private val preferencesCacheInteractor: IPreferencesCacheInteractor
) : IFollowUnFollowDelegation {

    /**
     * Being lateinit, reading this before invoke sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sliceScope: CoroutineScope

    // Deletes the cached screen item; failures are ignored.
    private suspend fun deleteDataFromCache(name: String) =
        flow {
            deleteCacheKeyItemUseCase.invoke(name)
            // The emitted Unit is only collected to drive the deletion; catch drops any failure.
            emit(Unit)
        }.flowOn(Dispatchers.IO)
            .catch { }
            .collect { }


    private fun refreshOtherUserProfileCaching(userId: String?) {
        // This scope is separate from sliceScope, so cancelling sliceScope does not stop these
        // deletions; the two keys are deleted one after the other.
        CoroutineScope(Dispatchers.IO).launch {
            // With userId "42" the key is "OtherProfileData42"; a null userId leaves just the
            // prefix.
            deleteDataFromCache("OtherProfileData" + (userId ?: ""))
            deleteDataFromCache("SocialOverviewOtherUser" + (userId ?: ""))
        }
    }

    override fun follow(id: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        sliceScope.launch(Dispatchers.IO) {
            // This catch sees only failures from the use case's flow, not those thrown inside
            // collect, such as from onSuccess.
            followUseCase.invoke(id).catch {
                onFailure(it)
            }.collect {
                // This runs once per emitted value, on Dispatchers.IO, so onSuccess also runs on
                // an IO thread.
                SDKInternal.triggerFollowUnFollow(BrazeEvents.followed_creator, id)
                refreshOtherUserProfileCaching(id)
                deleteDataFromCache("FollowersOther$id")
                preferencesCacheInteractor.invalidateCacheMySocialOverview()
                preferencesCacheInteractor.invalidateCacheFriendSuggestions()
                preferencesCacheInteractor.invalidateCacheFriendsList()
                preferencesCacheInteractor.invalidateCacheMyFollowingList()
                preferencesCacheInteractor.invalidateCacheMyFollowersList()
                onSuccess()
            }
        }
    }

    override fun unfollow(id: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        sliceScope.launch(Dispatchers.IO) {
            unFollowUseCase(id).catch {
                onFailure(it)
            }.collect {
                // Unlike follow, this does not invalidate friend suggestions.
                SDKInternal.triggerFollowUnFollow(BrazeEvents.unfollowed_creator, id)
                preferencesCacheInteractor.invalidateCacheMyFollowingList()
                refreshOtherUserProfileCaching(id)
                preferencesCacheInteractor.invalidateCacheMySocialOverview()
                preferencesCacheInteractor.invalidateCacheMyFollowersList()
                preferencesCacheInteractor.invalidateCacheFriendsList()
                deleteDataFromCache("FollowersOther$id")
                onSuccess()
            }
        }
    }

    /**
     * Must be called before follow or unfollow.
     */
    operator fun invoke(scope: CoroutineScope) {
        sliceScope = scope
    }
}
