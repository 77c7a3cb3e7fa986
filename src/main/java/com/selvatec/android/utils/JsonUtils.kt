/*
 * Reads a whole asset file as text, and use closes the reader. Any IOException, such as a missing
 * file, prints its stack trace and yields null.
 */
package com.selvatec.android.utils

import android.content.Context
import java.io.IOException

object JsonUtils {
    fun getJsonDataFromAsset(context: Context, fileName: String): String? {
        return try {
            context.assets.open(fileName)
                .bufferedReader()
                .use { it.readText() }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            null
        }

    }
}
