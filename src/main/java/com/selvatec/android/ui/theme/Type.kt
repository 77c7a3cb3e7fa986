/*
 * Defines the app's text styling on one font family. Space_Grotesk binds bundled font files to
 * weights, and WeAre8Typography fills chosen Material 3 slots with it. The rest of the file builds
 * standalone TextStyle values for buttons, captions, titles and body text. Slots left out of the
 * Typography constructor keep Material 3's defaults, which do not use Space_Grotesk. Each helper
 * builds a fresh TextStyle per call and shares no state beyond the color resources a few of them
 * read, so call order never matters.
 */
package com.selvatec.android.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welledor.sdk.R

/**
 * A style asking for a weight gets the Font registered for that weight, and Compose's weight
 * matching picks the closest listed file when there is no exact entry.
 */
val Space_Grotesk = FontFamily(
        Font(R.font.space_grotesk_light, weight = FontWeight.Light),
        Font(R.font.space_grotesk, weight = FontWeight.Normal),
        Font(R.font.space_grotesk_regular, weight = FontWeight.Normal),
        Font(R.font.space_grotesk_bold, weight = FontWeight.Bold),
        Font(R.font.space_grotesk_medium, weight = FontWeight.Medium),
        Font(R.font.space_grotesk_semibold, weight = FontWeight.SemiBold),

    )


// Define the typography styles
 val WeAre8Typography = Typography(
    headlineSmall = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        fontFamily = Space_Grotesk
    ),

     headlineMedium = TextStyle(
         fontWeight = FontWeight.Bold,
         fontSize = 30.sp,
         fontFamily = Space_Grotesk
     ),

     titleLarge = TextStyle(
         fontWeight = FontWeight.Bold,
         fontSize = 20.sp,
         fontFamily = Space_Grotesk
     ),

     titleMedium = TextStyle(
         fontWeight = FontWeight.Normal,
         fontSize = 18.sp,
         fontFamily = Space_Grotesk
     ),


     titleSmall = TextStyle(
         fontWeight = FontWeight.Normal,
         fontSize = 16.sp,
         fontFamily = Space_Grotesk
     ),


    bodySmall = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        fontFamily = Space_Grotesk
    ),
     bodyLarge = TextStyle(
         fontWeight = FontWeight.Bold,
         fontSize = 14.sp,
         fontFamily = Space_Grotesk
     ),


     labelSmall = TextStyle(
         fontWeight = FontWeight.Normal,
         fontSize = 12.sp,
         fontFamily = Space_Grotesk
     )




)

/**
 * Sizes are in sp, so this 18.sp style follows the system font scale: at scale 1.5 it draws as
 * large as 27.sp would at scale 1.
 */
@Composable
fun buttonFont(): TextStyle {
    return TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Medium,
        fontSize = 18.sp,
    )
}

/**
 * The getter ignores the Typography it is called on and returns the same Medium 16.sp as
 * buttonMediumFont, so the two give equal results.
 */
val Typography.ButtonMediumFont: TextStyle
    /**
     * Being composable, the getter can only be read inside a composition, though it reads no
     * composition locals.
     */
    @Composable
    get() = TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
    )

@Composable
fun buttonMediumFont(): TextStyle {
    return TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
    )
}

/**
 * Same 16.sp size as buttonMediumFont, with only the weight raised to Bold.
 */
@Composable
fun buttonMediumFontBold(): TextStyle {
    return TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
    )
}

/**
 * Medium 14.sp, the smallest of the button styles.
 */
val Typography.ButtonSmallFont: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
    )

/**
 * The app's typography under the name its screens use.
 */
@get:JvmName("getTypographyOfScreens")
val weAre8Typography = WeAre8Typography

/** The slot names of the older Material typography, as screens still ask for them. */
val Typography.h2: TextStyle get() = displayMedium
val Typography.body1: TextStyle get() = bodyLarge
val Typography.body2: TextStyle get() = bodyMedium
val Typography.subtitle1: TextStyle get() = titleMedium
val Typography.caption: TextStyle get() = labelSmall
val Typography.titleStyle: TextStyle get() = titleSmall
val Typography.bodyStyle: TextStyle get() = bodySmall

/** The button label style when a button is given none. */
val Typography.defaultTextStyle: TextStyle
    get() = TextStyle(fontFamily = Space_Grotesk, fontWeight = FontWeight.Medium, fontSize = 14.sp)

/**
 * Caption, captionFont and Link all produce Normal 12.sp with no color, so the text takes the
 * surrounding content color.
 */
val Typography.Caption: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
    )

/**
 * Bold counterpart of Caption at the same 12.sp.
 */
val Typography.CaptionTitle: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
    )

@Composable
fun captionFont(): TextStyle {
    return TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
    )
}

/**
 * No underline or color is set, so this style alone draws text exactly like Caption.
 */
val Typography.Link: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
    )

/**
 * colorResource reads current resources, which is why this must run in composition; the explicit
 * color overrides the caller's content color.
 */
@Composable
fun bodyText(): TextStyle {
    return TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        color = colorResource(id = R.color.new_black)
    )
}

@Composable
fun tabNotSelected(): TextStyle {
    return TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
    )
}
/**
 * Glyphs the font lacks, such as emoji, are drawn by the system fallback font at this 44.sp size.
 */
@Composable
fun bigEmojiTypography(): TextStyle {
    return TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Normal,
        fontSize = 44.sp,
    )
}

/**
 * Bold 16.sp, the same values as headlineSmall in WeAre8Typography.
 */
@Composable
fun title(): TextStyle {
    return TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
    )
}


@Composable
fun titleSecondary(): TextStyle {
    return TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
    )
}

/**
 * Same values as titleLarge in WeAre8Typography: Bold 20.sp.
 */
@Composable
fun titleLargeTypography(): TextStyle {
    return TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
    )
}

/**
 * Unlike most extension styles here, this one fixes its color from a resource.
 */
val Typography.MessageAlert: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Bold,
        color = colorResource(id = R.color.new_black),
        fontSize = 16.sp,

    )

/**
 * Title2XL and TitleXL both return Bold 30.sp, matching headlineMedium.
 */
val Typography.Title2XL: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Bold,
        fontSize = 30.sp,
    )

@Composable
fun bodyTitle(): TextStyle {
    return TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
    )
}

val Typography.TitleXL: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Bold,
        fontSize = 30.sp,
    )

/**
 * At 15.sp this sits between the 14.sp body and 16.sp title sizes.
 */
@Composable
fun textGrayMediumFont(): TextStyle {
    return TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Medium,
        color = colorResource(R.color.secondary_text_colour),
        fontSize = 15.sp,
    )
}

/**
 * Same metrics as bodyText, but with the secondary text color instead of new_black.
 */
@Composable
fun bodyGrayText(): TextStyle {
    return TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Normal,
        color = colorResource(R.color.secondary_text_colour),
        fontSize = 14.sp,
    )
}
/**
 * Same metrics as bodyText, with the white color resource.
 */
@Composable
fun WhiteBodyText(): TextStyle {
    return TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Normal,
        color = colorResource(R.color.white),
        fontSize = 14.sp,
    )
}




// small Body Gray
@Composable
fun bodySmallTextGray(): TextStyle {
    // Same size as captionFont, but with a fixed secondary color instead of the inherited one.
    return TextStyle(
        fontFamily = Space_Grotesk,
        fontWeight = FontWeight.Normal,
        color = colorResource(R.color.secondary_text_colour),
        fontSize = 12.sp,
    )
}
