/*
 * Turns BlurHash strings into drawables and keeps them in a per-instance LRU cache keyed by the
 * hash string. Each request first looks in the cache through getBlurDrawable and decodes only on a
 * miss. Decoding runs on the IO dispatcher, and the bitmap is wrapped using the context's
 * resources. execute and executeBitMap run in a shared scope and hand the drawable to a callback,
 * while cacheBlurHash only fills the cache. clean cancels the shared scope and empties the cache,
 * and the next execute call recreates the scope.
 */
package com.selvatec.android.app.interactors.blurHash

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache
import com.selvatec.android.utils.MemoryState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Decoder.
 * @param punch  Contrast adjustment.
 */
class BlurHash(
    private val context: Context,
    private val punch: Float = 1f,
    lruSize: Int = LUR_SIZE,
) {

    /**
     * Nullable so clean can drop it; both execute methods recreate it when it is null.
     */
    private var scope: CoroutineScope? = CoroutineScope(Dispatchers.Default)
    /**
     * There is no sizeOf override, so lruSize counts entries: with the default of 100, the 101st
     * distinct hash evicts the least recently used one.
     */
    private val data = LruCache<String, BitmapDrawable>(lruSize)

    internal fun cache(key: String, drawable: BitmapDrawable) {
        data.put(key, drawable)
    }

    fun cacheBlurHash(blurString: String, width: Int, height: Int) {
        // Uses a fresh IO scope rather than the shared one, and passes no result back.
        CoroutineScope(Dispatchers.IO).launch {
            var blurBitmap = getBlurDrawable(blurString)
            withContext(Dispatchers.IO) {
                if (blurBitmap == null) {
                    val bitmap = BlurHashDecoder.decode(
                        blurHash = blurString,
                        width = width,
                        height = height,
                        punch = punch,
                        useCache = true
                    )
                    blurBitmap = BitmapDrawable(context.resources, bitmap)
                    cache(blurString, blurBitmap!!)
                }
            }
        }
    }

    fun clean() {
        scope?.cancel()
        scope = null
        data.evictAll()
    }

    fun execute(blurString: String, width: Int, height: Int, response: (BitmapDrawable) -> Unit) {
        if (scope == null) scope = CoroutineScope(Dispatchers.Default)
        scope?.launch {
            var blurBitmap = getBlurDrawable(blurString)
            withContext(Dispatchers.IO) {
                if (blurBitmap == null) {
                    val bitmap = BlurHashDecoder.decode(
                        blurHash = blurString,
                        width = width,
                        height = height,
                        punch = punch,
                        useCache = true
                    )
                    blurBitmap = BitmapDrawable(context.resources, bitmap)
                    //don't cache if is already low memory
                    if (!MemoryState.isLowOnMemory()) cache(blurString, blurBitmap!!)
                }
            }
            // The callback runs on the Default dispatcher after withContext returns, whether the
            // drawable came from the cache or was just decoded.
            response.invoke(blurBitmap!!)
        }
    }

    fun executeBitMap(blurString: String, width: Int, height: Int, response: (BitmapDrawable) -> Unit) {
        if (scope == null) scope = CoroutineScope(Dispatchers.Default)
        scope?.launch {
            var blurBitmap = getBlurDrawable(blurString)
            withContext(Dispatchers.IO) {
                if (blurBitmap == null) {
                    val bitmap = BlurHashDecoder.decode(
                        blurHash = blurString,
                        width = width,
                        height = height,
                        punch = punch,
                        useCache = true
                    )
                    blurBitmap = BitmapDrawable(context.resources, bitmap)
                    // Unlike execute, this caches the drawable regardless of memory state.
                    cache(blurString, blurBitmap!!)
                }
            }
            response.invoke(blurBitmap!!)
        }
    }

    /**
     * Returns null on a cache miss; a hit also marks the entry as most recently used.
     */
    fun getBlurDrawable(blurString: String): BitmapDrawable? {
        return data[blurString]
    }

}
