/*
 * Serves one user's notification and celebration data by pairing the user API client with two
 * caches. Paged reads build a cache key from the notifications screen, a filter, the user id, the
 * page and the limit. They pass the network call as a source lambda, so the cache decides, under
 * the given network policy and a one-day duration, whether to call the network at all. Writes that
 * change notifications first flag the preference cache for invalidation and then return the
 * scheduled request. The aggregated read skips caching and is wrapped in a cold flow.
 */
package api.celebration

import app.notification.NotificationCacheService
import app.notification.CacheKeyRepository
import app.notifications.model.DomainAggregationNotification
import app.notifications.model.toAggregationNotification
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.ui.notifications.NotificationFilter
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.ReadNotifications
import com.selvatec.android.data.SentCelebration
import com.selvatec.android.data.SentCelebrationBirthday
import com.selvatec.android.data.SentThanks
import com.selvatec.android.extension.scheduleIOUI
import com.selvatec.android.utils.Durations
import io.reactivex.Completable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Every notification cache key and request carries userId, so one instance serves a single user.
 */
class NotificationRepositoryImpl(
    private val apiInteractor: ApiInteractor,
    private val cacheService: NotificationCacheService,
    private val cacheManager: CacheKeyRepository,
    private val userId: String,
    private val preferencesCache: IPreferencesCacheInteractor
) : CelebrationService {

    override fun viewedNotification(): Completable {
        return apiInteractor.userApiClient.viewedNotification().scheduleIOUI()
    }

    /**
     * The key is plain concatenation. For example, userId "abc", page 2 and limit 10 give the
     * screen value, then the me filter, then "abc210". Each page and limit pair is therefore
     * cached separately for one day.
     */
    override suspend fun getNotificationsMe(
        page: Int,
        limit: Int,
        policy: NetworkPolicy
    ) = cacheService.fetchFromCacheOrSource(
        "${CacheKeyScreensEnum.Notifications}${NotificationFilter.Me}$userId$page$limit",
        Durations.oneday,
        fetchFunc = {
            apiInteractor.userApiClient.getSocialNotifications(
                ApiVersions.NOTIFICATIONS_BY_TYPE.version,
                "me",
                page,
                limit,
                userId
            )
        },
        policy = policy
    )

    /**
     * The key holds only the theme id and no user id. No network policy is passed, so the cache's
     * own default applies.
     */
    override suspend fun getLottiesPerTheme(themeId: String) =
        cacheManager.fetchFromCacheOrSource(
            "LottiePerThemeId$themeId",
            Durations.oneday,
            fetchFunc = {
                apiInteractor.userApiClient.getLottieByThemes(themeId)
            }
        )

    /**
     * Marks the given ids as read notifications. The notification cache is invalidated before the
     * request is built, so that step happens even if the request later fails.
     */
    override fun readNotificationsByIds(notificationsIds: List<String>): Completable {
        preferencesCache.invalidateCacheAllNotifications()
        return apiInteractor.userApiClient.readNotificationsByIds(
            ReadNotifications(notificationsIds)
        ).scheduleIOUI()
    }

    /**
     * Follows the same pattern as getNotificationsMe, with the impact filter in the key and
     * "impact" as the type. The key filter and the type string must stay in step, or different
     * types would share or split cache entries.
     */
    override suspend fun getNotificationsImpact(
        page: Int,
        limit: Int,
        policy: NetworkPolicy
    ) =
        cacheService.fetchFromCacheOrSource(
            key = "${CacheKeyScreensEnum.Notifications}${NotificationFilter.Impact}$userId$page$limit",
            expiration = Durations.oneday,
            fetchFunc = {
                apiInteractor.userApiClient.getSocialNotifications(
                    ApiVersions.NOTIFICATIONS_BY_TYPE.version,
                    "impact",
                    page,
                    limit,
                    userId
                )
            },
            policy = policy
        )

    override suspend fun getAggregationNotifications(
        page: Int,
        limit: Int,
        filter: String,
        startDate: String,
        endDate: String
    ): Flow<DomainAggregationNotification> = flow {
        // Nothing runs until the flow is collected. Each collection makes a fresh uncached call,
        // emits one mapped result and then completes. Errors from the call or the mapping reach
        // the collector.
        val response = apiInteractor.userApiClient.getAggregationNotifications(
            ApiVersions.AGGREGATED_NOTIFICATIONS.version,
            filter,
            page,
            limit,
            startDate,
            endDate,
            userId
        )
        val resultMapped = response.toAggregationNotification()

        emit(resultMapped)
    }

    override suspend fun getLottieThemes() =
        cacheManager.fetchFromCacheOrSource(
            "LottieThemes",
            Durations.oneday,
            fetchFunc = {
                apiInteractor.userApiClient.getLottieThemes()
            }
        )

    /**
     * Calls the unversioned getNotifications endpoint with no type string and caches it under the
     * All filter key.
     */
    override suspend fun getNotificationsAll(
        page: Int,
        limit: Int,
        policy: NetworkPolicy
    ) = cacheService.fetchFromCacheOrSource(
        "${CacheKeyScreensEnum.Notifications}${NotificationFilter.All}$userId$page$limit",
        Durations.oneday,
        fetchFunc = {
            apiInteractor.userApiClient.getNotifications(page, limit, userId)
        },
        policy = policy
    )

    /**
     * Uses the friends filter in the key and "friends" as the type, with the same one-day caching
     * as the other paged reads.
     */
    override suspend fun getNotificationsFriends(
        page: Int,
        limit: Int,
        policy: NetworkPolicy
    ) =
        cacheService.fetchFromCacheOrSource(
            key = "${CacheKeyScreensEnum.Notifications}${NotificationFilter.Friends}$userId$page$limit",
            expiration = Durations.oneday,
            fetchFunc = {
                apiInteractor.userApiClient.getSocialNotifications(
                    ApiVersions.NOTIFICATIONS_BY_TYPE.version,
                    "friends",
                    page,
                    limit,
                    userId
                )
            },
            policy = policy
        )

    /**
     * None of the three viewed calls touches either cache.
     */
    override fun notificationViewedCelebrationAggregate(): Completable {
        return apiInteractor.userApiClient.notificationViewedCelebrationAggregate()
            .scheduleIOUI()
    }

    override fun notificationViewedPaidForwardAggregate(): Completable {
        return apiInteractor.userApiClient.notificationViewedPaidForwardAggregate()
            .scheduleIOUI()
    }

    override fun notificationViewedPositiveImpactAggregate(): Completable {
        return apiInteractor.userApiClient.notificationViewedPositiveImpactAggregate()
            .scheduleIOUI()
    }

    override fun sendCelebrateBirthday(celebration: SentCelebrationBirthday): Completable {
        // Each send method runs its invalidation step synchronously before returning the request.
        // This one, sendThanksBirthdayCelebration and readNotificationsByIds call
        // invalidateCacheAllNotifications.
        preferencesCache.invalidateCacheAllNotifications()
        return apiInteractor.userApiClient.sendCelebrateBirthday(celebration).scheduleIOUI()
    }

    override fun sendCelebration(sentCelebration: SentCelebration): Completable {
        // sendCelebration and sendThanks set the flag through setInvalidateAllNotifications(true)
        // instead.
        preferencesCache.invalidateAllNotifications = true
        return apiInteractor.userApiClient.sendCelebration(sentCelebration).scheduleIOUI()
    }

    override fun sendThanks(sendThanks: SentThanks): Completable {
        preferencesCache.invalidateAllNotifications = true
        return apiInteractor.userApiClient.sendThanks(sendThanks).scheduleIOUI()
    }

    override fun sendThanksBirthdayCelebration(sendThanks: SentThanks): Completable {
        preferencesCache.invalidateCacheAllNotifications()
        return apiInteractor.userApiClient.sendThanksBirthdayCelebration(sendThanks).scheduleIOUI()
    }
}
