/*
 * Defines the closed set of event markers that the upload flow's UI state carries in its
 * eventNames field. Each one is a stateless singleton, so observers match them by identity in when
 * branches and need no payload. NONE is the neutral value for when nothing should react.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.utils.BaseEvent

/**
 * Being sealed, every event is declared here. An observer's when statement may still ignore the
 * events it does not handle.
 */
sealed class UpLoadEvents: BaseEvent {
    object NONE : UpLoadEvents()
    object LocalMediaLoad : UpLoadEvents()
    object ContentSelected : UpLoadEvents()
    object UpdateCaption : UpLoadEvents()
    object FileReady : UpLoadEvents()
    object TabChanged : UpLoadEvents()
    object CameraSelection: UpLoadEvents()
    object PermissionGiven: UpLoadEvents()
    object StopPlayers: UpLoadEvents()
    object NavigateToIntermeediateScreen: UpLoadEvents()
    object UpdateCaptionSuccess: UpLoadEvents()
    object BottomSheetClose: UpLoadEvents()
    object GoBackFromUpdateCaption: UpLoadEvents()
    object EditFlowBottomSheetClose: UpLoadEvents()
    object Deselect: UpLoadEvents()
    object Dismissed: UpLoadEvents()
    object BottomSheetGoBack: UpLoadEvents()
    object UpdatePrivacy: UpLoadEvents()
    object ImageCropped: UpLoadEvents()
    object ChangeThumbnail: UpLoadEvents()
    object RemoveThumbnail: UpLoadEvents()
    object CloseCoverImageBottomSheet: UpLoadEvents()
    object BottomSheetCloseThumbnail : UpLoadEvents()
}
