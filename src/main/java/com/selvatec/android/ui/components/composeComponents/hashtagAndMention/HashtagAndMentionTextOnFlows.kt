/*
 * Renders a caption as clickable styled text in which hashtags, mentions and URLs become tagged
 * spans that route taps to separate callbacks. A LaunchedEffect rebuilds the annotated string
 * whenever the caption, links or link flags change, and stores it in remembered state. A second
 * remembered value cuts that string to 150 characters plus "..." when read-more is on and the
 * caption is longer. On a tap, the offset is looked up among the annotations, and link taps are
 * mapped back to their shortLinkId.
 */
package com.selvatec.android.ui.components.composeComponents.hashtagAndMention

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.selvatec.android.data.domain.DomainLink
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.ui.theme.WhiteBodyText
import com.selvatec.android.ui.theme.accentOceanTransparent400
import com.selvatec.android.ui.theme.bodyText
import com.selvatec.android.ui.theme.selectedRadioButton
import java.util.regex.Pattern

@Composable
fun HashtagAndMentionTextOnFlows(
    modifier: Modifier = Modifier,
    incomingCaption: String?,
    blackStyle: Boolean,
    showReadMore:Boolean,
    links: List<DomainLink>? = null,
    onNonAnnotatedClick: () -> Unit = {},
    onHashtagClick: (hashtag: String) -> Unit,
    onMentionClick: (mention: String) -> Unit,
    onLinkClick: (link: String) -> Unit,
    onReadMoreClick:()->Unit={},
    shouldSearchForLinks: Boolean = true,
    previewDisabled: Boolean = true
) {

    // A null caption becomes empty, so nothing is annotated and the ClickableText below is
    // skipped.
    val incomingText = incomingCaption ?: ""

    // Starts empty and is filled only by the effect below, so the first composition shows no
    // caption text until the effect has run.
    var annotatedString by remember {
        mutableStateOf(
            AnnotatedString.Builder().toAnnotatedString()
        )
    }

    val charlimit=150
    // This measures the raw caption, not the annotated text. A 200-character caption with
    // showReadMore true exceeds the limit, but one of exactly 150 characters does not.
    val mtextLengthExceeds = (  showReadMore && incomingText.length > charlimit)


    // The effect restarts whenever one of these four keys changes. blackStyle and the callbacks
    // are not keys, so changing them never rebuilds the text.
    LaunchedEffect(incomingText, links, previewDisabled,shouldSearchForLinks) {
        // check if the text is a read preview URl. most optional : immediately return
        if (Pattern.matches(ValidationRegex.READ_URL.toString(), incomingText) &&
            links?.firstOrNull()?.preview != null && shouldSearchForLinks
        ) {
            annotatedString = AnnotatedString.Builder().toAnnotatedString()
            // Returning here leaves annotatedString empty.
            return@LaunchedEffect
        }

        // if previewDisabled == false and we're looking for links
        val searchableText = if (shouldSearchForLinks && !previewDisabled) {

            // A trailing URL is stripped only when the caption holds exactly one read URL. With
            // two or more, the text is used as it is.
            val linkUrls = ValidationRegex.READ_URL.findAll(incomingText).toList()
            if (linkUrls.size == 1) {
                var text = incomingText
                val lastLink = linkUrls.last()
                // has to be at the end of the string, standalone
                if (incomingText.trim().endsWith(lastLink.value)) {
                    text = text.removeRange(lastLink.range).trim()
                }

                text
            } else {
                incomingText
            }
        } else {
            incomingText
        }

        val builder = AnnotatedString.Builder()
        // Split the original comment by hashtags and mentions
        val regex = Regex("""(#[\w.]+|@+[A-Za-z0-9._]{1,50}+|${ValidationRegex.READ_URL})""")
        // At each position the alternation tries a hashtag first, then one or more @ signs
        // followed by 1 to 50 name characters, then a read URL.
        val matches = regex.findAll(searchableText)

        var lastIndex = 0
        matches.forEach { matchResult ->
            val startIndex = matchResult.range.first
            // range.last is inclusive, so adding one gives the exclusive end that substring and
            // lastIndex expect.
            val endIndex = matchResult.range.last + 1

            // Add the text before the match to the AnnotatedString.Builder
            if (startIndex > lastIndex) {
                // The plain text between matches is appended without any annotation, so a tap on
                // it falls through to onNonAnnotatedClick.
                builder.append(searchableText.substring(lastIndex, startIndex))
            }
            // Add the hashtag and mention annotations to the AnnotatedString.Builder
            var matchText = matchResult.value
            val isHashtag = matchText.startsWith("#")
            val isMention = matchText.startsWith("@")
            val isLink = matchText.lowercase().startsWith("http") ||
                    matchText.lowercase().startsWith("www")

            if (isHashtag) {
                builder.pushStringAnnotation("hashtag", matchText)
                builder.withStyle(SpanStyle(color = accentOceanTransparent400)) {
                    builder.append(matchText)
                }
                builder.pop()
            } else if (isMention) {
                builder.pushStringAnnotation("mention", matchText)
                builder.withStyle(SpanStyle(color = accentOceanTransparent400)) {
                    builder.append(matchText)
                }
                builder.pop()
            } else if (isLink) {
                // This finds the first link whose shortLinkId appears inside the matched text. Its
                // originalUrl then becomes both the annotation item and the visible text.
                val link = links?.firstOrNull { (it.shortLinkId?.let { id -> matchText.contains(id) } == true) }
                if (link?.originalUrl != null) {
                    matchText = link.originalUrl
                }

                builder.pushStringAnnotation("link", matchText)
                val maxChars = 27
                builder.withStyle(SpanStyle(color = accentOceanTransparent400)) {
                    // Only the visible text is shortened, while the annotation keeps the full URL.
                    // A 40-character URL shows its first 27 characters followed by "...", 30
                    // characters in all.
                    builder.append(if (matchText.length > maxChars) "${matchText.take(maxChars)}..." else matchText)
                }
                builder.pop()
            }

            // Moving lastIndex past the match stops its characters from being appended again as
            // plain text.
            lastIndex = endIndex
        }

        // Add the remaining text to the AnnotatedString.Builder
        if (lastIndex < searchableText.length) {
            builder.append(searchableText.substring(lastIndex))
        }

        // Build the AnnotatedString from the AnnotatedString.Builder
        val annotated = builder.toAnnotatedString()
        // Writing this state triggers recomposition, which recomputes displayedText.
        annotatedString = annotated
    }
    var isExpanded  by remember { mutableStateOf(false) }
    // The key list means truncation is only recomputed when the built text, the expanded flag or
    // the limit check changes.
    val displayedText = remember(annotatedString, isExpanded, mtextLengthExceeds) {

            if(isExpanded || !mtextLengthExceeds){ annotatedString }


    else{
                    // coerceAtMost guards captions that became shorter than 150 after link
                    // stripping. For example, a 160-character annotated string keeps 150
                    // characters and gains "...".
                    val endIndex = charlimit.coerceAtMost(annotatedString.length)

                val truncatedText = AnnotatedString.Builder().apply {
                    // subSequence keeps the styles and annotations that lie inside the kept range,
                    // so the visible tags still work.
                    append(annotatedString.subSequence(0,endIndex))
                    if(endIndex < annotatedString.length){
                        append("...")
                    }

                }.toAnnotatedString()
                truncatedText
            }



    }



    if (displayedText.isNotEmpty()) {
        ClickableText(
            text = displayedText,
            modifier = modifier.fillMaxWidth(),
            style = if (blackStyle) {
                bodyText()
            } else {
                WhiteBodyText()
            },
            onClick = { offset ->
                // Check if there is a matching annotation for the click position
                val clickedAnnotation = displayedText.getStringAnnotations(
                    offset, offset
                ).firstOrNull()

                if (clickedAnnotation == null) {
                    // An offset with no annotation is treated as a tap on plain text.
                    onNonAnnotatedClick.invoke()
                    return@ClickableText
                }

                when (clickedAnnotation.tag) {
                    "mention" -> onMentionClick.invoke(clickedAnnotation.item)
                    "hashtag" -> onHashtagClick.invoke(clickedAnnotation.item)
                    "link" -> {
                        if (shouldSearchForLinks) {
                            val url =
                                links?.firstOrNull { (it.originalUrl == clickedAnnotation.item) }?.shortLinkId
                            // If we didn't find a link for it, lets not open anything
                            if (url != null) {
                                onLinkClick(url)
                            }
                        }
                    }

                    else -> {
                        onNonAnnotatedClick.invoke()
                    }
                }
            }
        )

      }

        // This label depends only on the raw caption length, so it can appear even before the
        // effect has produced any text. Tapping it only calls onReadMoreClick.
        if (mtextLengthExceeds && !isExpanded) {
            Text(
                text = "Read more",
                modifier = Modifier
                    .padding(top = 6.dp)
                    .clickable(
                        onClick = { onReadMoreClick() }
                    ),

                color = selectedRadioButton,
                style = if (blackStyle) {
                    bodyText()
                } else {
                    WhiteBodyText()
                }
            )
        }


    }
