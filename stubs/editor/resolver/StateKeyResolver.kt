/* Stand-in for the editor SDK (see config/ConfigType.kt): a state key's state class. */
package resolver

import ly.img.android.pesdk.backend.model.state.manager.SettingsState
import statekey.StateKey

object StateKeyResolver {
    @JvmStatic
    fun toStateClass(key: StateKey): Class<out SettingsState> = key.stateClass
}
