/*
 * Routes the app to the travelling screen or, for an authorized user, clears user data and opens
 * the onboarding and logout navigation. Both paths start their activity from coroutines on a
 * main-dispatcher scope, holding one shared mutex, so the two launches never run at the same time.
 */
package com.selvatec.android.app

import android.content.Context
import android.content.Intent
import com.selvatec.android.app.interactors.LogoutHelper
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToOnBoardingAndLogout
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.TravellingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.ref.WeakReference

class UnauthorizedNavigator(
    private val appContext: WeakReference<Context>?,
    private val preferencesInteractor: IPreferencesInteractor)
    : KoinComponent {

    /**
     * Shared by travelling and unauthorize, so only one startActivity block runs at once.
     */
    val mutex = Mutex()

    /**
     * SupervisorJob keeps a failed launch from cancelling the other coroutines in this scope.
     */
    protected val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())


    private val logoutHelper: LogoutHelper by inject()

    @Volatile
    private var isUnauthorizing = false

    /**
     * Does nothing when appContext is null or TravellingActivity refuses navigation.
     */
    fun travelling() = appContext?.let{
        if (TravellingActivity.canNavigateToTravelling()) {
            // The intent is built before launching, while the referenced context is read once
            // here.
            val intent = appContext.get()?.let {
                TravellingActivity.newInstance(it).apply {
                    // CLEAR_TASK with NEW_TASK starts the activity in a fresh task and drops the
                    // existing back stack.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            scope.launch {
                mutex.withLock {
                    withContext(Dispatchers.Main) {
                        appContext.get()?.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * The lock covers only the check and launch, not the coroutine's later work.
     */
    @Synchronized
    fun unauthorize() = appContext?.let {
        if (!isUnauthorizing && preferencesInteractor.isUserAuthorized) {
            isUnauthorizing = true
            scope.launch {
                // The flow emits only after clearUserData returns, so navigation always follows
                // the data clearing.
                flow {
                    logoutHelper.clearUserData()

                    emit(Unit)
                }.collectLatest {
                    mutex.withLock {
                        withContext(Dispatchers.Main) {
                            appContext.get()?.startActivity(
                                SDKInternal.navigate(NavigationToOnBoardingAndLogout(), appContext, NavigationData())
                            )
                        }
                    }
                }
            }.invokeOnCompletion { isUnauthorizing = false }
        }
    }
}
