/*
 * Shows a two-option choice of who may see the user's love meter, and saves that choice when the
 * user leaves the screen. Taps on either toggle or its row go through selectedRadio, which records
 * the choice in the view model and keeps one toggle checked. Leaving, by the back button or by
 * system back, compares the stored profile value with the chosen one. If they match, the screen
 * pops at once. If they differ, it asks the view model to save and pops only after a Succeess or
 * Error event arrives.
 */
package com.mirerio.settings.lovedPost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.welledor.sdk.R
import app.ui.binding.LovedPostSettingsBinding
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.domain.LovedPostPreferEnum
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class LovedPostSettingsFragment: BaseNavHostFragment() {

    /**
     * Scoped to the host activity, so the chosen option and profile state are shared beyond this
     * fragment's view.
     */
    private val viewModel: LovedPostSettingsViewModel by sharedViewModel()
    private var binding: LovedPostSettingsBinding by ResettableReference(getRef())
    private var firstTime = true

    private fun goBackWithConditions() {
        // Falls back to "Anyone" when the profile or its visibility is missing, so in that case
        // choosing Anyone counts as unchanged and pops straight away.
        val velleRelVisibility =
            viewModel.myProfile.value.data?.velleRelVisibility ?: "Anyone"
        // E.g. a stored "Anyone" with OnlyMe chosen differs, so a save is requested and the screen
        // stays until its event arrives.
        if (velleRelVisibility != viewModel.stateWrapper.stateCurrentValue.lovedPostPrefer.value) {
            viewModel.changeVelleRelVisibility()
        } else {
            findNavController().popBackStack()
        }
    }

    private fun selectedRadio(lppe: LovedPostPreferEnum){

        // Both toggles are cleared first so that exactly one ends checked, whichever control was
        // tapped.
        binding.onlyMeToggleButton.isChecked = false
        binding.anyoneToggleButton.isChecked = false

        when(lppe) {
            LovedPostPreferEnum.OnlyMe -> {
                   viewModel.setWhatPrefer(LovedPostPreferEnum.OnlyMe)
                   binding.onlyMeToggleButton.isChecked = true
            }
            else -> {
                binding.anyoneToggleButton.isChecked = true
                viewModel.setWhatPrefer(LovedPostPreferEnum.Anyone)
            }
        }

    }

    private fun setUpUi(){
        binding.anyoneToggleButton.setOnClickListener {
            selectedRadio(LovedPostPreferEnum.Anyone)
        }
        binding.onlyMeToggleButton.setOnClickListener {
            selectedRadio(LovedPostPreferEnum.OnlyMe)
        }
        binding.anyoneArea.setOnClickListener {
            selectedRadio(LovedPostPreferEnum.Anyone)
        }
        binding.onlyMeArea.setOnClickListener {
            selectedRadio(LovedPostPreferEnum.OnlyMe)
        }
        binding.backButton.setOnClickListener{
            goBackWithConditions()
        }
        // Tied to the view lifecycle owner, so it is removed with the view; it sends system back
        // through the same save check as the back button.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBackWithConditions()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }

    private fun setUpViewModel() {
        // Only non-null profile data is passed on; resources with null data are skipped.
        viewModel.myProfile.subscribeToStateG(viewLifecycleOwner) { resource ->
            resource.data?.let { userProfile ->
                profileObs = userProfile
            }
        }
        viewModel.stateWrapper.subscribeToState(viewLifecycleOwner) { state ->

            when (state.eventName) {

                LovePostEvents.Succeess -> {
                    // Reset to None before navigating so the same event is not handled again on a
                    // later state emission.
                    viewModel.setEventNone()
                    findNavController().popBackStack()
                }

                LovePostEvents.Error -> {
                    viewModel.setEventNone()
                    showTopToast(true,getString(R.string.error_something_wrong))
                    // Leave the screen once the error toast has had time to show
                    viewLifecycleOwner.lifecycleScope.launch{
                        delay(2000)
                        findNavController().popBackStack()
                    }
                }

                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be set before onViewCreated, because the listeners, the observers and profileLoaded
        // all read the binding.
        binding = LovedPostSettingsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUi()
        setUpViewModel()
    }

    override fun profileLoaded(userProfile: UserProfile) {
       // Only the first profile seeds the view model and toggles, so later profile updates cannot
       // overwrite the user's pick.
       if(firstTime){
           // A value matching neither option leaves both toggles unchecked and the view model
           // untouched, yet firstTime is still cleared.
           when(userProfile.velleRelVisibility) {
               LovedPostPreferEnum.Anyone.value -> {
                   viewModel.setWhatPrefer(LovedPostPreferEnum.Anyone)
                   binding.anyoneToggleButton.isChecked = true
               }
               LovedPostPreferEnum.OnlyMe.value -> {
                   viewModel.setWhatPrefer(LovedPostPreferEnum.OnlyMe)
                   binding.onlyMeToggleButton.isChecked = true
               }
           }
           firstTime = false
       }
    }
}
