/*
 * Lists the three track pages the picker can show; Trending is the default.
 */
package com.selvatec.android.ui.social.uploadContent.audioPickerHandler

enum class AudioPickerPage {
    Trending,
    Category,
    Genre
}
