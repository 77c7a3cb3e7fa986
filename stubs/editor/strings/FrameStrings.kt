/* Stand-in for the editor SDK (not served by any registry): the string of its frame tool. */
package frame

import com.welledor.sdk.R

object FrameStrings {
    @JvmField val pesdk_frame_title_options = R.string.pesdk_frame_title_options
    @JvmField val pesdk_frame_title_name = R.string.pesdk_frame_title_name
}
