/*
 * Exposes ads data as cold Flows for FeedDataSource: each collection makes one call on
 * apiClient.userApiClient and emits its Result once, so collecting twice calls the API twice.
 */
package app.ads

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.stage.AdsBodyResponse
import com.selvatec.android.data.stage.adsText.AdsTextsList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AdsInteractor(
    val apiClient: ApiInteractor,
    private val preferences: IPreferencesInteractor,
) : FeedDataSource {
    override fun getPossibleTexts(): Flow<AdsTextsList> = flow {
        emit(apiClient.userApiClient.getAdsPossibleTexts())
    }

    override fun getAds(): Flow<AdsBodyResponse> = flow {
        // Unlike the possible-texts call, this request passes a version, taken from
        // ApiVersions.GET_ADS.
        emit(apiClient.userApiClient.getAds(ApiVersions.GET_ADS.version))
    }
}
