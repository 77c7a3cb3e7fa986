/*
 * Loads the sticker animations of one theme (cached for a day) through the celebration service.
 */
package lottie

import api.celebration.CelebrationService
import com.selvatec.android.data.socialNotifications.WebLottie
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

class GetLottiesPerThemeUseCase(private val celebrationService: CelebrationService) {
    suspend operator fun invoke(themeId: String): Flow<Resource<List<WebLottie>>> = celebrationService.getLottiesPerTheme(themeId)
}
