/*
 * Flow builder body that emits exactly one pair, a null profile with the supplied overview, and
 * then completes; it serves as the fallback value after a failed load.
 */
package app.feed2

import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.social_overview.SocialOverviewUserDto
import kotlinx.coroutines.flow.FlowCollector

class UserSocialOverviewErrorEmitter(
    val dto: SocialOverviewUserDto
) : suspend (FlowCollector<Pair<UserProfile?, SocialOverviewUserDto?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Pair<UserProfile?, SocialOverviewUserDto?>>) =
        collector.emit(Pair(null, dto))
}
