/*
 * Runs the feed screen's side actions: posting a UI event, saving the profile, and sending
 * communication preferences, referral links, profile shares and geolocation. Each action launches
 * its own coroutine in viewModelScope, and its handler only prints uncaught errors, so callers
 * never learn of a failure. Sending preferences leads into saveProfile once the repository flow
 * emits, and a geolocation send leads into storing a timestamp.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.feedImplementer.feedRepo.IFeedRepository
import com.selvatec.android.data.CommunicationsPreferencesDto
import com.selvatec.android.data.Geolocation
import com.selvatec.android.data.ProfileSharingDTO
import com.selvatec.android.data.ReferralLinkDto
import com.selvatec.android.ui.feedComponents.FeedMainEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.sharing.SendReferralLinkUseCase
import sharing.ShareProfileUseCase

class MainFeedViewModel(
    private val feedRepository: IFeedRepository,
    private val storageRepository: IStorageRepository,
    private val shareProfileUseCase: ShareProfileUseCase,
    private val sendReferralLinkUseCase: SendReferralLinkUseCase,
    val saveProfileUseCase: IUseCase<UserProfile, Unit>,
    val communicationsRepository: ICommunicationsRepository
) : BaseViewModel() {

    /**
     * Only feedEvent changes; copy keeps the other UI state fields as they were.
     */
    fun removeUploadComponentFromUI() {
        updateUiState {
            it.copy(
                feedEvent = FeedMainEvent.RemoveUploadComponentAfterDeletingPost
            )
        }
    }

    fun saveProfile(
        userProfile: UserProfile,
        onProfileUpdated: () -> Unit) {
        // The use case runs on Dispatchers.IO and emits once when it finishes, and then
        // onProfileUpdated runs back in viewModelScope. If the use case throws, the handler prints
        // the error and onProfileUpdated is never called.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            flow {
                saveProfileUseCase(userProfile)
                emit(Unit)
            }.flowOn(Dispatchers.IO)
                .collectLatest {
                    onProfileUpdated()
                }
        }
    }

    fun saveCommunicationsPreferences(
        profile: UserProfile,
        line: List<Communication>,
        message: List<Communication>,
        selectedEmailHandler: String
        ) {
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            // catch swallows errors from the repository flow, so saveProfile runs once for each
            // value the flow does emit, with an empty callback.
            communicationsRepository.updateCommunicationsPreferences(
                CommunicationsPreferencesDto(
                    line,
                    message,
                    selectedEmailHandler,
                )
            )
                .catch { }
                .collectLatest {
                    // keep the local profile in line with what was sent
                    saveProfile(
                        profile.copy(
                            messageCommunication = line,
                            lineCommunication = line,
                            emailHandler = selectedEmailHandler
                        )
                    ) {
                    }
                }
        }
    }

    fun sendReferralLink(referralCode: String) {
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            // Collecting is what starts the use case flow; emitted values are discarded and catch
            // drops flow errors.
            sendReferralLinkUseCase.execute(ReferralLinkDto(referralCode))
                .catch { }
                .collect { }
        }
    }

    fun shareProfile(profileId: String) {
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            // The profile id is wrapped in ProfileSharingDTO, and the flow is collected only for
            // its side effect, with errors ignored.
            shareProfileUseCase.execute(ProfileSharingDTO(profileId))
                .catch { }
                .collect { }
        }
    }

    fun sendGeoLocation(latitude: Double, longitude: Double) {
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            // sendGeoLocation is called before flowOf wraps its result, so an exception there
            // bypasses catch and reaches the handler. The timestamp is saved only after the call
            // returns.
            flowOf(feedRepository.sendGeoLocation(Geolocation(latitude, longitude)))
                .catch { }
                .collectLatest {
                    storageRepository.saveGeoLocationTimeStamp()
                }
        }
    }
}
