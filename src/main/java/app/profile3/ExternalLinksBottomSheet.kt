/*
 * Shows the current profile's external links in a rounded bottom sheet, opens a tapped link in a
 * Custom Tab and then closes. Links are read once from the activity-scoped view model's current
 * state when the view is created. With no links the sheet dismisses itself at once.
 */
package app.profile3

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent

import com.mirerio.profile.databinding.FragmentExternalLinksBottomSheetBinding
import com.cytalor.profile.profileView.meProfile.ProfileViewModel
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference

import app.di.profileModule
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.context.loadKoinModules

class ExternalLinksBottomSheet : BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners16dp) {

    /**
     * Assigned in onCreateView, so it must not be read before that.
     */
    private var binding by ResettableReference<FragmentExternalLinksBottomSheetBinding>(getRef())

    // The view model is shared with the hosting activity
    private val viewModel: ProfileViewModel by activityViewModel()

    private fun openUrl(url: String) {
        // Any exception from building the intent or launching the URL is caught and dropped, so
        // the tap still leads to dismiss.
        try {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.launchUrl(requireActivity(), Uri.parse(url))
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExternalLinksBottomSheetBinding.inflate(inflater)
        // Registers the profile module with the dependency container
        loadKoinModules(profileModule)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing state or profile gives an empty list, which dismisses the sheet below.
        val externalLinks = viewModel.getCurrentState()?.userProfile?.externalLinksList ?: listOf()

        binding.externalLinkList.setLinkListClickListener(externalLinks) {
            // it is the tapped position, used as an index into the same list that was handed to
            // the listener.
            openUrl(externalLinks[it].linkURL)
            dismiss()
        }
        if(externalLinks.isNotEmpty()) {
            binding.externalLinkList.showSideArrows(false)
        } else {
            dismiss()
        }

    }
}
