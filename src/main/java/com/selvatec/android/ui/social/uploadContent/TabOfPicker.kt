/*
 * Lists the media picker's tabs: all items, images only, or videos only.
 */
package com.selvatec.android.ui.social.uploadContent

enum class TabOfPicker {
    All,
    Images,
    Videos,
}
