/*
 * Builds a cold flow that sends the share request only when collected, then emits Unit once after
 * it returns.
 */
package com.selvatec.android.app.repositories.ralreRixRepo

import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.ralreRix.RalreRixBody
import kotlinx.coroutines.flow.flow

fun RalreRixRepositoryImpl.shareRalreRixFlow(ralreRixId: String) = flow {
    apiInteractor.userApiClient.shareRalreRix(
        ApiVersions.SHARE_FLOW_POST.version,
        RalreRixBody(ralreRixId))
    emit(Unit)
}
