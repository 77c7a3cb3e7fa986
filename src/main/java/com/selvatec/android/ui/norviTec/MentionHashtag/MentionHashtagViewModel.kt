/*
 * Holds the state of a comment composer's mention and hashtag suggestions in a ViewState and runs
 * paged searches through the two use cases. Each search launches a coroutine on viewModelScope,
 * adds its Job to a shared list and writes the collected results back into the state. The results
 * replace the list on page 0 and are appended on later pages. Mention and hashtag searches share
 * the same page counters, so cancelSearch must zero them before a search for a new keyword.
 * Otherwise that search starts at the current offset and appends to the old results. The setters
 * also track text ranges and the chosen mentions, and each one resets the event to NONE.
 */
package com.selvatec.android.ui.norviTec.MentionHashtag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.ui.norviTec.MentionHashtag.useCases.SearchHashTagUseCase
import com.selvatec.android.ui.norviTec.MentionHashtag.useCases.SearchMentionUseCase
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * IGetProfile calls are delegated to getProfileImpl, which the init block also starts on
 * construction.
 */
open class MentionHashtagViewModel(
    private val getProfileImpl: GetProfileImpl,
    open val searchMentionsUseCase: SearchMentionUseCase,
    open val searchHashtagsUseCase: SearchHashTagUseCase,

    ) : ViewModel(), IGetProfile by getProfileImpl {

    /**
     * Each search adds its launched Job here. The list is cleared when any response arrives and
     * trimmed to the newest job right after a launch.
     */
    protected var jobsListMentionOrHash: MutableList<Job> = mutableListOf()
    /**
     * This is the zero-based page index used for both mention and hashtag searches. It is
     * multiplied by ITEM_INCREMENT to give the request offset.
     */
    protected var searchCurrentPage = 0
    /**
     * This holds the page total from the last response. While it is 0 (no response yet, or after
     * cancelSearch), the scroll handlers never fetch.
     */
    protected var searchPages = 0

    /**
     * This is the page size and the offset step; for example, page 2 requests 20 items starting at
     * offset 40.
     */
    val ITEM_INCREMENT = 20
    private val _cancelSearch = MutableLiveData<Boolean>()
    val cancelSearch: LiveData<Boolean> get() = _cancelSearch
    val mentionHashtagState = ViewState(MentionHashtagState())

    init {
        // The empty lambda means the profile is loaded once when the ViewModel is created, and
        // nothing here reacts to the result.
        getProfileImpl.invoke(viewModelScope) { }
    }



    /**
     * This only resets paging. It does not cancel running jobs or touch the state; stopSearchIfAny
     * does the cancelling.
     */
    fun cancelSearch() {
        searchCurrentPage = 0
        searchPages = 0
    }

    /**
     * The jobs are cancelled but stay in the list until the next response or trim. onCancel then
     * emits true on cancelSearch.
     */
    fun stopSearchIfAny() {
        jobsListMentionOrHash.forEach { it.cancel() }
        onCancel()
    }

    /**
     * Like every setter below, this sets the event to NONE so that observers do not handle the
     * previous search event again.
     */
    fun setMentionRange(count: IntRange?) = mentionHashtagState.updateState {
        it.copy(mentionRange = count, eventName = MentionHashtagStateEvents.NONE)
    }

    fun setHashRange(count: IntRange?) = mentionHashtagState.updateState {
        it.copy(hashTagRange = count, eventName = MentionHashtagStateEvents.NONE)
    }

    fun setMentionStart(count: Int) = mentionHashtagState.updateState {
        it.copy(mentionStart = count, eventName = MentionHashtagStateEvents.NONE)
    }

    fun setMentionEnd(count: Int) = mentionHashtagState.updateState {
        it.copy(mentionEnd = count, eventName = MentionHashtagStateEvents.NONE)
    }

    fun setHashtagStart(count: Int) = mentionHashtagState.updateState {
        it.copy(hashtagStart = count, eventName = MentionHashtagStateEvents.NONE)
    }

    fun setHashtagEnd(count: Int) = mentionHashtagState.updateState {
        it.copy(hashtagEnd = count, eventName = MentionHashtagStateEvents.NONE)
    }

    val mentionStart get() = mentionHashtagState.stateCurrentValue.mentionStart

    val hashTagStart get() = mentionHashtagState.stateCurrentValue.hashtagStart


    /**
     * This requires mentionsDetailsList to be non-null, because the !! throws otherwise. Both
     * branches give the stored list plus the new entry, and repeated picks are kept until
     * checkIfDeleteAnyMention filters them.
     */
    fun setMentionId(mentionId: String, mentionUsername: String) {
        var newList = listOf<MentionDetailsResponseDTO>()
        if (mentionHashtagState.stateCurrentValue.mentionsDetailsList!!.isNotEmpty()) {
            newList = mentionHashtagState.stateCurrentValue.mentionsDetailsList!! + MentionDetailsResponseDTO(
                mentionId,
                mentionUsername
            )
        } else {
            newList = listOf(MentionDetailsResponseDTO(mentionId, mentionUsername))
        }
        mentionHashtagState.updateState {
            it.copy(mentionsDetailsList = newList, eventName = MentionHashtagStateEvents.NONE)
        }


    }

    // Keeps each mention once for every time its username still occurs in the comment, then removes duplicates.
    private fun removeExcessMentions(
        originalList: List<MentionDetailsResponseDTO>,
        comment: String
    ): List<MentionDetailsResponseDTO> {
        val newList = mutableListOf<MentionDetailsResponseDTO>()
        originalList.forEach { dto ->
            val mention = dto?.username ?: ""
            // Splitting gives one more part than there are occurrences. For example, "hi @ann and
            // @ann" split on "@ann" gives 3 parts, so the DTO is added twice. A username no longer
            // in the text gives 0 additions and is dropped.
            repeat(comment.split(Regex(Regex.escape(mention) + "(?!\\.*\\w)")).size - 1) {
                newList.add(dto)
            }

        }
        // distinct relies on the DTO's equals, so the repeats added above collapse to one entry.
        return newList.toList().distinct()
    }

    /**
     * This stores the filtered mentions and returns them. If no list was stored, both the state
     * and the result become null.
     */
    fun checkIfDeleteAnyMention(commentToSend: String): List<MentionDetailsResponseDTO>? {
        var newList: List<MentionDetailsResponseDTO>? = null
        mentionHashtagState.stateCurrentValue.mentionsDetailsList?.apply {
            newList = removeExcessMentions(this, commentToSend)
        }

        mentionHashtagState.updateState {
            it.copy(mentionsDetailsList = newList, eventName = MentionHashtagStateEvents.NONE)
        }
        return newList
    }

    fun setMentionDetails(mentionList: List<MentionDetailsResponseDTO>?) =
        mentionHashtagState.updateState {
            it.copy(mentionsDetailsList = mentionList, eventName = MentionHashtagStateEvents.NONE)
        }

    fun setSearchModeMention(isActive: Boolean) =
        mentionHashtagState.updateState {
            it.copy(searchModeMention = isActive, eventName = MentionHashtagStateEvents.NONE)
        }


    fun setSearchModeHash(isActive: Boolean) =
        mentionHashtagState.updateState {
            it.copy(searchModeHashTag = isActive, eventName = MentionHashtagStateEvents.NONE)
        }

    /**
     * Clearing the range as well as the results stops the old mention span from being used after
     * the list is emptied.
     */
    fun resetMentionList() =
        mentionHashtagState.updateState {
            it.copy(mentionList = emptyList(), eventName = MentionHashtagStateEvents.NONE, mentionRange = null)
        }

    fun resetHashtagList() =
        mentionHashtagState.updateState {
            it.copy(hashtagList = emptyList(), eventName = MentionHashtagStateEvents.NONE, hashTagRange = null)
        }

    val searchModeMention get() = mentionHashtagState.stateCurrentValue.searchModeMention
    val searchModeHash get() = mentionHashtagState.stateCurrentValue.searchModeHashTag


    /**
     * The short-circuit means the page is only advanced once a response has set searchPages. With
     * searchPages 3, page 0 becomes 1 and offset 20 is fetched. At page 2 the counter becomes 3,
     * which is not below 3, so nothing is fetched, though the counter still rises.
     */
    fun scrolledToSearchItemsEndMention() {
        if (searchPages != 0 && ++searchCurrentPage < searchPages && !mentionHashtagState.stateCurrentValue.stopNetworkRequesting) {
            searchMention(mentionHashtagState.stateCurrentValue.lastKeywordMention)
        }
    }

    fun scrolledToSearchItemsEndHashtag() {
        if (searchPages != 0 && ++searchCurrentPage < searchPages && !mentionHashtagState.stateCurrentValue.stopNetworkRequesting) {
            searchHashtag(mentionHashtagState.stateCurrentValue.lastKeywordHashtag)
        }
    }

    /**
     * The loading update clears the old suggestions only on page 0, so the later pages from
     * scrolling keep what is already shown.
     */
    fun searchMention(keyword: String) {
        mentionHashtagState.updateState {
            it.copy(
                loadingItems = true,
                eventName = MentionHashtagStateEvents.MentionsOrHashLoading,
                mentionList = if (searchCurrentPage == 0) listOf() else mentionHashtagState.stateCurrentValue.mentionList
            )
        }
        // A keyword of 0 or 1 characters launches nothing, so the state stays in
        // MentionsOrHashLoading with isLoading true.
        if (keyword.length > 1) {
        jobsListMentionOrHash.add(viewModelScope.launch {

            searchMentionsUseCase.invoke(
                keyword.trimStart(),
                searchCurrentPage * ITEM_INCREMENT,
                ITEM_INCREMENT
            )
                .catch {
                    mentionHashtagState.updateState { state ->
                        state.copy(loadingItems = false, eventName = MentionHashtagStateEvents.NONE)
                    }

                }
                .collect { response ->
                    jobsListMentionOrHash.clear()
                    // The response's page total controls the scroll paging, and it overwrites
                    // whatever the hashtag search last set.
                    this@MentionHashtagViewModel.searchPages = response.pages

                    // The first page replaces the list. An empty result sets
                    // stopNetworkRequesting, which blocks the scroll handlers.
                    if (searchCurrentPage == 0) {
                        val data = response.data.map { mention -> mention.convertToDomainMention() }
                        mentionHashtagState.updateState {
                            it.copy(
                                loadingItems = false,
                                lastKeywordMention = keyword,
                                mentionList = data,
                                itemsCount = response?.total ?: 0,
                                eventName =
                                if (response.data.isEmpty()) MentionHashtagStateEvents.IsEmptyMention else MentionHashtagStateEvents.ItemsLoadedMention,
                                stopNetworkRequesting = response.data.isEmpty()
                            )
                        }
                    } else {

                        val data = response.data.map { mention -> mention.convertToDomainMention() }
                        // When a later page comes back empty, only the loading flag is cleared and
                        // fetching is stopped. The list and the event stay as they were.
                        if (data.isNotEmpty()) {
                            mentionHashtagState.updateState {
                                it.copy(
                                    loadingItems = false,
                                    lastKeywordMention = keyword,
                                    mentionList = mentionHashtagState.stateCurrentValue.mentionList + data,
                                    eventName = MentionHashtagStateEvents.LoadMoreMention,
                                    itemsCount = response?.total ?: 0,
                                    stopNetworkRequesting = false
                                )
                            }
                        } else
                            mentionHashtagState.updateState {
                                it.copy(
                                    loadingItems = false,
                                    stopNetworkRequesting = true
                                )
                            }

                    }
                }
        })}
        // Only the most recent search job is kept running
        if (jobsListMentionOrHash.size > 1) {
            // When a new search is launched while an earlier job is still pending, the oldest job
            // is cancelled, so only the latest keyword's results are delivered.
            jobsListMentionOrHash.removeAt(0).cancel()
        }
    }

    /**
     * Unlike searchMention, this has no length check and does not trim the keyword. It sets
     * isLoading only for page 0 and leaves the old hashtagList until the response replaces it.
     */
    fun searchHashtag(keyword: String) {
        mentionHashtagState.updateState {
            it.copy(
                loadingItems = searchCurrentPage == 0,
                eventName = MentionHashtagStateEvents.MentionsOrHashLoading
            )
        }

        jobsListMentionOrHash.add(viewModelScope.launch {

            searchHashtagsUseCase.invoke(
                keyword,
                searchCurrentPage * ITEM_INCREMENT,
                ITEM_INCREMENT
            )
                .catch {
                    mentionHashtagState.updateState { state ->
                        state.copy(loadingItems = false, eventName = MentionHashtagStateEvents.NONE)
                    }
                }
                .collect { hashTagsResponse ->
                    jobsListMentionOrHash.clear()
                    this@MentionHashtagViewModel.searchPages = hashTagsResponse.pages

                    // On the first page, hashtagsCount is not updated. It is set only when later
                    // pages are appended.
                    if (searchCurrentPage == 0) {
                        mentionHashtagState.updateState {
                            it.copy(
                                loadingItems = false,
                                lastKeywordHashtag = keyword,
                                hashtagList = hashTagsResponse.data,
                                eventName =
                                if (hashTagsResponse.data.isEmpty()) MentionHashtagStateEvents.IsEmptyHashtag else MentionHashtagStateEvents.ItemsLoadedHashtag,
                                stopNetworkRequesting = hashTagsResponse.data.isEmpty()
                            )
                        }
                    } else {

                        if (hashTagsResponse.data.isNotEmpty()) {
                            mentionHashtagState.updateState {
                                it.copy(
                                    loadingItems = false,
                                    lastKeywordHashtag = keyword,
                                    hashtagList = mentionHashtagState.stateCurrentValue.hashtagList + hashTagsResponse.data,
                                    eventName = MentionHashtagStateEvents.LoadMoreHashtag,
                                    hashtagsCount = hashTagsResponse?.totalHashTags ?: 0,
                                    stopNetworkRequesting = false
                                )
                            }
                        } else
                            mentionHashtagState.updateState {
                                it.copy(
                                    loadingItems = false,
                                    stopNetworkRequesting = true
                                )
                            }

                    }
                }
        })
        // Only the most recent search job is kept running
        if (jobsListMentionOrHash.size > 1) {
            jobsListMentionOrHash.removeAt(0).cancel()
        }
    }


    /**
     * The event is set to MentionsOrHashLoading while isLoading becomes false, and cancelSearch
     * emits true every time.
     */
    fun onCancel() {
        _cancelSearch.value = true
        mentionHashtagState.updateState {
            it.copy(loadingItems = false, eventName = MentionHashtagStateEvents.MentionsOrHashLoading)
        }
    }


}
