/*
 * The wallet's piggybank animation and colour, configured at the backend (the "wallet" entry of
 * the system lotties) and kept in the request-cache preferences that the wallet screen reads.
 */
package walletstyle

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WalletStyleStore(
    private val apiInteractor: ApiInteractor,
    private val requestsCachePreferences: RequestsCachePreferences,
) {
    /**
     * Fetches the configuration when forced or when the stored one is due, stores it (the piggy key
     * is the colour the screen paints behind it), then hands uri, id and colour to refreshableContent.
     */
    fun refresh(
        forceRefresh: Boolean,
        scope: CoroutineScope,
        refreshableContent: (String, String, String) -> Unit,
    ) {
        if (!forceRefresh && !requestsCachePreferences.shouldGetConfiguredLotties()) return
        scope.launch {
            val wallet = runCatching { apiInteractor.userApiClient.getLotties().wallet }.getOrNull() ?: return@launch
            requestsCachePreferences.setPiggyLottieUri(wallet.uri)
            requestsCachePreferences.setPiggyKey(wallet.backgroundColor ?: "")
            requestsCachePreferences.setLottieColor(wallet.backgroundColor ?: "")
            requestsCachePreferences.setLottieTimeStamp()
            refreshableContent(wallet.uri, wallet.lottieId ?: "", wallet.backgroundColor ?: "")
        }
    }
}
