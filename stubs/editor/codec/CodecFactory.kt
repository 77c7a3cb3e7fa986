/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): its codec factory, which makes a decoder
 * for a media format (by its MIME type) and configures it with that format.
 */
package codec

import android.media.MediaCodec
import android.media.MediaFormat

object CodecFactory {
    @JvmStatic
    fun createCodec(format: MediaFormat): MediaCodec =
        MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME) ?: throw IllegalArgumentException("the format has no MIME type"))
            .apply { configure(format, null, null, 0) }
}
