/*
 * A link span that keeps the default link colour but draws no underline.
 */
package com.selvatec.android.utils

import android.text.TextPaint
import android.text.style.URLSpan

class URLSpanNoUnderline(p_Url: String) : URLSpan(p_Url) {

    override fun updateDrawState(p_DrawState: TextPaint) {
        super.updateDrawState(p_DrawState)
        // Set after the superclass styling so it overrides the underline.
        p_DrawState.isUnderlineText = false
    }

}
