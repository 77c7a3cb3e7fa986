/* Stand-in for the editor SDK (see config/ConfigType.kt): the assets of one type, by id, in the order added. */
package ly.img.android.pesdk.linker

import ly.img.android.pesdk.backend.model.config.AbstractAsset

class ConfigMap<T : AbstractAsset> : Iterable<T> {
    private val assets = LinkedHashMap<String, T>()

    /** Adds an asset, in place of one with the same id. */
    fun d(asset: T) = apply { synchronized(assets) { assets[asset.id] = asset } }

    fun get(id: String): T? = synchronized(assets) { assets[id] }

    override fun iterator() = synchronized(assets) { assets.values.toList() }.iterator()
}
