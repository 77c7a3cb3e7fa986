/* Stand-in for the editor SDK (see config/ConfigType.kt): a video part of a composition, by Uri. */
package ly.img.android.pesdk.backend.model

import android.net.Uri
import composition.CompositionPart
import ly.img.android.pesdk.backend.decoder.VideoSource

class VideoPart(uri: Uri) : CompositionPart(VideoSource.create(uri))
