/*
 * Holds a list of font specs whose names must be unique, and construction fails with
 * IllegalArgumentException on any repeated name. Equality and hash code depend only on that list.
 */
package app.font

internal class FontFamily constructor(
    vararg fonts: FontSpec
) {
    val fonts: List<FontSpec>
    private val needsResolution: Boolean

    init {
        // every name may appear only once
        this.fonts = ArrayList(
            fonts.groupBy { it.name }.flatMap { (key, value) ->
                require(value.size == 1) {
                    "'$key' must be unique. Actual [ [${value.joinToString()}]"
                }
                value
            }
        )
        needsResolution = this.fonts.any { it.needsResolution }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontFamily) return false
        if (fonts != other.fonts) return false
        return true
    }

    override fun hashCode(): Int {
        return fonts.hashCode()
    }
}
