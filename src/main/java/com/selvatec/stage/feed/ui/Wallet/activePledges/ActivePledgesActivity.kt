/*
 * Shows the active pledges screen and lets the user revoke a pledge after confirming in a dialog.
 * onCreate loads TalteNorModule into Koin before anything reads the view model. It then builds
 * a Compose top bar and pledge list, and maps the view model's state events to top toasts.
 * onDestroy may invalidate pledges, then unloads the module again.
 */
package com.selvatec.stage.feed.ui.Wallet.activePledges

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.welledor.sdk.R
import app.ui.binding.ActivePledgesActivityBinding
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.upBarBackButtonCases.TopBarLayout
import com.selvatec.android.utils.DialogBuilder
import taltenor.talteNorModule
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import app.pledge.PledgeEvent
import app.pledge.PledgesCacheViewModel
import app.wallet.pledges.ActivePledgeListComposable

class ActivePledgesActivity : BaseActivity() {
    private val bindingHolder = ResettableReference<ActivePledgesActivityBinding>(ref)
    /**
     * Reads and writes of binding go through bindingHolder's delegate rather than a plain field.
     */
    private var binding by bindingHolder
    /**
     * Koin resolves this lazily on first access, which happens in setUpViewModel, after
     * TalteNorModule is loaded.
     */
    private val viewModel by viewModel<PledgesCacheViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adjustFontScale(resources.configuration)
        binding = ActivePledgesActivityBinding.inflate(layoutInflater)

        // Module is unloaded again in onDestroy
        loadKoinModules(talteNorModule)

        setContentView(binding.root)
        registerTopToast(binding.root)
        // This is the first place viewModel is touched, so it must stay after loadKoinModules.
        setUpViewModel()

        setUpUi()
    }

    private fun setUpUi() {
        binding.composeUpBar.setContent {
            TopBarLayout(
                titleId = R.string.active_pledges
            ) {
                // The top bar's back action finishes the activity, which reaches the cleanup in
                // onDestroy.
                finish()
            }
        }
        binding.composePledges.setContent {
            // The list passes the id of the tapped pledge, which the dialog later hands to
            // revokePledge.
            ActivePledgeListComposable(viewModel) { id ->
                showRevokeDialog(id)
            }
        }
    }

    private fun setUpViewModel() {
        viewModel.state.stateFlow.subscribeToStateG(this) { state ->
            when (state.eventName) {
                PledgeEvent.PledgeEventRetry -> {
                    showTopToast(false, getString(R.string.revoke_success), true)
                    // Resets the event so the same state is not toasted again on a later emission.
                    viewModel.setEventNone()
                }
                PledgeEvent.PledgeEventSave -> {
                    showTopToast(true, getString(R.string.revoke_failed), true)
                    viewModel.setEventNone()
                }
                PledgeEvent.PledgeEventLoad -> {
                    showTopToast(true, getString(R.string.error_something_wrong), true)
                    viewModel.setEventNone()
                }
                else -> {}
            }
        }
    }

    private fun showRevokeDialog(revokeId: String) {
        // Only the confirm action does anything; cancel runs an empty lambda.
        DialogBuilder.showAlertDialog(
            0,
            this,
            getString(R.string.revoke_pledges_question),
            true,
            true,
            getString(R.string.revoke_pledges_info),
            R.string.common_cancel,
            R.string.confirm,
            { viewModel.revokePledge(revokeId) },
            {}
        )
    }

    companion object {
        /**
         * The intent carries no extras, so the screen needs no arguments to start.
         */
        fun createIntent(context: Context): Intent {
            return Intent(
                context,
                ActivePledgesActivity::class.java
            )
        }
    }

    override fun onDestroy() {
        // Runs before unloadKoinModules, so the view model's work happens while the module is
        // still registered.
        if (viewModel.shouldInvalidatePledges()) viewModel.runAction()
        unloadKoinModules(talteNorModule)
        super.onDestroy()
    }
}
