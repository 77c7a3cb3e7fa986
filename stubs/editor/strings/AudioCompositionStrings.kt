/* Stand-in for the editor SDK (not served by any registry): the string of its audiocomposition tool. */
package audiocomposition

import com.welledor.sdk.R

object AudioCompositionStrings {
    @JvmField val vesdk_audio_composition_title_name = R.string.vesdk_audio_composition_title_name
}
