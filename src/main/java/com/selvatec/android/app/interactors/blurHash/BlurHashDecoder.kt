/*
 * Decodes BlurHash strings into small bitmaps (the placeholders shown while media loads). Decoded
 * colour components are cached by hash, cos tables by size; clearCache empties both.
 */
package com.selvatec.android.app.interactors.blurHash

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

/**
 * The caches are shared across the whole process. Each cache access holds the object's lock, but
 * the per-pixel work runs outside it.
 */
object BlurHashDecoder {
    private const val CHARS =
        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"

    /**
     * Keyed by "size*components"; for example, "32*4" is a width of 32 with 4 horizontal
     * components.
     */
    private val cosCache = HashMap<String, DoubleArray>()
    /**
     * Keyed by the hash followed by punch, so the same hash decoded with punch 1 and 1.5 has two
     * entries.
     */
    private val colorCache = HashMap<String, Array<FloatArray>>()

    fun clearCache() {
        synchronized(this) {
            cosCache.clear()
            colorCache.clear()
        }
    }

    /**
     * Returns null for a missing or malformed hash. punch scales the contrast of the colours.
     */
    fun decode(
        blurHash: String?,
        width: Int,
        height: Int,
        punch: Float = 1f,
        useCache: Boolean = true
    ): Bitmap? {
        // One component needs 4 + 2 = 6 characters, the shortest valid hash.
        if (blurHash == null || blurHash.length < 6 || width <= 0 || height <= 0) return null
        val sizeFlag = CHARS.indexOf(blurHash[0])
        // Every character must be in CHARS, since indexOf would return -1 for decode83 to add.
        if (sizeFlag < 0 || blurHash.any { CHARS.indexOf(it) < 0 }) return null
        // The size flag packs both counts. For example, flag 21 gives numX = 21 % 9 + 1 = 4 and
        // numY = 21 / 9 + 1 = 3.
        val numX = sizeFlag % 9 + 1
        val numY = sizeFlag / 9 + 1
        // The length must match exactly: 4 characters plus 2 per component. For 4×3 components
        // that is 4 + 24 = 28.
        if (blurHash.length != 4 + 2 * numX * numY) return null
        // Lookup, decode and store all happen under one lock, so two threads never decode the same
        // key at once.
        val colors = synchronized(this) {
            (if (useCache) colorCache[blurHash + punch] else null) ?: decodeColors(blurHash, numX * numY, punch)
                .also { if (useCache) colorCache[blurHash + punch] = it }
        }
        // Each table is indexed by pixel * components + component, which matches the lookups in
        // the loop below.
        val cosX = cosines(width, numX, useCache)
        val cosY = cosines(height, numY, useCache)
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                var r = 0f
                var g = 0f
                var b = 0f
                for (j in 0 until numY) {
                    for (i in 0 until numX) {
                        // For component (i, j), the basis is the horizontal cosine times the
                        // vertical cosine at this pixel.
                        val basis = (cosX[x * numX + i] * cosY[y * numY + j]).toFloat()
                        val color = colors[j * numX + i]
                        r += color[0] * basis
                        g += color[1] * basis
                        b += color[2] * basis
                    }
                }
                // The sums are in linear light; linearToSrgb clamps each one and converts it to
                // 0–255.
                pixels[x + width * y] = Color.rgb(linearToSrgb(r), linearToSrgb(g), linearToSrgb(b))
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun decodeColors(blurHash: String, count: Int, punch: Float): Array<FloatArray> {
        // maxAc is one base-83 digit: digit 0 gives 1/166, and digit 82 gives 83/166 = 0.5.
        val maxAc = (decode83(blurHash, 1, 2) + 1) / 166f
        return Array(count) { i ->
            if (i == 0) {
                // Four base-83 digits hold the packed sRGB average colour: red at bit 16 and
                // above, green in bits 8–15, blue in the low byte.
                val value = decode83(blurHash, 2, 6)
                floatArrayOf(srgbToLinear(value shr 16), srgbToLinear((value shr 8) and 255), srgbToLinear(value and 255))
            } else {
                // AC component i takes the two characters starting at 4 + 2i; for example, i = 1
                // reads characters 6 and 7.
                val from = 4 + i * 2
                val value = decode83(blurHash, from, from + 2)
                // value holds three base-19 digits, each shifted to −9..9 and scaled to −1..1. For
                // example, value 0 gives −1 for each channel, times maxAc and punch.
                floatArrayOf(
                    signedPow2((value / (19 * 19) - 9) / 9f) * maxAc * punch,
                    signedPow2(((value / 19) % 19 - 9) / 9f) * maxAc * punch,
                    signedPow2((value % 19 - 9) / 9f) * maxAc * punch
                )
            }
        }
    }

    private fun cosines(size: Int, components: Int, useCache: Boolean): DoubleArray {
        val key = "$size*$components"
        synchronized(this) { if (useCache) cosCache[key]?.let { return it } }
        // index / components is the pixel and index % components the frequency, giving
        // cos(π·pixel·frequency/size).
        val table = DoubleArray(size * components) { index ->
            cos(PI * (index / components) * (index % components) / size)
        }
        // The table is built outside the lock. With useCache false, both the lookup and this store
        // are skipped.
        synchronized(this) { if (useCache) cosCache[key] = table }
        return table
    }

    /**
     * Reads the characters from `from` up to, but not including, `to` as base-83 digits, most
     * significant first; for example, "10" gives 1·83 + 0 = 83.
     */
    private fun decode83(text: String, from: Int, to: Int): Int {
        var result = 0
        for (index in from until to) {
            result = result * 83 + CHARS.indexOf(text[index])
        }
        return result
    }

    private fun srgbToLinear(value: Int): Float {
        val v = value / 255f
        return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
    }

    private fun linearToSrgb(value: Float): Int {
        val v = value.coerceIn(0f, 1f)
        // Adding 0.5 before toInt rounds to the nearest value; for example, 1 maps to exactly 255.
        return if (v <= 0.0031308f) (v * 12.92f * 255 + 0.5f).toInt()
        else ((1.055f * v.pow(1 / 2.4f) - 0.055f) * 255 + 0.5f).toInt()
    }

    /**
     * Squares the value but keeps its sign; for example, −0.5 becomes −0.25.
     */
    private fun signedPow2(value: Float) = value.pow(2f).withSign(value)
}
