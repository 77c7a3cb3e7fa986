/*
 * Publication outcome; Gson matches JSON strings to these exact constant names.
 */
package com.selvatec.android.network

enum class PublicationState {
    Published,
    Failed
}
