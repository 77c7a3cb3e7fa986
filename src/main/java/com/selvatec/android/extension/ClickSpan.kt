/*
 * Clickable text span whose click reports the string it was built with rather than the tapped
 * view. The framework calls updateDrawState when it draws the span and onClick when the span is
 * tapped. The drawing restyles the link: there is never an underline, the text is bold when
 * requested, and a custom color is applied when one is given.
 */
package com.selvatec.android.extension

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Class for dynamically clickable text.
 *
 * @property text the text to be displayed
 * @property color the text's color
 * @property mListener on click listener
 * @property shouldBeBold whether string should be shown bold or not
 */
class ClickSpan(
    // text string used to extend to displayed text
    private val text: String,
    // color of the displayed text
    private val color: Int?,
    // Set on click listener
    private val mListener: OnClickListener,
    // Define if text should be styled as a clickable string that means "bold style"
    private val shouldBeBold: Boolean = false
) : ClickableSpan() {
    /**
     * Perform the action on click, which has been set in the listener.
     *
     * @see OnClickListener
     */
    override fun onClick(widget: View) {
        // The widget argument is ignored and the stored text is passed on, so one listener can
        // tell several spans apart by their strings.
        mListener.onClick(text)
    }

    /**
     * Update settings for the displayed span.
     *
     * @param ds the paint used to draw the span
     * @see TextPaint
     */
    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link color and underline first, and the lines below override
        // them; if this call came last, it would replace the custom color.
        super.updateDrawState(ds)
        // The underline is always removed, whatever the other settings.
        ds.isUnderlineText = false

        // If text should be bold
        if (shouldBeBold) {
            // Apply bold style
            ds.typeface = Typeface.DEFAULT_BOLD
        }

        // If color was set in the constructor
        color?.let {
            // Update text color
            ds.color = it
        }
    }

    /**
     * Listener to handle event when clicking on the span.
     */
    interface OnClickListener {

        /**
         * On click event.
         *
         * @param string the clicked string (span)
         */
        fun onClick(string: String)
    }
}
