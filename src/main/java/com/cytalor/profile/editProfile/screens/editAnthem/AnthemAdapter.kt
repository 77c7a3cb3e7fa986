/*
 * Shows a growing list of anthems, each with a thumbnail, title and artist, and reports taps and
 * near-end scrolling to a listener that is held weakly. Callers append pages with addAll and start
 * over with clear, and both redraw the whole list. Binding a row is where the paging request and
 * the tap handler are set up.
 */
package com.cytalor.profile.editProfile.screens.editAnthem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mirerio.profile.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.AnthemToSend
import com.selvatec.android.extension.setSafeOnClickListener

import java.lang.ref.WeakReference

class AnthemAdapter(
    private val anthemPickerRef: WeakReference<AnthemPickerListener>
) : RecyclerView.Adapter<AnthemAdapter.AnthemViewHolder>() {
    private var anthems = mutableListOf<AnthemToSend>()

    fun addAll(data: List<AnthemToSend>) {
        // Appends to what is already there, so a fresh result set needs clear() first.
        data.forEach { anthems.add(it) }
        notifyDataSetChanged()
    }

    fun bindAnthem(holder: AnthemViewHolder, pos: Int) {
        val anthem = anthems[pos]

        // ask for more anthems once the item 7 from the end is bound
        if (anthems.size > 0 && pos == itemCount - 7) {
            anthemPickerRef.get()?.onScrolledToEnd()
        }

        Interactors.glide.loadImage(anthem.thumbnailUrl, holder.thumbnail)
        // The row's content description is set to its adapter position as text.
        holder.layout.contentDescription = pos.toString()
        holder.titleView.text = anthem.title
        holder.artistView.text = anthem.artist

        // The handler captures the anthem bound now, and the next bind replaces it.
        holder.layout.setSafeOnClickListener {
            anthemPickerRef.get()?.onAnthemSelected(anthem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnthemViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.li_anthem_search, parent, false)
        return AnthemViewHolder(view)
    }

    fun clear() {
        anthems.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return anthems.size
    }

    override fun onBindViewHolder(holder: AnthemViewHolder, pos: Int) = bindAnthem(holder, pos)

    interface AnthemPickerListener {
        fun onAnthemSelected(anthem: AnthemToSend)

        fun onScrolledToEnd()
    }

    /**
     * Looks up the row's views once, so binds reuse them without searching again.
     */
    inner class AnthemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: RelativeLayout
        val thumbnail: ImageView
        val titleView: TextView
        val artistView: TextView

        init {
            layout = itemView.findViewById(R.id.anthem_layout)
            thumbnail = itemView.findViewById(R.id.anthem_iv)
            titleView = itemView.findViewById(R.id.anthem_title_tv)
            artistView = itemView.findViewById(R.id.anthem_artists_tv)
        }
    }
}
