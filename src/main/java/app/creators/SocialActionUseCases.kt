/*
 * The social actions SocialListViewModel runs, each over the app's existing call for it (the
 * friend use cases, the block action, the citizen report and the other-profile load), answered as
 * a Resource flow: Loading, then Success with what changed, or Error with the call's throwable.
 * The changed user comes back as a row holding its id and its new relation.
 */
package app.creators

import app.network.profile.ProfileRepository
import com.selvatec.android.app.commonCacheServices.FriendUseCaseServiceImpl
import com.selvatec.android.app.commonUseCases.otherProfileActions.BlockActionUseCase
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.FriendRequestDetails
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.eightSocial.DtoReportCitizen
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.report.repository.IReportRepository
import com.selvatec.android.ui.social.domain.socialActions.report.DomainReportCitizenResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.await

/** The users an action changed. */
data class SocialUsers(val users: List<UserRow>)

/** A user's profile with the veils it was asked under. */
data class UserDetails(val userDetail: UserProfile, val currentVeils: List<String>)

private fun <R> resourceOf(call: suspend () -> R): Flow<Resource<R>> = flow<Resource<R>> {
    emit(Resource.Loading(null))
    emit(Resource.Success(call()))
}.catch { emit(Resource.Error(it)) }

private fun changedUser(id: String, status: String, isFriends: Boolean?, request: FriendRequestDetails? = null) =
    SocialUsers(listOf(UserRow(
        id = id, name = null, userName = null, avatarUrl = null, isVerifiedCreator = null, wave = null,
        timestamp = null, hasFriendRequest = null, status = status, isFriends = isFriends,
        friendRequestIsOut = request != null, friendRequest = request, isMuted = null
    )))

class RequestFollowUserUseCase(private val friendUseCases: FriendUseCaseServiceImpl) {
    operator fun invoke(userId: String) = resourceOf {
        changedUser(userId, "requested", false, friendUseCases.addFriendUseCase(userId).await())
    }
}

class AcceptFriendRequestUseCase(private val friendUseCases: FriendUseCaseServiceImpl) {
    operator fun invoke(userId: String) = resourceOf {
        friendUseCases.acceptFriendRequestUseCase(userId).await()
        changedUser(userId, "friends", true)
    }
}

class CancelFollowerRequestUseCase(private val friendUseCases: FriendUseCaseServiceImpl) {
    operator fun invoke(userId: String) = resourceOf {
        friendUseCases.cancelFriendUseCase(userId).await()
        changedUser(userId, "not_requested", false)
    }
}

class UndoFriendUseCase(private val friendUseCases: FriendUseCaseServiceImpl) {
    operator fun invoke(userId: String) = resourceOf {
        friendUseCases.unFriendUseCase(userId).await()
        changedUser(userId, "not_requested", false)
    }
}

/** The reason goes with the citizen report. */
class ReportUserUseCase(private val reportRepository: IReportRepository) {
    operator fun invoke(userId: String, reason: String): Flow<Resource<DomainReportCitizenResponse>> =
        flow<Resource<DomainReportCitizenResponse>> {
            emit(Resource.Loading(null))
            reportRepository.reportUser(DtoReportCitizen(userId, reason, null, null))
                .collect { emit(Resource.Success(it)) }
        }.catch { emit(Resource.Error(it)) }
}

/** The block call takes only the user: the reason is not sent. */
class BlockUserUseCase(private val blockAction: BlockActionUseCase) {
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(userId: String, reason: String) = resourceOf { blockAction(userId).await() }
}

class GetUserDetailsUseCase(private val repository: ProfileRepository) {
    suspend operator fun invoke(userId: String, currentVeils: List<String>): Flow<Resource<UserDetails>> =
        repository.getFriendProfile(userId, CacheKeyScreensEnum.OtherProfileData, NetworkPolicy.Network).map { resource ->
            val details = resource.data?.let { UserDetails(it, currentVeils) }
            when (resource) {
                is Resource.Success -> Resource.Success(details)
                is Resource.Loading -> Resource.Loading(details)
                is Resource.Error -> Resource.Error(resource.error, details)
            }
        }
}
