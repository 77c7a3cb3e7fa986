/*
 * Resolves a square size from the display metrics of the given context. Equality and hash are
 * based on that context, so resolvers built from the same context are interchangeable.
 */
package coil.size

import android.content.Context
import kotlin.math.max

/**
 * A [SizeResolver] that computes the size from the [context]'s [DisplayMetrics].
 */
internal class ContextSizeResolver(private val context: Context) : SizeResolver {

    // Use the largest dimension.
    override suspend fun size(): Size {
        val resources = context.resources
        val metrics = resources.displayMetrics

        // The same dimension is used for both width and height.
        val dimension = Dimension(max(metrics.widthPixels, metrics.heightPixels))

        return Size(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContextSizeResolver) return false
        // Resolvers are equal only when their contexts are equal, and hashCode below hashes the
        // same context to stay consistent.
        if (context != other.context) return false
        return true
    }

    override fun hashCode() = context.hashCode()
}
