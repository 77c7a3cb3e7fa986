/*
 * Converts one ads-available tile text through the same TileTextMapper used for no-ads tiles.
 */
package app.feed

import com.selvatec.android.data.stage.adsText.TilesText
import tiletexts.TileTextMapper

object AdsTileTextMapper {

    fun map(tileText: TilesText)= TileTextMapper(tileText).map()

}
