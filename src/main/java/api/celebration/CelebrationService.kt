/*
 * Declares the client calls for celebrations, thanks, paid-forwards, positive impacts and
 * profiles; no implementation is given here. The suspend methods return a Flow, while the rest
 * return a Completable. Paged fetches take a page and a limit plus a
 * NetworkPolicy, except fetchFilteredCelebrations, which takes filter, sort and search strings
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

    suspend fun fetchCelebrations(page: Int, limit: Int, policy: NetworkPolicy): Flow<Resource<NotificationResponse>>

    suspend fun fetchFilteredCelebrations(page: Int, limit: Int, filter: String, sort: String, search: String
    ): Flow<DomainAggregationNotification>

    suspend fun fetchProfile(profileId: String): Flow<Resource<List<WebLottie>>>

    fun fetchProfiles(profileIds: List<String>): Completable

    suspend fun fetchThanks(page: Int, limit: Int, policy: NetworkPolicy): Flow<Resource<NotificationResponse>>

    suspend fun fetchPaidForwards(page: Int, limit: Int, policy: NetworkPolicy): Flow<Resource<NotificationResponse>>

    suspend fun fetchPositiveImpacts(page: Int, limit: Int, policy: NetworkPolicy
    ): Flow<Resource<NotificationResponse>>

    fun notificationViewedPaidForwardAggregate(): Completable

    fun notificationViewedPositiveImpactAggregate(): Completable

    fun notificationViewedCelebrationAggregate(): Completable

    fun sendCelebrateBirthday(sentCelebrationBirthday: SentCelebrationBirthday): Completable

    fun sendCelebration(sentCelebration: SentCelebration): Completable

    fun sendThanks(sentThanks: SentThanks): Completable

    fun sendThanksBirthdayCelebration(sentThanks: SentThanks): Completable
}
