/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): the items of
 * its menus - a tool, a sticker category, and an audio category whose panel is an app fragment.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import ly.img.android.pesdk.backend.decoder.ImageSource

class ToolItem(val id: String, @StringRes val titleRes: Int, val icon: ImageSource)

open class StickerCategoryItem(val id: String)

class CustomAudioTrackCategoryItem(
    val id: String,
    val fragmentClass: Class<out Fragment>,
    val title: String,
    val icon: ImageSource,
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Class.forName(parcel.readString()!!) as Class<out Fragment>,
        parcel.readString()!!,
        ImageSource.create(parcel.readInt()),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(fragmentClass.name)
        dest.writeString(title)
        dest.writeInt(icon.resourceId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CustomAudioTrackCategoryItem> {
            override fun createFromParcel(source: Parcel) = CustomAudioTrackCategoryItem(source)
            override fun newArray(size: Int) = arrayOfNulls<CustomAudioTrackCategoryItem>(size)
        }
    }
}
