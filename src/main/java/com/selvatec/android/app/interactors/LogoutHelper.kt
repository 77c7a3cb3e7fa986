/*
 * Contract for ending a session: clearing user data, logging out, and redirecting to the first
 * auth page through a weakly held Context.
 */
package com.selvatec.android.app.interactors

import android.content.Context
import kotlinx.coroutines.flow.Flow
import java.lang.ref.WeakReference

interface LogoutHelper {
    fun redirectToInitialAuthPage(context: WeakReference<Context>)

    fun logout(): Flow<*>

    suspend fun clearUserData()

    fun logoutWithRedirect(context: WeakReference<Context>)
}
