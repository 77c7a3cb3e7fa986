/*
 * Sets up the reply variant of the flow post editor: it takes the post being replied to from a
 * shared data manager, stores it in the upload view model, and draws a top bar, a preview of that
 * post and a "replying to" label in two Compose hosts. Both Compose blocks read the same view
 * model state flow, so they redraw once the parent is set. A subscription closes the activity with
 * a success result when creation starts, and a one-time check of the current event chooses focus,
 * keyboard or a toast.
 */
package com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.replyToRalreRix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welledor.sdk.R
import com.selvatec.android.app.delegations.ralreRixDelegations.ui.RalreRixUiDelegationImpl
import com.selvatec.android.app.delegations.ralreRixDelegations.ui.IRalreRixUiDelegation
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixUI
import com.selvatec.android.ui.components.composeComponents.evdaVo.ReplyingTo
import com.selvatec.android.ui.social.uploadContent.RalreRixState
import com.selvatec.android.ui.social.uploadContent.RalreRixUploadEvent
import com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.AbstractRalreRixEditorFragment
import com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.RalreRixCreationTopBar
import com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.RalreRixEditorMode
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class ReplyToRalreRixFragment : AbstractRalreRixEditorFragment(),
    IRalreRixUiDelegation by RalreRixUiDelegationImpl() {

    /**
     * The same mode value is also passed to the top bar below.
     */
    override val ralreRixEditorMode: RalreRixEditorMode = RalreRixEditorMode.ReplyToRalreRix
    /**
     * Koin resolves the manager registered under the ReplyToRalreRixData qualifier; only the first
     * post in its list is ever used.
     */
    private val replyToRalreRixSharedDataManager: SharedDataManager<List<RalreRixDomain>> by inject(
        named(SharedDataName.ReplyToRalreRixData)
    )


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getAndClearData empties the store, so the parent is taken only once; a null or empty
        // list leaves the view model's parent unchanged.
        replyToRalreRixSharedDataManager.getAndClearData()?.firstOrNull()?.let { ralreRix ->
            uploadViewModel.setReplyParentRalreRix(ralreRix)
        }

        //setUp checkRalreRixState
        uploadViewModel.ralreRixState.subscribeToState(viewLifecycleOwner) { flowState ->
            when (flowState.eventName) {
                // When creation starts, the activity finishes at once with RESULT_OK and an
                // UPLOAD_SUCCESS extra of true; isAdded skips this if the fragment is no longer
                // attached.
                RalreRixUploadEvent.NewRalreRixCreationStart -> {
                    if (isAdded) {
                        val i = Intent()
                        i.putExtra("UPLOAD_SUCCESS", true)
                        activity?.setResult(Activity.RESULT_OK, i)
                        activity?.finish()
                    }
                }
                else -> {}
            }
        }


        // collectAsStateWithLifecycle redraws this block on every state change, so ableToPost and
        // the parent preview stay current.
        binding.topBar.setUpComposeFromBinding {
            val flowState by uploadViewModel.ralreRixState.stateFlow.collectAsStateWithLifecycle()
            Column {
                // On post, the caption from input and the user's link preview choice are read at click
                // time, then the keyboard is hidden and the bottom sheet is closed.
                RalreRixCreationTopBar(
                    onCancelClicked = {
                        if (activity != null)
                            activity?.finish()
                    },
                    postIsActive = flowState.ableToPost,
                    onPostClicked = {
                        uploadViewModel.startRalreRixCreationProcess(
                            userInputText = binding.input.text.toString(),
                            includePreview = linksViewmodel.ralreRixLinkState.stateCurrentValue.previewAllowedByUser
                        )
                        hideKeyboard(binding.input)
                        uploadViewModel.closeBottomSheet()
                    },
                    ralreRixEditorMode = ralreRixEditorMode
                )
                // Nothing is drawn until a parent is set; the preview is view-only and ignores
                // events.
                flowState.replyParentRalreRix?.let { ralreRixToBeRepliedTo ->
                    //parent ralrerix top reply
                    RalreRixUI(
                        userData = ralreRixToBeRepliedTo,
                        isNextChild = false,
                        typeOfFeed = TypeOfRalreRixFeed.SingleRalreRixReply,
                        shouldShowReplyingTo = false,
                        myInfluencerId = uploadViewModel.profileId,
                        onEvent = { },
                    )
                }
            }

        }
        binding.replyingTo.show()
        // Username and id come from the parent's profile and are both null while no parent is set.
        binding.replyingTo.setUpComposeFromBinding {
            val flowState by uploadViewModel.ralreRixState.stateFlow.collectAsStateWithLifecycle()
            ReplyingTo(
                username = flowState.replyParentRalreRix?.profile?.username,
                parentId = flowState.replyParentRalreRix?.profile?.id,
                goToProfile = { }
            )
        }

        binding.input.setHint(R.string.post_your_reply)

        // This reads the current value once per view creation rather than subscribing; the cast
        // requires the state to be a RalreRixState.
        when ((uploadViewModel.ralreRixState.stateCurrentValue as RalreRixState).eventName) {
            RalreRixUploadEvent.ReplyRalreRixInitialized -> {
                uploadViewModel.setRalreRixStateNone()
                // Focus and keyboard are requested 250 ms later, after this method has returned;
                // the state is reset to none on both sides of the post so the event is not handled
                // again.
                binding.input.postDelayed({
                    binding.input.requestFocus()
                    showKeyboard(binding.input)
                }, 250)
                uploadViewModel.setRalreRixStateNone()
            }

            RalreRixUploadEvent.EditFlowCaptionFinished -> {
                this.showTopToast(
                    success = false,
                    message = getString(R.string.flow_caption_updated)
                )
            }

            // The state is reset before the error toast, so the failure is reported once.
            RalreRixUploadEvent.EditFlowCaptionFailed -> {
                uploadViewModel.setRalreRixStateNone()
                this.showTopToast(
                    success = true,
                    message = getString(R.string.request_error)
                )
            }

            else -> {}
        }

    }
}
