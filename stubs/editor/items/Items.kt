/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): the items of
 * its menus - a tool, a sticker category, an audio category whose panel is an app fragment, and the
 * base of the list entries with an id.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.linker.ConfigMap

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

/** A list entry with an id, which names its asset; it travels in a Parcel. */
abstract class AbstractIdItem : Parcelable {
    val id: String?

    protected constructor(parcel: Parcel) {
        id = parcel.readString()
    }

    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun isSelectable(): Boolean

    /** The asset of this entry's id in the map, if any. */
    open fun getAsset(configMap: ConfigMap<*>): AbstractAsset? = id?.let(configMap::get)

    override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as AbstractIdItem).id == id

    override fun hashCode() = id.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(id)

    override fun describeContents() = 0
}
