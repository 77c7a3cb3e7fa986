/*
 * Catch handler for the profile-and-overview flow that logs the failure's message and then
 * substitutes the single fallback pair built by UserSocialOverviewErrorEmitter.
 */
package app.feed2

import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.social_overview.SocialOverviewUserDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class UserSocialOverviewErrorHandler(
    val dto: SocialOverviewUserDto
) : suspend (FlowCollector<Pair<UserProfile?, SocialOverviewUserDto?>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Pair<UserProfile?, SocialOverviewUserDto?>>, cause: Throwable) {
        Timber.e("Error in user-social-overview call. " + cause.message)

        // Emitting inside catch lets the flow complete normally, so the downstream collector sees
        // a null profile instead of the exception.
        collector.emitAll(flow(UserSocialOverviewErrorEmitter(dto)))
    }
}
