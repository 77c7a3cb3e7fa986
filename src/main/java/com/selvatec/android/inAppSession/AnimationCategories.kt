/*
 * Sticker categories; AnimationStorage matches their lowercased names and uses their ordinals as
 * positions.
 */
package com.selvatec.android.inAppSession

enum class AnimationCategories {
    Normal,
    Christmas,
    NewYear24,
    ChineseNewYear,
    Hanukah,
    Themes
}
