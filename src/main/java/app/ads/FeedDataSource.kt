/*
 * The ads data the feed reads: the ad-tile texts and the campaign delivery feed. AdsInteractor
 * serves it from the backend; feedFlow is the campaign feed that FeedFlowProvider hands on.
 */
package app.ads

import com.selvatec.android.data.stage.AdsBodyResponse
import com.selvatec.android.data.stage.adsText.AdsTextsList
import kotlinx.coroutines.flow.Flow

interface FeedDataSource {
    fun getPossibleTexts(): Flow<AdsTextsList>

    fun getAds(): Flow<AdsBodyResponse>

    fun feedFlow(): Flow<*> = getAds()
}
