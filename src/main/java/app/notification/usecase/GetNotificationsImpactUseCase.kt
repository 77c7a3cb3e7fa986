/*
 * Loads one page of the impact notifications, from the cache or the network as the policy says.
 */
package app.notification.usecase

import api.celebration.CelebrationService
import com.selvatec.android.data.NetworkPolicy

class GetNotificationsImpactUseCase(private val celebrationService: CelebrationService) {
    suspend fun getImpact(page: Int, pageSize: Int, policy: NetworkPolicy) = celebrationService.getNotificationsImpact(page, pageSize, policy)
}
