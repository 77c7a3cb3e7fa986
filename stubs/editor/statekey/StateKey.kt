/* Stand-in for the editor SDK (see config/ConfigType.kt): the key that names one state class. */
package statekey

import ly.img.android.pesdk.backend.model.state.manager.SettingsState

class StateKey(val stateClass: Class<out SettingsState>)
