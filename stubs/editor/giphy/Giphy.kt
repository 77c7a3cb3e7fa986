/*
 * Stand-in for the commercial photo and video editor SDK's GIF sticker add-on (not served by any
 * registry): its settings (the GIF service's key, language and rating). The stand-in editor has no
 * sticker tool, so nothing fetches GIFs.
 */
package ly.img.android.pesdk.giphy.model.state

import android.os.Parcel
import ly.img.android.pesdk.backend.model.state.manager.Settings

class GiphySettings : Settings {
    var apiKey = ""
        private set
    var language = ""
        private set
    var rating = ""
        private set

    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }

    fun setLanguage(language: String) = apply { this.language = language }

    fun setRating(rating: String) = apply { this.rating = rating }

    companion object {
        @JvmField val CREATOR = Settings.creator { GiphySettings(it) }
    }
}
