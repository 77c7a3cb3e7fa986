/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): the settings
 * of what an editing session opens (the source) and where its export goes, its load state, undo
 * history and assets.
 */
package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Parcel
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.SettingsState
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.linker.ConfigMap

class LoadSettings : Settings {
    private var source: Uri? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        source = parcel.readString()?.let(Uri::parse)
    }

    fun getSource() = source

    fun setSource(source: Uri) = apply { this.source = source }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(source?.toString())
    }

    companion object {
        @JvmField val CREATOR = Settings.creator { LoadSettings(it) }
    }
}

/** Where an export is saved: a folder of the device's shared storage (e.g. Environment.DIRECTORY_PICTURES). */
abstract class SaveSettings : Settings {
    var savePath: String? = null
        private set

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        savePath = parcel.readString()
    }

    fun setSavePath(folder: String) = apply { savePath = folder }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(savePath)
    }
}

class PhotoEditorSaveSettings : SaveSettings {
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField val CREATOR = Settings.creator { PhotoEditorSaveSettings(it) }
    }
}

class VideoEditorSaveSettings : SaveSettings {
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField val CREATOR = Settings.creator { VideoEditorSaveSettings(it) }
    }
}

/** What the editor knows of its source once loaded. */
class LoadState : SettingsState()

/** The editor's undo history. */
class HistoryState : SettingsState()

/** The assets the editor offers, a map per asset type. */
class AssetConfig : Settings {
    private val maps = HashMap<Class<*>, ConfigMap<*>>()

    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    @Suppress("UNCHECKED_CAST")
    fun <T : AbstractAsset> b0(type: Class<T>): ConfigMap<T> = synchronized(maps) { maps.getOrPut(type) { ConfigMap<T>() } as ConfigMap<T> }

    /** Adds each asset to the map of its own type. */
    @Suppress("UNCHECKED_CAST")
    fun V(vararg assets: AbstractAsset) = assets.forEach { (b0(it.javaClass) as ConfigMap<AbstractAsset>).d(it) }

    companion object {
        @JvmField val CREATOR = Settings.creator { AssetConfig(it) }
    }
}
