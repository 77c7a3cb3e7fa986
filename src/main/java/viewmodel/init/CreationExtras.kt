/*
 * Holds the values passed to a view model factory and its initializers. Entries live in the
 * mutable data map under CreationKey keys, and each subclass decides how get answers. The empty
 * singleton answers null for every key.
 */
package viewmodel.init

/**
 * Extra values handed to a view model factory and passed on to its initializers.
 */
abstract class CreationExtras internal constructor() {

    /**
     * Values stored by key.
     *
     * Pass keys of type [CreationKey] to operate on this map.
     */
    val data: MutableMap<CreationKey<*>, Any?> = mutableMapOf()

    /**
     * Returns a value associated with this key or `null`.
     *
     * @param key the key to look up
     *
     * @return a value associated with this key or `null`.
     */
    public abstract operator fun <T> get(key: CreationKey<T>): T?

    /**
     * Marker interface for keys which can be used to store/retrieve data in [CreationExtras]
     */
    public interface CreationKey<T>

    /**
     * Default implementation of [CreationExtras] that doesn't contain any elements.
     *
     * An instance of this class is a singleton, access it by [EmptyCreationExtras].
     */
    object EmptyCreationExtras : CreationExtras() {
        // Always null for any key, even if entries were put into data, because this get never
        // reads the map.
        override fun <T> get(key: CreationKey<T>): T? = null
    }
}
