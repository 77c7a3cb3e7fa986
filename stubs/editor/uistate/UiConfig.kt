/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): the editor's
 * look and menus. The stand-in editor shows its theme and the audio categories; the tool and sticker
 * menus are kept for the session only (it has no tools to show them).
 */
package ly.img.android.pesdk.ui.model.state

import android.content.Intent
import android.os.Parcel
import androidx.annotation.StyleRes
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.soundstripe.panels.items.SoundstripeAudioCategoryItem
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.CustomAudioTrackCategoryItem
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem
import ly.img.android.pesdk.ui.panels.item.ToolItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

class UiConfigTheme : Settings {
    @StyleRes
    var theme = 0
        private set

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        theme = parcel.readInt()
    }

    fun setTheme(@StyleRes theme: Int) = apply { this.theme = theme }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(theme)
    }

    companion object {
        @JvmField val CREATOR = Settings.creator { UiConfigTheme(it) }
    }
}

class UiConfigMainMenu : Settings {
    private var tools: List<ToolItem> = emptyList()

    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    fun setToolList(tools: List<ToolItem>) = apply { this.tools = tools }

    companion object {
        @JvmField val CREATOR = Settings.creator { UiConfigMainMenu(it) }
    }
}

/** The video composer's options: whether videos can be added, and the gallery action that picks them. */
class UiConfigComposition : Settings {
    var isVideoEnabled = true
    var galleryAction: String = Intent.ACTION_PICK

    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField val CREATOR = Settings.creator { UiConfigComposition(it) }
    }
}

/** The sticker panel's categories (one list under its names) and the stickers the user added. */
class UiConfigSticker : Settings {
    private val stickerCategories = DataSourceIdItemList<AbstractIdItem>()
    private val personalStickers = ArrayList<ImageStickerItem>()

    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    fun getStickerCategories() = stickerCategories

    fun getCategoryList() = stickerCategories

    /** Sets the categories of the sticker tool. */
    @Suppress("UNCHECKED_CAST")
    fun <T : UiConfigSticker> g0(stickers: List<AbstractIdItem>) = apply {
        stickerCategories.clear()
        stickerCategories.addAll(stickers)
    } as T

    fun addPersonalSticker(sticker: ImageStickerItem) = personalStickers.add(sticker)

    companion object {
        @JvmField val CREATOR = Settings.creator { UiConfigSticker(it) }
    }
}

class UiConfigAudio : Settings {
    var audioTrackCategories: List<CustomAudioTrackCategoryItem> = emptyList()
        private set

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        audioTrackCategories = parcel.createTypedArrayList(CustomAudioTrackCategoryItem.CREATOR).orEmpty()
    }

    fun setAudioTrackCategories(vararg categories: CustomAudioTrackCategoryItem) = apply { audioTrackCategories = categories.toList() }

    /** Adds the Soundstripe add-on's category. */
    fun Y(category: SoundstripeAudioCategoryItem) = apply { soundstripe = category }

    private var soundstripe: SoundstripeAudioCategoryItem? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeTypedList(audioTrackCategories)
    }

    companion object {
        @JvmField val CREATOR = Settings.creator { UiConfigAudio(it) }
    }
}

/** The filters, fonts, frames and overlays the editor offers: a list of entries each, set from an asset pack. */
abstract class ItemListConfig : Settings {
    var itemList: List<AbstractIdItem> = emptyList()
        private set

    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    @Suppress("UNCHECKED_CAST")
    protected fun <T : ItemListConfig> set(items: List<AbstractIdItem>) = apply { itemList = items } as T
}

class UiConfigFilter : ItemListConfig {
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    fun K(filters: List<AbstractIdItem>) = set<UiConfigFilter>(filters)

    companion object {
        @JvmField val CREATOR = Settings.creator { UiConfigFilter(it) }
    }
}

class UiConfigText : ItemListConfig {
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    fun <T : UiConfigText> v0(fonts: List<AbstractIdItem>) = set<T>(fonts)

    companion object {
        @JvmField val CREATOR = Settings.creator { UiConfigText(it) }
    }
}

class UiConfigFrame : ItemListConfig {
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    fun <T : UiConfigFrame> Z(frames: List<AbstractIdItem>) = set<T>(frames)

    companion object {
        @JvmField val CREATOR = Settings.creator { UiConfigFrame(it) }
    }
}

class UiConfigOverlay : ItemListConfig {
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    fun L(overlays: List<AbstractIdItem>) = set<UiConfigOverlay>(overlays)

    companion object {
        @JvmField val CREATOR = Settings.creator { UiConfigOverlay(it) }
    }
}
