/*
 * Names a post's kind as PUBLIC, PRIVATE or UNKNOWN.
 */
package com.selvatec.android.ui.social.uploadContent

enum class TypeOfPost {
    PUBLIC,
    PRIVATE,
    UNKNOWN
}
