/*
 * Lists the kinds of video; UserFile is the only one.
 */
package com.selvatec.android.network

enum class VideoType {
    UserFile
}
