/*
 * RecyclerView adapter that shows one text row per category string and reports taps through a
 * single registered listener. Callers append with addAll or wipe with clear, and binding reads
 * rows from itemList by position.
 */
package com.mirerio.settings.deleteAccount.payForward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welledor.sdk.R
import com.selvatec.android.extension.setSafeOnClickListener

class CategoriesAdapter : RecyclerView.Adapter<CategoriesAdapter.CharityCategoryViewHolder>() {
  // data
  var itemList: MutableList<String> = mutableListOf()
  // callback
  internal var callback: CharityCategoryClickListener? = null

  /**
   * Notifies only the appended range, starting at the old size: with 3 items and 2 new ones it
   * reports 2 insertions at positions 3 and 4, and an empty list reports 0.
   */
  fun addAll(data: List<String>) {
    val currSize = itemList.size
    itemList.addAll(data)
    notifyItemRangeInserted(currSize, data.size)
  }

  /**
   * A full refresh is used because every position is gone, so no single range describes the
   * change.
   */
  fun clear() {
    itemList.clear()
    notifyDataSetChanged()
  }

  /**
   * Only one listener is held, so a later registration replaces the earlier one.
   */
  fun registerIOnItemClickedListener(callback: CharityCategoryClickListener) {
    this.callback = callback
  }

  class CharityCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var charityCatName: TextView = itemView.findViewById(R.id.charity_cat_name)
    var categoryHolder: RelativeLayout = itemView.findViewById(R.id.charity_category_holder)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CharityCategoryViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.single_charity_category_item, parent, false)
    return CharityCategoryViewHolder(view)
  }

  override fun onBindViewHolder(holder: CharityCategoryViewHolder, position: Int) {
    val item = itemList[position]
    holder.charityCatName.text = item
    // The content description is the row index as text, for example "2" for the third row.
    holder.categoryHolder.contentDescription = position.toString()
    // The click captures the string bound at this moment; if no callback is registered, the tap
    // does nothing.
    holder.categoryHolder.setSafeOnClickListener {
      callback?.onCharitySelected(item)
    }
  }

  override fun getItemCount(): Int = itemList.size

  interface CharityCategoryClickListener {
    fun onCharitySelected(selected: String)
  }
}
