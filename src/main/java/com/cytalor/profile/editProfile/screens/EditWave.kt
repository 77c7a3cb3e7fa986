/*
 * Lets the user pick one wave from a fixed set, keeping the list and the current choice in the
 * activity-scoped EditProfileViewModel. It seeds that list from the loaded profile and hosts a
 * composable list whose taps rebuild it with one selected name. Back press and the back button
 * save when the view model reports a changed wave, or leave otherwise. The fragment then reacts to
 * mode events from the view model to show or hide progress and to navigate.
 */
package com.cytalor.profile.editProfile.screens

import waves.WalletEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.mirerio.profile.databinding.FragmentEditWaveBinding
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.commonEnums.WaveEnum
import com.selvatec.android.extension.applyTopInset
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.MediaUtils
import belriRex.EditWaveListCompose
import app.editprofile.EditProfileViewModel
import app.editprofile.Mode
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EditWave : BaseFragment() {

    private var binding: FragmentEditWaveBinding by ResettableReference(ref)

    /**
     * Being activity-scoped, this instance and its state are shared with any fragment of the same
     * activity that uses activityViewModel.
     */
    private val viewModel: EditProfileViewModel by activityViewModel<EditProfileViewModel>()

    private fun populateWaves(profile: UserProfile) {
        // If current matches none of the names below, every entry starts unselected.
        val current = profile.eightWave
        viewModel.setWaveList(
            listOf(
                WaveEnum.YELLOW,
                WaveEnum.SKIN_4,
                WaveEnum.SKIN_3,
                WaveEnum.SKIN_2,
                WaveEnum.SKIN_1,
                WaveEnum.RAINBOW,
                WaveEnum.GREEN,
                WaveEnum.EIGHT,
                WaveEnum.HEART,
                WaveEnum.PEACE,
                WaveEnum.HEARTS_EMOJI,
                WaveEnum.TIE_DYE
            ).map {
                // For example, if current equals HEART's name, only the HEART entry is created
                // with true.
                WalletEvent(it.waveName, MediaUtils.assign8WaveBrackets(it.waveName), it.waveName == current)
            }, current
        )
    }

    private fun initUi() {
        binding.waveList.setContent {
            EditWaveListCompose(viewModel = viewModel, action = { waveName: String, isSelected: Boolean ->
                // Mark only the chosen wave as selected
                viewModel.setWaveList(
                    viewModel.uiState.stateCurrentValue.editwaveList.map {
                        // Null entries become unselected "unknown" entries with a null image, so
                        // the list keeps its length. The callback's isSelected is ignored, and the
                        // tapped name always becomes the selected one.
                        if (it?.waveName == waveName) WalletEvent(it.waveName, it.imageUrl, true) else WalletEvent(
                            it?.waveName ?: "unknown",
                            it?.imageUrl,
                            false
                        )
                    }, waveName
                )
            })
        }
    }

    private fun setUpViewModel() {
        // The list is seeded only if profile data is already loaded when the view is created.
        viewModel.myProfile.value.data?.let { profile ->
            populateWaves(profile)
        }

        viewModel.uiState.subscribeToState(viewLifecycleOwner) {
            when (it.eventName) {
                Mode.Loading -> {
                    showProgress(R.string.please_wait)
                }

                Mode.CloseProgress, Mode.Saved -> {
                    hideProgress()
                    // HIDE_PROGRESS and GO_BACK both request the phone dialog and then goBack, so
                    // a finished save ends on the same path as a plain exit.
                    viewModel.showPhoneDialog()
                    viewModel.goBack()
                }

                Mode.GoBack -> {
                    viewModel.showPhoneDialog()
                    viewModel.goBack()
                }

                Mode.NavigateBack -> {
                    findNavController().popBackStack()
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = FragmentEditWaveBinding.inflate(inflater)

        /**
         * Register View for the top toast
         */
        registerTopToast(binding.root, viewModel.uiState.stateCurrentValue.insets?.top ?: 0)

        // Because it is bound to viewLifecycleOwner, this callback is removed with the view, and
        // system back saves a changed wave instead of dropping it.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.isWaveChanged()) viewModel.saveWave()
                    else {
                        viewModel.goBack()
                    }
                }
            }
        )
        return binding.root
    }

    override fun onDestroy() {
        // Clears Glide's in-memory image cache when the fragment is destroyed.
        Interactors.glide.clearMemoryCache()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topLayout.applyTopInset(viewModel.uiState.stateCurrentValue.insets?.top)
        setUpViewModel()

        initUi()

        binding.btnBack.setSafeOnClickListener {
            // This mirrors the system back handler, except that the unchanged case calls onCancel2
            // instead of goBack.
            if (viewModel.isWaveChanged()) {
                viewModel.saveWave()
            } else {
                viewModel.goBack()
            }
        }
    }

}
