/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the adapter of its tool lists. Each entry
 * gets a plain view (the stand-in draws no item art); a click on it goes to the click listener, and
 * one entry at a time is the selected one.
 */
package ly.img.android.pesdk.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** An entry of a tool list. */
interface DataSourceInterface

open class EntityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun interface OnItemClickListener {
        fun onItemClick(entity: DataSourceInterface)
    }

    private var source: List<*>? = null
    private var data: List<DataSourceInterface> = emptyList()
    private var listener: OnItemClickListener? = null
    private var selected: DataSourceInterface? = null

    /** Told of each entry clicked, besides the click listener. */
    var onItemSelected: ((DataSourceInterface) -> Unit)? = null

    fun setData(data: List<*>?) {
        source = data
        reload()
    }

    fun setSource(data: List<*>?) = setData(data)

    /** Reads the entries of the list given again. */
    fun reload() {
        data = source.orEmpty().filterIsInstance<DataSourceInterface>()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun indexOf(entity: Any?): Int = data.indexOf(entity)

    fun getEntityAt(index: Int): DataSourceInterface? = data.getOrNull(index)

    fun invalidateItem(index: Int) = notifyItemChanged(index)

    fun invalidateEntity(entity: DataSourceInterface) = indexOf(entity).let { if (it >= 0) invalidateItem(it) }

    fun setSelection(entity: DataSourceInterface?) {
        selected = entity
    }

    fun setSelectionIndex(index: Int) = setSelection(getEntityAt(index))

    /** The holder that stands for [viewHolder] (the same one here). */
    fun mapViewHolder(viewHolder: RecyclerView.ViewHolder?) = viewHolder

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(FrameLayout(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = data[position]
        holder.itemView.isSelected = entity == selected
        holder.itemView.setOnClickListener {
            listener?.onItemClick(entity)
            onItemSelected?.invoke(entity)
        }
    }
}

/** A list with no entries, set while a list has no adapter of its own. */
class EmptyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
