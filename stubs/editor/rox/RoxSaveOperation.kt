/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the export operation's shared setup, which
 * a render service makes when it starts and drops when it stops. The stand-in's export writes no
 * file, so there is nothing to hold.
 */
package ly.img.android.pesdk.backend.operator.rox

object RoxSaveOperation {
    @JvmStatic
    fun setup() = Unit

    @JvmStatic
    fun teardown() = Unit
}
