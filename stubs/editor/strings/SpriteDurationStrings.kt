/* Stand-in for the editor SDK (not served by any registry): the string of its sprite duration tool. */
package spriteduration

import com.welledor.sdk.R

object SpriteDurationStrings {
    @JvmField val vesdk_sprite_duration = R.string.vesdk_sprite_duration
}
