/*
 * Adapts a DiskLruCache to the DiskCache interface. Each entry is stored as two files: index 0
 * holds the metadata and index 1 holds the data. Every key passes through hashKey before any
 * lookup. EntryImpl and EditorImpl wrap the cache's snapshots and editors, so callers can move
 * from a read to a write and back.
 */
package app.cache.disk

import Uc.G_2
import Xe.T_2
import Xe.h_2
import Xe.l_2

internal class DiskCacheImpl(
    val maxSize: Long,
    val fileSystem: T_2,
    override val directory: l_2,
    cleanupScope: G_2,
) : DiskCache {

    private val lruCache = DiskLruCache(
        directory,
        fileSystem,
        cleanupScope,
        maxSize,
        1,
        2,
    )

    /**
     * Maps a cache key to the key stored in [DiskLruCache].
     */
    private fun hashKey(key: String) =
        h_2.e.d(key)
            .C()
            .l()

    /**
     * Returns null when lruCache has no snapshot for the hashed key, and the caller ends the read
     * with release.
     */
    override fun getEntry(key: String): DiskCache.Entry? {
        return lruCache.getSnapshot(hashKey(key))?.let(::EntryImpl)
    }

    /**
     * Returns null whenever lruCache refuses an editor for the hashed key.
     */
    override fun getEditor(key: String): DiskCache.Editor? {
        return lruCache.getEditor(hashKey(key))?.let(::EditorImpl)
    }

    private class EntryImpl(
        private val snapshot: DiskLruCache.Snapshot
    ) : DiskCache.Entry {

        override val metadata: T_2
            get() = snapshot.file(0)

        override val data: T_2
            get() = snapshot.file(1)

        /**
         * Returns null when lruCache refuses to edit this snapshot's entry.
         */
        override fun getEditor(): EditorImpl? {
            return snapshot.getEditor()?.let(::EditorImpl)
        }

        override fun release() {
            snapshot.close()
        }
    }

    private class EditorImpl(
        private val editor: DiskLruCache.Editor
    ) : DiskCache.Editor {

        override val metadata: T_2
            get() = editor.file(0)

        override val data: T_2
            get() = editor.file(1)

        /**
         * Returns null when the editor yields no snapshot.
         */
        override fun getEntry(): EntryImpl? {
            return editor.getSnapshot()?.let(::EntryImpl)
        }

        override fun close() {
            editor.close()
        }
    }

    companion object
}
