/*
 * String constants for the status values of a video upload.
 */
package com.selvatec.android.data.quiz

object VideoUploadStatus {

  const val UNKNOWN = "unknown"

  const val ERROR = "error"

  const val INGEST = "ingest"

  const val COMPLETED = "complete"
}
