/*
 * Abstract base joining the Collection contract with Kotlin's KMappedMarker interface, adding no members
 * of its own.
 */
package collect;

import java.util.Collection;

public abstract class CollectionBase implements Collection, kotlin.jvm.internal.markers.KMappedMarker {
}
