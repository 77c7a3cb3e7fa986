/*
 * Holds one link in three string forms, plus the character count of its actual URL.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.presentation

data class RalreRixLink(
    val actualUrl: String,
    val shortenedUrl: String,
    val minifiedUrl: String,
    val actualUrlCharLength: Int
)
