/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the application context that its
 * helpers open files and streams with, the running process's Application.
 */
package context

import android.content.Context

object ContextProvider {
    @JvmStatic
    fun getAppContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
