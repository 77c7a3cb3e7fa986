/*
 * Delegates to a single SharedData, giving callers only set and take-once access without repeat
 * reads.
 */
package com.selvatec.android.app.sharedViewmodel

class SharedDataManager<T> {
    private var sharedData: SharedData<T> = SharedData()

    fun getAndClearData(): T? {
        return sharedData.getAndClearData()
    }

    fun setData(data: T?) {
        sharedData.data = data
    }
}
