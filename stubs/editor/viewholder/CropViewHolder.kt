/* Stand-in for the editor SDK (see config/ConfigType.kt): the view holder of a crop aspect entry. */
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CropViewHolder(view: View) : RecyclerView.ViewHolder(view)
