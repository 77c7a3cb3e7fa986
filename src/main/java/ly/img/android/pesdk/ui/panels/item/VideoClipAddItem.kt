/*
 * List entry for adding a video clip. It uses a fixed layout, cannot be selected and parcels
 * nothing beyond its superclass data, so two of these items count as equal whenever their ids
 * match.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

import video.R

open class VideoClipAddItem protected constructor(parcel: Parcel) : AbstractIdItem(parcel) {
    override fun equals(other: Any?): Boolean = (other is VideoClipAddItem && id == other.id)

    override fun getLayout(): Int = R.layout.imgly_list_item_video_clip_category_icon

    override fun isSelectable(): Boolean = false

    override fun describeContents(): Int = 0

    /**
     * Writes only the superclass data, which matches the parcel constructor, since it reads
     * nothing more.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoClipAddItem> =
            object : Parcelable.Creator<VideoClipAddItem> {
                override fun createFromParcel(source: Parcel): VideoClipAddItem {
                    return VideoClipAddItem(source)
                }

                override fun newArray(size: Int): Array<VideoClipAddItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
