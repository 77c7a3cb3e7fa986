/*
 * Closed set of stateless singleton events implementing BaseEvent; because the class is sealed, a
 * when over them can cover every case without an else.
 */
package com.selvatec.android.app.delegations.localImageOrVideo

import com.selvatec.android.utils.BaseEvent

sealed class LocalMediaEvent : BaseEvent {
    object NONE : LocalMediaEvent()
    object PermissionGiven : LocalMediaEvent()
    object OpenAlbumFolders : LocalMediaEvent()
    object BottomSheetGoBack : LocalMediaEvent()
    object UploadFromCamera : LocalMediaEvent()
    object LocalMediaLoad : LocalMediaEvent()
    object AlbumPicked : LocalMediaEvent()
}
