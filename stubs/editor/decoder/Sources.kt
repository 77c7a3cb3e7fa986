/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): the media
 * sources it reads - an image (a drawable resource), a video and the audio of a video, by Uri.
 */
package ly.img.android.pesdk.backend.decoder

import android.net.Uri
import androidx.annotation.DrawableRes

class ImageSource private constructor(@DrawableRes val resourceId: Int) {
    companion object {
        @JvmStatic
        fun create(@DrawableRes resourceId: Int) = ImageSource(resourceId)
    }
}

class VideoSource private constructor(val uri: Uri) {
    companion object {
        @JvmStatic
        fun create(uri: Uri) = VideoSource(uri)
    }
}

class AudioSource private constructor(val uri: Uri) {
    companion object {
        @JvmStatic
        fun create(video: VideoSource) = AudioSource(video.uri)
    }
}
