/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): the settings
 * lists that configure a photo or a video editing session.
 */
package ly.img.android.pesdk

import config.ConfigType
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

/** withDefaults: whether the SDK's default tool settings are added (the stand-in has no tools). */
class PhotoEditorSettingsList(withDefaults: Boolean) : SettingsList(ConfigType.PESDK)

class VideoEditorSettingsList(withDefaults: Boolean) : SettingsList(ConfigType.VESDK)
