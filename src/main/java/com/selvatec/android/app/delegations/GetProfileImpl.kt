/*
 * Loads the user's profile through GetMeProfileUseCase and publishes it, together with its push
 * and in-app preferences, as two StateFlows. A host calls the inherited invoke with a scope, which
 * sets sliceScope and then runs afterInit, which launches loadProfile. Within this class, both
 * flows start as Loading and only ever move to Success. Every emission sets both flows, and a
 * failure sets both to placeholders built from the stored influencer id.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.Interactors
import com.selvatec.android.app.commonUseCases.myProfileUseCases.GetMeProfileUseCase
import com.selvatec.android.app.db.entities.userProfile.PushAndInAppPreferencesProfile
import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.extension.nullable
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GetProfileImpl(
    private val getMyProfileUseCase: GetMeProfileUseCase,
    private val preferencess: IPreferencesInteractor
) : IGetProfile, ViewModelSlice() {
    /**
     * Stays Loading with null data until the first emission or failure replaces it; myProfile
     * below is a read-only view of this same flow.
     */
    override val _myProfile: MutableStateFlow<Resource<UserProfile?>> =
        MutableStateFlow(Resource.Loading(null))
    override val myProfile: StateFlow<Resource<UserProfile?>> = _myProfile

    override val _citizenSettings: MutableStateFlow<Resource<PushAndInAppPreferencesProfile?>> =
        MutableStateFlow(Resource.Loading(null))

    override val citizenSettings: StateFlow<Resource<PushAndInAppPreferencesProfile?>> = _citizenSettings

    val preferences: IPreferencesInteractor
        get() = preferencess

    /**
     * Read from preferences on every access, so it follows later changes to the stored id.
     */
    override val profileId: String
        get() = preferencess.influencerId.nullable()


    /**
     * Depends on sliceScope being set already, which ViewModelSlice.invoke does just before
     * calling this; cancelling that scope also stops the collection.
     */
    override fun afterInit(actions: (Resource<UserAndPushAndInAppPreferences>) -> Unit) {
        with(sliceScope) {
            launch {
                loadProfile(actions)
            }
        }
    }

    /**
     * Works like loadProfile, but passes true to the use case and calls no callback.
     */
    override suspend fun forceUpdateProfile() {
        // catch only handles exceptions thrown upstream of it; collectLatest cancels an unfinished
        // block when a newer value arrives.
        getMyProfileUseCase.invoke(true).catch {
            Resource.Error(it, returnFakeProfileOnError())
            _myProfile.value = Resource.Success(returnFakeProfileOnError())
            _citizenSettings.value =
                Resource.Success(returnPushAndInAppPreferenceWhenFailed())
        }.collectLatest {
            // When it.data is null, both flows publish Success(null) rather than a placeholder.
            _myProfile.value = Resource.Success(it.data?.user)
            _citizenSettings.value =
                Resource.Success(it.data?.pushAndInAppPreferencesProfile)
        }
    }


    /**
     * Both flows are updated before actions runs, so the callback sees them already current; on
     * failure the flows get placeholders but actions is never called.
     */
    override suspend fun loadProfile(actions: (Resource<UserAndPushAndInAppPreferences>) -> Unit) {
        getMyProfileUseCase.invoke(false).catch {
            Resource.Error(it, returnFakeProfileOnError())
            _myProfile.value = Resource.Success(returnFakeProfileOnError())
            _citizenSettings.value =
                Resource.Success(returnPushAndInAppPreferenceWhenFailed())
        }.collectLatest {
            _myProfile.value = Resource.Success(it.data?.user)
            _citizenSettings.value =
                Resource.Success(it.data?.pushAndInAppPreferencesProfile)
            actions.invoke(it)
        }
    }

    // Placeholder profile shown when the real profile cannot be loaded
    fun returnFakeProfileOnError(): UserProfile {
        // Uses the global Interactors.preferences, not the injected one, and a null id becomes an
        // empty string.
        val id = Interactors.preferences.influencerId
        return UserProfile(
            id ?: "",
            false,
            "",
            "",
            null,
            emptyList(), emptyList(), emptyList(),
            false,
            "", "", "", "", "", "", "",
            false,
            null,
            false, false, false, false, false, false, false, false,
            "", "", "", "",
            false,
            emptyList(),
            "", "",
            false,
            "", "", "",
            7518L,
            "", "", "",
            null, null, null, null, null, null, null, null, null, null, null,
            "",
            null,
            false,
            null, null, null,
            emptyList(),
            "",
            emptyList(),
            false
        )
    }


    /**
     * profileId fills both of the first two arguments.
     */
    fun returnPushAndInAppPreferenceWhenFailed(): PushAndInAppPreferencesProfile {
        return PushAndInAppPreferencesProfile(
            profileId,
            profileId,
            null
        )
    }
}
