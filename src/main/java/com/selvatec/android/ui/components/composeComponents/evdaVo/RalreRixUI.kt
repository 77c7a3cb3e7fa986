/*
 * Renders one post row of a flow feed, its divider, its reply and repost labels, and its row of
 * social action icons. RalreRixUI does the layout and sends every tap to the caller as a
 * RalreRixEvents value through onEvent, so the composables here only emit events and never change
 * post data. ShowIconsOfSocialRalreRix builds four SocialImageAndCountComposable cells, and each
 * cell loads its icon through ImageIconOfSocialDataOfFlowsPost. The only state is per-row layout
 * measurement and the share-tap lock; replaceShortLinksWithOriginal is a plain text helper with no
 * Compose state.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.welledor.sdk.R
import com.selvatec.android.data.domain.DomainLink
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.extension.getEffectivePostId
import com.selvatec.android.ui.components.composeComponents.SmallAvatar
import com.selvatec.android.ui.components.composeComponents.clickableWithoutRipple
import com.selvatec.android.ui.components.composeComponents.hashtagAndMention.HashtagAndMentionTextOnFlows
import com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.LinkPreviewComponent
import com.selvatec.android.ui.theme.SelectedRadioButton
import com.selvatec.android.ui.theme.bodyGrayText
import com.selvatec.android.ui.theme.bodySmallTextGray
import com.selvatec.android.ui.theme.bodyTitle
import com.selvatec.android.ui.theme.textGrayMediumFont
import com.selvatec.android.utils.FormatUtils
import kotlinx.coroutines.delay

/**
 * Full-width divider, 1dp tall, in the same colour as the thread line drawn by VerticalLine.
 */
@Composable
fun RalreRixListHorizontalLine() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(colorResource(id = R.color.new_black_light))
    )
}

/**
 * Lays out one post: avatar on the left, then name, username, date, an optional replying-to label,
 * the body text, an optional link preview and the action icons. typeOfFeed picks which parts show,
 * and a moderated or restricted post gets a grey background and an overlay on top. Name, username
 * and body taps go to the post or to the profile, the avatar opens the profile, and the ellipsis
 * opens post options. The code force-unwraps userData.profile, so the post is expected to carry
 * one.
 */
@Composable
fun RalreRixUI(
    userData: RalreRixDomain,
    isNextChild: Boolean,
    heightOfAvatar: Dp = 53.dp,
    typeOfFeed: TypeOfRalreRixFeed,
    shouldShowReplyingTo: Boolean,
    myInfluencerId: String,
    onEvent: (RalreRixEvents) -> Unit
) {
    // Width in pixels of the content column. It is filled in by onGloballyPositioned and read by
    // the username check, so it is 0 until the first layout pass.
    var availableWidth by remember { mutableFloatStateOf(0f) }
    var fullNameWidth by remember { mutableFloatStateOf(0f) }
    var usernameWidth by remember { mutableFloatStateOf(0f) }
    // Starts false, so the username is left out of the first composition and appears only after
    // the full-name measurement finds room for it.
    var showUsername by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val localDensity = LocalDensity.current

    // Moderated or restricted posts get the grey background, and the overlay at the end of this
    // function is drawn over it.
    val backgroundColor =
        if (userData.isModeratedOrRestricted()) { colorResource(id = R.color.gray_light) }
        else { colorResource(id = R.color.white) }

    // The outer Box lets ModerationOverlay, which is drawn after the ConstraintLayout, sit on top
    // of the whole post.
    Box {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(backgroundColor)
                .padding(start = 14.dp, end = 32.dp)
                .clickableWithoutRipple {
                    onEvent(RalreRixEvents.GoToSingleRalreRix(userData))
                }
        ) {
            val (avatarRef, contentRef) = createRefs()
            // Height of the content column, used for the thread line under the avatar
            var heightOfChild by remember { mutableStateOf(0.dp) }
            // Remembered without a key, so it keeps the answer from the first userData this row
            // composed with.
            val showDate by remember { derivedStateOf { userData.creationDate != null } }

            // The Box draws the line before the avatar, so the avatar covers the top of the line
            // and the line runs down below it. Both are centred horizontally by TopCenter.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .constrainAs(avatarRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .clickableWithoutRipple {
                        onEvent(RalreRixEvents.GoToProfile(userData.profile.id))
                    },
                contentAlignment = Alignment.TopCenter
            ) {
                // The thread line is drawn only when isNextChild is true. It links this post
                // visually to the next post in a thread.
                if (isNextChild) {
                    VerticalLine(height = heightOfChild)
                }

                SmallAvatar(
                    isVerified = userData.profile?.isCreator == true,
                    url = userData.profile?.avatarUri ?: "",
                    height = heightOfAvatar.value
                )
            }

            // The column starts at the avatar's start edge. Its 36dp start padding moves the text
            // to the right of the avatar instead of placing it under it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(contentRef) {
                        top.linkTo(parent.top)
                        start.linkTo(avatarRef.start)
                    }
                    .onGloballyPositioned {
                        availableWidth = it.size.width.toFloat()
                        heightOfChild = with(localDensity) { it.size.height.toDp() }
                    }
                    .padding(
                        start = 36.dp,
                        bottom = if (typeOfFeed == TypeOfRalreRixFeed.SingleRalreRixReply) 24.dp else 0.dp
                    )
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(end = 16.dp)
                    ) {
                        Row(
                            modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = 24.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    userData.profile!!.fullName,
                                    style = bodyTitle(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    modifier = Modifier
                                        .padding(end = 2.dp)
                                        .onGloballyPositioned {
                                            fullNameWidth = it.size.width.toFloat()
                                            // The username shows only while full name plus the
                                            // last measured username width fits in availableWidth.
                                            // For example, a 300px name plus a 120px username
                                            // against 400px gives 420, which is not less than 400,
                                            // so the username is hidden. usernameWidth is updated
                                            // only while the username is on screen, so once it is
                                            // hidden the check keeps using its last measured
                                            // width.
                                            showUsername = with(localDensity) {
                                                (fullNameWidth + usernameWidth).toDp() < availableWidth.toDp()
                                            }
                                        }
                                        .clickableWithoutRipple {
                                            onEvent.invoke(RalreRixEvents.GoToProfile(userData.profile.id))
                                        })

                                if (showUsername) {
                                    Text(
                                        "@${userData.profile!!.username}",
                                        style = bodyGrayText(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        modifier = Modifier
                                            .padding(end = 4.dp)
                                            .onGloballyPositioned {
                                                usernameWidth = it.size.width.toFloat()
                                            }
                                            .clickableWithoutRipple {
                                                onEvent.invoke(RalreRixEvents.GoToProfile(userData.profile.id))
                                            })
                                }
                            }

                            // The date reads as a bullet, then the number, then a string resource
                            // chosen by textInt. If number is 0 the number is left out, so only
                            // the resource text follows the bullet. If textInt is null, nothing is
                            // shown.
                            if (showDate) {
                                val number = userData.creationDate.number
                                val textInt = userData.creationDate.textInt
                                var displayedDate = number.toString()
                                if (number?.toInt() == 0) {
                                    displayedDate = ""
                                }
                                textInt?.let {
                                    Text(
                                        text = "• $displayedDate${stringResource(id = it.toInt())}",
                                        maxLines = 1,
                                        style = bodyGrayText()
                                    )
                                }
                            }
                        }

                        // The replying-to label needs both the caller's flag and a feed type other
                        // than SingleRalreRix. For SingleRalreRix the replied-to username is put
                        // into the body text instead, through textWithRepliedUsername.
                        if (shouldShowReplyingTo) {
                            if (typeOfFeed != TypeOfRalreRixFeed.SingleRalreRix){
                                // The trailing lambda is the goToProfile callback. ReplyingTo
                                // calls it only when parentId is not null, and this lambda sends
                                // GoToProfile for that id.
                                ReplyingTo(username = userData.reply?.username,
                                    parentId = userData.reply?.profileId,
                                    { onEvent(RalreRixEvents.GoToProfile(it)) })
                            }
                        }
                    }

                    // The options ellipsis is hidden for moderated or restricted posts and for
                    // single-post replies. The 24dp Box takes its place so the header keeps a
                    // fixed trailing space.
                    if (!userData.isModeratedOrRestricted() &&
                        (typeOfFeed != TypeOfRalreRixFeed.SingleRalreRixReply)){
                        Image(
                            painter = painterResource(id = R.drawable.ellipsis_flow_post),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Top)
                                .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                                .size(16.dp)
                                .clickableWithoutRipple {
                                    OpenContentMenuAction(userData, onEvent,
                                        typeOfFeed, myInfluencerId = myInfluencerId)()
                                },
                        )
                    } else {
                        Box(modifier = Modifier.size(24.dp))
                    }
                }

                // SingleRalreRix shows textWithRepliedUsername; every other feed type shows the
                // raw content text.
                val textToDisplay = if (typeOfFeed == TypeOfRalreRixFeed.SingleRalreRix){
                    userData.getTextWithRepliedUsername()
                } else {
                    userData.content.text
                }

                // The last argument is true when the first link has no preview domain. The preview
                // card below also needs that domain, so this flag is true whenever the card cannot
                // appear for that reason.
                HashtagAndMentionTextOnFlows(
                    Modifier.padding(end = 16.dp),
                    textToDisplay,
                    true,
                    true,
                    userData.links,
                    { onEvent(RalreRixEvents.GoToSingleRalreRix(userData)) },
                    GoToHashtagLambda(onEvent),
                    GoToMentionLambda(onEvent, userData),
                    GoToLinkLambda(context, userData),
                    { onEvent(RalreRixEvents.GoToSingleRalreRix(userData)) },
                    (typeOfFeed != TypeOfRalreRixFeed.SingleRalreRixReply),
                    userData.links?.firstOrNull()?.preview?.domain == null
                )

                // A preview card shows only for the first link, only when its preview has both a
                // title and a domain, and never in the single-post reply feed. Its click callbacks
                // are empty, so the card itself takes no action.
                userData.links?.firstOrNull()?.preview?.let {
                    if (it.title != null && it.domain != null && (
                            typeOfFeed != TypeOfRalreRixFeed.SingleRalreRixReply
                        )) {
                        LinkPreviewComponent(
                            Modifier.padding(end = 8.dp),
                            imageKey = it.imageKey,
                            title = it.title,
                            description = it.description,
                            faviconKey = it.faviconKey,
                            domain = it.domain,
                            onClick = {},
                            {},
                            isShape = false
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }

                // Action icons are left out for single-post replies, which also lose the ellipsis
                // and the link preview.
                if (typeOfFeed != TypeOfRalreRixFeed.SingleRalreRixReply) {
                    ShowIconsOfSocialRalreRix(userData, onEvent)
                }
            }
        }

        // Drawn last in the outer Box, so it covers the post content while it is shown.
        if (userData.isModeratedOrRestricted()) {
            ModerationOverlay(userData, onEvent)
        }
    }
}

/**
 * Shows one tappable 24dp social icon. AsyncImage loads the drawable id given as icon, and the
 * placeholder comes from placeholderIfPreview, so it is set only in inspection mode.
 */
@Composable
fun ImageIconOfSocialDataOfFlowsPost(
    icon: Int,
    action: () -> Unit
) {
    val resolvedIcon = icon.placeholderIfPreview()
    AsyncImage(
        model = icon,
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .padding(end = 1.dp)
            .clickableWithoutRipple {
                action.invoke()
            },
        placeholder = resolvedIcon
    )
}

/**
 * Shows the replying-to text and then the replied-to username. The username takes the remaining
 * width and is cut with an ellipsis. A tap calls goToProfile with parentId, and nothing happens
 * when parentId is null.
 */
@Composable
fun ReplyingTo(username: String?, parentId: String?, goToProfile: (String) -> Unit) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(id = R.string.replying_to),
            style = bodySmallTextGray()
        )
        Text(
            text = " @${username}",
            style = bodySmallTextGray().copy(color = SelectedRadioButton),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .weight(1f)
                .clickableWithoutRipple {
                    if (parentId != null) {
                        goToProfile.invoke(parentId)
                    }
                }
        )
    }
}

/**
 * Shows a reposted-by banner with a repost icon. When currentItemUsername equals myUsername or is
 * blank, the flow_you_reposted string replaces the name. The text is then followed by the
 * flow_post_reposted string.
 */
@Composable
fun RepostedTextComposable(myUsername: String, currentItemUsername: String?) {
    val text =
        if (myUsername == currentItemUsername || currentItemUsername.isNullOrBlank()){
            stringResource(id = R.string.flow_you_reposted)
        }else{
            currentItemUsername
        }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 72.dp, top = 8.dp, end = 14.dp, bottom = 8.dp)
        ,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = R.drawable.reposted_icon_flow_post,
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(18.dp)
        )
        Text(
            text = "$text ${stringResource(id = R.string.flow_post_reposted)}",
            style = textGrayMediumFont()
        )
    }
}

/**
 * Shows four equal-weight cells: reply, repost, like and share. Each icon shows its filled state
 * from socialActions, and each count, when above zero, opens the matching list. Like and repost
 * toggle between two events, based on the current flags on model. The events carry
 * getEffectivePostId, except that the share list also gets flowId as id.
 */
@Composable
fun ShowIconsOfSocialRalreRix(model: RalreRixDomain, onEvent:(RalreRixEvents) -> Unit) {
    // A lock against repeated share taps. It stays set across recompositions while the composable
    // stays in the composition.
    var isShareIconEnabled by remember { mutableStateOf(true) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SocialImageAndCountComposable(
            icon = R.drawable.reply_flow_post_icon,
            count = model.socialCount.repliesCount,
            modifier = Modifier.weight(1f),
            actionOfText = {
                onEvent(RalreRixEvents.GoToSingleFlowReplyPost(model))
            },
            actionOfIcon = {
                onEvent(RalreRixEvents.GoToSingleFlowReplyPost(model))
            },
            )

        SocialImageAndCountComposable(
            icon = if (model.socialActions.hasReposted) {R.drawable.reposted_flow_post}
                    else {R.drawable.repost_flow_post} ,
            count = model.socialCount.repostsCount,
            modifier = Modifier.weight(1f),
            actionOfText = {
                onEvent.invoke(RalreRixEvents.GoToRalreRixRepostList(
                    effectiveId = model.getEffectivePostId(),
                    countOfLikes = model.socialCount.likesCount,
                    countOfShares = model.socialCount.sharesCount,
                    countOfReposts = model.socialCount.repostsCount,
                    usernameOfCreatorOfRalreRix = model.profile!!.username))
            },
            actionOfIcon = {
                if (model.socialActions.hasReposted.not()){
                    onEvent(RalreRixEvents.RepostRalreRix(model.getEffectivePostId(), model))
                } else {
                    onEvent(RalreRixEvents.UnRepostRalreRix(model.getEffectivePostId()))
                }
            },
        )

        SocialImageAndCountComposable(
            icon = if (model.socialActions.hasLiked) {R.drawable.love_icon_likes_flow}
                   else {R.drawable.love_icon_flow} ,
            count = model.socialCount.likesCount,
            modifier = Modifier.weight(1f),
            actionOfText = {
                onEvent.invoke(RalreRixEvents.GoToRalreRixLikeList(
                    effectiveId = model.getEffectivePostId(),
                    countOfLikes = model.socialCount.likesCount,
                    countOfShares = model.socialCount.sharesCount,
                    countOfReposts = model.socialCount.repostsCount,
                    usernameOfCreatorOfRalreRix = model.profile!!.username))
            },
            actionOfIcon = {
                if (model.socialActions.hasLiked){
                    onEvent(RalreRixEvents.UnlikeRalreRix(model.getEffectivePostId()))
                } else {
                    onEvent(RalreRixEvents.LikeRalreRix(model.getEffectivePostId()))
                }
            },
        )

        val imageShare = if (model.socialActions.hasShared) { R.drawable.share_icon_flow_shared }
                         else { R.drawable.share_icon_flow }
        // This effect restarts each time the lock changes. When a tap sets it to false, the effect
        // waits 500ms and turns it back to true, so a second tap inside that window is dropped. If
        // the row leaves the composition first, the coroutine is cancelled and the remembered lock
        // goes with it.
        LaunchedEffect(isShareIconEnabled) {
            // Check if the icon is disabled
            if (!isShareIconEnabled) {
                delay(500)
                isShareIconEnabled = true
            }
        }

        SocialImageAndCountComposable(
            icon = imageShare,
            count = model.socialCount.sharesCount,
            modifier = Modifier.weight(1f),
            actionOfText = {
                onEvent.invoke(RalreRixEvents.GoToRalreRixShareList(
                    id = model.flowId,
                    effectiveId = model.getEffectivePostId(),
                    countOfLikes = model.socialCount.likesCount,
                    countOfShares = model.socialCount.sharesCount,
                    countOfReposts = model.socialCount.repostsCount,
                    usernameOfCreatorOfRalreRix = model.profile!!.username))
            },
            actionOfIcon = {
                if (isShareIconEnabled){
                    onEvent(RalreRixEvents.ShareRalreRix(model.getEffectivePostId()))
                    isShareIconEnabled = false
                }
            },
        )
    }
}

/**
 * One icon-and-count cell. The icon tap and the count tap run separate actions. The count text is
 * drawn only when count is above 0, so at zero the list action cannot be reached from this cell.
 */
@Composable
fun SocialImageAndCountComposable(
    icon: Int,
    count: Long,
    modifier: Modifier,
    actionOfText: () -> Unit,
    actionOfIcon: () -> Unit)
{
    Row(
        modifier = modifier
            .height(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ImageIconOfSocialDataOfFlowsPost(icon = icon, action = actionOfIcon)

        if (count > 0){
            Text(
                text = FormatUtils.formatNumberForViewing(count),
                style = bodyGrayText(),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .align(Alignment.CenterVertically)
                    .clickableWithoutRipple {
                        actionOfText.invoke()
                    })
        }
    }
}

/**
 * A thin vertical bar, 1.5dp wide, in the same colour as the divider. RalreRixUI passes the
 * measured content height to draw the thread connector.
 */
@Composable
fun VerticalLine(height: Dp = 8.dp, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .height(height)
            .width(1.5.dp)
            .background(colorResource(id = R.color.new_black_light))
    )
}

/**
 * Returns the drawable painter only when running in a Compose preview or inspection and null
 * otherwise, so real screens show no placeholder while AsyncImage loads.
 */
@Composable
fun Int.placeholderIfPreview(): Painter? {
    return if (LocalInspectionMode.current) painterResource(id = this) else null
}

/**
 * Replaces every occurrence of each link's shortLinkId in text with its originalUrl. Links run in
 * list order, so later links act on text already changed by earlier ones. Example: text "go s1
 * now" with a link s1 to u1 gives "go u1 now". Links with a null or blank id or url are skipped.
 */
fun replaceShortLinksWithOriginal(text: String, links: List<DomainLink>): String {
    var updatedText = text

    // With an empty list the text comes back unchanged.
    if (links.isEmpty()) { return updatedText }

    for (link in links) {
        if (link.shortLinkId.isNullOrBlank().not() &&
            link.originalUrl.isNullOrBlank().not()) {
            // The force unwraps cannot fail, because the check above has already ruled out null
            // for both values.
            updatedText = updatedText.replace(link.shortLinkId!!, link.originalUrl!!)
        }
    }
    return updatedText
}
