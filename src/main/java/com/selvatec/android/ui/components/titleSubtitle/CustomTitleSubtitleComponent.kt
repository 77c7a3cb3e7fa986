/*
 * A FrameLayout that inflates a title and subtitle layout into itself and offers setters for the
 * title and subtitle text. The subtitle can be plain, gray, or hold one clickable substring, and
 * it is made visible only when a subtitle setter runs; the title setter never changes visibility.
 */
package com.selvatec.android.ui.components.titleSubtitle

import app.ui.binding.TitleSubtitleBinding
import android.content.Context
import androidx.annotation.ColorRes
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.welledor.sdk.R
import com.selvatec.android.extension.setClickableSubstring
import com.selvatec.android.extension.show

class CustomTitleSubtitleComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyle,
    defStyleRes
) {

    /**
     * Inflating with this view as parent attaches the layout during construction.
     */
    private var binding: TitleSubtitleBinding =
        TitleSubtitleBinding.inflate(LayoutInflater.from(context), this)

    fun setSubtitle(subtitle: String) {
        binding.subtitle.text = subtitle
        binding.subtitle.show()
    }

    fun setSubtitleTextGray() =
        binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_colour))

    fun setSubtitleWithLink(
        subtitle: String,
        linkText: String,
        @ColorRes linkColor: Int,
        boldLink: Boolean = true,
        underlineLink: Boolean = false,
        onClick: () -> Unit
    ) {
        // The full text is set before the link call, which receives only the link text and its
        // colour.
        binding.subtitle.text = subtitle
        binding.subtitle.show()
        binding.subtitle.setClickableSubstring(
            linkText,
            linkColor,
            shouldBeBold = boldLink,
            shouldUnderline = underlineLink,
            onClickSubstring = { onClick() }
        )
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }
}
