/*
 * Adapts a set of injected sources to NotificationService's callback-style API. One-shot actions
 * (marking viewed or read, sending thanks or celebrations) subscribe to reactive results and turn
 * success or error into callbacks or an error report. Paged fetches collect Kotlin Flows of
 * Resource, convert each payload with toGenericNotificationResponse and route it to onSuccess or
 * onLoading. Two in-memory id lists, kept for the repository's lifetime, stop a celebration or
 * thanks from being sent twice for the same notification.
 */
package app.notification

import app.notification.aggregate.ViewedCelebrationAggregateProvider
import app.notification.aggregate.ViewedPaidForwardAggregateProvider
import app.notification.aggregate.ViewedPositiveImpactAggregateProvider
import app.notification.celebration.CelebrateBirthdayUseCase
import app.notification.celebration.SendCelebrationUseCase
import app.notification.thanks.SendThanksUseCase
import app.notification.thanks.SendBirthdayThanksUseCase
import app.notification.usecase.GetNotificationsAllUseCase
import app.notification.usecase.GetNotificationsFriendsUseCase
import app.notification.usecase.GetNotificationsMeUseCase
import app.notification.usecase.GetAggregationListUseCase
import app.notification.usecase.ReadNotificationsUseCase
import app.notification.usecase.GetNotificationsImpactUseCase
import app.notifications.model.DomainAggregationNotification
import app.notifications.model.DomainGenericNotificationResponse
import app.notifications.model.toGenericNotificationResponse
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.SentCelebration
import com.selvatec.android.data.SentCelebrationBirthday
import com.selvatec.android.data.SentThanks
import com.selvatec.android.network.sendErrorEventToSentry
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class NotificationRepository(
    private val sendCelebration: SendCelebrationUseCase,
    private val getNotificationsAllUseCase: GetNotificationsAllUseCase,
    private val getNotificationsMeUseCase: GetNotificationsMeUseCase,
    private val getNotificationsFriendsUseCase: GetNotificationsFriendsUseCase,
    private val getNotificationsImpactUseCase: GetNotificationsImpactUseCase,
    private val sendThanks: SendThanksUseCase,
    private val viewedPositiveImpactAggregate: ViewedPositiveImpactAggregateProvider,
    private val viewedPaidForwardAggregate: ViewedPaidForwardAggregateProvider,
    private val viewedCelebrationAggregate: ViewedCelebrationAggregateProvider,
    private val getAggregationListUse: GetAggregationListUseCase,
    private val readNotificationsUseCase: ReadNotificationsUseCase,
    private val sentThankBirthdayCelebration: SendBirthdayThanksUseCase,
    private val celebrateBirthday: CelebrateBirthdayUseCase
) : NotificationService {
    // Notification ids whose request is pending or done; an id is released again when its request fails.
    private val sentCelebrations = mutableListOf<String>()
    /**
     * Same bookkeeping as sentCelebrations, but for thanks sent through sendThanksIfNew.
     */
    private val sentThanks = mutableListOf<String>()

    /**
     * Success needs no handling; a failure is reported with a label, so the three mark*Viewed
     * reports can be told apart.
     */
    override fun markCelebrationsViewed() {
        viewedCelebrationAggregate.scheduleViewedCelebrationAggregate()
            .subscribe({
            }, { throwable ->
                throwable.sendErrorEventToSentry("Viewed CelebrationAggregate Action")
            })
    }

    /**
     * Both subscription outcomes run empty lambdas, so the caller gets no signal of the outcome.
     */
    override fun markNotificationsRead() {
        readNotificationsUseCase.markAllRead()
            .subscribe({

            }, { throwable ->

            })
    }

    override fun markPaidForwardViewed() {
        viewedPaidForwardAggregate.scheduleViewedPaidForwardAggregate()
            .subscribe({
            }, { throwable ->
                throwable.sendErrorEventToSentry("Viewed AggregatePaidForward Action")
            })
    }


    override fun markPositiveImpactViewed() {
        viewedPositiveImpactAggregate.scheduleViewedPositiveImpactAggregate()
            .subscribe({
            }, { throwable ->
                throwable.sendErrorEventToSentry("Viewed AggregatePositiveImpact Action")
            })
    }

    /**
     * Sends through sentThankBirthdayCelebration rather than the sendThanks property and records
     * no id, so repeated calls each send; onSuccess and onFailure map one-to-one to the
     * subscription outcome.
     */
    override fun sendThanks(sentThanks: SentThanks, onSuccess: () -> Unit, onFailure: () -> Unit) {
        sentThankBirthdayCelebration.sendBirthdayThanks(sentThanks)
            .subscribe({onSuccess()}, {onFailure()})
    }

    /**
     * Same pattern as sendThanks for a birthday celebration, with no duplicate check.
     */
    override fun sendCelebrationBirthday(sendCelebration : SentCelebrationBirthday, onSuccess: () -> Unit, onFailure: () -> Unit){
            celebrateBirthday.celebrateBirthday(sendCelebration = sendCelebration)
                .subscribe({onSuccess()}, {onFailure()})
    }

    /**
     * Suspends until the flow ends. A payload is converted only when non-null, so a null payload
     * reaches the callback as null. onComplete runs from catch, when the flow throws, and on an
     * error resource; a flow that finishes normally never calls it.
     */
    override suspend fun fetchAllNotifications(page: Int, pageSize: Int, policy: NetworkPolicy, onSuccess: (DomainGenericNotificationResponse?) -> Unit, onLoading: (DomainGenericNotificationResponse?) -> Unit, onComplete: () -> Unit): Unit {
        getNotificationsAllUseCase.getAll(page,pageSize,policy).catch{
            onComplete()
        }.collect{
            when (it) {
                is Resource.Success -> {
                    onSuccess(it.data?.let { response -> response.toGenericNotificationResponse() })
                }

                is Resource.Loading -> {
                    onLoading(it.data?.let { response -> response.toGenericNotificationResponse() })
                }

                is Resource.Error -> {
                    onComplete()
                }
            }
        }
    }

    /**
     * Each emitted NotificationAggregation goes to onSuccess unchanged; value1 to value3 are
     * passed through in order, with no meaning given to them here.
     */
    override suspend fun fetchAggregationList(page: Int, pageSize: Int, value1: String, value2: String, value3: String, onSuccess: (DomainAggregationNotification) -> Unit, onComplete: () -> Unit) : Unit {
        getAggregationListUse.getAggregationList(page,pageSize,value1,value2,value3).catch{
            onComplete()
        }.collect{
            onSuccess(it)
        }
    }



    /**
     * The id is recorded before the request starts. For example, a first call with id "a" adds it
     * and sends, and a second call while that request is pending returns at once with no callback.
     * If the first request fails, the id is released so a later call can retry. After a success
     * the id stays, so no later call sends again.
     */
    override fun sendThanksIfNew(sentThanks: SentThanks, onSuccess: () -> Unit, onFailure: () -> Unit) {
        if (this.sentThanks.contains(sentThanks.notificationId)) return

        this.sentThanks.add(sentThanks.notificationId)

        sendThanks.sendThanks(sentThanks)
            .subscribe({onSuccess()}, {
                onFailure()
                // This runs after onFailure, so a retry started from inside onFailure still finds
                // the id recorded and returns early.
                this.sentThanks.remove(sentThanks.notificationId)
            })
    }

    /**
     * Same Resource mapping and onComplete rule as fetchAllNotifications, applied to the impact
     * stream.
     */
    override suspend fun fetchImpactNotifications(page: Int, pageSize: Int, policy: NetworkPolicy, onSuccess: (DomainGenericNotificationResponse?) -> Unit, onLoading: (DomainGenericNotificationResponse?) -> Unit, onComplete: () -> Unit): Unit {
        getNotificationsImpactUseCase.getImpact(page, pageSize, policy).catch{
            onComplete()
        }.collect{
            when(it){
                is Resource.Success -> {
                    onSuccess(it.data?.let { response -> response.toGenericNotificationResponse() })
                }

                is Resource.Loading -> {
                    onLoading(it.data?.let { response -> response.toGenericNotificationResponse() })
                }

                is Resource.Error -> {
                    onComplete()
                }
            }
        }
    }

    override fun markNotificationRead(id: String) {
        // The single id is wrapped in a one-element list for the batch markRead call; its outcome
        // is not passed back.
        readNotificationsUseCase.markRead(listOf(id))
            .subscribe({

            }, {

            })
    }

    /**
     * Same duplicate rule as sendThanksIfNew, keyed on SentCelebration.notificationId and tracked
     * in sentCelebrations.
     */
    override fun sendCelebrationIfNew(sendCelebration: SentCelebration, onSuccess: () -> Unit, onFailure: () -> Unit) {
        if (sentCelebrations.contains(sendCelebration.notificationId)) return

        sentCelebrations.add(sendCelebration.notificationId)

        // this. is needed because the parameter shares the property's name; without it the call
        // would resolve against the SentCelebration argument.
        this.sendCelebration.sendCelebration(sendCelebration)
            .subscribe({onSuccess()}, {
                onFailure()
                sentCelebrations.remove(sendCelebration.notificationId)
            })
    }

    /**
     * Same Resource mapping and onComplete rule as fetchAllNotifications, applied to the friends
     * stream.
     */
    override suspend fun fetchFriendsNotifications(page: Int, pageSize: Int, policy: NetworkPolicy, onSuccess: (DomainGenericNotificationResponse?) -> Unit, onLoading: (DomainGenericNotificationResponse?) -> Unit , onComplete: () -> Unit): Unit {
        getNotificationsFriendsUseCase.getFriends(page, pageSize, policy).catch {
            onComplete()
        }.collect {
            when (it) {
                is Resource.Success -> {
                    onSuccess(it.data?.let { response -> response.toGenericNotificationResponse() })
                }

                is Resource.Loading -> {
                    onLoading(it.data?.let { response -> response.toGenericNotificationResponse() })
                }

                is Resource.Error -> {
                    onComplete()
                }
            }
        }
    }

    /**
     * Same Resource mapping and onComplete rule as fetchAllNotifications, applied to the user's
     * own notifications.
     */
    override suspend fun fetchMyNotifications(page: Int, pageSize: Int, policy: NetworkPolicy, onSuccess: (DomainGenericNotificationResponse?) -> Unit, onLoading: (DomainGenericNotificationResponse?) -> Unit, onComplete: () -> Unit): Unit {
        getNotificationsMeUseCase.getMine(page, pageSize, policy).catch {
            onComplete()
        }.collect {
            when (it) {
                is Resource.Success -> {
                    onSuccess(it.data?.let { response -> response.toGenericNotificationResponse() })
                }

                is Resource.Loading -> {
                    onLoading(it.data?.let { response -> response.toGenericNotificationResponse() })
                }

                is Resource.Error -> {
                    onComplete()
                }
            }
        }
    }
}
