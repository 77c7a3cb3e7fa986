/*
 * Screen that lists the profile's external links, or an empty-state layout with a bouncing arrow
 * when there are none. It shares the activity-scoped EditProfileViewModel, reading the profile and
 * insets from it and reacting to its uiState events with toasts for added, updated and removed
 * links. Taps on a link, on back and on add are forwarded to the view model, and adding is blocked
 * at five links. The binding is created in onCreateView and must exist before onViewCreated binds
 * the links and subscribes.
 */
package com.cytalor.profile.editProfile.screens.externalLinksScreens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import app.editprofile.EditProfileViewModel
import app.editprofile.Mode

import com.mirerio.profile.R
import com.mirerio.profile.databinding.FragmentEditExternalLinksBinding
import com.welledor.sdk.R as AppResources
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.ExternalLinkDomain
import com.selvatec.android.extension.applyTopInset
import com.selvatec.android.extension.bounceAnimation
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EditExternalLinks : BaseFragment() {

    private var binding: FragmentEditExternalLinksBinding by ResettableReference<FragmentEditExternalLinksBinding>(ref)

    private val viewModelLazy = activityViewModel<EditProfileViewModel>()

    private val viewModel get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditExternalLinksBinding.inflate(layoutInflater, container, false)
        // With no insets yet, the toast is placed at offset 0.
        registerTopToast(binding.root, viewModel.uiState.stateCurrentValue.insets?.top ?: 0)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topLayout.applyTopInset(viewModel.uiState.stateCurrentValue.insets?.top)

        // A missing profile or a null link list both give an empty list, which leads to the empty
        // state.
        val links = viewModel.myProfile.value.data?.externalLinksList ?: listOf()
        bindLinks(links)
        setUpViewModel()
        setUpClickListeners() // back button and add link button
    }

    private fun bindLinks(links: List<ExternalLinkDomain>) {
        // A tapped link's list index is passed to setSelectedCountry.
        binding.externalLinkList.setLinkListClickListener(links) { index ->
            viewModel.setSelectedCountry(index)
        }

        when {
            links.isNotEmpty() -> {
                binding.emptyLinksLayout.hide()
                binding.externalLinkList.showSideArrows(true)
            }
            else -> { // show the empty layout
                binding.emptyLinksLayout.show()
                binding.yellowArrowIv.bounceAnimation()
            }
        }
    }

    private fun setUpViewModel() {
        // Every handled event ends in showPhoneDialog(), and the three link events first show a
        // non-error top toast.
        viewModel.uiState.subscribeToState(viewLifecycleOwner) { uiState ->
            when (uiState.eventName) {
                Mode.OpenSingleLink -> {
                    // navigate once a view lifecycle owner exists and the screen is visible
                    this.viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) { owner ->
                        if (owner != null && isVisible) {
                            findNavController().navigate(
                                R.id.action_editExternalLinks_to_singleExternalLink)
                        }
                    }
                    viewModel.showPhoneDialog()
                }

                Mode.AddLink -> {
                    showTopToast(false, getString(AppResources.string.link_added_to_profile))
                    viewModel.showPhoneDialog()
                }

                Mode.EditLink -> {
                    showTopToast(false, getString(AppResources.string.link_updated_to_profile))
                    viewModel.showPhoneDialog()
                }

                Mode.RemoveLink -> {
                    showTopToast(false, getString(AppResources.string.removed_link_successful))
                    viewModel.showPhoneDialog()
                }
                else -> {}
            }
        }

        viewModel.myProfile.subscribeToStateG(viewLifecycleOwner) {
            // Keeps the latest profile data, or null, from the view model in profileObs.
            profileObs = it.data
        }
    }

    override fun profileLoaded(profile: UserProfile) {
        val links = profile.externalLinksList ?: listOf()
        // Rebinds from the given profile the same way onViewCreated does with the view model's
        // profile.
        bindLinks(links)
    }

    private fun setUpClickListeners() {
        // go back
        binding.btnBack.setSafeOnClickListener {
            findNavController().popBackStack()
        }

        // add a new link unless the profile already has 5
        binding.addExternalLinkBtn.setSafeOnClickListener {
            // This is an exact check: 5 links shows the error toast and 4 opens a new link. A null
            // list makes size null, which is not 5, so that case also opens a new link.
            if (viewModel.myProfile.value.data?.externalLinksList?.size == 5) {
                showTopToast(true, getString(AppResources.string.maximum_of_5_links))
            } else {
                viewModel.openNewLink()
            }
        }
    }
}
