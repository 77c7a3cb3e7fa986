/*
 * Builds the upload picker list, in which a camera entry and media entries share one ListAdapter.
 * Each item's runtime type picks the view type, which in turn picks the holder class and layout,
 * and binding then casts the item to match. Camera holders pass their callback on to closeCamera,
 * and media holders pass taps to the registered listener. DiffCallback lets a newly submitted list
 * update only the rows whose media id or contents changed.
 */
package com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.welledor.sdk.R
import com.selvatec.android.data.domain.UploadMediaPickerCamera
import com.selvatec.android.data.domain.UploadMediaPickerUi
import com.selvatec.android.ui.social.uploadContent.Media
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.IUploadUiActions
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.adapter.viewHolders.CameraViewHolder
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.adapter.viewHolders.ItemMediaViewHolder

import java.lang.ref.WeakReference

class UploadMediaPickerAdapter(
    private val viewScreen: WeakReference<IUploadUiActions>,
    private var closeCamera: (() -> Unit) -> Unit
) :
    ListAdapter<UploadMediaPickerUi, GenericUploadMediaPickerHolder>(DiffCallback()) {

    /**
     * The callback is read when a tap happens, not when a holder is created, so a listener
     * registered after holders exist still receives taps.
     */
    internal var callback: IOnMediaItemClickedListener? = null

    companion object {
        const val CAMERA = 0
        const val ITEM_MEDIA = 1
    }

    override fun getItemCount(): Int {
        return currentList.size
    }


    /**
     * Every item that is not Media is treated as the camera entry.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is Media -> ITEM_MEDIA
            else -> CAMERA
        }
    }

    /**
     * Binding assumes that every item which is not Media is an UploadMediaPickerCamera; any other
     * type would fail the cast.
     */
    override fun onBindViewHolder(holder: GenericUploadMediaPickerHolder, position: Int) {
        when (holder) {
            is CameraViewHolder -> {
                getItem(position).apply {
                    holder.bindCameraItem(this as UploadMediaPickerCamera)
                }
            }
            is ItemMediaViewHolder -> {
                getItem(position).apply {
                    holder.bindItem(this as Media)
                }
            }
        }
    }


    override fun getItem(position: Int): UploadMediaPickerUi {
        return currentList[position]
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GenericUploadMediaPickerHolder {
        with(LayoutInflater.from(parent.context)) {
            return if (viewType == CAMERA)
                // The camera holder's function argument goes straight to closeCamera, which
                // decides when to run it.
                CameraViewHolder(
                    this.inflate(
                        R.layout.upload_camera_item,
                        parent, false
                    ), viewScreen
                ) { file -> closeCamera(file) }
            else
                ItemMediaViewHolder(
                    this.inflate(
                        R.layout.file_content_new,
                        parent, false
                    ), viewScreen
                ) { file ->
                    callback?.onContentSelected(file)
                }
        }
    }

    fun registerIOnItemClickedListener(callback: IOnMediaItemClickedListener) {
        this.callback = callback
    }

    interface IOnMediaItemClickedListener {
        fun onContentSelected(item: Media)
    }

    class DiffCallback : DiffUtil.ItemCallback<UploadMediaPickerUi>() {
        override fun areContentsTheSame(
            oldItem: UploadMediaPickerUi,
            newItem: UploadMediaPickerUi
        ): Boolean {
            // Contents match when both items are the camera entry, or
            // when two Media items are equal.
            return ((oldItem is UploadMediaPickerCamera && newItem is UploadMediaPickerCamera) || (oldItem is Media
                    && newItem is Media
                    && oldItem == newItem))
        }

        override fun areItemsTheSame(
            oldItem: UploadMediaPickerUi,
            newItem: UploadMediaPickerUi
        ): Boolean {
            // Two camera entries count as the same item. Media rows match by id,
            // so media with id 7 keeps its row across lists even if its other fields change.
            return ((oldItem is UploadMediaPickerCamera && newItem is UploadMediaPickerCamera)
                    || (oldItem is Media
                    && newItem is Media
                    && oldItem.id == newItem.id))
        }

    }
}
