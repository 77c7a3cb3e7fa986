/* Stand-in for the editor SDK (see config/ConfigType.kt): told when a state changes. */
package listener

fun interface StateChangeListener {
    fun onStateChangeEvent(key: String)
}
