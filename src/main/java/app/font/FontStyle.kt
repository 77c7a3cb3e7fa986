package app.font

@JvmInline
internal value class FontStyle private constructor(
    private val value: Int
) {
    override fun toString(): String {
        return when (this) {
            Normal -> "Normal"
            Italic -> "Italic"
            else -> "Invalid"
        }
    }

    companion object {
        /**
         * Upright glyphs
         */
        val Normal = FontStyle(0)

        /**
         * Italic glyphs
         */
        val Italic = FontStyle(1)
    }
}
