/*
 * Mutes or unmutes a user by id, running the use case's flow on the main dispatcher within a scope
 * that callers must hand over through invoke before either call. Mute failures report whether the
 * API returned code 10, while unmute failures carry no detail. A successful mute invalidates the
 * cached muted-citizens preference, deletes that influencer's flow posts and social data, and
 * drops the cached profile-screen entry. A successful unmute drops the profile entry and
 * invalidates the preference. Both then call onSuccess.
 */
package com.selvatec.android.app.delegations.muteUnmuteDelegation

import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.DeleteFlowPostsAndSocialDataByInfluencerIdUseCase
import com.selvatec.android.app.delegations.muteUnmuteDelegation.useCases.MuteUseCase
import com.selvatec.android.app.delegations.muteUnmuteDelegation.useCases.UnmuteUseCase
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.network.getApiNetworkMessageAndCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class MuteUnmuteDelegationImpl(
    private val muteUseCase: MuteUseCase,
    private val unmuteUseCase: UnmuteUseCase,
    private val deleteCacheKeyItemUseCase: DeleteCacheScreenItemUseCase,
    private val preferencesCache: IPreferencesCacheInteractor,
    private val deleteFlowPostsAndSocialDataByInfluencerId: DeleteFlowPostsAndSocialDataByInfluencerIdUseCase,
) : IMuteUnmuteDelegation {
    /**
     * Set only by invoke; muteUser or unmuteUser before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sliceScope: CoroutineScope

    operator fun invoke(scope: CoroutineScope) {
        sliceScope = scope
    }

    override fun muteUser(id: String, onSuccess: () -> Unit, onFailure: (Boolean) -> Unit) {
        sliceScope.launch(Dispatchers.Main) {
            muteUseCase.invoke(id).catch { error ->
                // The API reports error code 10 for this specific failure case
                val isMuteLimitExceeded = error.getApiNetworkMessageAndCode().second == 10
                // Any other error code, or an error without one, reaches onFailure as false.
                onFailure.invoke(isMuteLimitExceeded)
            }.collect {
                preferencesCache.invalidateCacheMuteCitizens()

                deleteFlowPostsAndSocialDataByInfluencerId.invoke(id)

                // The key joins the prefix and the id, so id "42" removes the entry
                // "OtherProfileData42".
                deleteDataFromCacheScreenTable("OtherProfileData$id")
                onSuccess.invoke()
            }
        }
    }

    override fun unmuteUser(id: String, onSuccess: () -> Unit, onFailure: () -> Unit) {
        sliceScope.launch(Dispatchers.Main) {
            // The error itself is dropped, so callers cannot tell one failure from another.
            unmuteUseCase.invoke(id).catch {
                onFailure.invoke()
            }.collect {
                deleteDataFromCacheScreenTable("OtherProfileData$id")
                preferencesCache.invalidateCacheMuteCitizens()
                onSuccess.invoke()
            }
        }
    }

    // Fire-and-forget removal; failures are ignored
    private fun deleteDataFromCacheScreenTable(name: String) {
        // A new scope not tied to sliceScope, so cancelling the slice's scope does not stop this
        // deletion.
        CoroutineScope(Dispatchers.IO).launch {
            flow {
                deleteCacheKeyItemUseCase.invoke(name)
                emit(Unit)
            }
                .catch { }
                .collect { }
        }
    }
}
