/*
 * Keeps a report flow's inputs in one ViewState and turns them into a request to report a post, a
 * flow post or a user. The screen's setters fill in ids, reasons and input text, and each clears
 * the event to None. setInitialState supplies the ids that the requests read. Each report call
 * runs in viewModelScope and goes through the repository. It sets ReportSuccess when the call
 * finishes, or passes the Throwable to errorHandling, which sets ActionBlocked or ReportFailure
 * for the screen to read from state.
 */
package com.selvatec.android.ui.report.reportReasons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvatec.android.data.PostReportContentDetails
import com.selvatec.android.data.ReportPost
import com.selvatec.android.data.domain.ReportReason
import com.selvatec.android.data.domain.ReportReasonType
import com.selvatec.android.data.eightSocial.DataReportDetails
import com.selvatec.android.data.eightSocial.DtoReportCitizen
import com.selvatec.android.data.ralreRix.ReportRalreRixDto
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.ui.report.repository.IReportRepository
import com.selvatec.android.ui.report.useCases.ReportRalreRixUseCase
import com.selvatec.android.ui.social.BlockCache
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ReportViewModel(val repository: IReportRepository, val reportRalreRix: ReportRalreRixUseCase) : ViewModel() {

    /**
     * Every update copies ReportState with only the named fields changed, so all other fields keep
     * their values.
     */
    val stateWrapper = ViewState(ReportState())

    internal fun createReportPostDTO(): ReportPost {
        // A missing postId becomes an empty string and a missing reason or backend enum becomes
        // "Unknown", so a request is always built even when state is incomplete.
        return ReportPost(
            creatorsContentId = stateWrapper.stateCurrentValue.postId ?: "",
            contentDetails = PostReportContentDetails(
                reason = stateWrapper.stateCurrentValue.reason?.reportReason?.reason ?: "Unknown",
                details = stateWrapper.stateCurrentValue.inputText,
            )
        )
    }

    private fun createReportUseDTO(): DtoReportCitizen {
        // Top-level input is dropped only for a GoToPost reason. With reportUserFromPost true, the
        // details carry the secondary reason and the input text again. For example, GoToPost plus
        // reportUserFromPost sends null at the top level and the text inside the details.
        return DtoReportCitizen(
            citizenIdToReport = stateWrapper.stateCurrentValue.userId ?: "",
            reason = stateWrapper.stateCurrentValue.reason?.reportReason?.reason ?: "Unknown",
            details = if (stateWrapper.stateCurrentValue.reason?.reasonType != ReportReasonType.GoToPost)
                stateWrapper.stateCurrentValue.inputText else null,
            creatorsContentReportDetails = if (stateWrapper.stateCurrentValue.reportUserFromPost) DataReportDetails(
                reason = stateWrapper.stateCurrentValue.secondaryReason?.reportReason?.reason,
                details = stateWrapper.stateCurrentValue.inputText
            ) else null

        )
    }

    internal fun errorHandling(error: Throwable) {
        // The second value of the returned pair is treated as the status code; every value other
        // than 423 ends in ReportFailure.
        error.getApiNetworkMessageAndCode().second.let { code ->
            when (code) {
                // The action is blocked: remember the reported user as blocked
                423 -> {
                    // With no userId, nothing is cached, but the event is still ActionBlocked.
                    stateWrapper.stateCurrentValue.userId?.let { BlockCache.addBlock(it) }
                    stateWrapper.updateState { it.copy(event = ReportEvent.ActionBlocked) }
                }
                else -> {
                    stateWrapper.updateState { it.copy(event = ReportEvent.ReportFailure) }
                }
            }

        }

    }

    /**
     * A set secondary reason wins over the primary one; the result is null when neither is set.
     */
    fun getReason() = if (stateWrapper.stateCurrentValue.secondaryReason == null) {
        stateWrapper.stateCurrentValue.reason
    } else {
        stateWrapper.stateCurrentValue.secondaryReason
    }


    fun getWhereICameFromFlag() = stateWrapper.stateCurrentValue.whereItStartedFrom

    /**
     * Returns reportUserFromPost when it is true and otherwise whereItStartedFrom, so the result
     * is the OR of both flags.
     */
    fun isUserReportOrPostReport() =
        if (stateWrapper.stateCurrentValue.reportUserFromPost) stateWrapper.stateCurrentValue.reportUserFromPost
        else stateWrapper.stateCurrentValue.whereItStartedFrom

    fun reportContent() {
        viewModelScope.launch {
            // Wrapping the suspend call in a flow sends its exception to catch; emit runs only
            // after reportPost returns, so success follows a completed call.
            flow {
                repository.reportPost(createReportPostDTO())
                emit(Unit)
            }.catch {
                errorHandling(it)
            }.collect {
                stateWrapper.updateState { it.copy(event = ReportEvent.ReportSuccess) }
            }
        }
    }

    fun reportRalreRix() {
        // The DTO is read from state before launch, so later state changes do not alter this
        // request.
        val reportRalreRixDto = ReportRalreRixDto(
            postId = stateWrapper.stateCurrentValue.postId ?: "",
            reason = stateWrapper.stateCurrentValue.reason?.reportReason?.reason ?: "Unknown",
            details = stateWrapper.stateCurrentValue.inputText
        )

        viewModelScope.launch {
            flow {
                repository.reportRalreRix(reportRalreRixDto)
                emit(Unit)
            }.catch {
                errorHandling(it)
            }.collect {
                stateWrapper.updateState { it.copy(event = ReportEvent.ReportSuccess) }
            }
        }
    }


    fun reportInfluencer() {
        viewModelScope.launch {
            // Here the repository returns a flow itself, and every value it emits sets
            // ReportSuccess.
            repository.reportUser(createReportUseDTO())
                .catch { errorHandling(it) }
                .collect {
                    stateWrapper.updateState { it.copy(event = ReportEvent.ReportSuccess) }
                }
        }
    }

    fun setFromReportUserToReportContent(flag: Boolean) =
        stateWrapper.updateState { it.copy(event = ReportEvent.None, reportUserFromPost = flag) }

    /**
     * Only the event, flags and ids are replaced; reasons and input text keep any earlier values.
     */
    fun setInitialState(whereIcameFrom: Boolean, postId: String?, userId: String?) {
        stateWrapper.updateState {
            it.copy(
                event = ReportEvent.Initialise,
                whereItStartedFrom = whereIcameFrom,
                postId = postId,
                userId = userId
            )
        }
    }

    fun setInputText(inputText: String?) {
        stateWrapper.updateState { it.copy(event = ReportEvent.None, inputText = inputText) }
    }

    fun setReason(reasonCame: ReportReason) {
        stateWrapper.updateState { it.copy(event = ReportEvent.None, reason = reasonCame) }
    }

    /**
     * Passing null clears the secondary reason, so getReason falls back to the primary one.
     */
    fun setSecondaryReason(reason: ReportReason?) {
        stateWrapper.updateState { it.copy(event = ReportEvent.None, secondaryReason = reason) }
    }

    fun setStateEventToNone() = stateWrapper.updateState { it.copy(event = ReportEvent.None) }

    /**
     * Gives the same value as reportUserFromPost.
     */
    fun shouldPickSecondaryReason(): Boolean {
        return stateWrapper.stateCurrentValue.reportUserFromPost
    }
}
