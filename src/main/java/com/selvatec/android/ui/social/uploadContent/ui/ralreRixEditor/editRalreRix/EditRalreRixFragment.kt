/*
 * Sets up the shared flow-post editor to edit an existing post. It hides the reply header, loads
 * the post into UploadViewModel and builds a Compose top bar whose post action submits the edited
 * text and closes the activity with a success result. If the view model already reports the edit
 * as initialised when the view is created, the stored text is placed in the field after a short
 * delay and the event is consumed.
 */
package com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.editRalreRix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.ui.social.uploadContent.RalreRixUploadEvent
import com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.AbstractRalreRixEditorFragment
import com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.RalreRixCreationTopBar
import com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.RalreRixEditorMode

class EditRalreRixFragment : AbstractRalreRixEditorFragment() {

    override val ralreRixEditorMode: RalreRixEditorMode = RalreRixEditorMode.EditRalreRix

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.replyingTo.hide()
        binding.input.hint = ""

        // A missing argument becomes an empty string, so setEditRalreRixData always receives
        // non-null values.
        val flowId = arguments?.getString(FLOW_ID) ?: ""
        val text = arguments?.getString(FLOW_TEXT) ?: ""
        uploadViewModel.setEditRalreRixData(flowId, text)

        binding.topBar.setUpComposeFromBinding {
            // Collected with lifecycle awareness, so the bar's enabled state follows ableToEdit
            // only while the view is at least started.
            val state by uploadViewModel.ralreRixState.stateFlow.collectAsStateWithLifecycle()
            RalreRixCreationTopBar(
                onCancelClicked = remember(this@EditRalreRixFragment) {
                    {
                        activity?.finish()
                    }
                },
                postIsActive = state.ableToEdit,
                onPostClicked = remember(this@EditRalreRixFragment) {
                    {
                        // The text is read from the field at tap time rather than from view-model
                        // state, together with whether the user allowed the link preview.
                        uploadViewModel.startRalreRixEditProcess(
                            binding.input.text.toString(),
                            linksViewmodel.ralreRixLinkState.stateCurrentValue.previewAllowedByUser
                        )
                        // The activity finishes with RESULT_OK and UPLOAD_SUCCESS set to true
                        // straight after starting the edit, without waiting for the edit to
                        // complete.
                        val data = Intent()
                        data.putExtra("UPLOAD_SUCCESS", true)
                        activity?.setResult(Activity.RESULT_OK, data)
                        activity?.finish()
                    }
                },
                ralreRixEditorMode = ralreRixEditorMode
            )
        }
        // The current value is read once, not collected, so the field is filled only if
        // initialisation has already happened by this point; a later EditRalreRixInitialized is
        // not seen here.
        uploadViewModel.ralreRixState.stateCurrentValue.let {
            if (it.eventName == RalreRixUploadEvent.EditRalreRixInitialized && isAdded) {
                binding.input.apply {
                    // Posted with a 250 ms delay, so focus, text and keyboard are applied after
                    // view creation; setting the selection to text.length puts the cursor at the
                    // end.
                    postDelayed({
                        requestFocus()
                        setText(it.editRalreRixContent.text)
                        setSelection(text.length)
                        showKeyboard(this)
                    }, 250)
                }
                // Consuming the event means recreating the view will not refill the field and
                // overwrite what the user has typed.
                uploadViewModel.setRalreRixStateNone()
            }
        }
    }

    companion object {
        private const val FLOW_ID = "FLOW_ID"
        private const val FLOW_TEXT = "FLOW_TEXT"

        @JvmStatic
        fun newInstance(flowId: String, flowText: String): EditRalreRixFragment {
            val fragment = EditRalreRixFragment()
            val args = Bundle()
            args.putString(FLOW_ID, flowId)
            args.putString(FLOW_TEXT, flowText)
            fragment.arguments = args
            return fragment
        }
    }

}
