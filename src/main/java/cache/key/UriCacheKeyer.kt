/*
 * Builds a cache key string from a Uri. An android.resource Uri gets a dash and the j_2.k value of
 * the resources configuration from keyContext.g() appended. Any other Uri uses its plain string.
 */
package cache.key

import android.net.Uri
import cache.key.b_2
import m4.m_2
import q4.j_2

class UriCacheKeyer : b_2<Uri> {
    override fun a(data: Uri, keyContext: m_2): String = data.buildKey(keyContext)

    fun Uri.buildKey(keyContext: m_2): String {
        return if (scheme == "android.resource") {
            val digest = j_2.k(keyContext.g().resources.configuration)
            "$this-$digest"
        } else {
            toString()
        }
    }
}
