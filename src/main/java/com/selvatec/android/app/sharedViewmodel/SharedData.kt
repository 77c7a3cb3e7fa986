/*
 * Holds one nullable value that data can read any number of times, while getAndClearData takes it
 * once and leaves null.
 */
package com.selvatec.android.app.sharedViewmodel

class SharedData<T>(private var sharedData: T? = null) {
    fun getAndClearData(): T? {
        val data = sharedData
        clear()
        return data
    }

    private fun clear() {
        sharedData = null
    }

    var data: T?
        get() = sharedData
        set(value) {
            sharedData = value
        }
}
