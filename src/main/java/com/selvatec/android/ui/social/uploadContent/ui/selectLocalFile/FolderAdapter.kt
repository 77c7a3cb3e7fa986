/*
 * Shows folders as RecyclerView rows, each with a name, an item count and a cover image loaded
 * through Interactors.glide, and reports a tapped folder's name to a weakly held listener. Data
 * arrives as whole lists through submitList. DiffUtil matches old and new rows by folder name and
 * redraws a row only when the two Folder objects differ by equality. Taps are ignored until a
 * listener is registered, and again once that listener has been garbage-collected.
 */
package com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.social.uploadContent.Folder

import java.lang.ref.WeakReference

class FolderAdapter : ListAdapter<Folder, FolderAdapter.FolderViewHolder>(DiffCallback()) {

    /**
     * The id is the row position, so a folder that moves to another position gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The weak reference keeps the adapter from holding the listener in memory.
     */
    internal var callback: WeakReference<IOnFolderClickedListener>? = null

    interface IOnFolderClickedListener {
        fun onContentSelected(item: String)
    }

    fun addAll(data: List<Folder>) {
        submitList(data)
    }

    fun clear() {
        // Submitting null empties the list, so getItemCount then returns 0.
        submitList(null)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val folder = currentList[position]
        // The click handler is set again on every bind, so a recycled holder reports the folder it
        // currently shows rather than an earlier one.
        holder.itemView.setSafeOnClickListener {
            // The lambda captures folder at bind time, so a tap reports that folder's name even if
            // currentList changes before the tap.
            callback?.get()?.onContentSelected(folder.name)
        }

        holder.albumTitle.text = folder.name
        holder.numberOfItems.text = "${folder.itemsNumber}"
        Interactors.glide.loadImage("${folder.coverImage}", holder.fileImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        return FolderViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.folder_line_item, parent, false)
        )
    }

    fun registerIOnItemClickedListener(callback: WeakReference<IOnFolderClickedListener>) {
        this.callback = callback
    }

    class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fileImage: ImageView = itemView.findViewById(R.id.folderImage)
        var albumTitle: TextView = itemView.findViewById(R.id.albumTitle)
        var numberOfItems: TextView = itemView.findViewById(R.id.numberOfItems)
    }

    private class DiffCallback : DiffUtil.ItemCallback<Folder>() {

        override fun areItemsTheSame(oldItem: Folder, newItem: Folder): Boolean {
            // Rows are identified by name only, so two folders with the same name count as the
            // same row.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: Folder, newItem: Folder): Boolean {
            return oldItem == newItem
        }
    }
}
