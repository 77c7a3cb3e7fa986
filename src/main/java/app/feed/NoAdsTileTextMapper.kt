/*
 * Converts one no-ads tile text by handing it to TileTextMapper.
 */
package app.feed

import com.selvatec.android.data.stage.adsText.TilesText
import tiletexts.TileTextMapper

object NoAdsTileTextMapper {

    fun map(t: TilesText)= TileTextMapper(t).map()

}
