/*
 * Signals carried in the sheet state, where ItemLoaded triggers the retry and None means idle.
 */
package com.selvatec.android.ui.feedComponents.usersPostBottomSheet.uploadPostBottomSheet

enum class UsersPostBottomSheetEvents {
    None,
    ItemLoaded,
}
