/*
 * Shows an upgrade screen whose button sends the user to this app's store listing. newInstance
 * sets the shared forceUpdate flag to true as it builds the Intent, which starts as a new task. On
 * click the market: link built from packageName is tried first. If no activity handles it, the
 * same listing opens as a web link.
 */
package com.selvatec.android.ui.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.ui.binding.UpgradeBinding
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.resettableReference.ResettableReference

class UpdateApplicationActivity : BaseActivity() {

    private var binding: UpgradeBinding by ResettableReference(ref)

    companion object {
        // Lives in the companion object, so once newInstance has run it stays true for the rest of
        // the process; nothing in this file resets it.
        var forceUpdate : Boolean = false

        fun newInstance(context: Context): Intent = Intent(context, UpdateApplicationActivity::class.java).apply {
            forceUpdate = true
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.updateVersionButton.setSafeOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName"),
                    ),
                )
            } catch (e: ActivityNotFoundException) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName"),
                        ),
                    )
                } catch (e: ActivityNotFoundException) {
                    // Neither the store nor a browser can handle the link; nothing is shown.
                }
            }
        }
    }
}
