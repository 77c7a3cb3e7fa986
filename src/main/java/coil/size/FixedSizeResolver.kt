/*
 * Always returns the size it was built with. Two resolvers are equal when their sizes are equal by
 * value.
 */
package coil.size

internal class FixedSizeResolver(private val size: Size) : SizeResolver {

    override suspend fun size() = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedSizeResolver) return false
        if (size != other.size) return false
        return true
    }

    override fun hashCode() = size.hashCode()
}
