/*
 * Holds a dotted version number and compares it with other versions. The first three numbers
 * become major, minor and patch, each -1 when missing. Any further numbers count only for equality
 * and hashing. The ordering checks compare major, then minor, then patch, and decide at the first
 * part that differs.
 */
package app.metadata

/**
 * The version of binary files.
 *
 * @property numbers ordered sequence of available version digits
 */
abstract class BinaryVersion(vararg val numbers: Int) {
    val major: Int = numbers.getOrElse(0) { -1 }
    val minor: Int = numbers.getOrElse(1) { -1 }
    @Suppress("PropertyName")
    private val patch: Int = numbers.getOrElse(2) { -1 }

    /**
     * Numbers after the third are copied into their own list, and a total of more than 1024
     * numbers makes construction throw.
     */
    private val extraNumbers: List<Int> =
        if (numbers.size > 3) {
            if (numbers.size > 1024)
                throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")

            numbers.asList().subList(3, numbers.size).toList()
        } else emptyList()

    @Suppress("KDocMissingDocumentation")
    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false

        if (this.minor < minor) return true
        if (this.minor > minor) return false

        return this.patch <= patch
    }

    @Suppress("KDocMissingDocumentation")
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false

        if (this.minor > minor) return true
        if (this.minor < minor) return false

        return this.patch >= patch
    }

    @Suppress("KDocMissingDocumentation")
    fun isAtLeast(version: BinaryVersion): Boolean = isAtLeast(version.major, version.minor, version.patch)

    @Suppress("KDocMissingDocumentation")
    override fun equals(other: Any?): Boolean =
        other != null && this::class.java == other::class.java &&
                this.major == (other as BinaryVersion).major &&
                this.minor == other.minor &&
                this.patch == other.patch &&
                this.extraNumbers == other.extraNumbers

    /**
     * Check compatibility with [ourVersion].
     */
    protected fun isCompatibleWith(ourVersion: BinaryVersion): Boolean =
        if (major == 0)
            /**
             * A major of 0 matches only our 0.x with the same minor. Otherwise the majors must be
             * equal and this minor may not exceed ours, so 1.3 is compatible with our 1.5 but 1.6
             * is not.
             */
            ourVersion.major == 0 && minor == ourVersion.minor else major == ourVersion.major && minor <= ourVersion.minor

    @Suppress("KDocMissingDocumentation")
    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraNumbers.hashCode()
        return result
    }

    /**
     * Printing stops at the first -1, so (1, 2, -1, 4) prints as "1.2", and a version that is
     * empty or starts with -1 prints as "unknown".
     */
    @Suppress("KDocMissingDocumentation")
    override fun toString(): String = numbers.takeWhile { it != -1 }.ifEmpty { return "unknown" }.joinToString(".")

    companion object
}
