/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): what its render operations pass along -
 * a request (preview or export), the result of an operation (a bitmap or a GL texture), its cache,
 * and the answer a source gives.
 */
package render

import android.graphics.Bitmap
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import matrix.TransformMatrix
import texture.GlTexture

interface RenderRequest {
    val isPreview: Boolean

    /** The size of the result in pixels. */
    val width: Int
    val height: Int

    /** The area of the image the result shows. */
    val cropRect: MultiRect

    /** From the image to the result. */
    val transformation: TransformMatrix

    /** The area the result covers. */
    val region: MultiRect

    val isPreviewMode: Boolean get() = isPreview
}

interface RequestInfo {
    val request: RenderRequest
}

class CachedRequest private constructor() : RenderRequest, RequestInfo {
    override var isPreview = true
    override var width = 0
    override var height = 0
    override val cropRect = MultiRect.permanent()
    override val transformation = TransformMatrix.permanent()
    override val region = MultiRect.permanent()

    override val request: RenderRequest
        get() = this

    fun assignFrom(other: RenderRequest) {
        isPreview = other.isPreview
        width = other.width
        height = other.height
        cropRect.set(other.cropRect)
        transformation.set(other.transformation)
        region.set(other.region)
    }

    fun release() = Unit

    fun recycle() = release()

    override fun equals(other: Any?) = other is RenderRequest && other.isPreview == isPreview

    override fun hashCode() = isPreview.hashCode()

    companion object {
        @JvmStatic
        fun create() = CachedRequest()

        @JvmStatic
        fun createFor(request: RenderRequest) = create().apply { assignFrom(request) }
    }
}

/** What an operation made: a bitmap or a texture, or nothing yet. */
open class RenderResult {
    var bitmap: Bitmap? = null
    var texture: GlTexture? = null

    fun answer() = SourceAnswer(bitmap, texture)

    fun release() {
        bitmap = null
        texture = null
    }
}

class RenderCache private constructor() : RenderResult() {
    val isEmpty: Boolean
        get() = bitmap == null && texture == null

    fun assign(other: RenderResult) {
        bitmap = other.bitmap
        texture = other.texture
    }

    companion object {
        @JvmStatic
        fun create() = RenderCache()
    }
}

class SourceAnswer(private val bitmap: Bitmap?, private val texture: GlTexture?) {
    enum class Type { None, Bitmap, Texture }

    val type = when {
        texture != null -> Type.Texture
        bitmap != null -> Type.Bitmap
        else -> Type.None
    }

    val isDone: Boolean
        get() = type != Type.None

    fun toBitmap(): Bitmap = bitmap ?: error("the source gave no bitmap")

    fun toTexture(): GlTexture = texture ?: error("the source gave no texture")

    fun release() = Unit
}
