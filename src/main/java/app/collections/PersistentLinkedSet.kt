/*
 * Implements an insertion-ordered set: the map holds, for each element, a node naming its
 * neighbours, while first and last mark the two ends. Every add or remove returns a new set built
 * from an updated map instead of changing fields, and iteration starts at first and follows the
 * map.
 */
package app.collections

import B0.d_2
import D0.c_2
import z0.g_2

/**
 * Persistent set that keeps insertion order by storing, for each element,
 * a node linking it to its previous and next element.
 */
class PersistentLinkedSet(
    private val first: Any?,
    private val last: Any?,
    private val map: d_2<Any?, LinkedNode?>,
) : AbstractSet<Any?>(), g_2<Any?> {

    override val size: Int get() = map.size

    /**
     * A duplicate returns this same set; into an empty set, the element becomes both first and
     * last with a default node.
     */
    override fun add(element: Any?): g_2<Any?> {
        if (map.containsKey(element)) {
            return this
        } else if (this.isEmpty()) {
            return PersistentLinkedSet(element, element, map.w(element, LinkedNode()))
        } else {
            // The set is non-empty here, so last has a node; the old last node gets the element as
            // its next, and the new node records the old last as its lastNode.
            val last = last
            val lastNode = map[last]!!
            return PersistentLinkedSet(
                first,
                element,
                map.w(last, lastNode.withNext(element)).w(element, LinkedNode(lastNode = last))
            )
        }
    }

    override fun contains(element: Any?): Boolean {
        return map.containsKey(element)
    }

    override fun iterator(): Iterator<Any?> {
        return PersistentLinkedSetIterator(first, map)
    }

    override fun remove(element: Any?): g_2<Any?> {
        val node = map[element] ?: return this
        var newMap = map.x(element)
        if (node.hasPrevious) {
            val previousNode = newMap[node.lastNode]!!
            newMap = newMap.w(node.lastNode, previousNode.withNext(node.nextNode))
        }
        if (node.hasNext) {
            val nextNode = newMap[node.nextNode]!!
            newMap = newMap.w(node.nextNode, nextNode.withPrev(node.lastNode))
        }
        // Ends move only when the removed element was an end: removing a from a, b, c makes b
        // first, while removing b keeps a and c as the ends and joins them.
        return PersistentLinkedSet(
            if (node.hasPrevious) {
                first
            } else {
                node.nextNode
            },
            if (node.hasNext) {
                last
            } else {
                node.lastNode
            }, newMap
        )
    }

    companion object {
        private val EMPTY = PersistentLinkedSet(c_2, c_2, d_2.e.a())

        fun empty(): g_2<Any?> = EMPTY
    }
}
