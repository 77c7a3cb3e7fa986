/*
 * Schedules a one-time background feed fetch and creates the media preload service when Koin
 * starts, passing the stored login state to FetchFeedWorker through WorkManager.
 */
package com.selvatec.android.di

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.network.prefetchWorkers.FetchFeedWorker
import com.selvatec.android.precaching.VideoOrImagePreLoadService
import java.lang.ref.WeakReference
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * createdAtStart makes Koin build both singletons eagerly, so these definitions run as startup
 * side effects.
 */
val prefetchModule: Module = module(createdAtStart = true) {
    single(named("")) {
        prefetchFeed(WeakReference(androidContext()), get<IPreferencesInteractor>())
    }
    single(named("norviTecServicePrefetchService")) {
        VideoOrImagePreLoadService(WeakReference(androidContext()))
    }
}

fun prefetchFeed(
    context: WeakReference<Context>,
    interactor: IPreferencesInteractor?
) {
    // Does nothing if the context was collected or no interactor was supplied.
    if (context.get() != null && interactor != null) {
        // Login state is captured once, at enqueue time, so the worker sees this snapshot and not
        // later changes.
        val data = workDataOf(
            Pair("AM_I_LOGGED_IN", interactor.isLoggedIn),
            Pair("FORCE_REFRESH", false)
        )

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest =
            OneTimeWorkRequest.Builder(FetchFeedWorker::class.java)
                .setConstraints(constraints)
                .setInputData(data)
                .addTag("prefetchNorviTecFeed")
                .build()

        // The context is read again; if it was cleared since the check, nothing is enqueued.
        WorkManager.getInstance(context.get() ?: return)
            .enqueue(workRequest)

    }
}
