/*
 * Binds one media cell in the picker: the selection badge, the thumbnail and a play icon for
 * videos. The screen, reached through a weak reference, decides whether the thumbnail uses the
 * square image view or the default one. A tap selects the item, except for videos longer than two
 * minutes, which show an error toast instead. On selection the badge appears at once, the screen
 * is told through showSelectedIconOrNot, and then the click callback receives the item.
 */
package com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.adapter.viewHolders

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.social.uploadContent.Media
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.IUploadUiActions
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.adapter.GenericUploadMediaPickerHolder

import java.lang.ref.WeakReference

class ItemMediaViewHolder(
    private val itemView: View,
    internal val viewScreen: WeakReference<IUploadUiActions>,
    private var registerIOnItemClickedListener: (Media) -> Unit
) : GenericUploadMediaPickerHolder(itemView) {

    var fileImage: ImageView = itemView.findViewById(R.id.file_image)
    var videoButton: ImageView = itemView.findViewById(R.id.playIv)
    var container: ConstraintLayout = itemView.findViewById(R.id.communityImageCvFull)
    var fileImageBig: ImageView = itemView.findViewById(R.id.file_image_big_height)
    var icon_selected: ImageView = itemView.findViewById(R.id.icon_selected)

    override fun getItemView(): View {
        return itemView
    }

    fun bindItem(item: Media) {
        // The holder's position, as text, is used as the content description for the cell and its
        // thumbnail.
        container.contentDescription = position.toString()
        // Recycled holders keep their earlier visibility, so the badge is set explicitly in both
        // cases.
        if (item.selected) {
            icon_selected.show()
        } else {
            icon_selected.hide()
        }
        // Comparing with true treats a cleared reference as false, so the default image view is
        // used when the screen is gone.
        if (viewScreen.get()?.wantSquareShape() == true) {
            fileImageBig.layoutParams.height = viewScreen.get()!!.suggWidth()
            fileImageBig.layoutParams.width = viewScreen.get()!!.suggWidth()
            fileImageBig.show()
            fileImage.hide()
            fileImageBig.contentDescription = position.toString()
            Interactors.glide.loadImage(item.uri.toString(), fileImageBig)
        } else {
            fileImage.contentDescription = position.toString()
            Interactors.glide.loadImage(item.uri.toString(), fileImage)
        }

        // Only a name that ends exactly in ".mp4" gets the play icon; the tap check below uses
        // item.type instead.
        if (item.name.endsWith(".mp4")) {
            videoButton.show()
        } else {
            videoButton.hide()
        }

        itemView.setSafeOnClickListener {
            if (item.type == "video") {
                // Durations are compared with 120000. For example, 125000 shows the toast, while
                // exactly 120000 or a null duration is accepted.
                val duration = item.duration?.toInt()
                if (duration != null && duration > TWO_MINUTES_DURATION) {
                    // The !! here requires the screen to still be alive when the tap happens.
                    viewScreen.get()!!.showTopToastInUi(
                        true,
                        itemView.context.getString(R.string.video_too_long_error_oops)
                    )
                } else {
                    // show icon and then call back
                    icon_selected.show()
                    viewScreen.get()?.showSelectedIconOrNot(item)
                    registerIOnItemClickedListener.invoke(item)
                }
            } else {
                //show icon and then call back
                icon_selected.show()
                viewScreen.get()?.showSelectedIconOrNot(item)
                registerIOnItemClickedListener.invoke(item)
            }
        }
    }

    companion object {
        /**
         * 2 * 60 * 1000 = 120000, the limit in milliseconds.
         */
        const val TWO_MINUTES_DURATION = 2 * 60 * 1000
    }

}
