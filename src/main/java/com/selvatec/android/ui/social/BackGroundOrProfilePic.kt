/*
 * Selects whether an image action targets the background or the profile picture.
 */
package com.selvatec.android.ui.social

enum class BackGroundOrProfilePic {
    BackgroundPic,
    ProfilePic
}
