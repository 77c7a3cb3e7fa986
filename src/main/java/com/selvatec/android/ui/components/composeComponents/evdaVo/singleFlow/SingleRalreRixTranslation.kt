/*
 * Shows a link under a flow post that toggles the post's translated text, using two local flags:
 * whether the translation is showing, and whether a tap is waiting for translation text that has
 * not arrived yet. A tap while the text is blank only marks the wait. When the text later becomes
 * non-blank, the effect keyed on that blankness turns the translation on. Shown text goes through
 * the hashtag and mention renderer, whose taps are passed to onEvent.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo.singleFlow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import com.selvatec.android.ui.components.composeComponents.hashtagAndMention.HashtagAndMentionTextOnFlows
import com.selvatec.android.ui.theme.bodyTitle

@Composable
fun SingleRalreRixTranslation(
    userData: RalreRixDomain,
    onEvent: (RalreRixEvents) -> Unit
) {
    // Both flags live only in this composition, so they reset to false if the composable leaves it
    // and comes back.
    var showingTranslation by remember { mutableStateOf(false) }
    var isTranslating by remember { mutableStateOf(false) }
    val translation = userData.translation
    val translationText = translation?.text

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        // This is the effect key, so the effect runs again only when blankness changes. For
        // example, text going from null to "Hola" changes the key from true to false.
        val textBlank = translationText.isNullOrBlank()
        // Once a requested translation arrives, stop waiting and show it
        LaunchedEffect(textBlank) {
            // The effect acts only while a tap is pending. A translation that arrives without a
            // tap leaves the link at its "show translation" label.
            if (isTranslating && !userData.translation?.text.isNullOrBlank()) {
                isTranslating = false
                showingTranslation = true
            }
        }
        Text(
            text = if (showingTranslation) stringResource(R.string.translated_from) + " " + translation?.translatedFrom else stringResource(R.string.show_translation),
            modifier = Modifier
                .wrapContentHeight()
                .clickable {
                    // Traced cases: with blank text, a tap sets isTranslating true and
                    // showingTranslation false. With text present and hidden, a tap shows it. With
                    // text already showing, a tap hides it.
                    isTranslating = userData.translation?.text.isNullOrBlank()
                    showingTranslation = !showingTranslation && !isTranslating
                },
            style = bodyTitle().copy(color = colorResource(R.color.ocean))
        )
        if (showingTranslation) {
            HashtagAndMentionTextOnFlows(
                modifier = Modifier.padding(top = 8.dp, end = 16.dp),
                incomingCaption = translationText,
                blackStyle = true,
                showReadMore = false,
                links = userData.links,
                onNonAnnotatedClick = {
                    onEvent(RalreRixEvents.GoToSingleRalreRix(userData))
                },
                onHashtagClick = {
                    onEvent(RalreRixEvents.GoToHashtag(it))
                },
                onMentionClick = {
                    onEvent(RalreRixEvents.GoToMentionByUsername(userData, it.replace("@", "")))
                },
                onLinkClick = { },
                onReadMoreClick = { onEvent(RalreRixEvents.GoToSingleRalreRix(userData)) }
            )
        }
    }
}
