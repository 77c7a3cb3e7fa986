/*
 * Chains the profile request into the posts request and delivers the results to
 * ProfileResultHandler.
 */
package app.feed2

import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.social_overview.SocialOverviewUserDto
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat

class OtherUserProfileLoader(
        private val viewModel: OtherProfileViewModel,
        private val policy2: NetworkPolicy,
        private val dto: SocialOverviewUserDto
    ) {
    suspend fun run(resource: Flow<Resource<UserProfile>>) {
    // The first catch covers only the profile request, and the second covers errors raised in
    // ProfilePostsTransform. collectLatest cancels a handler that is still running when a newer
    // result arrives.
    resource
        .catch(ApiErrorHandler(viewModel))
        .flatMapConcat(ProfilePostsTransform(viewModel, policy2, dto))
        .catch(UserSocialOverviewErrorHandler(dto))
        .collectLatest(ProfileResultHandler(viewModel))
    }
}
