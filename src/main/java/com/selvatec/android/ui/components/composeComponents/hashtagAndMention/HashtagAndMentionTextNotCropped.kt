/*
 * Renders a caption as full-length tappable text in which hashtags and mentions are colored and
 * tagged, with no cropping. The caption is parsed once into an annotated string by the same regex
 * scan as the cropped variant. Taps are resolved through the annotation under the tapped offset
 * and passed to the hashtag or mention callback.
 */
package com.selvatec.android.ui.components.composeComponents.hashtagAndMention

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.selvatec.android.ui.theme.WhiteBodyText
import com.selvatec.android.ui.theme.bodyText
import com.selvatec.android.ui.theme.selectedRadioButton

@Composable
fun HashtagAndMentionTextNotCropped(
    incomingCaption: String?, blackStyle: Boolean,
    onHashtagClick: (String) -> Unit, onMentionClick: (String) -> Unit
) {
    var expanded by remember {
        mutableStateOf(false)
    }

    val text = incomingCaption ?: ""

    // Keyed on the caption text, so the string is rebuilt whenever `incomingCaption` changes.
    val annotatedString = remember(text) {
        mutableStateOf(buildAnnotatedString {
            var lastIndex = 0
            // Matches `#` plus word characters, or `@` runs plus 1 to 50 letters, digits, dots or
            // underscores; every match therefore contains `#` or `@`.
            val pattern = "(#\\w+|@+[A-Z0-9a-z._]{1,50}+)".toRegex()

            val matches = pattern.findAll(text)
            for (match in matches) {
                val startIndex = match.range.first
                val endIndex = match.range.last + 1

                // Gaps between matches are tagged "normalText" and drawn in the style's color.
                if (startIndex > lastIndex) {
                    val normalPart = text.substring(lastIndex, startIndex)
                    pushStringAnnotation("normalText", normalPart)
                    withStyle(style = SpanStyle(color = Color.Unspecified)) { append(normalPart) }
                    pop()
                }

                val highlightedText = match.value
                val isHashtag = highlightedText.contains("#")
                val isMention = highlightedText.contains("@")

                if (!isHashtag && !isMention) {
                    withStyle(style = SpanStyle(color = Color.Unspecified)) { append(highlightedText) }
                } else {
                    // The matched text, including its `#` or `@`, is stored as the annotation and
                    // passed to the callback.
                    withStyle(style = SpanStyle(color = selectedRadioButton)) {
                        pushStringAnnotation(
                            tag = if (isHashtag) "hashtag" else "mention",
                            annotation = highlightedText
                        )
                        append(highlightedText)
                        pop()
                    }
                }

                lastIndex = endIndex
            }

            // Adds any text after the last match, or the whole caption when nothing matched.
            if (lastIndex < text.length) {
                val normalPart = text.substring(lastIndex)
                pushStringAnnotation("normalText", normalPart)
                withStyle(style = SpanStyle(color = Color.Unspecified)) { append(normalPart) }
                pop()
            }
        })
    }

    val innerTextModifier = Modifier
        .fillMaxWidth()
        .padding(start = 0.dp, end = 16.dp)

    val textStyle = if (blackStyle) bodyText() else WhiteBodyText()

    // The text is always the full annotated string, so hashtag and mention taps reach their
    // callbacks.
    ClickableText(
        text = annotatedString.value,
        modifier = innerTextModifier,
        style = textStyle
    ) { offset ->
        val text = annotatedString.value
        // Only the first annotation covering the offset is considered, and a tap with no
        // annotation does nothing.
        text.getStringAnnotations(offset, offset).firstOrNull()?.also { span ->
            when (span.tag) {
                "hashtag" -> {
                    onHashtagClick(span.item)
                    expanded = !expanded
                }
                "mention" -> {
                    onMentionClick(span.item)
                    expanded = !expanded
                }
                else -> {
                    expanded = !expanded
                }
            }
        }
    }

}
