/* Stand-in for the editor SDK's Soundstripe add-on, not part of this build (see packs/Packs.kt). */
package ly.img.android.pesdk.soundstripe.panels.items

import filterpack.absent

class SoundstripeAudioCategoryItem {
    init {
        absent("soundstripe")
    }
}
