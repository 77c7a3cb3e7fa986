/*
 * Loads one page of the user's own (me) notifications, from the cache or the network as the policy says.
 */
package app.notification.usecase

import api.celebration.CelebrationService
import com.selvatec.android.data.NetworkPolicy

class GetNotificationsMeUseCase(private val celebrationService: CelebrationService) {
    suspend fun getMine(page: Int, pageSize: Int, policy: NetworkPolicy) = celebrationService.getNotificationsMe(page, pageSize, policy)
}
