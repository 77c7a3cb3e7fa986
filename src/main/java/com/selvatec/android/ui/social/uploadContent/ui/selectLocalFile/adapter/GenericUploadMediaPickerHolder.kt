/*
 * Shared view-holder base that lets one picker adapter hold both camera rows and media rows.
 */
package com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class GenericUploadMediaPickerHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    abstract fun getItemView(): View
}
