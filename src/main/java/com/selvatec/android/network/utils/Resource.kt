/*
 * Tags a nullable result as success, loading or error; only Error fills the error field.
 */
package com.selvatec.android.network.utils

sealed class Resource<T>(
    val data: T? = null,
    val error: Throwable? = null
) {
    class Success<T>(data: T?) : Resource<T>(data)

    class Loading<T>(data: T?) : Resource<T>(data)

    class Error<T>(throwable: Throwable?, data: T? = null) : Resource<T>(data, throwable)
}
