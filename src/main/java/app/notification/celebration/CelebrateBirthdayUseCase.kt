/*
 * Sends a birthday celebration sticker.
 */
package app.notification.celebration

import api.celebration.CelebrationService
import com.selvatec.android.data.SentCelebrationBirthday

/**
 * Holds only the CelebrationService and has no state of its own.
 */
class CelebrateBirthdayUseCase(private val celebrationService: CelebrationService) {
    /**
     * Returns the service's result unchanged, with no retry here.
     */
    fun celebrateBirthday(sendCelebration: SentCelebrationBirthday) = celebrationService.sendCelebrateBirthday(sendCelebration)
}
