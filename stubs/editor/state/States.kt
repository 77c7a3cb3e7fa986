/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): the settings
 * of what an editing session opens (the source) and where its export goes, its load state, export,
 * progress, stage, colour adjustments, undo history and assets.
 */
package ly.img.android.pesdk.backend.model.state

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Size
import context.ContextProvider
import ly.img.android.pesdk.backend.operator.rox.RoxOperation
import android.os.Parcel
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.SettingsState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.linker.ConfigMap

class LoadSettings : Settings {
    private var source: Uri? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        source = parcel.readString()?.let(Uri::parse)
    }

    fun getSource() = source

    val sourceUri get() = source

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

/** What the editor knows of its source once loaded: its type and size. */
class LoadState : SettingsState() {
    enum class SourceType { UNKNOWN, BROKEN, IMAGE, VIDEO }

    private var sourceType = SourceType.UNKNOWN
    private var sourceSize = Size(0, 0)

    fun getSourceType() = sourceType

    fun getSourceSize() = sourceSize

    val size get() = sourceSize

    val imageSize get() = ImageSize(sourceSize.width, sourceSize.height)

    /** The source's size in pixels. */
    class ImageSize(val width: Int, val height: Int) {
        val aspectRatio get() = width.toDouble() / height
    }

    fun initialize() = loadSourceInfo()

    /** Reads the type and size of the source that LoadSettings names. */
    fun loadSourceInfo() {
        val uri = (getStateByClass(LoadSettings::class.java) as LoadSettings).getSource()
        val context = ContextProvider.getAppContext()
        val mime = uri?.let(context.contentResolver::getType)
        try {
            if (uri != null && mime?.startsWith("video/") == true) {
                MediaMetadataRetriever().apply { setDataSource(context, uri) }.use {
                    sourceSize = Size(
                        it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt(),
                        it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt(),
                    )
                }
                sourceType = SourceType.VIDEO
            } else {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                uri?.let(context.contentResolver::openInputStream)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                sourceType = if (bounds.outWidth > 0) SourceType.IMAGE else SourceType.BROKEN
                sourceSize = Size(bounds.outWidth.coerceAtLeast(0), bounds.outHeight.coerceAtLeast(0))
            }
        } catch (e: Exception) {
            sourceType = SourceType.BROKEN
        }
    }
}

/** The export of an edit: its render operations, whether it runs, and where the result went. */
class EditorSaveState : SettingsState() {
    fun interface ExportCallback {
        fun onExportDone(stateHandler: StateHandler, sourceUri: Uri?, resultUri: Uri?)
    }

    var resultUri: Uri? = null
    private var exportOperations: Array<Class<out RoxOperation>> = emptyArray()
    private var inExportMode = false
    private var exportEnabled = false

    /** Whether an export runs its render steps one after another on the GL thread (the stand-in's do). */
    fun isSynchronousExport() = true

    fun setExportEnabled(enabled: Boolean) {
        exportEnabled = enabled
    }

    fun reset() {
        resultUri = null
        inExportMode = false
    }

    fun resetExport() {
        resultUri = null
    }

    fun getExportOperations() = exportOperations

    fun onExportStart() {
        resultUri = null
    }

    fun setInExportMode(inExportMode: Boolean) {
        this.inExportMode = inExportMode
    }

    fun isInExportMode() = inExportMode
}

/** The progress of an export, from 0 to 1. */
class ProgressState : SettingsState() {
    private var exportProgress = 0f

    fun notifyExportStart() {
        exportProgress = 0f
    }

    fun reset() = notifyExportStart()

    fun setExportProgress(progress: Float) {
        exportProgress = progress
        notifyChanged("ProgressState.EXPORT_PROGRESS")
    }

    fun getExportProgress() = exportProgress

    val progress get() = exportProgress

    fun finish() = notifyChanged("ProgressState.EXPORT_FINISH")
}

/** Where the editor shows the image: its stage. */
class EditorShowState : SettingsState() {
    val stage = Rect()

    fun setStage(left: Int, top: Int, width: Int, height: Int) = stage.set(left, top, left + width, top + height)

    fun setShowRect(left: Int, top: Int, width: Int, height: Int) = setStage(left, top, width, height)

    /** The stage, in a pooled rect. */
    fun obtainStageRect() = MultiRect.obtain(RectF(stage))

    fun setStageRect(rect: RectF, animate: Boolean) = rect.roundOut(stage)

    /** Works the stage out again (the stand-in's stage is only what was set). */
    fun refreshStage(force: Boolean) = Unit
}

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

    fun <T : AbstractAsset> getAssetMap(type: Class<T>) = b0(type)

    fun addAsset(asset: AbstractAsset) = V(asset)

    companion object {
        @JvmField val CREATOR = Settings.creator { AssetConfig(it) }
    }
}

/** The colour adjustments of an edit (0 = unchanged; gamma 1 = unchanged). */
class ColorAdjustmentSettings : Settings {
    private val values = FloatArray(10).apply { this[GAMMA] = 1f }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        parcel.readFloatArray(values)
    }

    fun getBrightness() = values[0]
    fun getContrast() = values[1]
    fun getSaturation() = values[2]
    fun getGamma() = values[GAMMA]
    fun getExposure() = values[4]
    fun getHighlight() = values[5]
    fun getShadow() = values[6]
    fun getClarity() = values[7]
    fun getSharpness() = values[8]
    fun getTemperature() = values[9]

    /** Whether any adjustment differs from unchanged. */
    fun hasChanges() = values.withIndex().any { (i, v) -> v != if (i == GAMMA) 1f else 0f }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeFloatArray(values)
    }

    companion object {
        private const val GAMMA = 3

        @JvmField val CREATOR = Settings.creator { ColorAdjustmentSettings(it) }
    }
}
