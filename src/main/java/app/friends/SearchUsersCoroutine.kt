/*
 * Flow body that runs one user search with the stored query and filter at the SEARCH_CITIZENS API
 * version. It emits the raw client result as a single value, and any exception thrown by the call
 * propagates into the flow.
 */
package app.friends

import com.selvatec.android.app.Interactors
import com.selvatec.android.constants.ApiVersions
import kotlinx.coroutines.flow.FlowCollector

class SearchUsersCoroutine(
    private val query: String,
    private val filter: String
) {

    suspend operator fun invoke(f: FlowCollector<Any?>) {
        f.emit(
            Interactors.api.userApiClient.searchUsers(
                query = query,
                apiVersion = ApiVersions.SEARCH_CITIZENS.version,
                filter = filter
            )
        )
    }
}
