/*
 * Exposes the NetworkUtils error helpers as extension functions on Throwable, each delegating in
 * one line; the file annotation fixes NetworkUtilsKt as the class name Java callers see.
 */
@file:JvmName("NetworkUtilsKt")

package com.selvatec.android.network

import com.selvatec.android.exceptions.ApiException

fun Throwable.getNetworkError(): Int = NetworkUtils.getNetworkError(this)
fun Throwable.getApiException2(): Int = NetworkUtils.getApiNetworkError(this)
fun Throwable.getApiException(): ApiException? = NetworkUtils.getApiException(this)
fun Throwable.getApiNetworkMessageAndCode(): Pair<String, Int> = NetworkUtils.getApiNetworkMessageAndCode(this)
fun Throwable.sendErrorFromUpload(requestIfAny: String = "") {
}

fun Throwable.sendErrorEventToSentry(requestIfAny: String = "") {
}
