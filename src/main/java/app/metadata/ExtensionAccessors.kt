/*
 * Reads protobuf extensions on extendable messages without failing: each function checks presence
 * or the element count first and returns null when there is no value, so a missing value can be
 * told apart from a stored one.
 */
package app.metadata

import protobuf.GeneratedMessageLite.ExtendableMessage
import protobuf.GeneratedMessageLite.GeneratedExtension

/** Returns the value of [extension], or null when the message does not have it. */
fun <T : ExtendableMessage<T>, V> T.getExtensionOrNull(extension: GeneratedExtension<T, V>): V? {
    return if (this.hasExtension(extension)) this.getExtension(extension) else null
}

/** Returns the element at [index] of a repeated [extension], or null when the index is out of range. */
fun <T : ExtendableMessage<T>, V> T.getRepeatedExtensionOrNull(extension: GeneratedExtension<T, List<V>>, index: Int): V? {
    return if (index < this.getExtensionCount(extension)) this.getExtension(extension, index) else null
}
