/*
 * Maps one ad tile text of the ad-tiles response to the tile the main feed's state holds.
 */
package tiletexts

import com.selvatec.android.data.stage.adsText.TilesText

class TileTextMapper(private val tile: TilesText) {
    fun map() = TilesText(tile.id, tile.text)
}
