/*
 * Tags a nullable result as success, loading or error; only Error fills the error field.
 */
package com.selvatec.android.network.utils

import com.selvatec.android.network.getApiNetworkMessageAndCode

sealed class Resource<T>(
    val data: T? = null,
    val error: Throwable? = null
) {
    class Success<T>(data: T?) : Resource<T>(data)

    class Loading<T>(data: T?) : Resource<T>(data)

    class Error<T>(throwable: Throwable?, data: T? = null) : Resource<T>(data, throwable) {
        /** The server's message for the error (or the throwable's own). */
        val errorMessage: String? get() = error?.getApiNetworkMessageAndCode()?.first
    }
}
