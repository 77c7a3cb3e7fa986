/*
 * Loads one page of the friends notifications, from the cache or the network as the policy says.
 */
package app.notification.usecase

import api.celebration.CelebrationService
import com.selvatec.android.data.NetworkPolicy

class GetNotificationsFriendsUseCase(private val celebrationService: CelebrationService) {
    suspend fun getFriends(page: Int, pageSize: Int, policy: NetworkPolicy) = celebrationService.getNotificationsFriends(page, pageSize, policy)
}
