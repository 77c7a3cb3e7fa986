/*
 * Supplies a hashtag callback that ignores every tag it is given.
 */
package com.selvatec.android.ui.social.comments

import com.selvatec.android.data.HashTag

internal object HashTagNoOp : (HashTag) -> Unit {
    override fun invoke(tag: HashTag) {
    }
}
