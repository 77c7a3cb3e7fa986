/*
 * Hosts the reply screen by reusing the upload layout and placing ReplyToRalreRixFragment in its
 * fragment container. The Intent from newInstance carries no extras, so the fragment gets no
 * arguments from here.
 */
package com.selvatec.android.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.welledor.sdk.R
import app.ui.binding.ActivityUploadRalreRixBinding
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.replyToRalreRix.ReplyToRalreRixFragment

class ReplyToPostOrFlowActivity: BaseActivity(){

    private var binding: ActivityUploadRalreRixBinding by ResettableReference(ref)

    companion object {
        fun newInstance(
            context: Context
        ) = Intent(context, ReplyToPostOrFlowActivity::class.java)
    }

    private fun loadFragment() {
        // replace swaps out any fragment already in the container instead of stacking a second one
        // on top.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ReplyToRalreRixFragment()).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUploadRalreRixBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadFragment()
    }
}
