/*
 * Keeps a snapshot of system memory read through ActivityManager, converted to whole megabytes.
 * isLowOnMemory reports false until checkMemoryStatus or setMemoryInfo has run.
 */
package com.selvatec.android.utils

import android.app.ActivityManager

object MemoryState {
    private var availableMemoryMB: Long = 0
    private var memoryThreasholdMB: Long = 0
    private var hasLowMemory = false
    fun checkMemoryStatus(activityManager: ActivityManager) {
        val memInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memInfo)
        MemoryState.setMemoryInfo(memInfo)
    }

    fun setMemoryInfo(memoryInfo: ActivityManager.MemoryInfo) {
        // Integer division truncates, so 1,572,863 bytes becomes 1 MB.
        val BYTES_IN_MEGABYTE = (1024 * 1024).toLong()
        availableMemoryMB = memoryInfo.availMem / BYTES_IN_MEGABYTE
        memoryThreasholdMB = memoryInfo.threshold / BYTES_IN_MEGABYTE
        hasLowMemory = memoryInfo.lowMemory
    }

    fun isLowOnMemory(): Boolean {
        return hasLowMemory
    }
}
