/*
 * Serves the signed-in user's own profile, preferring the local database and going to the network
 * when no cached user exists or the cached one reports itself expired. getProfileWithCommunication
 * reads one database snapshot, picks either the live database stream or a network fetch, and after
 * a fetch copies key fields into preferences and stores the profile and its push and in-app
 * settings before streaming the stored rows back. The social overview goes through a shared cache
 * with a half-hour lifetime, and saveProfile stamps the current time into lastUpdated on every
 * write.
 */
package com.selvatec.android.app.repositories.meProfile

import com.selvatec.android.app.Interactors
import com.selvatec.android.app.commonCacheServices.SocialOverviewMeCacheImpl
import com.selvatec.android.app.db.daos.profile.ProfileDao
import com.selvatec.android.app.db.daos.profile.PushAndInAppPreferencesDao
import com.selvatec.android.app.db.entities.userProfile.PushAndInAppPreferencesProfile
import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.db.entities.userProfile.convertInfluencerToDomainModel
import com.selvatec.android.app.db.entities.userProfile.convertSettingToDomain
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.social_overview.SocialOverviewMeDto
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.utils.Durations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Only api has a default, the shared Interactors.api; the DAOs, cache and preferences must be
 * supplied by the caller.
 */
class ProfileMeRepositoryImpl(
    internal val api: ApiInteractor = Interactors.api,
    internal val dao: ProfileDao,
    internal val daoPushInApp: PushAndInAppPreferencesDao,
    private val socialOverviewMeCacheImpl: SocialOverviewMeCacheImpl,
    internal val preferencesInteractor: IPreferencesInteractor,
) : IProfileRepository {

    override suspend fun deleteMyProfile() {
        dao.delete()
    }

    /**
     * The returned flow is cold, so nothing is read or fetched until it is collected;
     * shouldFetchFlag is passed to amIExpired, and any exception from the first read or from the
     * chosen source becomes a single Resource.Error with null data.
     */
    override fun getProfileWithCommunication(shouldFetchFlag: Boolean): Flow<Resource<UserAndPushAndInAppPreferences>> {
        return flow {
            //get data from database first
            try {
                // first() takes only the current snapshot to make the decision; the streams
                // returned below query again, so they keep emitting as the tables change.
                val data = dao.getUsersWithPushAndInAppPreferences().first()
                val user = data?.user

                val source: Flow<Resource<UserAndPushAndInAppPreferences>> =
                    if (user != null && !user.amIExpired(shouldFetchFlag)) {
                        dao.getUsersWithPushAndInAppPreferences().map { Resource.Success(it) }
                    } else {
                        //get data from network and cache it
                        try {
                            // If getProfile throws an Exception, the outer handler emits an error
                            // carrying the snapshot read earlier, which may hold an expired user or be null.
                            val response = api.userApiClient.getProfile()

                            try {
                                val communicationProfile = Pair(
                                    convertInfluencerToDomainModel(response),
                                    convertSettingToDomain(response)
                                )

                                // These preference writes come before the database save, so they
                                // still take effect when saveMyProfile fails.
                                preferencesInteractor.influencerId = communicationProfile.first.id
                                preferencesInteractor.payPalEmail = communicationProfile.first.paypalEmail
                                preferencesInteractor.isUserCompleted = communicationProfile.first.profileCompleted
                                // The stored locale is the profile's country code in lower case,
                                // for example "GB" becomes "gb".
                                preferencesInteractor.userLocale = communicationProfile.first.countryCode.lowercase() ?: "en"
                                preferencesInteractor.profileUsername = communicationProfile.first.username
                                preferencesInteractor.currencySymbol = communicationProfile.first.currencySymbol

                                // a failed profile save does not stop the preferences save
                                try {
                                    dao.saveMyProfile(communicationProfile.first)
                                } catch (exception: Exception) {
                                }

                                // The settings row is built with userId in both of its first two
                                // arguments, tying it to the same user as the saved profile.
                                daoPushInApp.saveMyPushAndInAppPreferences(
                                    PushAndInAppPreferencesProfile(
                                        communicationProfile.second.userId,
                                        communicationProfile.second.userId,
                                        communicationProfile.second.citizenSettings
                                    )
                                )

                                // Returning the DAO stream instead of the converted response means
                                // collectors see the joined rows exactly as stored.
                                dao.getUsersWithPushAndInAppPreferences().map { Resource.Success(it) }
                            } catch (throwable: Throwable) {
                                throw throwable
                            }
                        } catch (exception: Exception) {
                            // network failed: report the error along with the cached data
                            flow { emit(Resource.Error(exception, data)) }
                        }
                    }

                // emitAll keeps collecting the chosen source, so a failure while it emits is also
                // turned into Resource.Error.
                emitAll(source)
            } catch (exception: Exception) {
                emit(Resource.Error(exception, null))
            }
        }
    }

    override suspend fun getSocialOverviewMe(type: CacheKeyScreensEnum, policy: NetworkPolicy): Flow<Resource<SocialOverviewMeDto>> {
        // The enum's string form is the cache key, so each screen type has its own cached entry;
        // the API lambda runs only when the cache, under the given policy, decides to fetch.
        return  socialOverviewMeCacheImpl.fetchFromCacheOrSource(type.toString(),Durations.halfHour,{
            api.userApiClient.getSocialOverviewMe()
        },policy)
    }

    override suspend fun saveProfile(profile: UserProfile) {
        // The copy leaves the caller's object unchanged while the stored row gets the current time
        // in milliseconds.
        dao.saveMyProfile(profile.copy(updatedTimestampEpochInMilliseconds = System.currentTimeMillis()))
    }
}
