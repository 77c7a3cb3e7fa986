/*
 * Delegates cached-screen fetches to ScreenCacheRepository, adding no logic of its own.
 */
package app.screencache

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import screen.repository.ScreenCacheRepository

class ScreenCacheSource(
    private val repository: ScreenCacheRepository

) {
    /**
     * Forwards the screen, offset, limit and policy unchanged (the history pages take no id); the
     * return type is inferred from repository.getScreen.
     */
    suspend fun fetchCachedScreen(
        id: String,
        limit: Int,
        offset: Int,
        screenName: CacheKeyScreensEnum,
        networkPolicy: NetworkPolicy

    ) = this.repository.getScreen(
        screen = screenName,
        page = offset,
        pageSize = limit,
        policy = networkPolicy
    )
}
