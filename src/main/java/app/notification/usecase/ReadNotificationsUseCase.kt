/*
 * Marks notifications as seen (all of them) or as read (the given ids).
 */
package app.notification.usecase

import api.celebration.CelebrationService

class ReadNotificationsUseCase(private val celebrationService: CelebrationService) {
    fun markAllRead() = celebrationService.viewedNotification()

    fun markRead(ids: List<String>) = celebrationService.readNotificationsByIds(ids)
}
