/*
 * Draws the header row of a single flow post: an avatar, then the full name and @username, then a
 * 24dp ellipsis button. Tapping the avatar or the name opens the owner's profile. The ellipsis
 * opens the content menu and is shown unless the post is moderated or restricted. The composable
 * keeps no state and reports every tap through onEvent as a RalreRixEvents value. userData.profile
 * must be non-null, because the name, the username and both events read it with !!.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo.singleFlow

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.extension.effectivePostId
import com.selvatec.android.ui.components.composeComponents.SmallAvatar
import com.selvatec.android.ui.components.composeComponents.clickableWithoutRipple
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import com.selvatec.android.ui.components.composeComponents.evdaVo.replaceShortLinksWithOriginal
import com.selvatec.android.ui.theme.bodyGrayText
import com.selvatec.android.ui.theme.bodyTitle

@Composable
fun SingleRalreRixOwnerInfo(
    userData: RalreRixDomain, onEvent: (RalreRixEvents) -> Unit,myInfluencerId: String) {


    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth()

    ) {
        // Tapping the avatar sends the same GoToProfile event as the name column, without a
        // ripple.
        Box(
            modifier = Modifier
                .clickableWithoutRipple { onEvent(RalreRixEvents.GoToProfile(userData.profile!!.id)) }
        ) {

                // A missing profile field makes the avatar fall back to non-creator with an empty
                // avatar string.
                SmallAvatar(
                    isVerified = userData.profile?.isCreator?:false,
                    userData.profile?.avatarUri?:"",
                    height = 53F)

        }
        // weight(1f) gives the name column whatever width the avatar, spacer and menu box leave,
        // so a long name is cut to one ellipsized line instead of pushing the menu off the row.
        Column(modifier = Modifier
            .weight(1f)
            .wrapContentWidth()
            .align(Alignment.CenterVertically)
            .clickableWithoutRipple { onEvent(RalreRixEvents.GoToProfile(userData.profile!!.id)) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = userData.profile!!.fullName,
                style = bodyTitle(),
       overflow = TextOverflow.Ellipsis,
                maxLines = 1)


            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = "@" + userData.profile!!.username,
                style = bodyGrayText(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

        }
        Spacer(modifier = Modifier.width(8.dp))
        // On moderated or restricted posts the menu box is left out entirely, but the 8dp spacer
        // before it stays.
        if(!userData.isModeratedOrRestricted())
        Box(modifier = Modifier
            .size(24.dp)
            .align(Alignment.CenterVertically)
            .clickableWithoutRipple {
                // The event's influencerId field gets the post owner's profile id. The
                // myInfluencerId parameter is used only to compute isMyRalreRix. replyId is empty
                // when the post is not a reply. The text has its short links swapped back using
                // userData.links, or an empty list when that is null.
                onEvent(
                    RalreRixEvents.OpenContentMenu(
                        ralreRixId = userData.flowId,

                        effectiveId = userData.effectivePostId,
                        replyId = userData.reply?.parentId?:"",
                        influencerId = userData.profile!!.id,

                      typeOfFeed =  "SingleRalreRix",
                      isMyRalreRix =     myInfluencerId == userData.profile!!.id,
                      mentionList =   userData.content.mentionList,
                        caption =      replaceShortLinksWithOriginal(userData.content.text,userData.links?: emptyList() )

                    )
                )
            }) {
            // The ellipsis icon is centered in the fixed 24dp tap area.
            Image(painter = painterResource(id = R.drawable.ellipsis_flow_post),null, modifier = Modifier.align(Alignment.Center))
        }
    }

}
