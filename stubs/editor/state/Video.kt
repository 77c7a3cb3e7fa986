/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): a video editor's composition (its video
 * parts in order, guarded by a lock while one moves) and the video chosen in it. Nothing is rendered.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import composition.CompositionPart
import ly.img.android.pesdk.backend.model.VideoPart
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.SettingsState
import java.util.concurrent.locks.ReentrantLock

class VideoCompositionSettings : Settings {
    private val parts = ArrayList<CompositionPart>()
    private val partsLock = ReentrantLock()

    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    val videoParts: List<CompositionPart> get() = parts

    fun addVideoPart(part: VideoPart) {
        parts += part
        notifyChanged("VideoCompositionSettings.VIDEO_LIST_CHANGED")
    }

    fun moveVideoPart(part: CompositionPart, toIndex: Int) {
        if (parts.remove(part)) parts.add(toIndex.coerceIn(0, parts.size), part)
        notifyChanged("VideoCompositionSettings.VIDEO_LIST_CHANGED")
    }

    fun lock() = partsLock.lock()

    fun unlock() = partsLock.unlock()

    companion object {
        @JvmField val CREATOR = Settings.creator { VideoCompositionSettings(it) }
    }
}

class VideoState : SettingsState() {
    var video: CompositionPart? = null
}
