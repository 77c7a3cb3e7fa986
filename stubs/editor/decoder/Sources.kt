/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): the media
 * sources it reads - an image (a drawable resource or a class that draws it), a video and the audio of a video, by Uri, with
 * the format of its audio track.
 */
package ly.img.android.pesdk.backend.decoder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.media.MediaExtractor
import android.util.Size
import android.media.MediaFormat
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import context.ContextProvider
import androidx.annotation.DrawableRes

/** An image: a drawable resource, a class that draws one (a smart sticker), or a Uri. */
class ImageSource private constructor(@DrawableRes val resourceId: Int, val drawableClass: Class<*>? = null, val uri: Uri? = null) {
    private fun decode(options: BitmapFactory.Options? = null): Bitmap? {
        val context = ContextProvider.getAppContext()
        return when {
            uri != null -> context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            resourceId != 0 -> BitmapFactory.decodeResource(context.resources, resourceId, options)
            else -> null
        }
    }

    /** The image's size in pixels (0 x 0 when it can't be read). */
    fun getSize(): Size {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        decode(bounds)
        return Size(bounds.outWidth.coerceAtLeast(0), bounds.outHeight.coerceAtLeast(0))
    }

    /** The image scaled to [width] x [height], or null when it can't be read. */
    fun getBitmap(width: Int, height: Int, exact: Boolean): Bitmap? =
        decode()?.let { if (width > 0 && height > 0) Bitmap.createScaledBitmap(it, width, height, true) else it }

    /** The image for a part of the result, or null when it can't be read (the stand-in gives it whole). */
    fun getBitmap(region: RectF, area: RectF): Bitmap? = decode()

    companion object {
        @JvmStatic
        fun create(uri: Uri) = ImageSource(0, null, uri)

        @JvmStatic
        fun create(@DrawableRes resourceId: Int) = ImageSource(resourceId)

        @JvmStatic
        fun create(drawableClass: Class<*>) = ImageSource(0, drawableClass)
    }
}

class VideoSource private constructor(val uri: Uri) : Parcelable {
    /** The image that stands for the video in a list: its Uri (the stand-in decodes no frame). */
    fun getThumbnailImageSource() = ImageSource.create(uri)

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(uri.toString())

    override fun describeContents() = 0

    companion object {
        @JvmStatic
        fun create(uri: Uri) = VideoSource(uri)

        @JvmField val CREATOR = object : Parcelable.Creator<VideoSource> {
            override fun createFromParcel(source: Parcel) = VideoSource(Uri.parse(source.readString()))
            override fun newArray(size: Int) = arrayOfNulls<VideoSource>(size)
        }
    }
}

class AudioSource private constructor(val uri: Uri) {
    /** The format of the first audio track, or null when the media has none. */
    fun fetchFormatInfo(): FormatInfo? {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(ContextProvider.getAppContext(), uri, null)
            return (0 until extractor.trackCount).map(extractor::getTrackFormat)
                .firstOrNull { it.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true }?.let(::FormatInfo)
        } finally {
            extractor.release()
        }
    }

    class FormatInfo(val native: MediaFormat)

    companion object {
        @JvmStatic
        fun create(video: VideoSource) = AudioSource(video.uri)
    }
}
