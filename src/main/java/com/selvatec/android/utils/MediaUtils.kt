/*
 * Maps wave name strings to drawable resource ids and decodes image files into memory-friendly
 * bitmaps. The two lookup methods compare the name against each WaveEnum entry in turn and fall
 * back to a default drawable. Decoding runs getDownscaledBitmap, then getOptions (which reads only
 * the size), then picks a power-of-two factor, then getBitmap decodes and passes the result to
 * rotateBitmap, which applies the EXIF orientation. The same BitmapFactory.Options object carries
 * the size from getOptions into getBitmap, so getOptions must run first.
 */
package com.selvatec.android.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.welledor.sdk.AppResources
import com.selvatec.android.commonEnums.WaveEnum
import java.io.File
import java.io.IOException

object MediaUtils {

    /**
     * Longest edge, in pixels, aimed for by normal decoding. Both sizes are public vars, so
     * changing one affects every later call.
     */
    var DESIRED_TEXTURE_SIZE = 2048.0f
    var SMALL_TEXTURE_SIZE = 512.0f

    /**
     * Returns an Android drawable resource id for the first WaveEnum name that equals wave. A null
     * or unmatched name gets the yellow 24 drawable.
     */
    fun assign8Wave(wave: String?): Int {
        var thisWave: Int
        thisWave = if (wave == WaveEnum.RAINBOW.waveName)
            AppResources.drawable.skin_8wave_rainbow_24
        else if (wave == WaveEnum.YELLOW.waveName)
            AppResources.drawable.skin_8wave_yellow_24
        else if (wave == WaveEnum.SKIN_1.waveName)
            AppResources.drawable.skin_8wave_skin1_24
        else if (wave == WaveEnum.SKIN_2.waveName)
            AppResources.drawable.skin_8wave_skin2_24
        else if (wave == WaveEnum.SKIN_3.waveName)
            AppResources.drawable.skin_8wave_skin3_24
        else if (wave == WaveEnum.SKIN_4.waveName)
            AppResources.drawable._wave_skin5_hand_1
        else if (wave == WaveEnum.TIE_DYE.waveName)
            AppResources.drawable.skin_8wave_skin5_24
        else if (wave == WaveEnum.PEACE.waveName)
            AppResources.drawable.skin_8wave_blue_24
        else if (wave == WaveEnum.GREEN.waveName)
            AppResources.drawable.skin_8wave_green_24
        else if (wave == WaveEnum.EIGHT.waveName)
            AppResources.drawable.skin_8wave_purple_64
        else if (wave == WaveEnum.HEART.waveName)
            AppResources.drawable.skin_8wave_orange_24
        else if (wave == WaveEnum.HEARTS_EMOJI.waveName)
            AppResources.drawable.skin_8wave_teal_24
        else
            AppResources.drawable.skin_8wave_yellow_24
        return thisWave
    }

    /**
     * Uses the same name matching as assign8Wave but with a separate drawable set. An unmatched
     * name gets the rainbow 64 drawable.
     */
    fun assign8WaveBrackets(wave: String): Int {
        var thisWave: Int
        thisWave = if (wave == WaveEnum.RAINBOW.waveName)
            AppResources.drawable.skin_8wave_rainbow_64
        else if (wave == WaveEnum.YELLOW.waveName)
            AppResources.drawable.skin_yellow
        else if (wave == WaveEnum.SKIN_1.waveName)
            AppResources.drawable.skin_8wave_skin1_64
        else if (wave == WaveEnum.SKIN_2.waveName)
            AppResources.drawable.skin_8wave_skin2_64
        else if (wave == WaveEnum.SKIN_3.waveName)
            AppResources.drawable.skin_8wave_skin3_64
        else if (wave == WaveEnum.SKIN_4.waveName)
            AppResources.drawable.skin_8wave_skin4_64
        else if (wave == WaveEnum.TIE_DYE.waveName)
            AppResources.drawable.skin_8wave_skin5_64
        else if (wave == WaveEnum.PEACE.waveName)
            AppResources.drawable.skin_8wave_blue_64
        else if (wave == WaveEnum.GREEN.waveName)
            AppResources.drawable.skin_8wave_green_64
        else if (wave == WaveEnum.EIGHT.waveName)
            AppResources.drawable.skin_8wave_purple_
        else if (wave == WaveEnum.HEART.waveName)
            AppResources.drawable.ic_8wave_heart
        else if (wave == WaveEnum.HEARTS_EMOJI.waveName)
            AppResources.drawable.ic_8wave_emoji4
        else
            AppResources.drawable.skin_8wave_rainbow_64
        return thisWave
    }

    /**
     * Picks the small target when ultraDownscale is true, otherwise the larger one.
     */
    fun getDownscaledBitmap(file: File, ultraDownscale: Boolean): Bitmap? {
        return if (ultraDownscale)
            getDownscaledBitmap(file, SMALL_TEXTURE_SIZE)
        else
            getDownscaledBitmap(file, DESIRED_TEXTURE_SIZE)
    }

    /**
     * Doubles the sample factor until it reaches the ceiling of the larger edge-to-target ratio.
     * For example, 4000x3000 with target 2048 gives ceil(1.95)=2, so the factor is 2 and the
     * result is about 2000x1500. With target 512 it gives ceil(7.81)=8, so the factor steps 1, 2,
     * 4, 8 and the result is about 500x375. Images already within the target keep factor 1.
     * A missing file, or one that does not decode as an image, gives null.
     */
    fun getDownscaledBitmap(file: File, desiredScale: Float): Bitmap? {
        // sample image down to save ram
        val bitmapOptions: BitmapFactory.Options = getOptions(file)
        // find the best downscaling factor
        var downscaleTimes = 1
        while (downscaleTimes < Math.ceil(
                Math.max(
                    (bitmapOptions.outWidth) / (desiredScale.toDouble()),
                    (bitmapOptions.outHeight) / (desiredScale.toDouble())
                )
            ).toInt()
        ) {
            downscaleTimes *= 2
        }
        return getBitmap(file, downscaleTimes, bitmapOptions)
    }

    /**
     * Returns the input bitmap itself for normal or unrecognised orientations and when reading or
     * copying fails. Otherwise it returns a transformed copy and recycles the input, so callers
     * must use only the returned bitmap.
     */
    fun rotateBitmap(file: File, bitmap: Bitmap): Bitmap {
        try {
            val exifOrientation = getExifOrientation(file.getAbsolutePath())
            if (exifOrientation == ExifInterface.ORIENTATION_NORMAL) {
                return bitmap
            }
            val matrix = Matrix()
            when (exifOrientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.setRotate(90f)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.setRotate(180f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.setRotate(-90f)
                }
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    matrix.setScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    matrix.setRotate(180f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    matrix.setRotate(90f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix.setRotate(-90f)
                    matrix.postScale(-1f, 1f)
                }
                else -> {
                    return bitmap
                }
            }
            val mutableBitmap: Bitmap
            try {
                // The copy's size follows the matrix, so a 90 or -90 degree rotation swaps width
                // and height. Passing true filters the pixels while transforming.
                mutableBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                // The input is recycled only after the copy exists. If the copy runs out of
                // memory, the original stays usable and is returned below.
                bitmap.recycle()
                return mutableBitmap
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                e.printStackTrace()
            }
        } catch (exception: IOException) {
            exception.printStackTrace()
            exception.printStackTrace()
        }
        // Reached after an IOException or OutOfMemoryError, leaving the image untransformed.
        return bitmap
    }

    /**
     * Reads the orientation tag, which defaults to normal when absent. Any failure opening the
     * file also yields 1, the EXIF value for normal, so callers treat unreadable files as upright.
     */
    private fun getExifOrientation(src: String): Int {
        try {
            val exif = ExifInterface(src)
            return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 1
    }

    private fun getOptions(file: File): BitmapFactory.Options {
        val bitmapOptions = BitmapFactory.Options()
        // With this flag set, decodeFile fills outWidth and outHeight but returns no pixels, so
        // the null result is ignored.
        bitmapOptions.inJustDecodeBounds = true // obtain the size of the image, without loading it in memory
        BitmapFactory.decodeFile(file.absolutePath, bitmapOptions)
        return bitmapOptions
    }

    private fun getBitmap(
        file: File,
        downscaleTimes: Int,
        bitmapOptions: BitmapFactory.Options
    ): Bitmap? {
        // Reuses the options from getOptions, with the size already filled in. Clearing
        // inJustDecodeBounds is required, or no pixels would be decoded.
        bitmapOptions.inSampleSize = downscaleTimes
        bitmapOptions.inJustDecodeBounds = false
        val bitmap: Bitmap? = BitmapFactory.decodeFile(file.absolutePath, bitmapOptions)
        return bitmap?.let { rotateBitmap(file, it) }
    }
}
