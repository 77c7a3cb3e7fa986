/*
 * States the sticky banner can be in, passed to setStickyBannerStatus when it changes.
 */
package com.selvatec.android.commonEnums

enum class StickyBannerStatus {
    Dismissed,
    Showing,
    PerformedAction,
    None,
    PermissionGranted
}
