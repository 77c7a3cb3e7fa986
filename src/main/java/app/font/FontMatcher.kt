/*
 * Chooses the fonts from a list that best fit a requested weight and style. Fonts matching both
 * exactly are returned at once. Otherwise the style narrows the candidates, and a nearest-weight
 * search picks a single weight. The direction of that search depends on whether the request is
 * below Normal, above Medium or between them. Every candidate with the chosen weight is returned,
 * so the result can hold several fonts, or none for an empty input list.
 */
package app.font

/**
 * Picks the fonts closest to a requested weight and style.
 */
internal class FontMatcher {
    /**
     * Matches [fontList] by [weight] and [style], returning every font of the best weight found.
     */
    fun matchFont(fontList: List<Font>, weight: FontWeight, style: FontStyle): List<Font> {
        // fast match the font based on (weight, style)
        val exactMatches = fontList.filter { it.weight == weight && it.style == style }
        // All fonts equal in both weight and style are returned together, not just the first one.
        if (exactMatches.isNotEmpty()) return exactMatches

        // if cant match both (weight, style), try to match by style rule
        val styleFallbackList = fontList.filter { it.style == style }

        // When no font has the requested style, the style is dropped and the weight search runs
        // over the whole list.
        val fallbackCandidates = styleFallbackList.ifEmpty { fontList }

        return when {
            weight < FontWeight.Normal -> {
                // below normal the closest lighter weight is preferred
                var closestLighter: FontWeight? = null
                var closestHeavier: FontWeight? = null
                // One pass tracks the nearest weight on each side of the request, and an exact hit
                // sets both to it and stops early. For a request w with candidates at w−200 and
                // w+100, this branch picks the lighter w−200 even though it is farther away.
                for (i in fallbackCandidates.indices) {
                    val fontWeight = fallbackCandidates[i].weight
                    if (fontWeight < weight) {
                        if (closestLighter == null || fontWeight > closestLighter) {
                            closestLighter = fontWeight
                        }
                    } else if (fontWeight > weight) {
                        if (closestHeavier == null || fontWeight < closestHeavier) {
                            closestHeavier = fontWeight
                        }
                    } else {
                        closestHeavier = fontWeight
                        closestLighter = closestHeavier
                        break
                    }
                }
                // The nearest heavier weight is used only when there is no lighter one. Both are
                // null only when there are no candidates, and then the filter returns an empty
                // list.
                val match = closestLighter ?: closestHeavier
                fallbackCandidates.filter { it.weight == match }
            }
            weight > FontWeight.Medium -> {
                // above medium the closest heavier weight is preferred
                var closestLighter: FontWeight? = null
                var closestHeavier: FontWeight? = null
                for (i in fallbackCandidates.indices) {
                    val fontWeight = fallbackCandidates[i].weight
                    if (fontWeight < weight) {
                        if (closestLighter == null || fontWeight > closestLighter) {
                            closestLighter = fontWeight
                        }
                    } else if (fontWeight > weight) {
                        if (closestHeavier == null || fontWeight < closestHeavier) {
                            closestHeavier = fontWeight
                        }
                    } else {
                        closestHeavier = fontWeight
                        closestLighter = closestHeavier
                        break
                    }
                }
                // This mirrors the light case: with candidates at w−100 and w+200, the heavier
                // w+200 is chosen.
                val match = closestHeavier ?: closestLighter
                fallbackCandidates.filter { it.weight == match }
            }
            else -> {
                // between normal and medium: first search weights up to medium, preferring
                // heavier; if none, search weights from medium up, preferring heavier
                var closestLighter: FontWeight? = null
                var closestHeavier: FontWeight? = null
                for (i in fallbackCandidates.indices) {
                    val fontWeight = fallbackCandidates[i].weight
                    // Weights above Medium are ignored in this pass, so with candidates at w−100
                    // and one above Medium, the lighter w−100 is chosen rather than the heavier
                    // one.
                    if (fontWeight <= FontWeight.Medium) {
                        if (fontWeight < weight) {
                            if (closestLighter == null || fontWeight > closestLighter) {
                                closestLighter = fontWeight
                            }
                        } else if (fontWeight > weight) {
                            if (closestHeavier == null || fontWeight < closestHeavier) {
                                closestHeavier = fontWeight
                            }
                        } else {
                            closestHeavier = fontWeight
                            closestLighter = closestHeavier
                            break
                        }
                    }
                }
                val match = closestHeavier ?: closestLighter
                val firstPass = fallbackCandidates.filter { it.weight == match }

                // An empty first pass means no candidate weighs Medium or less. The request here
                // is at most Medium, so every candidate is heavier than it, and this second pass
                // picks the lightest of them.
                if (firstPass.isEmpty()) {
                    var closestLighterInner: FontWeight? = null
                    var closestHeavierInner: FontWeight? = null
                    for (i in fallbackCandidates.indices) {
                        val fontWeight = fallbackCandidates[i].weight
                        if (fontWeight >= FontWeight.Medium) {
                            if (fontWeight < weight) {
                                if (closestLighterInner == null ||
                                    fontWeight > closestLighterInner
                                ) {
                                    closestLighterInner = fontWeight
                                }
                            } else if (fontWeight > weight) {
                                if (closestHeavierInner == null ||
                                    fontWeight < closestHeavierInner) {
                                    closestHeavierInner = fontWeight
                                }
                            } else {
                                closestLighterInner = fontWeight
                                closestHeavierInner = closestLighterInner
                                break
                            }
                        }
                    }
                    val matchInner = closestHeavierInner ?: closestLighterInner
                    fallbackCandidates.filter { it.weight == matchInner }
                } else {
                    firstPass
                }
            }
        }
    }
}
