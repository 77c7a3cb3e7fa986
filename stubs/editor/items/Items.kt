/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): the items of
 * its menus - a tool, the sticker panel's entries (a sticker category, a category whose panel is an
 * app fragment, a sticker, the add-your-own button), an audio category whose panel is an app
 * fragment, and the base of the list entries with an id, an option button and a crop aspect entry.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.viewholder.CropViewHolder
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder

class ToolItem(val id: String, @StringRes val titleRes: Int, val icon: ImageSource)

/** A sticker category: its stickers, shown in the sticker grid. */
open class StickerCategoryItem @JvmOverloads constructor(id: String, val stickerList: List<ImageStickerItem> = emptyList()) : AbstractIdItem(id) {
    override fun getLayout() = 0

    override fun isSelectable() = true
}

/** A sticker category whose stickers come from an app fragment (an ImageSourceFragment). */
class CustomStickerCategoryItem(id: String, val fragmentClass: Class<out Fragment>) : AbstractIdItem(id) {
    override fun getLayout() = 0

    override fun isSelectable() = true
}

/** A sticker: the id of its ImageStickerAsset. */
open class ImageStickerItem(id: String) : AbstractIdItem(id) {
    override fun getAsset(configMap: ConfigMap<*>): ImageStickerAsset? = super.getAsset(configMap) as ImageStickerAsset?

    override fun getLayout() = 0

    override fun isSelectable() = true

    companion object {
        @JvmStatic
        fun fromAsset(asset: ImageStickerAsset) = ImageStickerItem(asset.id)
    }
}

/** A sticker that asks for more data (in a fragment of the given class) before it is added. */
class MetadataImageStickerItem(id: String, val metadataFragmentClass: Class<*>) : ImageStickerItem(id)

/** The button that adds a sticker of the user's own, picked from the gallery. */
class PersonalStickerAddItem : AbstractIdItem("imgly_sticker_personal_add") {
    override fun getLayout() = 0

    override fun isSelectable() = false
}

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
abstract class AbstractIdItem : Parcelable, DataSourceInterface {
    val id: String?

    protected constructor(id: String) {
        this.id = id
    }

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

/** A list entry with a name and an image, shown by a holder of its own class. */
abstract class AbstractItem @JvmOverloads constructor(val name: String?, val imageSource: ImageSource? = null) : Parcelable, DataSourceInterface {
    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun getViewHolderClass(): Class<out DefaultViewHolder>

    abstract fun isSelectable(): Boolean

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    override fun describeContents() = 0
}

/** A button of an option bar: an id, a name (a string resource or a text) and an icon. */
abstract class OptionItem : Parcelable {
    val id: Int
    @StringRes val nameRes: Int
    val name: String?
    val imageSource: ImageSource?

    constructor(id: Int, @StringRes name: Int, imageSource: ImageSource) {
        this.id = id
        this.nameRes = name
        this.name = null
        this.imageSource = imageSource
    }

    constructor(id: Int, name: String, imageSource: ImageSource) {
        this.id = id
        this.nameRes = 0
        this.name = name
        this.imageSource = imageSource
    }

    protected constructor(parcel: Parcel) {
        id = parcel.readInt()
        nameRes = parcel.readInt()
        name = parcel.readString()
        imageSource = ImageSource.create(parcel.readInt())
    }

    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun isSelectable(): Boolean

    /** Shows the option in its list entry's view. */
    open fun onBind(item: View) = Unit

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(nameRes)
        dest.writeString(name)
        dest.writeInt(imageSource?.resourceId ?: 0)
    }

    override fun describeContents() = 0
}

/** A crop aspect of the crop tool's list: the id of its CropAspectAsset and the name shown. */
open class CropAspectItem : Parcelable {
    private val assetId: String

    open val id2: String
        get() = assetId

    @JvmField protected var name: String? = null

    constructor(id: String) {
        assetId = id
    }

    protected constructor(parcel: Parcel) {
        assetId = parcel.readString()!!
        name = parcel.readString()
    }

    open fun getName(): String = name.orEmpty()

    /** The name shown: the one given, or empty. */
    open fun buildDisplayName(cropAspectMap: ConfigMap<*>): String = getName()

    open fun getAsset(configMap: ConfigMap<*>?): AbstractAsset? = configMap?.get(id2)

    @LayoutRes
    open fun getLayout(): Int = 0

    open fun isSelectable() = true

    open fun getViewHolderClass(): Class<*> = CropViewHolder::class.java

    override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as CropAspectItem).id2 == id2

    override fun hashCode() = id2.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id2)
        dest.writeString(name)
    }

    override fun describeContents() = 0
}

/** A list entry that stands for several crop aspects, one of them selected. */
interface IndexedAspectItem {
    val ids: Set<String>

    fun selectById(id: String)
}
