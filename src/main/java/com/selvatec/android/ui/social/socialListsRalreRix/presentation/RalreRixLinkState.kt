/*
 * Immutable state pairing a post's text with its links, an optional link preview and two user-set
 * flags.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.presentation

import com.selvatec.android.ui.social.socialListsRalreRix.presentation.models.UILinkPreview

/**
 * Only isTooltipDismissed lacks a default, so every construction must pass it.
 */
data class RalreRixLinkState(
    val text: String = "",
    val links: List<RalreRixLink> = emptyList(),
    val preview: UILinkPreview? = null,
    val previewAllowedByUser: Boolean = true,
    val isTooltipDismissed: Boolean,
)
