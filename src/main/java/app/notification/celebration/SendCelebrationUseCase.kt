/*
 * Sends a celebration sticker for one notification.
 */
package app.notification.celebration

import api.celebration.CelebrationService
import com.selvatec.android.data.SentCelebration

class SendCelebrationUseCase(private val celebrationService: CelebrationService) {
    fun sendCelebration(sentCelebration: SentCelebration) = celebrationService.sendCelebration(sentCelebration)
}
