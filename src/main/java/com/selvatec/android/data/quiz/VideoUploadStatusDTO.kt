/*
 * Four video upload states, named like the VideoUploadStatus string constants.
 */
package com.selvatec.android.data.quiz

enum class VideoUploadStatusDTO {
  Unknown, Error, Ingest, Complete
}
