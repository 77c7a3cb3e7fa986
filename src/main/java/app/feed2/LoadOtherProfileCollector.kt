/*
 * Starts loading another user's profile by requesting the profile flow for the view model's
 * requestId with the first network policy. It passes that flow to OtherUserProfileLoader, which
 * uses the second policy for the follow-up step.
 */
package app.feed2

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.social_overview.SocialOverviewUserDto
import kotlinx.coroutines.CoroutineScope

class LoadOtherProfileCollector(
    private val viewModel: OtherProfileViewModel,
    private val policy1: NetworkPolicy,
    private val policy2: NetworkPolicy
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Empty overview handed to the later steps of the chain
        val dto = SocialOverviewUserDto(0L, 0L, 0L, 0L)

        val resource = viewModel.getOtherProfileUseCase.getOtherProfile(
            viewModel.requestId,
            CacheKeyScreensEnum.OtherProfileData,
            policy1
        )

        OtherUserProfileLoader(viewModel, policy2, dto).run(resource)
    }
}
