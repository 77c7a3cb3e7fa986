/*
 * Loads one page of all the user's notifications, from the cache or the network as the policy says.
 */
package app.notification.usecase

import api.celebration.CelebrationService
import com.selvatec.android.data.NetworkPolicy

class GetNotificationsAllUseCase(private val celebrationService: CelebrationService) {
    suspend fun getAll(page: Int, pageSize: Int, policy: NetworkPolicy) = celebrationService.getNotificationsAll(page, pageSize, policy)
}
