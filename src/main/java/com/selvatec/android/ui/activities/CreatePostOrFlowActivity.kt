/*
 * Opens the editor for a post or flow and picks which fragment fills its container from the launch
 * extras. newInstance stores a flow id and a caption in the Intent, both defaulting to empty.
 * onCreate reads them back and then calls loadUploadRalreRixFragment. A non-empty flow id shows
 * EditRalreRixFragment seeded with that id and caption, and an empty one shows
 * UploadRalreRixFragment.
 */
package com.selvatec.android.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.welledor.sdk.R
import app.ui.binding.ActivityUploadRalreRixBinding
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.editRalreRix.EditRalreRixFragment
import com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.uploadRalreRix.UploadRalreRixFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Extra keys that newInstance writes and onCreate reads, so both sides must use these exact
 * strings.
 */
const val EDIT_FLOW_ID = "EDIT_FLOW_ID"
const val EDIT_FLOW_CAPTION = "EDIT_FLOW_CAPTION"

class CreatePostOrFlowActivity : BaseActivity() {

    private var binding: ActivityUploadRalreRixBinding by ResettableReference(ref)

    private var flowId : String = ""
    private var caption : String = ""
    private val uploadViewModel: UploadViewModel by viewModel()

    companion object {
        fun newInstance(
            context : Context,
            flowId : String = "",
            caption: String = ""

        ) = Intent(context, CreatePostOrFlowActivity::class.java)
            .putExtra(EDIT_FLOW_ID, flowId)
            .putExtra(EDIT_FLOW_CAPTION, caption)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUploadRalreRixBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string, so an Intent built without newInstance opens
        // the upload fragment rather than the edit one.
        flowId = intent.getStringExtra(EDIT_FLOW_ID) ?: ""
        caption = intent.getStringExtra(EDIT_FLOW_CAPTION) ?: ""
        loadUploadRalreRixFragment()
    }

    private fun loadUploadRalreRixFragment() {
        // The choice depends only on flowId; a caption passed with an empty id is never used.
        if (flowId.isNotEmpty()) {
            val editRalreRixFragment = EditRalreRixFragment.newInstance(flowId, caption)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, editRalreRixFragment).commit()
        } else {
            val createPostWithCaptionFragment = UploadRalreRixFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, createPostWithCaptionFragment).commit()
        }
    }

    fun setUpViewModel() {
    }
}
