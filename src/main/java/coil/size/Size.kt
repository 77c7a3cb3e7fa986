/*
 * Pairs two dimensions into an immutable size whose equality and hash are value-based, so sizes
 * can be compared and used as map keys.
 */
package coil.size

/**
 * A size made of a width and a height.
 *
 * @see Dimension
 */
class Size(val width: Dimension, val height: Dimension) {

    companion object {
        /** A special value whose width and height are both undefined. */
        @JvmField val ORIGINAL = Size(Dimension.Undefined, Dimension.Undefined)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false
        // The width and height checks use Dimension equality, so Pixels(100) matches any other
        // Pixels(100), while Undefined matches only the singleton.
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    override fun hashCode(): Int {
        // For example, Pixels widths and heights hash to their px values, so a 100 by 200 size
        // gives 31 * 100 + 200 = 3300.
        return 31 * width.hashCode() + height.hashCode()
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
