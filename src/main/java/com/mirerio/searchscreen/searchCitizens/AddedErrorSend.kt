/*
 * Suspend block, run with a coroutine scope, that passes the stored error text, which may be null,
 * to the view model's sendError.
 */
package com.mirerio.searchscreen.searchCitizens

import kotlinx.coroutines.CoroutineScope

internal class AddedErrorSend(private val model:SearchCitizensViewModel,private val error:String) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        model.sendError(error)
    }
}
