/*
 * Defines the app's reusable Compose buttons as thin wrappers, each fixing a string resource and
 * sometimes a color or size, and forwarding the caller's modifier and click action to shared
 * small-button and pill helpers. Variants with an isLight flag pick between two helpers in a when
 * expression, so one label can appear in either style. AcceptDeclineOrCancel and AcceptDecline
 * combine these wrappers into request controls, and previewButtons lays the styles out in one
 * column. No state is held; every button is a stateless function of its arguments.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R

/**
 * Every action here is an empty lambda, so tapping any button has no effect; the two
 * AddFriendButton calls show both values of isLight.
 */
@Composable
fun previewButtons() {
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        Follow(modifier = Modifier.width(112.dp), action = {})
        AddFriendButton(modifier = Modifier.width(112.dp), action = {})
        AddFriendButton(modifier = Modifier.width(112.dp), action = {}, isLight = false)
        Friend(modifier = Modifier.width(112.dp), action = {})
        Pending(modifier = Modifier.width(112.dp), action = {})
        Following(modifier = Modifier.width(112.dp), action = {})
        Unmute(modifier = Modifier.width(112.dp),
            action = {},
            imageId = R.drawable.unmute_icon)
        CreatePost {}
        AcceptDecline({}, {})
        CancelRequest {}
        InviteFriends { }
        SeeAllButtonLight(modifier = Modifier.width(112.dp),
            action = {})
        EditProfile(modifier = Modifier.width(112.dp),
            action = {})
        ShareProfile(modifier = Modifier.width(112.dp),
            action = {})
        ShowRelevantButton(modifier = Modifier.width(32.dp),
            action = {})
        GenericButton(
            R.color.navy_light_notification, R.string.friend,
            Modifier.width(112.dp),
            action = {})
    }
}

/**
 * CreatePost and InviteFriends pass the same colors and 48 to GenericPillButton and differ only in
 * the string, so a change to one pill's arguments does not carry over to the other.
 */
@Suppress("FunctionName")
@Composable
fun CreatePost(action: () -> Unit) {
    GenericPillButton(R.color.white,
        R.string.create_post,
        R.color.ocean,
        48,
        action)
}

/**
 * Null and the default behave differently: null falls back to Modifier.width(112.dp), while omitting
 * the argument passes plain Modifier through unchanged.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
@Composable
fun ShowRelevantButton(modifier: Modifier? = Modifier, action: () -> Unit) {
    GenericIconButton(R.color.new_black_50,
        modifier ?: Modifier.width(112.dp),
        action,
        R.drawable.ic_add_person)
}

/**
 * Because colorResource has a default but comes before the required stringId, positional callers
 * must supply the color first; to keep the default color, stringId has to be passed by name. A
 * null modifier falls back to Modifier.width(112.dp).
 */
@Suppress("FunctionName")
@Composable
fun GenericButton(
    @ColorRes colorResource: Int = R.color.navy_light_notification,
    @StringRes stringId: Int,
    modifier: Modifier?,
    action: () -> Unit,

    ) {
    smallNegativeSquareWithBlueText(colorResource = colorResource,
        modifier = modifier ?: Modifier.width(112.dp),
        stringIdResource = stringId,
        action = action)
}

@Suppress("FunctionName")
@Composable
fun InviteFriends(action: () -> Unit) {
    GenericPillButton(R.color.white,
        R.string.invite_friends_exclamation,
        R.color.ocean,
        48,
        action)
}

/**
 * isLight defaults to true and picks smallNegativeGray, while false picks smallPositiveSquare,
 * with the same label either way. As the first parameter, a positional Boolean is read as isLight,
 * so modifier and action are passed by name.
 */
@Suppress("FunctionName")
@Composable
fun AddFriendButton(isLight: Boolean = true, modifier: Modifier, action: () -> Unit) {
    when (isLight) {
        true -> smallNegativeGray(modifier = modifier, stringIdResource = R.string.connect, action = action)
        else -> smallPositiveSquare(modifier = modifier, stringIdResource = R.string.connect, action = action)
    }
}

@Suppress("FunctionName")
@Composable
fun Follow(modifier: Modifier, action: () -> Unit) {
    smallPositiveSquare(modifier,
        R.string.followUser,
        action)
}

@Suppress("FunctionName")
@Composable
fun Friend(modifier: Modifier, action: () -> Unit) {
    smallNegativeSquare(modifier, R.string.friend, action)
}

@Suppress("FunctionName")
@Composable
fun Following(modifier: Modifier, action: () -> Unit) {
    smallNegativeSquare(modifier, R.string.following, action)
}

/**
 * Unlike AddFriendButton, the non-light branch here goes to smallNegativeSquare, so both Pending
 * styles use a negative helper.
 */
@Suppress("FunctionName")
@Composable
fun Pending(isLight: Boolean = true, modifier: Modifier, action: () -> Unit) {
    when (isLight) {
        true -> smallNegativeGray(modifier = modifier, stringIdResource = R.string.pending, action = action)
        else -> smallNegativeSquare(modifier = modifier, stringIdResource = R.string.pending, action = action)
    }
}

@Suppress("FunctionName")
@Composable
fun Sync(modifier: Modifier?, action: () -> Unit) {
    smallPositiveSquare(modifier, R.string.sync_option, action)
}

@Suppress("FunctionName")
@Composable
fun SeeAllButtonLight(modifier: Modifier, action: () -> Unit) {
    smallNegativeGray(modifier, R.string.common_see_all_lowercase, action)
}

@Suppress("FunctionName")
@Composable
fun Unmute(modifier: Modifier, action: () -> Unit, imageId: Int) {
    smallPositiveSquareGreyWithIcon(modifier, R.string.unmuted_button, action, imageId)
}

/**
 * ShareProfile and EditProfile default their modifier to Modifier, so unlike Follow, Friend or
 * SeeAllButtonLight they can be called with only an action.
 */
@Suppress("FunctionName")
@Composable
fun ShareProfile(modifier: Modifier = Modifier, action: () -> Unit) {
    smallNegativeGray(modifier, R.string.share_profile, action)
}

@Suppress("FunctionName")
@Composable
fun EditProfile(modifier: Modifier = Modifier, action: () -> Unit) {
    smallNegativeGray(modifier, R.string.edit_profile, action)
}

/**
 * isOut chooses the layout: false shows the accept and decline pair, true shows only the cancel
 * button, so only the actions of the rendered branch can ever be invoked.
 */
@Composable
fun AcceptDeclineOrCancel(
    isOut: Boolean,
    acceptAction: () -> Unit,
    declineAction: () -> Unit,
    cancelAction: () -> Unit,
) {
    if (!isOut) {
        AcceptDecline(acceptAction, declineAction)
    } else {
        CancelRequest(cancelAction)
    }
}

/**
 * Accept is forced to isLight false while decline keeps its default of true, so the two adjacent
 * buttons go through different helpers; both get Modifier.width(90.dp), separated by a Spacer
 * padded by 4.dp.
 */
@Composable
fun AcceptDecline(acceptAction: () -> Unit, declineAction: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AcceptRequest(
            false,
            Modifier.width(90.dp),
            acceptAction
        )
        Spacer(Modifier.padding(4.dp))
        DeclineRequest(
            modifier = Modifier.width(90.dp),
            action = declineAction
        )
    }

}

/**
 * The isLight defaults differ: a caller that omits it gets smallPositiveSquare from AcceptRequest
 * but smallNegativeGray from DeclineRequest.
 */
@Suppress("FunctionName")
@Composable
fun AcceptRequest(
    isLight: Boolean = false,
    modifier: Modifier, action: () -> Unit,
) {
    when (isLight) {
        true -> smallNegativeGray(modifier = modifier,
            stringIdResource = R.string.accept_request,
            action = action)
        else -> smallPositiveSquare(modifier = modifier,
            stringIdResource = R.string.accept_request,
            action = action)
    }
}

@Suppress("FunctionName")
@Composable
fun DeclineRequest(
    isLight: Boolean = true,
    modifier: Modifier,
    action: () -> Unit,
) {
    when (isLight) {
        true -> smallNegativeGray(modifier = modifier,
            stringIdResource = R.string.decline_request,
            action = action)
        else -> smallPositiveSquare(modifier = modifier,
            stringIdResource = R.string.decline_request,
            action = action)
    }
}

/**
 * The modifier is fixed to Modifier.fillMaxWidth(.6f) rather than taken from the caller, so every
 * cancel button gets the same modifier wherever it is placed.
 */
@Suppress("FunctionName")
@Composable
fun CancelRequest(action: () -> Unit) {
    smallNegativeSquare(Modifier.fillMaxWidth(.6f),
        R.string.cancel_request,
        action)
}
