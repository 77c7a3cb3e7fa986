/*
 * Flow body that runs one user search with the keyword and continuation token at the SEARCH_CITIZENS API
 * version. It emits the raw client result as a single value, and any exception thrown by the call
 * propagates into the flow.
 */
package app.friends

import com.selvatec.android.app.Interactors
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.socialUser.SearchCitizensResponse
import kotlinx.coroutines.flow.FlowCollector

class SearchUsersCoroutine(
    private val keyword: String,
    private val continuationToken: String
) {

    suspend operator fun invoke(collector: FlowCollector<SearchCitizensResponse>) {
        collector.emit(
            Interactors.api.userApiClient.searchUsers(
                keyword = keyword,
                apiVersion = ApiVersions.SEARCH_CITIZENS.version,
                continuationToken = continuationToken
            )
        )
    }
}
