/*
 * Renders one suggested-user card and builds its caption text. The composable keeps local pending
 * and following flags, seeded from the item, which drive the action button's label and colour.
 * Every tap goes out through the single event callback as an event plus the user's id: a card tap,
 * the clear icon, or the button. The button flips its local flag first and then reports the
 * change. suggestionLabel chooses between a mutual-connection caption and a generic suggested
 * caption from the suggestion type and mutual count.
 */
package app.profile.suggestion

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.profile.relevant.SuggestionType
import com.welledor.sdk.R
import com.selvatec.android.extension.nullable
import com.selvatec.android.ui.components.composeComponents.GenericButton
import com.selvatec.android.ui.components.composeComponents.SmallAvatar
import com.selvatec.android.ui.theme.bodyTitle
import com.selvatec.android.ui.theme.captionFont
import java.lang.ref.WeakReference
import model.RelevantCreatorItem
import suggestions.AddUser
import suggestions.Dismiss
import suggestions.Follow
import suggestions.OpenProfile
import suggestions.RemoveUser
import suggestions.SuggestionEvent
import suggestions.UnFollow

/**
 * The event callback is the card's only output, and every call passes user.id as the string.
 * The caller decides what each event does.
 */
@Composable
fun UserSuggestion(modifier: Modifier, user: RelevantCreatorItem, suggestionType: SuggestionType, event: (SuggestionEvent, String?) -> Unit) {
    // The context is held weakly and read once inside remember below. If it has been cleared by
    // then, the caption falls back to an empty string.
    val contextRef = WeakReference(LocalContext.current)

    // The remember call has no keys, so the caption is computed on first composition and kept for
    // as long as this call stays in the composition, even if a different user is passed in later.
    val labelText: String = remember {
        contextRef.get()?.let {
            suggestionLabel(it, suggestionType, user.connectingName.nullable(), user.connectingCount)
        } ?: ""
    }
    // The card click and the clear icon share one interaction source, and both pass a null
    // indication, so neither shows a press ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Card(
        modifier =
            modifier.clickable(
                interactionSource,
                indication = null,
                onClick = {
                    event(OpenProfile, user.id)
                }),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.LightGray),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // These local copies of the item's flags are what the button toggles. The item itself is
        // never changed here, and the flags keep their tapped values across recompositions.
        val pendingState = remember {
            mutableStateOf(user.isFollowed)
        }

        val followingState = remember {
            mutableStateOf(user.isFollowing)
        }

        // derivedStateOf reads whichever flag matches the suggestion type. A RelevantCitizen shows
        // pending or add-friend, and every other type shows following or follow, so only that
        // flag's changes update the label.
        val buttonLabel: State<Int> = remember {
            derivedStateOf {
                if (suggestionType == SuggestionType.RelevantCitizen) {
                    if (pendingState.value) R.string.pending else R.string.add_friend
                } else {
                    if (followingState.value) R.string.following else R.string.followUser
                }
            }
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, end = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                // The clear icon is aligned TopEnd inside this Box over the centred avatar, and
                // the Box's end padding keeps it off the card edge.
                SmallAvatar(true, user.profilePictureUri.nullable(), 104f)
                Image(
                    painterResource(id = R.drawable.ic_clear_gray),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(24.dp)
                        .align(Alignment.TopEnd)
                        .clickable(
                            interactionSource,
                            indication = null,
                            onClick = {
                                event(
                                    Dismiss,
                                    user.id
                                )
                            }
                        )
                )
            }
            Text(
                text = user.name.nullable(),
                style = bodyTitle(),
                color = colorResource(id = R.color.new_black),
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The fixed 38dp height with two lines keeps the caption area the same size on every
            // card, even when the caption is short or empty.
            Text(
                text = labelText,
                style = captionFont(),
                color = colorResource(id = R.color.secondary_text_colour),
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .height(38.dp)
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The highlight colour is used only while the flag matching the suggestion type is
            // false, so it always agrees with the label: pendingState for a RelevantCitizen card,
            // followingState for every other type.
            GenericButton(
                if (if (suggestionType == SuggestionType.RelevantCitizen) pendingState.value.not() else followingState.value.not()) R.color.navy_light_notification else R.color.ocean_light,
                buttonLabel.value,
                modifier =
                    Modifier
                        .width(112.dp)
                        .padding(top = 4.dp, bottom = 12.dp),
                action = {
                    if (suggestionType == SuggestionType.RelevantCitizen) {
                        // The flag is set before the event is sent, so the label switches at once
                        // whatever the callback does. A second tap sends the opposite event.
                        if (pendingState.value) {
                            pendingState.value = false
                            event(RemoveUser, user.id)
                        } else {
                            pendingState.value = true
                            event(
                                AddUser,
                                user.id
                            )
                        }
                    } else {
                        if (followingState.value) {
                            followingState.value = false
                            event(
                                UnFollow,
                                user.id
                            )
                        } else {
                            followingState.value = true
                            event(
                                Follow,
                                user.id
                            )
                        }
                    }
                }
            )
        }
    }
}

/**
 * Example: RelevantCreator, username "amy", count 3 gives the followed-by text, then " amy", then
 * " & 2 " and the more text. With count 1, the " & …" part is left out.
 */
fun suggestionLabel(
    context: Context,
    isInRelevantCreatorsList: SuggestionType,
    username: String,
    commonFriendsCount: Int
) : String {
    // SuggestedForU always falls through to the generic caption, and so does any type with a zero
    // count, even when a username is present.
    return if (isInRelevantCreatorsList != SuggestionType.SuggestedForU && commonFriendsCount != 0) {
        val finalText = StringBuilder(
            if (isInRelevantCreatorsList == SuggestionType.RelevantCreator) context.getString(R.string.followed_by) else context.getString(R.string.friends_with)
        )
        // An empty name adds nothing, so with count 3 the text reads as the prefix straight
        // followed by " & 2 …".
        if (username.isNotEmpty()) {
            finalText.append(" $username")
        }
        // The named mutual friend accounts for one, so the remainder shown is the count minus one.
        if (commonFriendsCount != 0 && commonFriendsCount != 1) {
            finalText.append(" & ${commonFriendsCount - 1} ${context.getString(R.string.suggestions_more)}")
        }

        finalText.toString()

    } else {
        context.getString(R.string.suggested_for_you)
    }
}
