/*
 * Exposes a string resource to Koin under a named qualifier.
 */
package com.selvatec.android.di

import com.welledor.sdk.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val ACTION_BLOCKED_TAG = "Action_blocked"
val injectedStringsModule = module {
    // As a factory, getString runs on every injection, and the name keeps this binding apart from
    // other String bindings.
    factory<String>(named(ACTION_BLOCKED_TAG)) {
        androidContext().getString(R.string.action_unavailable)
    }
}
