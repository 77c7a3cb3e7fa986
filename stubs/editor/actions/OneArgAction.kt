/* Stand-in for the editor SDK (see config/ConfigType.kt): a callback with one argument. */
package actions

fun interface OneArgAction<T> {
    fun invoke(value: T)
}
