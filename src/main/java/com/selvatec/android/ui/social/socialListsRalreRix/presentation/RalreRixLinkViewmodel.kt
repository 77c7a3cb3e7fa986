/*
 * Reads text typed into a flow post, finds the URLs in it and fetches a preview for the first one
 * after a debounce. searchForLinks is the entry point: it extracts links, decides whether to
 * fetch, and stores the text and links in the shared ViewState. The debounced fetch, hidePreview
 * and the tooltip methods write to that same state. lastHiddenPreview and lastLinkSearched carry
 * memory between calls so that the same link is not fetched again.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.ui.social.socialListsRalreRix.domain.GetLinkPreviewDataUseCase
import com.selvatec.android.ui.social.socialListsRalreRix.presentation.mappers.toUILinkPreview
import com.selvatec.android.ui.social.socialListsRalreRix.presentation.models.UILinkPreview
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RalreRixLinkViewmodel(
    val getLinkPreviewData: GetLinkPreviewDataUseCase,
    private val preferences: IPreferencesInteractor,
) : ViewModel() {

    /**
     * Holds the pending debounced fetch, so a newer call can cancel it before it runs.
     */
    private var searchJob: Job? = null
    private var lastHiddenPreview: String? = null
    private var lastLinkSearched: String? = null

    /**
     * The tooltip flag starts from preferences, so a dismissal lasts across instances.
     */
    val ralreRixLinkState = ViewState(
        RalreRixLinkState(
            isTooltipDismissed = preferences.flowLinksTooltipDismissed,
        )
    )

    /**
     * Returns every WRITE_URL match in text order, and an empty list when nothing matches;
     * actualUrlCharLength is set to the URL's length.
     */
    private fun extractUrls(text: String): List<RalreRixLink> =
        ValidationRegex.WRITE_URL.findAll(text).map { match ->
            val url = match.value
            RalreRixLink(
                minifiedUrl = url,
                shortenedUrl = shortenUrl(url),
                actualUrl = url,
                actualUrlCharLength = url.length,
            )
        }.toList()

    /**
     * Cancelling and relaunching means a fetch runs only when no newer link arrives within
     * delayMillis, which defaults to 1000 ms.
     */
    private fun getLinkDataWithDebounce(link: String, delayMillis: Long = 1000L) {
        searchJob?.cancel()

        searchJob = viewModelScope.launch {
            delay(delayMillis)

            // Links without a scheme are requested over https
            val linkWithProtocol = if (
                !link.startsWith("http://", ignoreCase = true) &&
                !link.startsWith("https://", ignoreCase = true)
            ) "https://$link"
            else link

            try {
                val preview = getLinkPreviewData(linkWithProtocol).toUILinkPreview()

                lastHiddenPreview = null
                ralreRixLinkState.updateState {
                    it.copy(
                        preview = preview,
                        previewAllowedByUser = true,
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed fetch clears the preview but still marks it visible.
                lastHiddenPreview = null

                ralreRixLinkState.updateState {
                    it.copy(
                        preview = null,
                        previewAllowedByUser = true,
                    )
                }
                e.printStackTrace()
            }
        }
    }

    /**
     * With a 24-character limit and a 21-character head, tailLength works out to 0. A 30-character
     * URL therefore becomes its first 21 characters plus "...", which is 24 characters in total.
     */
    private fun shortenUrl(url: String): String {
        val maxLength = 24
        val extraLength = 3
        val headLength = 21
        val tailLength = maxLength - headLength - extraLength

        return if (url.length > maxLength) {
            val head = url.take(headLength)
            val tail = url.takeLast(tailLength)
            return "$head...$tail"
        } else {
            return url
        }
    }

    fun hidePreview() {
        val currentPreview: UILinkPreview? = ralreRixLinkState.stateCurrentValue.preview

        // Stores the URL of the hidden preview; searchForLinks compares this value
        // against the first extracted link.
        lastHiddenPreview = currentPreview?.url

        ralreRixLinkState.updateState {
            it.copy(
                preview = null,
                previewAllowedByUser = false,
            )
        }
    }

    fun hideTooltip() {
        preferences.flowLinksTooltipDismissed = true

        ralreRixLinkState.updateState {
            it.copy(
                isTooltipDismissed = true,
            )
        }
    }

    /**
     * Each call launches its own coroutine, and earlier ones are not cancelled.
     */
    fun hideTooltipWithDelay() {
        viewModelScope.launch {
            delay(2000L)
            hideTooltip()
        }
    }

    fun searchForLinks(text: String) {
        val links = extractUrls(text = text)
        val firstLink = links.firstOrNull()

        ralreRixLinkState.updateState {
            it.copy(
                text = text,
                links = links,
            )
        }

        // This return skips only the fetch; text and links are already stored above.
        if (firstLink != null && lastHiddenPreview != null) {
            if (firstLink.actualUrl == lastHiddenPreview) return
        }

        if (firstLink != null) {
            val actualUrl = firstLink.actualUrl

            if (actualUrl != null) {
                // Like the check above, returning here skips only the fetch.
                if (actualUrl == lastLinkSearched) return

                val currentPreview = ralreRixLinkState.stateCurrentValue.preview
                // No fetch is started when the current preview already shows this URL.
                if (currentPreview?.url != actualUrl) {
                    lastLinkSearched = actualUrl
                    getLinkDataWithDebounce(actualUrl)
                }
            }
        }

    }
}
