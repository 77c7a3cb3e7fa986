/*
 * Resolves the Context registered by androidContext() and turns any lookup failure into an error
 * that explains the missing setup.
 */
package di.koin

import android.content.Context
import org.koin.core.scope.Scope

/**
 * Extension to retrieve Android context from Koin [Scope]
 */
fun Scope.getAndroidContext(): Context {
    return try {
        get()
    } catch (e: Exception) {
        throw af.a_2("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
