/* Stand-in for the editor SDK (see config/ConfigType.kt): the app's resources, for its render parts. */
package context

import android.content.res.Resources

object ContextHolder {
    @JvmStatic
    fun getResources(): Resources = ContextProvider.getAppContext().resources
}
