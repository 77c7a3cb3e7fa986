/*
 * Logs the user out by running a fixed sequence of local cache deletions, a server logout call and
 * a wipe of session tokens and preferences, and can then send the user to the onboarding screen.
 * logout builds a cold Flow whose steps are chained with flatMapConcat, so each step starts only
 * after the previous one emits, and nothing runs until the Flow is collected. logoutWithRedirect
 * collects that Flow on the class's own scope and redirects afterwards. clearUserData is the last
 * step of the chain but can also be called on its own.
 */
package com.selvatec.android.app.interactors

import android.content.Context
import com.selvatec.android.app.commonUseCases.cacheFeedsUseCases.DeleteNorviTecLocalFeedUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.DeleteAllSocialDataOfRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.DeleteFlowPostsMainFeedUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.DeleteMeProfileUseCase
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.DeleteAllDataOfSocialFeedUseCase
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.onboardingPreference.OnboardingPreferences
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToOnBoardingAndLogout
import com.selvatec.android.network.SessionTokenService
import com.selvatec.android.network.UserApiClient
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.utils.OTPTimestampHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class LogoutHelperImpl(
    private val userApiClient: UserApiClient,
    private val requestsCachePreferences: RequestsCachePreferences,
    private val sessionTokenService: SessionTokenService,
    private val deleteMeProfileUseCase: DeleteMeProfileUseCase,
    private val deleteNorviTecLocalFeed: DeleteNorviTecLocalFeedUseCase,
    private val deleteSocialPosts: DeleteAllDataOfSocialFeedUseCase,
    private val preferencesCacheInteractor: IPreferencesCacheInteractor,
    private val deleteFlowPostsMainFeed: DeleteFlowPostsMainFeedUseCase,
    private val deleteAllSocialDataOfRalreRix: DeleteAllSocialDataOfRalreRixUseCase,
    private val onBoardingPrefer: OnboardingPreferences
) : LogoutHelper {
    /**
     * Runs on the Default dispatcher with a SupervisorJob, so one failed logoutWithRedirect launch
     * does not cancel the scope or any later launches.
     */
    protected val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Steps run one after another on the caller's coroutine, starting with the session token and
     * ending with deleting the stored profile. An exception from any step skips the remaining
     * steps and propagates to the caller.
     */
    override suspend fun clearUserData() {
        sessionTokenService.logout()
        requestsCachePreferences.clearData()
        onBoardingPrefer.disableTutorial()
        onBoardingPrefer.disablePopUp()
        requestsCachePreferences.clearSuggestedCitizensPopupTimestamp()
        requestsCachePreferences.clearSystemLotties()
        preferencesCacheInteractor.invalidaterKeyValueCache()
        OTPTimestampHelper.initializeAllTimers()
        deleteMeProfileUseCase()
    }

    /**
     * Returns a cold flow that emits a single Unit only after every stage has finished in order.
     */
    override fun logout(): Flow<Unit> {
        return flow {
            deleteNorviTecLocalFeed()
            emit(Unit)
        }
            .catch {
                emitAll(flowOf(Unit))
            }
            .flatMapConcat {
                // Server logout errors are ignored so the local cleanup still runs
                flow {
                    // The inner flow is collected right here, so the server call finishes, or
                    // fails silently through the empty catch, before this stage returns
                    // flowOf(Unit) and the chain moves on.
                    userApiClient.logout("https://identity.example/mobile/logout")
                    emit(Unit)
                }
                    .catch { }
                    .collect { }
                flowOf(Unit)
            }
            .flatMapConcat {
                flow {
                    deleteSocialPosts()
                    emit(Unit)
                }
            }
            .flatMapConcat {
                flow {
                    // Emits whatever the use case returns; the next stage ignores that value, so
                    // only the completion order matters.
                    emit(deleteFlowPostsMainFeed())
                }
            }
            .flatMapConcat {
                flow {
                    deleteAllSocialDataOfRalreRix()
                    emit(Unit)
                }
            }
            .flatMapConcat {
                // Runs when this stage's lambda is invoked during collection, before
                // clearUserData, and not when logout() is called.
                UploadHelper.clearLocalFiles()
                flow {
                    clearUserData()
                    emit(Unit)
                }
            }
    }

    /**
     * Returns immediately. The redirect happens once, either after the single success emission or
     * after any failure in the chain, and only if the context is still reachable then.
     */
    override fun logoutWithRedirect(activity: WeakReference<Context>) {
        scope.launch {
            logout()
                .catch {
                    // Catching here means a failed logout still sends the user to the auth page
                    // instead of passing the exception to the scope.
                    activity.get()?.let {
                        redirectToInitialAuthPage(WeakReference(it))
                    }
                }
                .collectLatest {
                    activity.get()?.let {
                        redirectToInitialAuthPage(WeakReference(it))
                    }
                }
        }
    }

    /**
     * Does nothing if the referenced context is gone; otherwise it starts the Intent that
     * SDKInternal.navigate builds for the onboarding-and-logout destination.
     */
    override fun redirectToInitialAuthPage(activity: WeakReference<Context>) {
        activity.get()?.startActivity(
            SDKInternal.navigate(
                NavigationToOnBoardingAndLogout(),
                activity,
                NavigationData()
            )
        )
    }
}
