/*
 * Like Inject, but converts the supplied Number with toInt, so 3.9 reads as 3.
 */
package com.selvatec.android.utils

import kotlin.reflect.KProperty

class InjectInt(private val inject: () -> Number) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        return inject().toInt()
    }
}
