/*
 * Models one side of a size as either a positive pixel count or the undefined singleton. Pixel
 * values are compared by value, while Undefined is a single object and matches only itself.
 */
package coil.size

sealed class Dimension {

    /** A concrete dimension in pixels. */
    class Pixels(@JvmField val px: Int) : Dimension() {
        init {
            // A zero or negative count throws IllegalArgumentException, so every Pixels instance
            // holds at least 1.
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Pixels &&
                px == other.px
        }

        /**
         * Returning px keeps hashing consistent with equals, which compares only px.
         */
        override fun hashCode(): Int = px

        override fun toString(): String = px.toString()
    }

    /** A stub object representing an undefined dimension. */
    object Undefined : Dimension() {
        override fun toString(): String = "Dimension.Undefined"
    }
}
