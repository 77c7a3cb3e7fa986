/*
 * Builds the next feed UI state from an ads-text list and raises the event that fills the ad tile
 * texts.
 */
package app.feed

import com.selvatec.android.app.feedComponents.MainFeedUiState
import com.selvatec.android.data.stage.adsText.AdsTextsList
import com.selvatec.android.ui.feedComponents.FeedMainEvent

class PopulateAdTextsReducer(val adTexts: AdsTextsList) {

    /**
     * Each tile list is mapped element by element, so an empty source list gives an empty tile
     * list; all other state fields are kept by copy.
     */
    fun reduce(state: MainFeedUiState)= state.copy(
        eventName = FeedMainEvent.PopulateAdTileTexts,
        noAdsTileText = adTexts.noAdsAvailableAdTiles.asSequence().map(NoAdsTileTextMapper::map).toList(),
        yesAdsTileText = adTexts.adsAvailableAdTiles.asSequence().map(AdsTileTextMapper::map).toList()
    )
}
