/*
 * Builds Material buttons for Compose from Android resource IDs, resolving the color, string and
 * drawable IDs with colorResource, stringResource and painterResource while composing. Four
 * generic composables fix the shape, height and content layout: icon only, full-width pill with
 * text, fixed-height square with text, and square with icon plus text. The small* functions only
 * pick colors and a default width, then delegate to GenericSquareButton or
 * GenericSquareButtonWithImage. Each button hands its lambda straight to Button's onClick and
 * keeps no state.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.ui.theme.WeAre8Typography
import com.selvatec.android.ui.theme.defaultTextStyle
import com.selvatec.android.ui.theme.buttonFont

@Composable
fun GenericIconButton(
    @ColorRes buttonBackgroundColor: Int,
    modifier: Modifier = Modifier,
    onAction: () -> Unit,
    @DrawableRes imageId: Int,
) {
    // The clip is chained after the caller's modifier, so any size or padding the caller sets
    // applies first and the 8 dp rounding clips that result.
    Button(
        onClick = onAction,
        modifier = modifier.clip(RoundedCornerShape(8.dp)),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(buttonBackgroundColor)),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With contentDescription null, the icon gives accessibility services no label.
            Image(
                painter = painterResource(imageId),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * There is no modifier parameter, so width and padding are fixed here; height is a plain Int that
 * is turned into dp, with a default of 48.
 */
@Composable
fun GenericPillButton(
    @ColorRes textColor: Int = R.color.white,
    @StringRes stringIdResource: Int,
    @ColorRes buttonBackgroundColor: Int,
    height: Int = 48,
    onAction: () -> Unit
) {
    // Padding comes first, so the 16 dp margin lies outside the clipped, coloured area. With the
    // default height of 48, the visible pill is 48 dp tall inside an 80 dp outer box, and its
    // width is the available width minus 32 dp.
    val buttonModifier = Modifier
        .padding(16.dp)
        .clip(RoundedCornerShape(28.dp))
        .height(height.dp)
        .fillMaxWidth()

    Button(
        onClick = onAction,
        modifier = buttonModifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(buttonBackgroundColor)),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No maxLines is set, so a long label may wrap instead of being cut off with an
            // ellipsis.
            Text(
                stringResource(stringIdResource),
                color = colorResource(textColor),
                overflow = TextOverflow.Ellipsis,
                style = buttonFont(),
            )
        }
    }
}

/**
 * stringIdResource may be null, which gives a 32 dp tall button with an empty label.
 */
@Composable
fun GenericSquareButton(modifier: Modifier = Modifier,
    @ColorRes textColor: Int = R.color.white,
    @StringRes stringIdResource: Int? = null,
    @ColorRes buttonBackgroundColor: Int,
    onAction: () -> Unit
) {
    Button(
        onClick = onAction,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .height(32.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(buttonBackgroundColor)),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                text = stringIdResource?.let {
                    stringResource(it)
                } ?: "",
                color = colorResource(textColor),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = WeAre8Typography.defaultTextStyle
            )
        }
    }
}

@Composable
fun GenericSquareButtonWithImage(
    @ColorRes textColor: Int = R.color.white,
    @StringRes stringIdResource: Int,
    @ColorRes buttonBackgroundColor: Int,
    modifier: Modifier = Modifier,
    onAction: () -> Unit,
    @DrawableRes imageId: Int
) {
    Button(
        onClick = onAction,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .height(36.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(buttonBackgroundColor)),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Size is applied before padding, so the 24 dp box keeps only 16 dp of width for the
            // icon. The visible gap to the text is therefore 8 dp of padding plus the 4 dp row
            // spacing, which is 12 dp.
            Image(
                painter = painterResource(imageId),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(end = 8.dp)
            )
            Text(
                text = stringResource(stringIdResource),
                color = colorResource(textColor),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = WeAre8Typography.defaultTextStyle
            )
        }
    }
}

@Composable
fun smallNegativeGray(
    modifier: Modifier?,
    @StringRes stringIdResource: Int,
    action: () -> Unit
) {
    // A null modifier gives a fixed width of 112 dp. Any non-null modifier, even a bare Modifier,
    // replaces it, and the button then sizes to its content unless the caller sets a width.
    val itemModifier = modifier ?: Modifier.width(112.dp)

    // Black text on new_black_50, the only small* variant here that overrides the white default
    // text color.
    GenericSquareButton(
        modifier = itemModifier,
        textColor = R.color.black,
        stringIdResource = stringIdResource,
        buttonBackgroundColor = R.color.new_black_50,
        onAction = action
    )
}

@Composable
fun smallNegativeSquare(
    modifier: Modifier?,
    @StringRes stringIdResource: Int,
    action: () -> Unit
) {
    val itemModifier = modifier ?: Modifier.width(112.dp)

    // White default text on an ocean_light background.
    GenericSquareButton(
        modifier = itemModifier,
        stringIdResource = stringIdResource,
        buttonBackgroundColor = R.color.ocean_light,
        onAction = action
    )
}

/**
 * The colorResource parameter is the background color ID, with a default of
 * navy_light_notification; the text is always ocean.
 */
@Composable
fun smallNegativeSquareWithBlueText(
    @ColorRes colorResource: Int = R.color.navy_light_notification,
    modifier: Modifier?,
    @StringRes stringIdResource: Int,
    action: () -> Unit
) {
    val itemModifier = modifier ?: Modifier.width(112.dp)

    GenericSquareButton(
        modifier = itemModifier,
        textColor = R.color.ocean,
        stringIdResource = stringIdResource,
        buttonBackgroundColor = colorResource,
        onAction = action
    )
}

@Composable
fun smallPositiveSquare(
    modifier: Modifier?,
    @StringRes stringIdResource: Int,
    action: () -> Unit
) {
    val itemModifier = modifier ?: Modifier.width(112.dp)

    // White default text on an ocean background.
    GenericSquareButton(
        modifier = itemModifier,
        stringIdResource = stringIdResource,
        buttonBackgroundColor = R.color.ocean,
        onAction = action
    )
}

@Composable
fun smallPositiveSquareGreyWithIcon(
    modifier: Modifier?,
    @StringRes stringIdResource: Int,
    action: () -> Unit,
    @DrawableRes imageId: Int
) {
    val itemModifier = modifier ?: Modifier.width(112.dp)

    // new_black text and the caller's icon on a new_black_100 background, using the 36 dp image
    // variant instead of the 32 dp text-only button.
    GenericSquareButtonWithImage(
        textColor = R.color.new_black,
        stringIdResource = stringIdResource,
        imageId = imageId,
        buttonBackgroundColor = R.color.new_black_100,
        onAction = action,
        modifier = itemModifier
    )
}
