/*
 * Lists the device's shared images and videos through MediaStore and turns each row into a Media
 * item. Both functions run the content query on the IO dispatcher, sort by modification date with
 * the newest first, and pass an optional selection string straight to the resolver. Each row is
 * read inside its own try, so a row that throws is skipped and the scan goes on. A null cursor or
 * a SecurityException ends the scan early, so callers get the items gathered so far, possibly an
 * empty list, and never that exception. Column values are kept as strings, and fixed defaults fill
 * in nulls.
 */
package com.selvatec.android.ui.social.uploadContent

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileSelection {

    /**
     * Gives images as Media with mediaType "image". The selection goes in with null selection
     * arguments, so any values it compares against must be written into the string itself.
     */
    suspend fun queryImagesOnDevice(context: Context, selection: String? = null):
            List<Media> = withContext(Dispatchers.IO) {
        val mediaList = mutableListOf<Media>()

        val projectionImages = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.DATE_MODIFIED
        )


        try {
            // The resolver can return null instead of a cursor, and then the still-empty list is
            // returned at once.
            val cursorImage = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projectionImages,
                selection,
                null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC"
            )
                ?: return@withContext mediaList

            // use closes the cursor even if the loop throws, and the per-row catch keeps one
            // unreadable row from stopping the others.
            cursorImage.use { cursor ->
                while (cursor.moveToNext()) {
                    try {
                        val imageId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                        val imageName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
                            ?: ""
                        // Size has no default, because a null size is what drops the row at the
                        // check further down.
                        val imageSize = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
                        // The defaults below stand in for null columns, so a row with no recorded
                        // dimensions still yields width "500" and height "888".
                        val imageMime = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE))
                            ?: "image/jpg"
                        val imageWidth = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH))
                            ?: "500"
                        val imageHeight = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT))
                            ?: "888"
                        val imageDate = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED))
                            ?: ""
                        // A null orientation becomes "90", which also causes the swap below.
                        val imageOrientation =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION))
                                ?: "90"
                        val imageFolder =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                                ?: "All"

                        var widthImage = imageWidth
                        var heightImage = imageHeight
                        // This compares the exact strings "90" and "270". A 4000 by 3000 image stored
                        // at 90 or 270 comes out as width 3000 and height 4000, while "180" and "0"
                        // keep their stored order.
                        if (imageOrientation == "90" || imageOrientation == "270") {
                            widthImage = imageHeight
                            heightImage = imageWidth
                        }

                        // Builds the content URI for this row's id, which is what callers open to
                        // read the image.
                        val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId)

                        // Only rows whose size is non-null are added, so the list can be shorter
                        // than the cursor.
                        if (imageSize != null) {
                            val item =
                                Media(
                                    id = imageId,
                                    type = "image",
                                    uri = contentUri,
                                    duration = "",
                                    name = imageName,
                                    size = imageSize,
                                    mimeType = imageMime,
                                    width = widthImage,
                                    height = heightImage,
                                    date = imageDate,
                                    orientation = imageOrientation,
                                    folder = imageFolder
                                )
                            mediaList.add(item)
                        }
                    } catch (noImages: Exception) {
                        /* Ignored */
                    }
                }
                cursor.close()
            }
        } catch (exception: SecurityException) {
            // If permissions are denied....
        }

        // The list order follows the cursor, from the newest to the oldest modification date.
        return@withContext mediaList
    }

    /**
     * Follows the same path as the image query, but with the video collection. It does no
     * orientation swap and sets orientation to an empty string.
     */
    suspend fun queryVideosOnDevice(context: Context, selection: String? = null):
            List<Media> = withContext(Dispatchers.IO) {
        val mediaList = mutableListOf<Media>()

        val projectionVideos = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DURATION
        )


        try {
            val cursorVideo = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projectionVideos,
                selection,
                null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC"
            )
                ?: return@withContext mediaList

            cursorVideo.use { cursor ->
                while (cursor.moveToNext()) {
                    try {
                        val videoId = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID))
                        // A missing display name is replaced by a random number string, so the
                        // name is never null but can change between queries.
                        val videoName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME))
                            ?: Math.random().toString()
                        val videoSize = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE))
                        val videoMime = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE))
                            ?: "video/mp4"
                        val videoWidth = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH))
                            ?: "500"
                        val videoHeight = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT))
                            ?: "888"

                        val videoDate = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED))
                            ?: ""

                        val videoFolder =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME))
                                ?: "All"

                        // Duration defaults to "0" and goes into videoLength, while the duration
                        // field is left empty.
                        val videoDuration = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)) ?: "0"

                        val contentUri: Uri? = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId)

                        // A row is dropped only when its size is null.
                        if (videoSize != null && contentUri != null) {
                            val item =
                                Media(
                                    id = videoId,
                                    type = "video",
                                    uri = contentUri,
                                    duration = videoDuration,
                                    name = videoName,
                                    size = videoSize,
                                    mimeType = videoMime,
                                    width = videoWidth,
                                    height = videoHeight,
                                    date = videoDate,
                                    orientation = "",
                                    folder = videoFolder,
                                )
                            mediaList.add(item)
                        }
                    } catch (noVideos: Exception) {
                        /* Ignored */
                    }
                }
                cursor.close()
            }
        } catch (exception: SecurityException) {
            // If permissions are denied....
        }

        // Rows skipped by the per-row catch or the size check are simply absent, and no count of
        // them is kept.
        return@withContext mediaList
    }
}
