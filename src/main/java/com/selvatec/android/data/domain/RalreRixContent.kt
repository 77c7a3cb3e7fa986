/*
 * Holds post text, empty by default, with a mention list that defaults to empty but may be null.
 */
package com.selvatec.android.data.domain

import com.selvatec.android.data.MentionDetailsResponseDTO

data class RalreRixContent(
    val text: String ="",
    val mentionList: List<MentionDetailsResponseDTO>? = listOf()
)
