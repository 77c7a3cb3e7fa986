/*
 * Sets a caption through setTextMentionOrHash on a TextView that already holds other text. It then
 * checks that the old text is fully replaced and where the clickable label's span falls. Exactly
 * one ClickSpan is expected, and it covers the last word.
 */
package com.selvatec.android.extension

import android.app.Application
import android.text.Spanned
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.welledor.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A caption's or comment's text set with its hashtags, mentions and "more" label. */
@RunWith(RobolectricTestRunner::class)
class MentionOrHashTextTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aTextWithTheMoreLabelReplacesALongerOneWithTheLabelOnItsLastWord() {
        // Starts with a longer text, so anything left over from a previous binding would show in
        // the assertion.
        val view = TextView(app).apply { text = "the previous post's longer caption" }
        view.setTextMentionOrHash("Tell me more", app, false, null, {}, {}, false, R.color.white_60) {}
        assertEquals("Tell me more", view.text.toString())
        val text = view.text as Spanned
        val label = text.getSpans(0, text.length, ClickSpan::class.java).single()
        // In "Tell me more", the word more runs from offset 8 to 12, with the end exclusive.
        assertEquals(8 to 12, text.getSpanStart(label) to text.getSpanEnd(label))
    }
}
