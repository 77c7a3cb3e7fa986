/*
 * Wraps an Int in a value class whose constructor is private, so only the three companion
 * constants can exist; toString names each one and reports any other value as Invalid.
 */
package app.font

/**
 * When a font is loaded relative to showing text: blocking, optional or async.
 */
@JvmInline
internal value class LoadingStrategy private constructor(
    private val value: Int
) {
    override fun toString(): String {
        return when (this) {
            Blocking -> "Blocking"
            OptionalLocal -> "Optional"
            Async -> "Async"
            else -> "Invalid(value=$value)"
        }
    }

    companion object {
        val Blocking: LoadingStrategy = LoadingStrategy(0)

        val OptionalLocal: LoadingStrategy = LoadingStrategy(1)

        val Async: LoadingStrategy = LoadingStrategy(2)
    }
}
