/*
 * Routes a Resource to one callback by its subtype: success receives only its possibly null data,
 * while loading and error receive the whole Resource.
 */
@file:JvmName("ResourceKt")

package com.selvatec.android.network.utils

fun <T> handleResult(
    response: Resource<T>,
    onSuccess: (Any?) -> Unit,
    onLoading: (Any?) -> Unit,
    onError: (Any?) -> Unit
) {
    when (response) {
        is Resource.Success -> onSuccess(response.data)

        is Resource.Loading -> onLoading(response)
        is Resource.Error -> {
            onError(response)
        }
    }
}
