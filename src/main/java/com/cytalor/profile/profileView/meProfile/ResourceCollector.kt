/*
 * Collects resources from the public-posts flow. Each one that carries feed data is handed to
 * FeedProcessingCoroutine on the Default dispatcher.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ResourceCollector(
    private val model: ProfileViewModel,
    private val refresh: Boolean
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        // Resources with null data are skipped. Non-null data of another type would throw on this
        // cast.
        val data = (value as Resource<*>).data as FeedWithPaginationDto?
        if (data != null) {
            // emit suspends until processing finishes, so pages are handled one at a time, off the
            // caller's dispatcher.
            withContext(Dispatchers.Default) {
                with(FeedProcessingCoroutine(model, data, refresh)) {
                    run()
                }
            }
        }
    }
}
