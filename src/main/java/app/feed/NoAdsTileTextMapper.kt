/*
 * Converts one no-ads tile text by handing it to TileTextMapper.
 */
package app.feed

import com.selvatec.android.data.stage.adsText.TilesText
import tiletexts.TileTextMapper

object NoAdsTileTextMapper {

    fun map(tileText: TilesText)= TileTextMapper(tileText).map()

}
