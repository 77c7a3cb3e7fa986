/*
 * Fetches one page of a screen through ScreenCacheRepository. The screen key, page number, page
 * size and network policy pass through unchanged.
 */
package screen.cache

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import screen.repository.ScreenCacheRepository

class ScreenCacheUseCase(
    private val repo: ScreenCacheRepository,
) {

    operator fun invoke(
        screen: CacheKeyScreensEnum,
        page: Int,
        pageSize: Int,
        policy: NetworkPolicy,
    ) = repo.getScreen(screen, page, pageSize, policy)
}
