/*
 * The notification actions and paged loads that the notifications view model calls and that
 * NotificationRepository implements: one-shot actions report through onSuccess/onFailure, paged
 * loads hand each page to onSuccess (onLoading for a cached page) and call onComplete on failure.
 */
package app.notification

import app.notifications.model.DomainAggregationNotification
import app.notifications.model.DomainGenericNotificationResponse
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.SentCelebration
import com.selvatec.android.data.SentCelebrationBirthday
import com.selvatec.android.data.SentThanks

/**
 * Every call here returns Unit, so callers learn results only through the callbacks they pass.
 */
interface NotificationService {
    /**
     * These four mark calls take no callbacks, so the caller gets no report of success or failure.
     */
    fun markCelebrationsViewed()
    fun markNotificationsRead()
    fun markPaidForwardViewed()
    fun markPositiveImpactViewed()
    /**
     * Marks a single notification, by its id.
     */
    fun markNotificationRead(id: String)
    fun sendThanks(sentThanks: SentThanks, onSuccess: () -> Unit, onFailure: () -> Unit)
    /**
     * Same callbacks as sendThanks; the variant name adds the new-only condition.
     */
    fun sendThanksIfNew(sentThanks: SentThanks, onSuccess: () -> Unit, onFailure: () -> Unit)
    fun sendCelebrationBirthday(sendCelebration: SentCelebrationBirthday, onSuccess: () -> Unit, onFailure: () -> Unit)
    fun sendCelebrationIfNew(sendCelebration: SentCelebration, onSuccess: () -> Unit, onFailure: () -> Unit)
    /**
     * Page and pageSize pass through to the load, and the policy picks cache or network. Each of
     * the four paged fetches shares this exact signature.
     */
    suspend fun fetchAllNotifications(page: Int, pageSize: Int, policy: NetworkPolicy, onSuccess: (DomainGenericNotificationResponse?) -> Unit, onLoading: (DomainGenericNotificationResponse?) -> Unit, onComplete: () -> Unit)
    suspend fun fetchMyNotifications(page: Int, pageSize: Int, policy: NetworkPolicy, onSuccess: (DomainGenericNotificationResponse?) -> Unit, onLoading: (DomainGenericNotificationResponse?) -> Unit, onComplete: () -> Unit)
    suspend fun fetchFriendsNotifications(page: Int, pageSize: Int, policy: NetworkPolicy, onSuccess: (DomainGenericNotificationResponse?) -> Unit, onLoading: (DomainGenericNotificationResponse?) -> Unit, onComplete: () -> Unit)
    suspend fun fetchImpactNotifications(page: Int, pageSize: Int, policy: NetworkPolicy, onSuccess: (DomainGenericNotificationResponse?) -> Unit, onLoading: (DomainGenericNotificationResponse?) -> Unit, onComplete: () -> Unit)
    /**
     * This load takes no policy. Its onSuccess receives a non-null DomainAggregationNotification,
     * and it has no onLoading.
     */
    suspend fun fetchAggregationList(page: Int, pageSize: Int, value1: String, value2: String, value3: String, onSuccess: (DomainAggregationNotification) -> Unit, onComplete: () -> Unit)
}
