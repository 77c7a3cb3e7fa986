/*
 * Presents several crop aspect items as one list entry that cycles between them. The wrapped items
 * are fixed at construction, and an index picks the current one; the id, name and asset are all
 * read from that item. selectNext steps the index forward and wraps around, while selectById jumps
 * to the item with a given id through a map built lazily on first use. Equality and hash combine
 * the superclass values with the wrapped list.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.viewholder.CropViewHolder
import ly.img.android.pesdk.utils.DataSourceArrayList

import crop.R

/**
 * The ui item for a [ly.img.android.pesdk.backend.model.config.CropAspectAsset]
 */
@Suppress("EqualsOrHashCode")
open class ToggleAspectItem : CropAspectItem, IndexedAspectItem {

    /**
     * The list must not be empty, since the first item's id is handed to the superclass; an empty
     * list throws here.
     */
    protected constructor(items: List<CropAspectItem>) : super(items[0].id2) {
        this.items = items
    }

    /**
     * Copies the varargs into a new list of matching size, so the wrapped items keep the order
     * they were passed in.
     */
    constructor(vararg items: CropAspectItem) : this(ArrayList<CropAspectItem>(items.size).apply {
        for (i in items.indices) {
            add(items[i])
        }
    })

    protected constructor(parcel: Parcel) : super(parcel) {
        items = DataSourceArrayList.fromParcel<CropAspectItem>(
            parcel,
            CropAspectItem::class.java.classLoader
        )
    }

    /**
     * Method to make the Parcelable Framework happy
     */
    companion object CREATOR : Parcelable.Creator<ToggleAspectItem> {
        override fun createFromParcel(parcel: Parcel) = ToggleAspectItem(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ToggleAspectItem>(size)
    }

    // Maps the id of every item to its position in [items].
    private val idIndexMap: HashMap<String, Int> by lazy(IdIndexMapFactory(this))

    private val items: List<CropAspectItem>

    private var currentIndex = 0

    /**
     * Builds the id-to-position map. If two items share an id, the later position overwrites the
     * earlier one, so selecting that id lands on the last such item.
     */
    private class IdIndexMapFactory(val owner: ToggleAspectItem) : () -> HashMap<String, Int> {
        override fun invoke(): HashMap<String, Int> {
            val map = HashMap<String, Int>(owner.items.size)

            owner.items.forEachIndexed { index, cropAspectItem ->
                map[cropAspectItem.id2] = index
            }

            return map
        }

    }

    override fun selectById(id: String) {
        // An id missing from the map leaves the current selection unchanged rather than resetting
        // it.
        currentIndex = idIndexMap[id] ?: currentIndex
    }

    override val ids: Set<String>
        get() = idIndexMap.keys

    override fun getAsset(configMap: ConfigMap<*>?): AbstractAsset? {
        return items[currentIndex].getAsset(configMap)
    }

    /**
     * Follows the selection, so the id reported changes after selectNext or selectById.
     */
    override val id2: String
        get() = items[currentIndex].id2

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ToggleAspectItem

        if (items != other.items) return false

        return true
    }

    /**
     * When no name is set, derives one from the current asset's aspect: for example, width 16 and
     * height 9 give "16 : 9". A missing asset leaves the name unset.
     */
    override fun buildDisplayName(cropAspectMap: ConfigMap<*>): String {
        return if (name == null) {
            val asset = getAsset(cropAspectMap) as CropAspectAsset?
            if (asset != null) {
                name = "${asset.aspectWidth()} : ${asset.aspectHeight()}"
            }

            super.getName()
        } else {
            super.getName()
        }
    }

    override fun getName(): String {
        return items[currentIndex].getName()
    }

    open fun getCurrentItem(): CropAspectItem? {
        return items[currentIndex]
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    open fun selectNext() {
        // Wraps around: with three items, index 2 moves back to 0.
        currentIndex = (currentIndex + 1) % items.size
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeList(items)
    }

    override fun describeContents() = 0

    override fun getLayout() = R.layout.imgly_list_item_crop_toggle

    override fun getViewHolderClass(): Class<*> = CropViewHolder::class.java

    override fun isSelectable() = true

}
