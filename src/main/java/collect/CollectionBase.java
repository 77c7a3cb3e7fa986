/*
 * Abstract base joining the Collection contract with the MappedMarker interface, adding no members
 * of its own.
 */
package collect;

import java.util.Collection;

public abstract class CollectionBase implements Collection, markers.MappedMarker {
}
