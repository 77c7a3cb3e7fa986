/*
 * Runs the wallet screen. On create it loads the wallet Koin module, adjusts font scale, then
 * inflates and shows the layout binding before building a transition launcher. On destroy it
 * clears the launcher and unloads the module before base teardown, so module load and unload stay
 * paired with the activity's life.
 */
package com.selvatec.stage.feed.ui.Wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import app.binding.WalletActivityBinding
import app.di4.walletModule
import androidx.activity.result.ActivityResultLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import java.util.concurrent.atomic.AtomicBoolean

class WalletActivity: BaseActivity() {
    
    /**
     * Readable from outside but set only here; null until onCreate and again after onDestroy.
     */
    var transitionLauncher: ActivityResultLauncher<Intent>? = null
        private set
    
    /**
     * True between onResume and onPause; the wallet fragment refetches on resume only then.
     */
    val isActivityVisible = AtomicBoolean(false)

    override fun onResume() {
        isActivityVisible.set(true)
        super.onResume()
    }

    override fun onPause() {
        isActivityVisible.set(false)
        super.onPause()
    }

    private fun initTransitionLauncher() {
        transitionLauncher = createTransitionLauncher()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadKoinModules(walletModule)
        val configuration = resources.configuration
        adjustFontScale(configuration)
        binding = WalletActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initTransitionLauncher()
    }

    override fun onDestroy() {
        transitionLauncher = null
        // Runs before super.onDestroy, undoing the load done in onCreate.
        unloadKoinModules(walletModule)
        super.onDestroy()
    }



    private val viewModel: WalletViewModel by viewModel()
    /**
     * Assigned in onCreate before binding.root is passed to setContentView.
     */
    private var binding by ResettableReference<WalletActivityBinding>(ref)

    companion object {
        fun createIntent(context: Context) = Intent(context, WalletActivity::class.java)
    }

}
