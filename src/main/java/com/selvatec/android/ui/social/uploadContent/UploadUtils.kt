/*
 * Turns images from content URIs or in-memory bitmaps into JPEG files in the app cache, and reads
 * image metadata such as size, orientation and file path. Every output file is a temp file marked
 * delete-on-exit. A HEIC or HEIF URI goes through rotateIfHeic, then convertImageToJpgFile. That
 * copies the stream into a temp file and reads its EXIF orientation. It then decodes the copy and
 * hands the bitmap to bitmapToFile or bitmapToFileAndRotate. Any failure along that path is
 * printed and becomes null, and rotateIfHeic then falls back to the original URI.
 */
package com.selvatec.android.ui.social.uploadContent

import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Encodes the bitmap fully in memory before writing it to a temp file named by the current
 * millisecond time in dir. Any exception is printed and turned into a null result.
 */
fun bitmapToFile(
    bitmap: Bitmap,
    dir: File,
    compress: Boolean = false
): File? {
    return try {
        // Create a file to save the image
        val file =
            File.createTempFile("${System.currentTimeMillis()}", ".jpg", dir)
        file.createNewFile()
        // Delete the file on exit
        file.deleteOnExit()
        // Convert bitmap to byte array
        val bos = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            if (!compress) 100 else 50,
            bos
        )
        val bitmapdata = bos.toByteArray()
        // Write the bytes in the file
        val fos = FileOutputStream(file)
        fos.write(bitmapdata)
        fos.flush()
        fos.close()
        file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Works like bitmapToFile, but first draws the bitmap through a rotation matrix. The rotated copy
 * is what gets encoded, and the input bitmap is left as it was.
 */
fun bitmapToFileAndRotate(
    bitmap: Bitmap,
    dir: File,
    compress: Boolean = false,
    degrees: Float = 90f
): File? {
    return try {
        // Create a file to save the image
        val file =
            File.createTempFile("${System.currentTimeMillis()}", ".jpg", dir)
        file.createNewFile()
        // Delete the file on exit
        file.deleteOnExit()

        // Convert bitmap to byte array
        val bos = ByteArrayOutputStream()
        val mat = Matrix()
        mat.preRotate(degrees)
        // Rotating by 90 degrees swaps the sides, so a 400x300 source becomes a 300x400 bitmap.
        // Passing true filters the pixels while they are transformed.
        val bm = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            mat,
            true
        )

        bm.compress(
            Bitmap.CompressFormat.JPEG,
            if (!compress) 100 else 50,
            bos
        )
        val bitmapdata = bos.toByteArray()
        // Write the bytes in the file
        val fos = FileOutputStream(file)
        fos.write(bitmapdata)
        fos.flush()
        fos.close()
        file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun bitsToBitmap(src: ByteArray): Bitmap {
    // Decode the source bytes into a bitmap
    return BitmapFactory.decodeByteArray(src, 0, src.size)
}

fun convertDngToJPGFIle(
    suffix: String,
    uri: Uri,
    inputStream: InputStream,
    context: Context,
    degrees: Float = 90f
): File? {
    return try {
        val bytes = inputStream.readBytes()
        val bm = bitsToBitmap(bytes)
        bitmapToFile(bm, context.cacheDir, true)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}



/**
 * Always re-encodes at quality 50. The image is turned only when the EXIF orientation is above 1:
 * degrees is the turn for orientation 6 and 7, twice it for 3 and 4, three times it for 5 and 8,
 * and the mirrored orientations (2, 4, 5 and 7) are flipped horizontally first. For example,
 * orientation 6 with the default degrees gives a 90-degree turn and orientation 3 a 180-degree one.
 * Orientation 1 (the tag is absent) or 0 (the EXIF read failed) keeps the bitmap as decoded.
 */
fun convertImageToJpgFile(
    suffix: String,
    uri: Uri,
    inputStream: InputStream,
    context: Context,
    degrees: Float = 90f
): File? {
    return try {
        val photoFile = copyFileIntoTempFile(inputStream, "uploaded", suffix, context)
        val orientation = getImageOrientation(photoFile)
        val decoded = BitmapFactory.decodeFile(photoFile.path)
        val bitmap = if (orientation in listOf(2, 4, 5, 7)) Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, Matrix().apply { preScale(-1f, 1f) }, true) else decoded
        if (orientation > 1) {
            bitmapToFileAndRotate(bitmap, context.cacheDir,true, degrees * when (orientation) { 3, 4 -> 2; 5, 8 -> 3; 6, 7 -> 1; else -> 0 })
        } else {
            bitmapToFile(bitmap, context.cacheDir, true)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}



/**
 * A null inputStream throws NullPointerException at the !! call. File.createTempFile throws
 * IllegalArgumentException when the prefix is shorter than three characters.
 */
@Throws(FileNotFoundException::class)
fun copyFileIntoTempFile(
    inputStream: InputStream?, preffix: String,
    suffix: String,
    context: Context
): File {
    val file = File.createTempFile(preffix, suffix, context.cacheDir)
    file.createNewFile()
    file.copyInputStreamToFile(inputStream!!)
    file.deleteOnExit()
    return file
}

@Throws(FileNotFoundException::class)
fun File.copyInputStreamToFile(inputStream: InputStream) {
    // use closes only the file output stream, and the input stream stays open for the caller.
    this.outputStream().use { fileOut -> inputStream.copyTo(fileOut) }
}

/**
 * Returns an empty cache temp file that the caller fills in.
 */
fun createFile(context: Context, name: String, suffix: String): File {
    val file =
        File.createTempFile(name, suffix, context.cacheDir)
    file.createNewFile()
    file.deleteOnExit()
    return file
}

/**
 * Throws NullPointerException when the resolver yields no stream. The last path segment becomes
 * the temp-file prefix, and a URI with no path segments makes last() throw NoSuchElementException.
 */
@Throws(FileNotFoundException::class)
fun getFileFromUri(context: Context, uri: Uri, suffix: String): File? {
    val inputStream = context.contentResolver.openInputStream(uri)!!
    return inputStream.use { if ((context.contentResolver.getType(uri) as String?).toString().contains("heic") || uri.toString().contains(
            "heif")) {
        copyFileIntoTempFile(inputStream, uri.pathSegments.last(), suffix, context)
    } else {
        copyFileIntoTempFile(inputStream, uri.pathSegments.last(), suffix, context)
    } }
}

/**
 * Gets the dimensions of the image at uri
 *
 * @param context the context
 *
 * @return dimensions in pixel
 */
fun getImageDimensions(uri: Uri, context: Context): Pair<Int, Int> {
    // A missing width or length tag comes back as 200. Any exception, including a null stream,
    // falls back to the full screen size in pixels.
    try {
        val inputStream = context.contentResolver.openInputStream(uri)!!
        val exif = inputStream.use { ExifInterface(it) }
        val imageWidth = exif.getAttributeInt(
            ExifInterface.TAG_IMAGE_WIDTH,
            200
        )
        val imageHeight =
            exif.getAttributeInt(
                ExifInterface.TAG_IMAGE_LENGTH,
                200
            )

        return Pair(
            imageWidth,
            imageHeight
        )
    } catch (e: Exception) {
        return Pair(
            Resources.getSystem().displayMetrics.widthPixels,
            Resources.getSystem().displayMetrics.heightPixels
        )
    }
}

/**
 * Get Image orientation
 *
 * @param imageFile image file
 * @return orientation
 */
fun getImageOrientation(imageFile: File): Int {
    // Returns 1 when the orientation tag is absent and 0 when the file can't be read.
    return try {
        val exif = ExifInterface(imageFile.path)
        exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            1
        )
    } catch (e: IOException) {
        0
    }
}

/**
 * Returns null when the URI is null, the query yields no cursor, or the cursor has no rows.
 * Otherwise it returns the DATA column of the first row.
 */
fun getRealPathFromURI(context: Context, contentUri: Uri?): String? {
    val proj = arrayOf(MediaStore.Images.Media.DATA)
    val cursor: Cursor? = contentUri?.let { context.contentResolver.query(it, proj, null, null, null) }
    val path = cursor?.use {
        if(it.moveToFirst()) {
            // Throws IllegalArgumentException when the provider's result has no DATA column.
            val column_index = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            it.getString(column_index)
        } else {
            null
        }
    }
    if (cursor != null) {
        cursor.close()
    }
    return path
}

/**
 * Returns the receiver unchanged when the context is null, the stream can't be opened, or the MIME
 * type contains neither "heic" nor "heif". For example, "image/heic" yields a file URI for the new
 * JPEG, while "image/png" returns the same URI.
 */
fun Uri.rotateIfHeic(context: Context?, degrees: Float = 90f): Uri {
    val dataUri = this
    val inputStream = context?.contentResolver?.openInputStream(this)
    val contentType = context?.contentResolver?.getType(this) ?: ""
    return inputStream.use { if (context == null || inputStream == null || (!contentType.contains("heic") && !contentType.contains("heif"))) {
        this
    } else {
        convertImageToJpgFile(".jpg", dataUri, inputStream, context, degrees)?.let {
            // A null conversion result falls back to the original URI.
            Uri.fromFile(it)
        }?: this
    } }
}
