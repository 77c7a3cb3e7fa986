/*
 * Declares the client calls for notification pages, read marks, lottie themes, celebrations
 * and thanks; no implementation is given here. The suspend methods return a Flow, while the rest
 * return a Completable. Paged fetches take a page and a limit plus a
 * NetworkPolicy, except getAggregationNotifications, which takes filter, start and end date strings
 * instead.
 */
package api.celebration

import app.notifications.model.DomainAggregationNotification
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.NotificationResponse
import com.selvatec.android.data.SentCelebration
import com.selvatec.android.data.SentCelebrationBirthday
import com.selvatec.android.data.SentThanks
import com.selvatec.android.data.socialNotifications.WebLottie
import com.selvatec.android.network.utils.Resource
import io.reactivex.Completable
import kotlinx.coroutines.flow.Flow

interface CelebrationService {
    suspend fun getLottieThemes(): Flow<Resource<List<WebLottie>>>

    fun viewedNotification(): Completable

    suspend fun getNotificationsMe(page: Int, limit: Int, policy: NetworkPolicy): Flow<Resource<NotificationResponse>>

    suspend fun getAggregationNotifications(page: Int, limit: Int, filter: String, startDate: String, endDate: String
    ): Flow<DomainAggregationNotification>

    suspend fun getLottiesPerTheme(themeId: String): Flow<Resource<List<WebLottie>>>

    fun readNotificationsByIds(notificationsIds: List<String>): Completable

    suspend fun getNotificationsImpact(page: Int, limit: Int, policy: NetworkPolicy): Flow<Resource<NotificationResponse>>

    suspend fun getNotificationsAll(page: Int, limit: Int, policy: NetworkPolicy): Flow<Resource<NotificationResponse>>

    suspend fun getNotificationsFriends(page: Int, limit: Int, policy: NetworkPolicy
    ): Flow<Resource<NotificationResponse>>

    fun notificationViewedPaidForwardAggregate(): Completable

    fun notificationViewedPositiveImpactAggregate(): Completable

    fun notificationViewedCelebrationAggregate(): Completable

    fun sendCelebrateBirthday(sentCelebrationBirthday: SentCelebrationBirthday): Completable

    fun sendCelebration(sentCelebration: SentCelebration): Completable

    fun sendThanks(sentThanks: SentThanks): Completable

    fun sendThanksBirthdayCelebration(sentThanks: SentThanks): Completable
}
