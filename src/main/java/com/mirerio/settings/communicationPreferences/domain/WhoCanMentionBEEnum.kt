/*
 * Mention-permission choices with label resources; toWhoCanMentionBEEnum matches strings against
 * these constant names.
 */
package com.mirerio.settings.communicationPreferences.domain

import com.welledor.sdk.R

enum class WhoCanMentionBEEnum(val stringId: Int) {
    anyone(R.string.anyone),
    friends(R.string.only_friends),
    noOne(R.string.no_one)
}
