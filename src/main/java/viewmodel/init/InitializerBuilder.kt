/*
 * Collects class and lambda pairs in call order, then builds an InitializerViewModelFactory from a
 * copied array. Later additions never reach factories that were already built.
 */
package viewmodel.init

import androidx.lifecycle.X_2
import kotlin.reflect.KClass

class InitializerBuilder {
    private val initializers = mutableListOf<Initializer>()

    fun addInitializer(clazz: KClass<*>, initializer: (CreationExtras) -> Any?) {
        initializers.add(Initializer(clazz = clazz.java, initializer = initializer))
    }

    fun build(): X_2.b_2 {
        return InitializerViewModelFactory(*initializers.toTypedArray())
    }

}
