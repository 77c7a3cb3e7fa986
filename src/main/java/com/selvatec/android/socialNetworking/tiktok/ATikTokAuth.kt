/*
 * Receives the TikTok authorization result, hands any auth code to the view model, and closes
 * itself. The SDK parses the launch intent and calls onResp or onErrorIntent. The view model's
 * state flow then drives the loader and the exit. Every exit through returnToVerify reports
 * RESULT_OK, so the caller cannot tell success from failure by the result code.
 */
package com.selvatec.android.socialNetworking.tiktok

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welledor.sdk.R
import com.selvatec.android.socialNetworking.tiktok.di.tiktokModule
import com.selvatec.android.ui.activities.BaseActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import timber.log.Timber
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler
import com.bytedance.sdk.open.tiktok.common.model.BaseReq
import com.bytedance.sdk.open.tiktok.common.model.BaseResp

class ATikTokAuth : BaseActivity(), IApiEventHandler {
    private val viewModel: TikTokViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_tik_tok_auth)
        // Must run before the lazy viewModel is first read in the collector below; onDestroy
        // unloads it again.
        loadKoinModules(tiktokModule)
        // Let the TikTok SDK parse the incoming intent; it calls back onResp / onErrorIntent.
        if (savedInstanceState == null) {
            // Skipped when the activity is recreated, so the same intent is not handled twice.
            TikTokOpenApiFactory.create(this).handleIntent(intent, this)
        }

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts when the activity starts again;
            // collectLatest cancels an unfinished handler when a newer state arrives.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest {
                    when (it.eventName) {
                        TikTokUiEvents.None -> {
                            hideProgress()
                        }

                        TikTokUiEvents.ShowLoader -> {
                            showProgress()
                        }

                        TikTokUiEvents.ReturnVerifySuccess -> returnToVerify()
                        TikTokUiEvents.ReturnWithoutSuccess -> returnToVerify()
                        TikTokUiEvents.ReturnVerifyError -> gotError()
                    }
                }
            }
        }
    }

    /**
     * Shows a toast, then exits like the other paths, still with RESULT_OK.
     */
    private fun gotError() {
        Toast.makeText(
            applicationContext,
            R.string.error_connecting_tiktok,
            Toast.LENGTH_LONG
        ).show()
        returnToVerify()
    }

    private fun returnToVerify() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        unloadKoinModules(tiktokModule)
        super.onDestroy()
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        // Other response types are ignored and leave the activity open; a missing auth code exits
        // without requesting a token.
        if (resp is Authorization.Response) {
            val authCode: String? = resp.authCode
            if (authCode == null) {
                returnToVerify()
                return
            }
            viewModel.requestAccessToken(authCode)
        }
    }

    override fun onErrorIntent(intent: Intent?) {
        Timber.d("ATikTokAuth onErrorIntent ${intent?.dataString}")
        // Finishes without setResult, so the caller gets the default RESULT_CANCELED.
        finish()
    }
}
