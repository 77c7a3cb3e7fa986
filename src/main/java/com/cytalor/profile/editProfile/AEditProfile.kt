/*
 * The first screen of edit profile: the profile's fields as the backend holds them, each row
 * opening its editor. It shows the signed-in profile that the view model loads, and loads it again
 * when an editor comes back, so a saved change shows.
 */
package com.cytalor.profile.editProfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.editprofile.EditProfileViewModel
import com.mirerio.profile.R
import com.mirerio.profile.databinding.AEditProfileBinding
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The view model is activity-scoped, so this screen shares one EditProfileViewModel instance with
 * any other fragment of the same activity that asks for it.
 */
class AEditProfile : BaseFragment() {

    private var binding: AEditProfileBinding by ResettableReference(ref)

    private val viewModel: EditProfileViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the fragment manager attaches the returned root itself.
        binding = AEditProfileBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back finishes the hosting activity instead of popping a fragment off the navigation
        // stack.
        binding.topNavBar.setOnBackClickListener { activity?.finish() }
        // no screen acts on PhoneDialog; it overwrites the returned editor's NavigateBack so the next editor stays open
        viewModel.showPhoneDialog()
        // Each row is paired with the navigation action that opens its editor. A new row needs a
        // pair here, its view in the layout and its action in the graph.
        val rows = mapOf(
            binding.btnEditFullname to R.id.action_AEditProfile_to_edit_full_name,
            binding.btnEditUsername to R.id.action_AEditProfile_to_edit_username,
            binding.btnEditPersonalStatement to R.id.action_AEditProfile_to_editPersonalStatement,
            binding.btnEditBirthday to R.id.action_AEditProfile_to_edit_birthdate,
            binding.btnEditGender to R.id.action_AEditProfile_to_edit_gender,
            binding.btnEditEmail to R.id.action_AEditProfile_to_editEmail,
            binding.btnEditPhoneNumber to R.id.action_AEditProfile_to_editPhoneNumber,
            binding.btnEditAnthem to R.id.action_AEditProfile_to_editAnthem,
            binding.btnEditExternalLinks to R.id.action_AEditProfile_to_editExternalLinks,
            binding.btnBelriRex to R.id.action_AEditProfile_to_belriRex,
            binding.btnEditWave to R.id.action_AEditProfile_to_editWave,
        )
        rows.forEach { (row, action) -> row.setSafeOnClickListener { findNavController().navigate(action) } }
        // Collection is bound to the view's lifecycle, so it ends when the view is destroyed and
        // starts again on a new view. Resources that carry no data leave the fields as they are.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.myProfile.collect { resource -> resource.data?.let { populate(it) } }
        }
        // Coming back from an editor builds a new view with a null bundle, so the profile is
        // fetched again and the saved change shows. A recreation with saved state skips the fetch.
        // When no profile is held yet, nothing is forced here.
        if (savedInstanceState == null && viewModel.myProfile.value.data != null) {
            // Uses the fragment's scope, not the view's, so the refresh is not cancelled together
            // with the view.
            lifecycleScope.launch { viewModel.forceUpdateProfile() }
        }
    }

    private fun populate(profile: UserProfile) {
        // Empty name parts are dropped before joining. "Ana" and "" give "Ana" with no trailing
        // space, and two empty parts give an empty label.
        binding.fullNameTv.text = listOf(profile.firstName, profile.lastName).filter { it.isNotEmpty() }.joinToString(" ")
        binding.usernameTv.text = profile.username
        binding.personalStatementTv.text = profile.bio
        binding.emailTv.text = profile.emailAddress
        binding.phoneNumberTv.text = profile.phoneNumber
        binding.genderTv.text = profile.gender
    }
}
