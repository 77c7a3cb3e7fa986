/*
 * Lets the user edit the profile's passions. It builds one checkable item per Passion value, marks
 * the ones the loaded profile already has, hands the items to the shared activity view model for
 * the Compose list, and records each toggle in a local list of lowercase names. On back, it
 * navigates up when the list equals the profile's passions and otherwise asks the view model to
 * save them. Navigation events later arrive through the view model's UI state.
 */
package com.cytalor.profile.editProfile.screens

import passion.Passion
import passionitem.PassionItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.editprofile.EditProfileViewModel
import app.editprofile.Mode
import com.mirerio.profile.R
import com.mirerio.profile.databinding.FragmentBelriRexBinding
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.applyTopInset
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import belriRex.EditPassionListCompose
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BelriRex : BaseFragment() {

    private val bindingRef = ResettableReference<FragmentBelriRexBinding>(ref)
    private var binding by bindingRef

    private val viewModel: EditProfileViewModel by activityViewModel()
    /**
     * Holds lowercase passion names. It is seeded by populatePassionList and then changed by the
     * list's check callbacks.
     */
    private val selectedPassions: MutableList<String> = mutableListOf()

    private fun populatePassionList(
        currentPassions: List<String>,
    ) {
        val currentPassionSet = currentPassions.toSet()

        // For example, a label "Music" becomes name "music", which is checked when the profile's
        // passions contain "music".
        val passions = Passion.values().map { passion ->
            val name = passion.label.lowercase()
            // The animal welfare passion is matched through its localized label.
            val isSelected = if (name.lowercase() == getString(R.string.animal_welfare).lowercase()) {
                // This passion is looked up by the lowercased name, like the others.
                currentPassionSet.contains(name)
            } else {
                currentPassionSet.contains(name.lowercase())
            }

            if (isSelected) selectedPassions.add(name)

            PassionItem(
                name = name,
                iconRes = passion.iconRes,
                checked = isSelected,
                title = getString(passion.titleRes)
            )
        }

        // The Compose list gets this same view model, so the items reach it from here.
        viewModel.setAllPassions(passions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =  FragmentBelriRexBinding.inflate(inflater)
        // The top inset may be null; the toast falls back to 0.
        binding.topLayout.applyTopInset(viewModel.uiState.stateCurrentValue.insets?.top)
        registerTopToast(binding.root, viewModel.uiState.stateCurrentValue.insets?.top ?: 0)
        return binding.root
    }


    override fun onDestroy() {
        // Clears the image loader's in-memory cache when the fragment is destroyed.
        Interactors.glide.clearMemoryCache()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()
        setUpViewModel()
    }

    private fun goBackConditions() {
        // List equality is order-sensitive. Unchecking and then rechecking a passion moves it to
        // the end, so the lists differ and a save follows.
        if (selectedPassions == viewModel.myProfile.value.data?.passions) {
            findNavController().navigateUp()
        } else {
            viewModel.savePassions(selectedPassions)
        }
    }

    private fun initUi() {

        // The callback is bound to the view's lifecycle, so it stops intercepting back once the
        // view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBackConditions()
                }
            })

        binding.passions.setContent {
            EditPassionListCompose(
                viewModel = viewModel,
                action = { passion, checked ->
                    val lowercase = passion.lowercase(Locale.ROOT)
                    if (!checked) selectedPassions.remove(lowercase) else selectedPassions.add(lowercase)
                }
            )
        }

        binding.btnBack.setSafeOnClickListener {
            goBackConditions()
        }
    }

    private fun setUpViewModel() {
        // If the profile data has not loaded, no items are built and the selection starts empty.
        viewModel.myProfile.value.data?.let { profile ->
            populatePassionList(profile.passions)
        }

        viewModel.uiState.subscribeToState(viewLifecycleOwner) { state ->
            when (state.eventName) {
                Mode.GoBack, Mode.Saved -> {
                    viewModel.goBack()
                }

                Mode.NavigateBack -> {
                    findNavController().navigateUp()
                }

                else -> {}
            }
        }
    }

    /**
     * Returns the live backing list, so later toggles are visible to the caller.
     */
    fun getSelectedPassions(): List<String> {
        return selectedPassions
    }
}
