/*
 * Shows the apply-to-be-a-creator screen and routes its three buttons. Apply moves on to the
 * load-video step, the tap button opens an external web page, and go back either finishes the host
 * activity or pops the back stack. The binding exists only from onCreateView to onDestroyView and
 * is always reached through safe calls, so nothing dereferences it after it is cleared.
 */
package com.mirerio.settings.verifyCreator.beCreatorFlow

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.SettingsDeeplinkType
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import app.ui.binding.StartingApplyBinding

class BeCreatorStartingApplyFragment : BaseNavHostFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: StartingApplyBinding? = null

    private fun setUpUi() {
        binding?.buttonApply?.setOnClickListener {
            safeNavigation(
                BeCreatorStartingApplyFragmentDirections.actionBeCreatorStartingApplyToBeCreatorLoadVideoFragment()
            )
        }
        binding?.buttonTap?.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.creatorhub.example/creators")
                )
            )
        }
        binding?.goBack?.setSafeOnClickListener {
            // When the screen was opened through the become-a-creator deeplink, closing the whole
            // activity replaces back navigation. A host that is not a SettingsActivity makes the
            // cast yield null and falls through to safeBackNavigation.
            val settingsActivity = activity as? SettingsActivity
            if (settingsActivity?.deeplinkType == SettingsDeeplinkType.BecomeACreator) activity?.finish()
            else safeBackNavigation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StartingApplyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces a white status bar while this screen is shown; nothing here restores the previous
        // color.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireActivity(), R.color.white)
        binding?.imageApply?.let {
            Interactors.glide.loadImage(R.drawable.apply_verified_creator, it)
        }
        setUpUi()
    }
}
