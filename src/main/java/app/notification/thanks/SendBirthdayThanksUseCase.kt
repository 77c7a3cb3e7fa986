/*
 * Thanks a friend for a birthday celebration.
 */
package app.notification.thanks

import api.celebration.CelebrationService
import com.selvatec.android.data.SentThanks

class SendBirthdayThanksUseCase(private val celebrationService: CelebrationService) {
    fun sendBirthdayThanks(sentThanks: SentThanks) = celebrationService.sendThanksBirthdayCelebration(sentThanks)
}
