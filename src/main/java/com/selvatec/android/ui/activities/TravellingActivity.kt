/*
 * Shows a full-screen traveling screen with two drawables loaded through Interactors.glide. A flag
 * shared across the process lets callers avoid opening it twice. newInstance sets
 * numberOfInstances to 1 as it builds the Intent, and canNavigateToTravelling is true only while
 * it is 0. onDestroy resets it to 0 unless the activity is only being recreated for a
 * configuration change.
 */
package com.selvatec.android.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.welledor.sdk.R
import app.ui.binding.TravelingScreenBinding
import com.selvatec.android.app.Interactors

class TravellingActivity : BaseActivity() {

    private var binding: TravelingScreenBinding? = null

    companion object {
        private var numberOfInstances = 0

        fun newInstance(context: Context) = Intent(context, TravellingActivity::class.java).apply {
            numberOfInstances = 1
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        fun canNavigateToTravelling(): Boolean = numberOfInstances == 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TravelingScreenBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        binding?.background?.let {
            Interactors.glide.loadImage(
                url = R.drawable.traveling_background,
                imageView = it
            )
        }

        binding?.profileIvSettings?.let {
            Interactors.glide.loadImage(
                url = R.drawable.travelling_icon,
                imageView = it
            )
        }
    }

    override fun onDestroy() {
        Interactors.glide.clearMemoryCache()
        if (!isChangingConfigurations) numberOfInstances = 0
        super.onDestroy()
        // binding is cleared after super.onDestroy so the inflated views are not held past the
        // activity.
        binding = null
    }

}
