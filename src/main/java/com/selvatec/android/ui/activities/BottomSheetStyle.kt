/*
 * Lists the corner styles that a bottom-sheet dialog fragment can be themed with.
 */
package com.selvatec.android.ui.activities

enum class BottomSheetStyle {
    RoundedCorners12dp, RoundedCorners16dp, RoundedCorners18dp, SquareCorners
}
