/*
 * Creates the WorkManager instance through androidx.startup. It wipes the stored database and
 * preferences named after WorkDatabase, initializes WorkManager, and returns the singleton from
 * getInstance. The configuration built first is used only if the earlier initialize call leaves
 * WorkManager uninitialized.
 */
package com.selvatec.android.di

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkDatabase

internal class WorkManagerInitializer : Initializer<WorkManager> {
    /**
     * The list is empty, so startup runs this initializer without waiting for any other
     * Initializer.
     */
    override fun dependencies() = emptyList<Class<Initializer<*>>>()

    override fun create(context: Context): WorkManager {
        val workManagerConfiguration = Configuration.Builder().build()
        workManagerConfiguration.executor
        // Clear any stored WorkManager database and preferences before initializing
        context.deleteDatabase(WorkDatabase::class.java.simpleName)
        context.getSharedPreferences(WorkDatabase::class.java.simpleName, Context.MODE_PRIVATE)?.edit()?.clear()?.apply()
        // This initializes with a second, default Configuration rather than
        // workManagerConfiguration, and it runs before the isInitialized check below.
        WorkManager.initialize(context, Configuration.Builder().build())

        if (!WorkManager.isInitialized())
            WorkManager.initialize(context, workManagerConfiguration)

        // This returns the singleton that was set up by the initialize calls above.
        return WorkManager.getInstance(context)
    }
}
