/*
 * Turns a platform Typeface into one with faked bold or italic when synthesis permits it and the
 * font lacks the requested weight or style. Any other object, including null, is returned
 * unchanged.
 */
package app.font

import android.graphics.Typeface
import android.os.Build

/**
 * Fakes bold and italic on [typeface] where [synthesis] allows it and [font] does not
 * already have the requested [weight] and [style].
 */
internal fun applyTypefaceStyle(
    synthesis: FontSynthesis,
    typeface: Any?,
    font: Font,
    weight: FontWeight,
    style: FontStyle
): Any? {
    if (typeface !is Typeface) return typeface

    // Bold is only faked when the requested weight reaches the bold threshold and the font's does not
    val fakeBold =
        synthesis.synthesizesBold() && font.weight != weight &&
            weight >= FontWeight.W600 &&
            font.weight < FontWeight.W600
    // Italic synthesis applies in either direction whenever the requested style differs from the
    // font's own style.
    val synthesizeStyle =
        synthesis.synthesizesItalic() && style != font.style
    return if (synthesizeStyle || fakeBold) {
        when {
            // Before Android P only a bold/italic style flag is passed, so an exact numeric weight
            // cannot be requested on this path.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> {
                val fauxItalic = synthesizeStyle && style == FontStyle.Italic
                Typeface.create(
                    typeface,
                    WeightCompat.styleValue(fakeBold, fauxItalic)
                )
            }
            else -> {
                // An axis that is not synthesized keeps the font's own value, so faking only
                // italic leaves the weight as the font declares it.
                val weightAdjust = when {
                    fakeBold -> weight.weight
                    else -> font.weight.weight
                }
                val italicAdjust = when {
                    synthesizeStyle -> style == FontStyle.Italic
                    else -> font.style == FontStyle.Italic
                }
                VariableTypefaces.create(
                    typeface,
                    weightAdjust,
                    italicAdjust
                )
            }
        }
    } else {
        typeface
    }
}
