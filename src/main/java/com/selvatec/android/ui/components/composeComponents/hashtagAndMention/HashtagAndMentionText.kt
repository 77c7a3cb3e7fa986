/*
 * Renders a caption as tappable text in which hashtags and mentions are colored and tagged.
 * Captions longer than two lines collapse into a cropped copy that ends in an ellipsis. The
 * caption is parsed into an annotated string once per caption value. Text layout then measures
 * that string and stores a cropped copy, which is shown until a tap toggles `expanded`. Each tap
 * is resolved through the string annotation under the tapped offset.
 */
package com.selvatec.android.ui.components.composeComponents.hashtagAndMention

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.ui.theme.WhiteBodyText
import com.selvatec.android.ui.theme.bodyText
import com.selvatec.android.ui.theme.newBlack
import com.selvatec.android.ui.theme.selectedRadioButton

@Composable
fun HashtagAndMentionText(
    incomingCaption: String?, blackStyle: Boolean,
    onHashtagClick: (String) -> Unit, onMentionClick: (String) -> Unit
) {
    val context = LocalContext.current
    val text = incomingCaption ?: ""
    // Keyed on the caption, so a new caption starts collapsed again.
    var expanded by remember(incomingCaption) {
        mutableStateOf(false)
    }

    val ellipsis = context.getString(R.string.more_text)
    // The extra one leaves room for a space, so an ellipsis of 4 characters gives 5.
    val ellipsisLength = ellipsis.length + 1

    val annotatedString = remember(incomingCaption) {
        mutableStateOf(buildAnnotatedString {
            var lastIndex = 0
            // Matches `#` followed by word characters, or one or more `@` followed by 1 to 50
            // letters, digits, dots or underscores, so "Hi #fun @bob!" yields "#fun" at 3..6 and
            // "@bob" at 8..11.
            val pattern = "(#\\w+|@+[A-Z0-9a-z._]{1,50}+)".toRegex()

            val matches = pattern.findAll(text)
            for (match in matches) {
                val startIndex = match.range.first
                val endIndex = match.range.last + 1

                // Text between matches, such as "Hi " before "#fun", is tagged "normalText" so
                // that tapping it falls through to the toggle branch.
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
                    withStyle(style = SpanStyle(color = selectedRadioButton)) {
                        // The tag routes taps in the click handler, and the annotation carries the
                        // matched text, including its `#` or `@`, to the callback.
                        pushStringAnnotation(
                            tag = if (isHashtag) "hashtag" else "mention",
                            annotation = highlightedText
                        )
                        append(highlightedText)
                        pop()
                    }
                }

                // `range.last` is inclusive, so `endIndex` points just past the match, and the
                // next gap starts there.
                lastIndex = endIndex
            }

            // Trailing text after the last match, such as "!" in the example, or the whole caption
            // when nothing matched.
            if (lastIndex < text.length) {
                val normalPart = text.substring(lastIndex)
                pushStringAnnotation("normalText", normalPart)
                withStyle(style = SpanStyle(color = Color.Unspecified)) { append(normalPart) }
                pop()
            }
        })
    }
    // Starts as the full string, so the first layout measures the uncropped text.
    val croppedText = remember(incomingCaption) { mutableStateOf(annotatedString.value) }


    val innerTextModifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp)

    val textStyle = if (blackStyle) bodyText() else WhiteBodyText()

    ClickableText(
        text = if (expanded) annotatedString.value else croppedText.value,
        modifier = innerTextModifier,
        style = textStyle,
        onTextLayout = { textLayoutResult ->
            // Longer than two lines: cut the text at the end of the second line and append the ellipsis
            if (textLayoutResult.lineCount > 2) {
                // Bounds of the second line (index 1), which becomes the last visible line of the
                // cropped text.
                val lineStart = textLayoutResult.getLineStart(1)
                val lineEnd = textLayoutResult.getLineEnd(1)

                try {
                    // If the second line spans 40..80 and `ellipsisLength` is 5, the kept prefix
                    // is 0..74, which leaves room for the ellipsis on that line; a shorter second
                    // line is cut only one character before its end.
                    val subSequence = if (lineEnd - lineStart > ellipsisLength) {
                        annotatedString.value.subSequence(
                            0, lineEnd - 1 - ellipsisLength
                        ).toString()
                    } else {
                        annotatedString.value.subSequence(
                            0, lineEnd - 1
                        ).toString()
                    }
                    // The cropped copy is plain text plus ellipsis and carries only "normalText"
                    // annotations, so while it is collapsed every tap toggles expansion instead of
                    // firing a hashtag or mention callback.
                    val buildAnnotatedString = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = Color.Unspecified)) {
                            pushStringAnnotation("normalText", subSequence)
                            append(subSequence)
                        }

                        withStyle(style = SpanStyle(color = Color.Cyan)) {
                            pushStringAnnotation("normalText", subSequence)
                            append(ellipsis)
                        }
                    }

                    // Layout of the cropped text itself normally reports two lines or fewer, so it
                    // is not cropped again.
                    croppedText.value = buildAnnotatedString
                } catch (e: Exception) {
                }
            }
        }) { offset ->
        val text = if (expanded) annotatedString.value else croppedText.value
        // Only the first annotation that covers the tapped offset is used, and a tap outside any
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
