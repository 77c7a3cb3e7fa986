/*
 * Thanks the sender of one notification.
 */
package app.notification.thanks

import api.celebration.CelebrationService
import com.selvatec.android.data.SentThanks

/**
 * No state beyond the service it wraps.
 */
class SendThanksUseCase(private val celebrationService: CelebrationService) {
    /**
     * Returns CelebrationService.sendThanks's result as is.
     */
    fun sendThanks(sentThanks: SentThanks) = celebrationService.sendThanks(sentThanks)
}
