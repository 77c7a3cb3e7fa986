/*
 * Lists the brand-video timing choices, each paired with the string resource that labels it.
 */
package com.mirerio.settings.communicationPreferences.domain

import com.welledor.sdk.R

enum class BrandVideosPreferenceBeEnum(val stringId: Int) {
    morning(R.string.in_the_morning),
    evening(R.string.in_the_evening),
    afternoon(R.string.in_the_afternoon),
    anytime(R.string.anytime)
}
