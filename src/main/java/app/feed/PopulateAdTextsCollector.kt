/*
 * Pushes a received ads-text list into the shared feed state through a PopulateAdTextsReducer
 * built from it.
 */
package app.feed

import com.selvatec.android.data.stage.adsText.AdsTextsList

class PopulateAdTextsCollector(val viewModel: MainFeedViewModel) {

    suspend fun populate(adTexts: AdsTextsList){
        viewModel.feedState.updateState(PopulateAdTextsReducer(adTexts)::reduce)
    }
}
