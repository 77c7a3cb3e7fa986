/*
 * Checks whether a size equals the shared ORIGINAL value, compared by value.
 */
package coil.size

internal object SizeUtils {

    @JvmStatic
    fun isOriginal(size: Size) = size == Size.ORIGINAL
}
