/*
 * Delegates cached-screen fetches to a WalletEvent repository, adding no logic of its own.
 */
package app.screencache

import app.friends2.WalletEvent
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy

class ScreenCacheSource(
    private val repository: WalletEvent

) {
    /**
     * Forwards each argument by name unchanged; the return type is inferred from
     * repository.fetchScreen.
     */
    suspend fun fetchCachedScreen(
        id: String,
        limit: Int,
        offset: Int,
        screenName: CacheKeyScreensEnum,
        networkPolicy: NetworkPolicy

    ) = this.repository.fetchScreen(
        id = id,
        limit = limit,
        offset = offset,
        screenName = screenName,
        networkPolicy = networkPolicy
    )
}
