/*
 * Declares a flow-collector error handler whose body leaves the error untouched.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNUSED_PARAMETER")
private suspend fun FlowCollector<Any?>.ignoreErrorHandler(error: Throwable) {

}
