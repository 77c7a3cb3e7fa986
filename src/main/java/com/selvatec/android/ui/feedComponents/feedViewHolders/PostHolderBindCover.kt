/*
 * Composable that passes one chosen blur hash to JustBlurHash.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import androidx.compose.runtime.Composable
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.components.composeComponents.JustBlurHash

/**
 * Blurred placeholder for a post, from its cover blur hash or else its media blur hash.
 */
@Composable
internal fun PostHolderBindCover(model: UserContentItem?) {
    // The media hash, run through nullable, is used only when the cover hash is null, as it is for
    // a null model.
    val blurHashCover = model?.blurHashCover
        ?: model?.blurHashMedia.orEmpty()
    JustBlurHash(blurHashCover)
}
