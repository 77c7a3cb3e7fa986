/*
 * Sets up the flow-post upload screen on top of the shared editor fragment. It sets the input
 * hint, hides the link tooltip once typing starts, places and draws that tooltip, and draws the
 * top bar from the upload state. Tapping post sends the input text and the link-preview choice to
 * uploadViewModel. When that state later reports NewRalreRixCreationStart, the host activity is
 * closed with an OK result.
 */
package com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.uploadRalreRix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welledor.sdk.R
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.ui.social.uploadContent.RalreRixUploadEvent
import com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.AbstractRalreRixEditorFragment
import com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.ExternalLinkTooltipComponent
import com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.RalreRixCreationTopBar
import com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.RalreRixEditorMode

class UploadRalreRixFragment : AbstractRalreRixEditorFragment() {

    /**
     * Also passed to RalreRixCreationTopBar below.
     */
    override val ralreRixEditorMode: RalreRixEditorMode = RalreRixEditorMode.UploadRalreRix

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.replyingTo.hide()
        binding.input.setHint(R.string.start_a_flow)

        // Captured by the watcher. Once true it never resets, so hideTooltipWithDelay runs at most
        // once per view creation. For example, typing "h" triggers it, and later edits, even
        // clearing the field, skip the check.
        var hasUserStartedTyping = false
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!hasUserStartedTyping) {
                    // Only non-empty text sets the flag, so a change that leaves the field empty
                    // keeps waiting.
                    hasUserStartedTyping = !(s.isNullOrEmpty())
                    if (hasUserStartedTyping) linksViewmodel.hideTooltipWithDelay()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Place the link tooltip right below the input field once it is laid out
        binding.input.post {
            // Runs after the view's layout pass, so height and screen position are set.
            val location = IntArray(2)
            binding.input.getLocationOnScreen(location)
            // Bottom edge in screen coordinates. For example, a top at 300px with a height of
            // 120px gives a bottom of 420px.
            val inputBottom = location[1] + binding.input.height
            // The top margin is relative to the tooltip's parent, so subtract its screen top.
            val parentLocation = IntArray(2)
            (binding.externalLinkTooltipComposeView.parent as View).getLocationOnScreen(parentLocation)

            // The cast throws unless the tooltip's parent is a RelativeLayout.
            val params = binding.externalLinkTooltipComposeView.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = inputBottom - parentLocation[1]
            binding.externalLinkTooltipComposeView.layoutParams = params
            binding.externalLinkTooltipComposeView.requestLayout()
        }
        binding.externalLinkTooltipComposeView.setUpComposeFromBinding {
            val isDismissed = linksViewmodel.ralreRixLinkState
                .stateFlow
                .collectAsStateWithLifecycle()
                .value
                .isTooltipDismissed

            // Once dismissed, nothing is emitted, so the tooltip vanishes on recomposition.
            if (isDismissed) return@setUpComposeFromBinding

            ExternalLinkTooltipComponent(
                stringIdResource = R.string.flow_post_external_link_tooltip,
                onCloseClick = {
                    linksViewmodel.hideTooltip()
                }
            )
        }

        // The isAdded check keeps the result and finish from running when the fragment is
        // detached.
        uploadViewModel.ralreRixState.subscribeToState(this.viewLifecycleOwner) { state ->
            if (state.eventName == RalreRixUploadEvent.NewRalreRixCreationStart && isAdded) {
                activity?.setResult(
                    Activity.RESULT_OK,
                    Intent().apply { putExtra("UPLOAD_SUCCESS", true) }
                )
                activity?.finish()
            }
        }

        binding.topBar.setUpComposeFromBinding {
            val state = uploadViewModel.ralreRixState.stateFlow.collectAsStateWithLifecycle().value

            // The click closes the bottom sheet, reads the current preview choice and starts
            // creation before hiding the keyboard. Completion is handled by the state subscription
            // above, not here.
            RalreRixCreationTopBar(
                onCancelClicked = { activity?.finish() },
                postIsActive = state.ableToPost,
                onPostClicked = {
                    uploadViewModel.closeBottomSheet()
                    val linkState = linksViewmodel.ralreRixLinkState.stateCurrentValue
                    uploadViewModel.startRalreRixCreationProcess(
                        binding.input.text.toString(),
                        linkState.previewAllowedByUser
                    )
                    hideKeyboard(binding.input)
                },
                ralreRixEditorMode = ralreRixEditorMode
            )
        }
    }
}
