/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): the settings
 * of what an editing session opens (the source) and where its export goes.
 */
package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Parcel
import ly.img.android.pesdk.backend.model.state.manager.Settings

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
