/*
 * Holds the sheet's single state value: the loaded post, if any, and the pending event.
 */
package com.selvatec.android.ui.feedComponents.usersPostBottomSheet.uploadPostBottomSheet

import com.selvatec.android.app.db.entities.ProfilePost

data class UsersPostBottomSheetState(
    val postItem: ProfilePost? = null,
    val eventName: UsersPostBottomSheetEvents = UsersPostBottomSheetEvents.None,
)
