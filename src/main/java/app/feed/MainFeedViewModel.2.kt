/*
 * A Hilt view model drives the main feed screen by writing events and values into the feed state
 * that getFeedState() returns. startingLoad posts a loading event and then starts three
 * independent coroutines: one for ad texts, one for the ad body and delivery status, and one for a
 * profile refresh. The ad and profile jobs are handed to the feed state's addCoroutine, while the
 * ad text job and the unseen count job are launched straight in viewModelScope. Nearly every
 * update also sets feedMainEvent, so the UI reacts to one event per state change.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.feedComponents.ConfettiEnum
import com.selvatec.android.app.feedComponents.MainFeedUiState
import com.selvatec.android.data.CountResponse
import com.selvatec.android.data.GetCountNewNotification
import com.selvatec.android.data.stage.DeliveryStatus
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.feedComponents.FeedMainEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class MainFeedViewModel @Inject constructor(
    private val socialStore: SocialStore,
    profileStore: ProfileStore,

    stageStore: StageStore,
    val adsStore: AdsStore,

    val adsTextStore: AdsTextStore,

    networkUtils: com.selvatec.android.utils.NetworkUtils
) : ApplicationBaseViewModel<MainFeedUiState>(
    socialStore,
    profileStore,

    stageStore,
    adsStore,

    adsTextStore,

    networkUtils
) {

    /**
     * Gives the base class its starting state, built entirely from MainFeedUiState defaults.
     */
    override fun createUiState(): MainFeedUiState {
        return MainFeedUiState()
    }

    /**
     * The loading event is posted before any job starts, so SetUiOfAds from loadAds always comes
     * after it. The three loads run concurrently, so their finishing order is not fixed.
     */
    fun startingLoad(){
        getFeedState().updateFeedStateTo(
            FeedMainEvent.LoadingMainFeed
        )

        loadCounts()

        loadAds()

        loadProfile()
    }

    /**
     * Resets deletePostId together with the event, so an earlier id from showDeletePost does not
     * stay in the state.
     */
    fun clearDeletePostState() {
        getFeedState().updateState { it.copy(feedMainEvent = FeedMainEvent.DeletePostEnded, deletePostId = null) }
    }

    fun clearPostCreated() {
        getFeedState().updateState { it.copy(feedMainEvent = FeedMainEvent.None, postCreated = null) }
    }

    fun clearEvent(){
        getFeedState().updateState {
            it.copy(feedMainEvent = FeedMainEvent.None)
        }
    }

    /**
     * Sets the event back to None along with the value, so a token change fires no event of its
     * own.
     */
    fun setTokenState(value: Int) {
        getFeedState().updateState { it.copy(feedMainEvent = FeedMainEvent.None, fusionTokenCount = value) }
    }

    fun setCountState(value: Int) {
        getFeedState().updateState { it.copy(feedMainEvent = FeedMainEvent.None, fusionCount = value) }
    }

    /**
     * The emitted texts are ignored. Each emission only triggers the inherited populateAdTexts,
     * and flow errors are swallowed by the empty catch.
     */
    private fun loadCounts() {
        viewModelScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
            }
        ) {
            adsTextStore.getAdTexts()
                .catch { }
                .collectLatest {
                    populateAdTexts()
                }
        }
    }
}
