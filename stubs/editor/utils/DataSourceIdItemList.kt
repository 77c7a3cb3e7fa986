/* Stand-in for the editor SDK (see config/ConfigType.kt): a list of entries with ids. */
package ly.img.android.pesdk.ui.utils

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.utils.DataSourceArrayList

class DataSourceIdItemList<T : AbstractIdItem> : DataSourceArrayList<T>()
