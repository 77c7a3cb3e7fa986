/*
 * Checks memory once a minute while the scope is active; on low memory it notifies the tree and
 * requests garbage collection.
 */
package com.selvatec.stage

import android.app.ActivityManager
import com.selvatec.android.utils.Durations
import com.selvatec.android.utils.MemoryState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.monitorLowMemory(tree: SponsorTree) {
    while (isActive) {
        // The delay comes first, so the first check happens one minute after start.
        delay(Durations.oneMinute)

        val activityManager = tree.getSystemService("activity") as ActivityManager
        MemoryState.checkMemoryStatus(activityManager)

        if (MemoryState.isLowOnMemory()) {
            SponsorTree.onLowMemory(tree)
            System.gc()
        }
    }
}
