/*
 * This RecyclerView ListAdapter shows sticker categories as animated web stickers, and the
 * selected one is marked with a different background. Selection is tracked by adapter position.
 * selectCategory rebinds both the old and the new row and then reports the item's id and position
 * to the registered listener. Lists are diffed by key for identity and by equality for content.
 */
package notifications.stickers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.welledor.sdk.R
import com.selvatec.android.extension.setWebSticker
import com.selvatec.android.extension.setSafeOnClickListener
import app.notifications.model.LottieModel

class StickerCategoryAdapter : ListAdapter<LottieModel, StickerCategoryAdapter.CategoryViewHolder>(
    CategoryDiffCallback()
) {

    private var callback: CategorySelectListener? = null
    /**
     * Starts at 0, so the first row is highlighted before any selection. Because it holds an index
     * rather than a key, a new list keeps whatever item sits at that index highlighted.
     */
    private var selectedPosition = 0

    fun submitData(data: Collection<LottieModel>) {
        // Any collection is copied into a List for ListAdapter, which diffs it against the current
        // list before updating rows.
        submitList(data.toList())
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stickerView: LottieAnimationView = itemView.findViewById(R.id.stickerIv)
        val stickerContainer: ConstraintLayout = itemView.findViewById(R.id.stickerCl)
    }

    interface CategorySelectListener {
        fun onCategoryChanged(catId: String, pos: Int)
    }

    fun setCallback(callback: CategorySelectListener) {
        this.callback = callback
    }

    private class CategoryDiffCallback : DiffUtil.ItemCallback<LottieModel>() {
        override fun areItemsTheSame(oldItem: LottieModel, newItem: LottieModel): Boolean {
            return newItem.id == oldItem.id
        }

        override fun areContentsTheSame(oldItem: LottieModel, newItem: LottieModel): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * For example, moving from 0 to 2 rebinds rows 0 and 2, then reports currentList[2].id with
     * position 2. If the position does not change, the same row is rebound twice and the listener
     * is still called.
     */
    fun selectCategory(pos: Int) {
        val old = selectedPosition
        selectedPosition = pos
        notifyItemChanged(old)
        notifyItemChanged(selectedPosition)
        callback?.onCategoryChanged(currentList[pos].id, pos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(
            R.layout.item_sticker_category, parent, false
        )
        return CategoryViewHolder(root)
    }

    override fun getItemCount(): Int {
        return currentList.count()
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // The row's content description is its position as text, for example "3".
        holder.stickerContainer.contentDescription = position.toString()
        if (position == selectedPosition) {
            holder.stickerContainer.background =
                AppCompatResources.getDrawable(
                    holder.itemView.context,
                    R.drawable.selected_sticker_category_bg
                )
        } else {
            holder.stickerContainer.background =
                AppCompatResources.getDrawable(
                    holder.itemView.context,
                    R.drawable.grey_sticker_category_bg
                )
        }
        holder.stickerView.setWebSticker(currentList[position].uri)
        // Each tap runs selectCategory with the row's current adapter position, so the listener
        // moves the pager as well.
        holder.stickerView.setSafeOnClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                selectCategory(pos)
            }
        }
    }
}
