/* Stand-in for the editor SDK's sprite duration add-on (see config/ConfigType.kt): its tool panel. */
package ly.img.android.pesdk_mobile_ui_sprite_duration.panels

import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.panels.AbstractToolPanel

class SpriteDurationToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
