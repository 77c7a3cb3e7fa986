/*
 * Creates a view model by running the lambda of each Initializer whose class equals the requested
 * class, and casts the result to the requested type.
 */
package viewmodel.init

import androidx.lifecycle.U_2
import androidx.lifecycle.X_2

class InitializerViewModelFactory(private vararg val initializers: Initializer) : X_2.b_2 {
    override fun <T : U_2> a(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        var initialized: U_2? = null
        // Every match runs in order, and each one overwrites the result. With duplicate classes,
        // the last match wins.
        initializers.forEach { wrapper ->
            if (wrapper.clazz == modelClass) {
                // A result that is not a U_2 becomes null, which leads to the exception below.
                initialized = wrapper.initializer(extras) as? U_2
            }
        }

        @Suppress("UNCHECKED_CAST")
        return initialized?.let { it as T } ?: throw IllegalArgumentException(
            "No initializer set for given class " + modelClass.name
        )
    }
}
