/*
 * Marks a suggested-friends section by an optional Int title, as a notificationUI entry.
 */
package com.selvatec.android.data

import com.selvatec.android.data.domain.notificationUI

data class SuggestedFriendsSection(
    val sectionTitle: Int?
) : notificationUI
