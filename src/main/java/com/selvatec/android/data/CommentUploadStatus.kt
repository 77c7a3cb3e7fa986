/*
 * Lists the three upload states a comment can be in.
 */
package com.selvatec.android.data

enum class CommentUploadStatus {
    Pending,
    Failed,
    Sent
}
