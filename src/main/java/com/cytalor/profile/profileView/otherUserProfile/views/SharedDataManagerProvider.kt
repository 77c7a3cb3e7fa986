/*
 * Looks up a SharedDataManager on every invoke (the lambda of a Koin inject delegate): the
 * component's Koin scope gets it by class, qualifier and parameters.
 */
@file:OptIn(KoinInternalApi::class)

package com.cytalor.profile.profileView.otherUserProfile.views

import android.content.ComponentCallbacks
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SharedDataManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(SharedDataManager::class, qualifier, parameters)
    }
}
