/*
 * Shows local media files as a grid of thumbnails and reports the tapped one to a registered
 * listener. Three owner-supplied lambdas are called on every bind or tap: whether cells are
 * square, the square's side, and how an error toast is shown. Rows are appended through addAll and
 * removed together through clear.
 */
package com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.social.uploadContent.Media
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.adapter.viewHolders.ItemMediaViewHolder

/**
 * These lambdas are called at bind time, not stored as values, so a changed shape setting applies
 * to every row bound afterwards.
 */
class SelectMediaAdapter(
    private val showTopToast: (Boolean, String) -> Unit,
    private val wantSquareShape: () -> Boolean,
    private val suggWidth: () -> Int
) :
    RecyclerView.Adapter<SelectMediaAdapter.FileViewHolder>() {
    /**
     * Changing this list directly skips the notifications that addAll and clear send.
     */
    var itemList: MutableList<Media> = mutableListOf()
    internal var callback: IOnItemClickedListener? = null

    fun addAll(data: List<Media>) {
        val insertIndex = itemList.size
        itemList.addAll(data)
        // Only the appended range is announced: with 5 items present and 3 added, rows 5 to 7 are
        // reported as inserted.
        notifyItemRangeInserted(insertIndex, data.size)

    }

    fun clear() {
        itemList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = itemList[position]

        holder.container.contentDescription = position.toString()
        // In square mode the large image takes suggWidth on both sides and the regular image is
        // hidden; for example, 300 gives a 300 by 300 cell.
        if (wantSquareShape()) {
            holder.fileImageBig.layoutParams.height = suggWidth()
            holder.fileImageBig.layoutParams.width = suggWidth()
            holder.fileImageBig.show()
            holder.fileImage.hide()
            holder.fileImageBig.contentDescription = position.toString()
            Interactors.glide.loadImage(file.uri.toString(), holder.fileImageBig)
        } else {
            holder.fileImage.show()
            holder.fileImageBig.hide()
            holder.fileImage.contentDescription = position.toString()
            Interactors.glide.loadImage(file.uri.toString(), holder.fileImage)
        }
        // The play icon depends only on the name suffix, so "clip.mp4" shows it; the type field is
        // not checked here.
        if (file.name.endsWith(".mp4")) {
            holder.videoButton.show()
        } else
            holder.videoButton.hide()

        // Taps on videos are checked for duration first; a video with no duration, and any
        // non-video item, goes straight to the listener.
        holder.itemView.setSafeOnClickListener {
            if (file.type == "video") {
                val duration = file.duration
                // videos longer than 120000 ms are rejected
                if (duration != null && duration.toInt() > ItemMediaViewHolder.TWO_MINUTES_DURATION) {
                    showTopToast(true, holder.itemView.context.getString(R.string.video_too_long_error_oops))
                } else {
                    callback?.onContentSelected(file)
                }
            } else
                callback?.onContentSelected(file)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {

        return FileViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.file_content_new, parent, false)
        )
    }

    class FileViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var fileImage: ImageView
        var videoButton: ImageView
        var container: ConstraintLayout
        var fileImageBig: ImageView

        init {
            fileImage = itemView.findViewById(R.id.file_image)
            videoButton = itemView.findViewById(R.id.playIv)
            container = itemView.findViewById(R.id.communityImageCvFull)
            fileImageBig = itemView.findViewById(R.id.file_image_big_height)
        }
    }

    /**
     * The id is the position itself, so row 3 reports id 3 whatever media it holds.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Replaces any earlier listener; until one is set, taps reach no one.
     */
    fun registerIOnItemClickedListener(callback: IOnItemClickedListener) {
        this.callback = callback
    }

    interface IOnItemClickedListener {
        fun onContentSelected(item: Media)
    }


}
