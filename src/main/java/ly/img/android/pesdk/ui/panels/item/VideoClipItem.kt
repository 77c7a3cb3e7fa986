/*
 * Selectable list entry for a single video clip, restored only from a parcel. It carries the video
 * source, which is read after the superclass data and written back in that same order, and it
 * shows with a fixed clip layout.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.decoder.VideoSource

import video.R

open class VideoClipItem protected constructor(parcel: Parcel) : AbstractIdItem(parcel) {
    val videoSource: VideoSource

    override fun getLayout(): Int = R.layout.imgly_list_item_video_clip

    override fun isSelectable(): Boolean = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(videoSource, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoClipItem> = object : Parcelable.Creator<VideoClipItem> {
            override fun createFromParcel(source: Parcel): VideoClipItem {
                return VideoClipItem(source)
            }

            override fun newArray(size: Int): Array<VideoClipItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        // A null source in the parcel throws here, so videoSource is never null once the item is
        // built.
        videoSource = parcel.readParcelable<VideoSource>(VideoSource::class.java.classLoader)!!
    }
}
