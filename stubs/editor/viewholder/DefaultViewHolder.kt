/* Stand-in for the editor SDK (see config/ConfigType.kt): the holder of a list entry's view, given its entry. */
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ly.img.android.pesdk.ui.panels.item.AbstractItem

open class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bindData(data: AbstractItem?) = Unit
}
