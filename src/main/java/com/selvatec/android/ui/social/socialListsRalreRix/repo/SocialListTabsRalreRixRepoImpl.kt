/*
 * Implements the reaction lookup by wrapping one API client call in a cold flow.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.repo

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.ralreRix.ReactionTypeRalreRixEnum
import kotlinx.coroutines.flow.flow

class SocialListTabsRalreRixRepoImpl(
    private var apiInteractor: ApiInteractor
) : ISocialListTabsRalreRixRepo {

    /**
     * The return type is inferred from what getFlowReactions returns, which still satisfies the
     * interface's Flow<*>.
     */
    override suspend fun getRalreRixReactions(
        reactionType: ReactionTypeRalreRixEnum,
        ralreRixId: String,
        size: Int,
        continuationToken: String,
        keyword: String
    ) = flow {
        // Nothing runs until the flow is collected, and each collection repeats the request. It
        // emits exactly one value, and errors from the call reach the collector. The enum is sent
        // as its constant name in lowercase.
        emit(
            apiInteractor.userApiClient.getFlowReactions(
                apiVersion = ApiVersions.REACTION_TYPE_FLOW_POST.version,
                reactionType = reactionType.name.lowercase(),
                ralreRixId = ralreRixId,
                size = size,
                continuationToken = continuationToken,
                keyword = keyword
            )
        )
    }
}
