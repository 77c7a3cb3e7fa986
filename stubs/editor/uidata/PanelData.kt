/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): what a tool id opens - its panel class -
 * and the title shown for it.
 */
package ly.img.android.pesdk.ui.model.data

import androidx.annotation.StringRes

class PanelData(val id: String, val panelClass: Class<*>)

class TitleData(val id: String, @StringRes val titleRes: Int)
