/*
 * Immutable screen state holding the pending one-off event and the selected loved-post preference.
 */
package com.mirerio.settings.lovedPost

import com.selvatec.android.data.domain.LovedPostPreferEnum

internal data class LovedPostState(
    val eventName: LovePostEvents = LovePostEvents.None,
    val lovedPostPrefer: LovedPostPreferEnum = LovedPostPreferEnum.Anyone,
)
