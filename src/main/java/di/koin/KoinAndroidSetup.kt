/*
 * Koin setup helpers that register the given Context as a singleton and install an Android logger,
 * each returning the same KoinApplication so calls can be chained.
 */
package di.koin

import android.app.Application
import android.content.Context
import org.koin.android.logger.AndroidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * load Android context [Context] to the container
 */
fun KoinApplication.androidContext(androidContext: Context): KoinApplication {
    if (koin.logger.isAt(Level.INFO)) {
        koin.logger.info("[init] declare Android Context")
    }
    // An Application instance is bound under both Context and Application, so either type can be
    // injected; any other Context is registered only as Context.
    if (androidContext is Application) {
        koin.loadModules(
            listOf(module {
                single { androidContext } binds arrayOf(Context::class, Application::class)
            })
        )
    } else koin.loadModules(
        listOf(module {
            single { androidContext }
        })
    )
    return this
}

/**
 * Android logger
 */
fun KoinApplication.androidLogger(level: Level = Level.INFO): KoinApplication {
    koin.setupLogger(AndroidLogger(level))
    return this
}
