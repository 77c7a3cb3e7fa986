package profilestate

import com.selvatec.android.utils.BaseEvent

// One-off events of the own profile's gallery, handled per class by its EventsHandler.
sealed class ProfileUiEvent : BaseEvent {
    object ShowContactsBanner : ProfileUiEvent()
    object UpdateProfileBadge : ProfileUiEvent()
    object ReloadPosts : ProfileUiEvent()
    object RefreshPosts : ProfileUiEvent()
    object ShowToast : ProfileUiEvent()
    object OpenChangePictureSheet : ProfileUiEvent()
    object UpdateUploadTile : ProfileUiEvent()
    object HideUploadTile : ProfileUiEvent()
    object AppealSent : ProfileUiEvent()
    object RequestError : ProfileUiEvent()
}
