/*
 * Loads the sticker themes (cached for a day) through the celebration service.
 */
package lottie

import api.celebration.CelebrationService
import com.selvatec.android.data.socialNotifications.WebLottie
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

class GetLottieThemesUseCase(private val celebrationService: CelebrationService) {
    suspend operator fun invoke(): Flow<Resource<List<WebLottie>>> = celebrationService.getLottieThemes()
}
