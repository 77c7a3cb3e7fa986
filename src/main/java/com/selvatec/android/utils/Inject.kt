/*
 * Property delegate that calls inject on every read and caches nothing.
 */
package com.selvatec.android.utils

import kotlin.reflect.KProperty

class Inject<out Type>(private val inject: () -> Type) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Type {
        return inject()
    }
}
