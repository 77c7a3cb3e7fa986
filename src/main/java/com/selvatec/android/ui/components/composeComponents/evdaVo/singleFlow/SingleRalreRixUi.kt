/*
 * Renders a single flow post and the states around it. The post is drawn as a column inside a box:
 * owner header, body text with clickable hashtags, mentions and links, an optional translation, a
 * link preview, the date and view count, and the social action icons. Because the column sits in a
 * box, a moderation overlay can be layered over the whole post. Most interactions go out as
 * RalreRixEvents through the single onEvent callback. Link taps are the exception: they open the
 * link directly and also record a session analytics event. Two preview composables feed the main
 * composable sample data.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo.singleFlow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.welledor.sdk.R
import com.selvatec.android.analytics.events.SessionEvent
import com.selvatec.android.data.domain.RalreRixContent
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.RalreRixProfile
import com.selvatec.android.data.domain.RalreRixSocialActions
import com.selvatec.android.data.domain.RalreRixSocialCount
import com.selvatec.android.extension.goToLink
import com.selvatec.android.ui.components.composeComponents.evdaVo.FlowContentUnavailableTile
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixListHorizontalLine
import com.selvatec.android.ui.components.composeComponents.evdaVo.ModerationOverlay
import com.selvatec.android.ui.components.composeComponents.evdaVo.ShowIconsOfSocialRalreRix
import com.selvatec.android.ui.components.composeComponents.hashtagAndMention.HashtagAndMentionTextOnFlows
import com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.LinkPreviewComponent
import com.selvatec.android.utils.calculateTimeLeft

/**
 * Output depends on the inputs. A non-null userData draws the post. A null userData with isLoading
 * and showSingleFlowSpinner both false draws the unavailable tile. A null userData while loading
 * draws only the top spacer. The spinner is checked separately, so it can appear under a post as
 * well.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SingleRalreRixUi(
    userData: RalreRixDomain?,
    isLoading: Boolean,
    showSingleFlowSpinner: Boolean = false,
    myInfluencerId: String,
    userSelectedLanguage: String,
    onEvent: (RalreRixEvents) -> Unit
) {
    // The context is read here during composition because the click lambdas that call goToLink run
    // later, outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(8.dp))
        if (userData != null) {
            Box {
                // Moderated or restricted posts get a light gray background instead of white, so
                // they stay distinct even beneath the overlay.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            if (userData.isModeratedOrRestricted()) colorResource(R.color.gray_light) else colorResource(R.color.white)
                        )
                        .padding(start = 14.dp, end = 14.dp)
                ) {
                    SingleRalreRixOwnerInfo(
                        userData,
                        onEvent,
                        myInfluencerId
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // When the post is a reply, the text is prefixed with the replied-to username
                    val flowText = if (!userData.reply?.username.isNullOrBlank()) {
                        "@" + userData.reply?.username + " " + userData.content.text
                    } else {
                        // A missing reply and a blank username both fall through to the plain
                        // text. For example, a reply username "sam" with text "hi" shows "@sam
                        // hi".
                        userData.content.text
                    }
                    // Mention ids have every "@" removed before being emitted, so "@sam" becomes
                    // "sam". Link taps both navigate and log the flow id with the tapped link.
                    HashtagAndMentionTextOnFlows(
                        incomingCaption = flowText,
                        blackStyle = true,
                        showReadMore = false,
                        links = userData.links,
                        onHashtagClick = { hashtag ->
                            onEvent(RalreRixEvents.GoToHashtag(hashtag))
                        },
                        onMentionClick = { mentionId ->
                            onEvent(RalreRixEvents.GoToMentionByUsername(userData, mentionId.replace("@", "")))
                        },
                        onLinkClick = {
                            it.goToLink(context)
                            SessionEvent.trackFlowLinkClick(userData.flowId, it)
                        }
                    )
                    // The translation block appears whenever the post language differs from the
                    // user's language. That includes a null textLanguage, since it never equals a
                    // non-null string.
                    if (userData.textLanguage != userSelectedLanguage) {
                        SingleRalreRixTranslation(userData, onEvent)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // Only the first link's preview is considered, and it is drawn only when both
                    // title and domain are present. The url is optional: when it is null, a tap
                    // opens nothing but still logs the click with a null url.
                    val preview = userData.links?.firstOrNull()?.preview
                    if (preview != null && preview.title != null && preview.domain != null) {
                        LinkPreviewComponent(imageKey = preview.imageKey,
                            title = preview.title,
                            description = preview.description,
                            faviconKey = preview.faviconKey,
                            domain = preview.domain,
                            onClick = {
                                preview.url?.let { it.goToLink(context) }
                                SessionEvent.trackFlowLinkClick(
                                    userData.flowId,
                                    preview.url
                                )
                            },
                            onCloseClick = {})
                        // This spacer sits inside the preview branch, so the gap is added only
                        // when a preview is actually drawn.
                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    // creationDate is passed through as already computed; the preview below builds
                    // it with calculateTimeLeft.
                    SingleFlowDateAndViewCountRow(userData.creationDate, userData.socialCount.viewCount)
                    Spacer(modifier = Modifier.height(8.dp))
                    ShowIconsOfSocialRalreRix(userData, onEvent)
                }
                // Declaring the overlay after the column inside the same box draws it on top of
                // the post content.
                if (userData.isModeratedOrRestricted()) ModerationOverlay(
                    userData,
                    onEvent
                )
            }
            // The divider follows only a real post, not the unavailable tile.
            RalreRixListHorizontalLine()
        } else if (!isLoading && !showSingleFlowSpinner) {
            FlowContentUnavailableTile()
        }
        // refreshing is fixed to true and onRefresh does nothing, so this is a steady loading
        // indicator and is not tied to any pull gesture.
        if (showSingleFlowSpinner) {
            PullRefreshIndicator(
                refreshing = true,
                state = rememberPullRefreshState(refreshing = true, onRefresh = {}),
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }
    }
}

/**
 * Sample post with a long display name and a long username, plus large social counts, rendered as
 * not loading with language "en".
 */
@Composable
fun SingleRalreRixPreview() {
    SingleRalreRixUi(
        userData = RalreRixDomain(
            flowId = "1",
            profile = RalreRixProfile(
                "7a9933c5-3b4d-4e03-930f-be7e60b53cdf",
                "Alex Example Alex Example Alex Example",
                true,
                "https://images.example/eyJidWNrZXQiOiJ1YXQtd2VhcmU4LXByb2ZpbGUtaW1hZ2VzIiwia2V5IjoiN2E5OTMzYzUtM2I0ZC00ZTAzLTkzMGYtYmU3ZTYwYjUzY2RmLXByb2ZpbGUtcGljdHVyZS1jcm9wcGVkNzU0MzcwNTA4MzE4MjY3MDM5Mi5qcGctMTY4OTI1MTY5NyIsImVkaXRzIjp7InJlc2l6ZSI6eyJ3aWR0aCI6MTUwLCJoZWlnaHQiOjE1MCwiZml0IjoiaW5zaWRlIn19fQ==",
                "alexexample_alexexample_alexexample_alexexample"
            ),
            content = RalreRixContent("text text text text text text text text"),
            creationDate = calculateTimeLeft("2024-09-27T07:51:38.281Z"),
            socialActions = RalreRixSocialActions(true, true),
            socialCount = RalreRixSocialCount(15223L, 2633L, 37423L, 4853L, 59623L)
        ),
        isLoading = false,
        myInfluencerId = "7a9933c5-3b4d-4e03-930f-be7e60b53cdf",
        userSelectedLanguage = "en",
        onEvent = {}
    )
}

/**
 * Both FlowContentUnavailableTile variants are stacked on a white background so they can be
 * compared side by side.
 */
@Composable
fun SingleFlowContentUnavailableTilePreview() {
    Column(Modifier.background(Color.White)) {
        FlowContentUnavailableTile(true)
        FlowContentUnavailableTile(false)
    }
}
