/*
 * Category entry in a video clip list, rebuilt only from a parcel. It holds a parceled list of
 * items and a layout id, both read after the superclass data. Two entries are equal when both
 * their ids and their item lists match. The hash uses the items alone, so equal entries always
 * hash alike.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.utils.DataSourceArrayList

open class VideoClipCategoryItem protected constructor(parcel: Parcel) : AbstractIdItem(parcel) {
    private val dataSourceItems: DataSourceArrayList<*>
    private val layout: Int

    val items: ArrayList<*>
        get() = dataSourceItems

    override fun getAsset(configMap: ConfigMap<*>): AbstractAsset? = super.getAsset(configMap)

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is VideoClipCategoryItem -> id == other.id && items == other.items
            else -> false
        }
    }

    override fun hashCode() = items.hashCode()

    override fun getLayout(): Int = layout

    override fun isSelectable() = true

    override fun describeContents(): Int = 0

    /**
     * Writes the list first and then the layout, the same order in which the init block reads them
     * back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(dataSourceItems, flags)
        dest.writeInt(layout)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoClipCategoryItem> =
            object : Parcelable.Creator<VideoClipCategoryItem> {
                override fun createFromParcel(source: Parcel): VideoClipCategoryItem {
                    return VideoClipCategoryItem(source)
                }

                override fun newArray(size: Int): Array<VideoClipCategoryItem?> {
                    return arrayOfNulls(size)
                }
            }
    }

    init {
        // The list must be present in the parcel; a null read throws here, so items is never null
        // once the entry is built.
        dataSourceItems = parcel.readParcelable<DataSourceArrayList<*>>(VideoClipItem::class.java.classLoader)!!
        layout = parcel.readInt()
    }
}
