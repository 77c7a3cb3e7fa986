/*
 * Listens on a websocket for notification events and reacts by event name, by invalidating cached
 * preference data, deleting local database rows, recording rejected profile fields or forcing a
 * profile refresh, and then hands the notification to a caller callback. Dependencies come from
 * the constructor or, if missing, from Koin in init, and the DAOs are resolved lazily on first
 * use. registerSocketNotificationListener connects and subscribes, and keeps the subscription job
 * so cancelJob can stop it. Background work is launched in new Default-dispatcher scopes, so it is
 * not a child of that job and is not cancelled with it.
 */
package com.selvatec.android.network.socket

import android.net.Uri
import com.selvatec.android.network.socket.domain.DomainLiveNotification
import com.selvatec.android.app.commonUseCases.myProfileUseCases.GetMeProfileUseCase
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.DeleteSomePostsOfSocialDataFeedUseCase
import com.selvatec.android.app.db.daos.ralreRix.RalreRixSocialDataDao
import com.selvatec.android.app.db.daos.profile.ProfilePostsDao
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class SocketManagerImpl(
    private var webSocketClient: WebSocketClient? = null,
    private var getMyProfileUseCase: GetMeProfileUseCase? = null,
    private var deleteSomePostsOfSocialDataFeedUseCase: DeleteSomePostsOfSocialDataFeedUseCase? = null,
    private var preferencesCache: IPreferencesCacheInteractor? = null,
    private var preferencesInteractor: IPreferencesInteractor? = null
) : ISocketManager, KoinComponent {

    /**
     * Holds only the most recent subscription, so a second register call overwrites it and leaves
     * the earlier one beyond cancelJob's reach.
     */
    private var job: Job? = null

    /**
     * Resolved on first access, which happens inside a launched coroutine when a matching event
     * arrives.
     */
    val ralreRixSocialDataDao: RalreRixSocialDataDao by lazy {
        getKoin().get<RalreRixSocialDataDao>()
    }
    val localPostsDao: ProfilePostsDao by lazy {
        getKoin().get<ProfilePostsDao>()
    }

    // Dependencies not supplied through the constructor are resolved from Koin
    init {
        // Checked as a group: if either the client or the profile use case is null, all three are
        // replaced from Koin, including any that were passed in.
        if(webSocketClient == null || getMyProfileUseCase == null) {
            webSocketClient = getKoin().get<WebSocketClient>()
            getMyProfileUseCase = getKoin().get<GetMeProfileUseCase>()
            deleteSomePostsOfSocialDataFeedUseCase = getKoin().get<DeleteSomePostsOfSocialDataFeedUseCase>()
        }
        if(deleteSomePostsOfSocialDataFeedUseCase == null) {
            deleteSomePostsOfSocialDataFeedUseCase = getKoin().get<DeleteSomePostsOfSocialDataFeedUseCase>()
        }
        // The same group rule applies here: one missing preference dependency replaces both.
        if(preferencesCache == null || preferencesInteractor == null) {
            preferencesCache = getKoin().get<IPreferencesCacheInteractor>()
            preferencesInteractor = getKoin().get<IPreferencesInteractor>()
        }
    }

    /**
     * Collecting the flow is what drives the refresh, with true passed to the use case; emitted
     * values are discarded and errors are swallowed by the empty catch.
     */
    private fun forceUpdateProfileData() {
        CoroutineScope(Dispatchers.Default).launch {
            getMyProfileUseCase?.invoke(true)
            ?.catch { }?.collectLatest {
            }
        }
    }

    /**
     * Appends without checking for duplicates, so receiving the same rejection twice stores the
     * name twice; if the interactor is null, nothing is written.
     */
    private fun updateProfileDataRejectedPreferences(eventName: String) {
        val profileDataRejected = preferencesInteractor?.profileDataRejected?.toMutableList()
        profileDataRejected?.add(eventName)
        if (profileDataRejected != null) {
            preferencesInteractor?.profileDataRejected = profileDataRejected
        }
    }

    /**
     * Cancels only the subscription job; the websocket connection is not closed here.
     */
    override fun cancelJob() {
        job?.cancel()
    }

    override fun registerSocketNotificationListener(
        scope: CoroutineScope,
        onNotificationReceived: (notification: DomainLiveNotification) -> Unit
    ) {
        // The connection is opened before subscribing, so state updates flow as soon as the
        // subscription exists.
        webSocketClient?.connect()
        // Only NotificationReceived states whose event name is not blank are handled; all other
        // states are ignored and never reach the callback.
        job = webSocketClient?.subscribeToSocketState(scope) { socketState ->
            if (socketState.event == SocketEvent.NotificationReceived && socketState.notification.eventName.trim()
                    .isNotEmpty()
            ) {
                // Names are matched exactly and are case sensitive; an unknown name does no cache
                // work but still reaches the callback.
                when (socketState.notification.eventName) {
                    "CitizenFriendshipRequested" -> {
                        preferencesCache?.invalidateCachePendingList()
                        preferencesCache?.invalidateCacheMyFollowingList()
                        preferencesCache?.invalidateCacheMyFollowersList()
                        preferencesCache?.invalidateCacheUnseenPendingRequest()
                    }
                    "CreatorsContentCommentRestricted", "CreatorsContentCommentRestored", "ModeratorCreatorsContentCommentRemoved" -> {
                        // Runs in its own scope, so the callback can fire before this invalidation
                        // finishes.
                        CoroutineScope(Dispatchers.Default).launch {
                            preferencesCache?.invalidateCommentCache(socketState.notification.data.creatorsContentId)
                        }
                    }
                    "RalreRixMachineRejected", "RalreRixModeratorRemoved", "RestrictedRalreRixRestored", "RalreRixRestricted"  -> {
                        preferencesCache?.invalidateCacheMyFlowPostsOnMyProfile()
                    }
                    "CreatorsContentRestored", "CreatorsContentRestricted", "ModeratorCreatorsContentRemoved" -> {
                        preferencesCache?.invalidateCacheMyProfilePosts()
                    }
                    "CitizenRalreRixLiked", "RalreRixCitizenMentioned", "RalreRixCreated", "CitizenRalreRixReposted"-> {
                        preferencesCache?.invalidateCacheMyFlowPostsOnMyProfile()
                        // Takes the post id from the pid query parameter, so a uri ending in
                        // "?pid=42" yields "42"; if pid is absent, an empty string is passed as
                        // the id.
                        val ralreRixId = Uri.parse(socketState.notification.data.uri).getQueryParameter("pid") ?: ""
                        CoroutineScope(Dispatchers.Default).launch {
                            ralreRixSocialDataDao.deleteSomeSocialDataItems(listOf(ralreRixId))
                        }
                    }
                    "CreatorsContentMachineRejected", "CreatorsContentMediaCompleted_UploadSuccess", "CreatorsContentMediaCompleted_UploadFailure" -> {
                        preferencesCache?.invalidateCacheMyProfilePosts()
                        preferencesCache?.invalidateCacheAllNotifications()
                        CoroutineScope(Dispatchers.Default).launch {
                            // Removes the local post row keyed by the content id from the
                            // notification.
                            localPostsDao.delete(socketState.notification.data.creatorsContentId)
                        }
                    }
                    "CreatorsContentLiked" -> {
                        // The try only covers parsing and launching; an exception thrown inside
                        // the launched coroutine is not caught here.
                        try{
                            val tileId = Uri.parse(socketState.notification.data.uri).getQueryParameter("pid") ?: ""
                            CoroutineScope(Dispatchers.Default).launch {
                                deleteSomePostsOfSocialDataFeedUseCase?.invoke(listOf(tileId))
                            }
                        }catch (ignored: Exception) {
                        }
                    }
                    "CitizenFollowed"-> {
                        preferencesCache?.invalidateCacheMySocialOverview()
                        preferencesCache?.invalidateCacheFriendsList()
                        preferencesCache?.invalidateCacheMyFollowersList()
                    }
                    "PaymentToInfluencer" -> {
                        preferencesCache?.invalidateCacheTransactionHistory()
                    }
                    "CitizenUsernameMachineRejected","CitizenFirstNameMachineRejected","CitizenLastNameMachineRejected" -> {
                        // Name-type rejections are recorded before the refresh; the other
                        // rejections below only refresh.
                        updateProfileDataRejectedPreferences(socketState.notification.eventName)
                        forceUpdateProfileData()
                    }
                    "CitizenBioMachineRejected", "CitizenExternalLinksMachineRejected", "CitizenBackgroundPictureMachineRejected", "CitizenProfilePictureMachineRejected" -> {
                        forceUpdateProfileData()
                    }
                }
                // Runs after the synchronous invalidations but possibly before any launched
                // database work has completed.
                onNotificationReceived(socketState.notification)
            }
        }
    }
}
