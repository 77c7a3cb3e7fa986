/*
 * String constants for the two user media kinds, image and video.
 */
package com.selvatec.android.data.quiz

object UserMediaType {

  const val IMAGE = "image"
  const val VIDEO = "video"
}
