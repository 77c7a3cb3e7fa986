/*
 * Lets a user link social accounts or a web link before submitting for creator verification, and
 * decides whether the submit button can be used. Profile and form state come from a view model
 * shared with the hosting activity, so other screens in the flow see the same data. onViewCreated
 * starts collectors that react to profile updates and to UI events. Each onResume rewires every
 * click listener and recomputes the connected markers and the button state from the current flow
 * values. Tapping a connected account asks for confirmation and then disconnects it; tapping an
 * unconnected one starts a login or opens a sub-screen.
 */
package com.mirerio.settings.verifyCreator.beCreatorFlow.connection

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.VerifyCreatorBinding
import com.mirerio.settings.R
import com.mirerio.settings.verifyCreator.BeCreatorViewModel
import com.mirerio.settings.verifyCreator.Social
import com.welledor.sdk.R as AppResources
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.ui.settings.verifyCreator.beCreatorFlow.BeCreatorEvents
import com.selvatec.android.ui.settings.verifyCreator.beCreatorFlow.BeCreatorUiEvents
import com.selvatec.android.utils.ButtonActiveInactive
import com.selvatec.android.utils.DialogBuilder
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class BeCreatorConnectSocialFragment : BaseNavHostFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every access uses a safe call, so UI calls
     * made after the view is gone do nothing.
     */
    private var binding: VerifyCreatorBinding? = null
    /**
     * Koin's sharedViewModel scopes this to the activity, so the Twitter and URL screens write to
     * the same state this fragment reads on resume.
     */
    internal val viewModel: BeCreatorViewModel by sharedViewModel()

    /**
     * Only styles the button. Callers pair it with setSubmitButtonListener so the button also gets
     * a click action.
     */
    private fun activeButton() {
        binding?.submitVerificationButton?.let {
            ButtonActiveInactive.setUiActiveButtonOnYellowScreen(it, WeakReference(requireActivity()))
        }
        binding?.submitVerificationButton?.setTextColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * Instagram and TikTok swap their marker and connect button as soon as the user confirms.
     * Twitter only sends the event, and its marker is hidden later when the state emits
     * DisconnectTwitter. Any other Social value is ignored.
     */
    private fun deleteAccount(social: Social) {
        when (social) {
            Social.Instagram -> {
                deleteAccountDialog(social.toString(), deleteSocialAction = {
                    binding?.connectedInstaImage?.hide()
                    binding?.connectInstaButton?.show()
                    viewModel.onEvent(BeCreatorEvents.DisconnectInsta)
                })
            }
            Social.Twitter -> {
                deleteAccountDialog(social.toString(), deleteSocialAction = {
                    viewModel.onEvent(BeCreatorEvents.DisconnectTwitter)
                })
            }
            Social.Tiktok -> {
                deleteAccountDialog(social.toString(), deleteSocialAction = {
                    binding?.connectedTikTokImage?.hide()
                    binding?.connectTikTokButton?.show()
                    viewModel.onEvent(BeCreatorEvents.DisconnectTiktok)
                })
            }
            else -> {}
        }
    }

    /**
     * The action runs only when OK is pressed, and cancel does nothing. If showing the dialog
     * throws, the error is printed and swallowed, so no dialog appears and nothing is
     * disconnected.
     */
    private fun deleteAccountDialog(
        social: String,
        deleteSocialAction: () -> Unit
    ) {
        try {
            DialogBuilder.showAlertDialog(
                0,
                requireContext(),
                "",
                false,
                true,
                requireContext().getString(AppResources.string.delete_confirmation_social, social),
                AppResources.string.cancel_action,
                AppResources.string.OK,
                {
                    deleteSocialAction()
                },
                {}
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Grey text marks the inactive style. The state collector also calls this on error, network
     * and already-used-account events.
     */
    internal fun inactiveButton() {
        binding?.submitVerificationButton?.let {
            ButtonActiveInactive.setUiInactiveButtonWithBigWidth(it, WeakReference(requireActivity()))
        }
        binding?.submitVerificationButton?.setTextColor(Color.parseColor("#6F737A"))
        binding?.submitVerificationButton?.setOnClickListener(null)
    }

    /**
     * Called from onResume, so each tap decides from the profile value at click time, not at setup
     * time.
     */
    private fun refreshClickListeners() {

        binding?.connectInstaButton?.setSafeOnClickListener {
            // The when is over a Boolean?, so both null profile data and false take the login
            // path. For example, while the profile is still loading, a tap sends LoginInsta.
            when (viewModel.myProfile.value.data?.isInstagramConnected) {
                true -> deleteAccount(Social.Instagram)
                else -> viewModel.onEvent(BeCreatorEvents.LoginInsta)
            }
        }

        binding?.connectTikTokButton?.setSafeOnClickListener {
            when (viewModel.myProfile.value.data?.isTikTokConnected) {
                true -> deleteAccount(Social.Tiktok)
                else -> goToTikTokLogin()
            }
        }

        binding?.connectTwitterButton?.setSafeOnClickListener {
            when (viewModel.myProfile.value.data?.isTwitterConnected) {
                true -> deleteAccount(Social.Twitter)
                else -> {
                    safeNavigation(BeCreatorConnectSocialFragmentDirections.actionBeCreatorConnectSocialToBeCreatorConnectTwitter())
                }
            }
        }

        binding?.connectUrlButton?.setSafeOnClickListener {
            // A stored link is cleared before the URL screen opens. If the user comes back without
            // entering one, onResume then hides the URL marker and may make the button inactive.
            if (viewModel.state.value.weburl?.isNotEmpty() == true) {
                viewModel.setWebUrl(null)
            }
            safeNavigation((BeCreatorConnectSocialFragmentDirections.actionBeCreatorConnectSocialToBeCreatorConnectUrl()))
        }

        binding?.goBackLayout?.setSafeOnClickListener {
            safeBackNavigation(R.id.beCreatorStartingApply)
        }
    }

    /**
     * The root is registered for top toasts so showTopToast in the state collector has a view to
     * attach to.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VerifyCreatorBinding.inflate(inflater, container, false)
        binding?.root?.let { registerTopToast(it) }
        return binding?.root
    }

    /**
     * Listeners are detached before the binding is dropped, so the views no longer hold lambdas
     * that capture this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.submitVerificationButton?.setOnClickListener(null)
        binding?.goBackLayout?.setOnClickListener(null)
        binding?.connectUrlButton?.setOnClickListener(null)
        binding?.connectTwitterButton?.setOnClickListener(null)
        binding?.connectTikTokButton?.setOnClickListener(null)
        binding?.connectInstaButton?.setOnClickListener(null)
        binding = null
    }

    /**
     * Runs again whenever the screen returns, for example from the Twitter or URL screen. Markers
     * and the button then reflect changes made there, even without a new profile emission.
     */
    override fun onResume() {
        super.onResume()
        refreshClickListeners()
        setUiIfUserIsConnected()
        setIfTheSubmitButtonIsEnable()
    }

    private fun goToTikTokLogin() {
        viewModel.onEvent(BeCreatorEvents.LoginTikTok)
    }

    /**
     * Only ever shows the Instagram and TikTok markers; hiding them happens in deleteAccount.
     * Twitter and URL markers are handled by setUiIfUserIsConnected and by state events.
     */
    internal fun handleSocialButtons(profile: UserProfile) {
        if (profile.isInstagramConnected) {
            binding?.connectedInstaImage?.show()
        }
        if (profile.isTikTokConnected) {
            binding?.connectedTikTokImage?.show()
        }
        toggleApplyButton(profile)
    }

    /**
     * Any one connected account or a non-empty web link makes the button active, with branches
     * checked in order. With only Twitter connected, the second branch wins. A web link of ""
     * fails isNotEmpty, so with no accounts the button goes inactive.
     */
    private fun setIfTheSubmitButtonIsEnable() {
        when {
            (viewModel.myProfile.value.data?.isInstagramConnected == true) -> {
                activeButton()
                setSubmitButtonListener()
            }
            (viewModel.myProfile.value.data?.isTwitterConnected == true) -> {
                activeButton()
                setSubmitButtonListener()
            }
            (viewModel.myProfile.value.data?.isTikTokConnected == true) -> {
                activeButton()
                setSubmitButtonListener()
            }
            viewModel.state.value.weburl?.isNotEmpty() == true -> {
                activeButton()
                setSubmitButtonListener()
            }
            else -> {
                inactiveButton()
            }
        }
    }

    /**
     * One tap navigates to the intermediate screen and then sends the submit event to the shared
     * view model, which outlives this screen.
     */
    private fun setSubmitButtonListener() {
        binding?.submitVerificationButton?.setSafeOnClickListener {
            safeNavigation(R.id.action_beCreatorConnectSocial_to_beCreatorIntermediateScreenFragment)
            viewModel.onEvent(BeCreatorEvents.SubmitWithUrlOrSocialForVerification)
        }
    }

    /**
     * Unlike Instagram and TikTok, the Twitter and URL markers are set both ways here from current
     * values, because their changes happen on other screens.
     */
    private fun setUiIfUserIsConnected() {
        if (viewModel.myProfile.value.data?.isTwitterConnected == true) {
            binding?.connectedTwitterImage?.show()
        } else {
            binding?.connectedTwitterImage?.hide()
        }
        if (viewModel.state.value.weburl?.isNotEmpty() == true) {
            binding?.connectedUrlImage?.show()
        } else {
            binding?.connectedUrlImage?.hide()
        }
    }

    private fun setUpViewModel() {
        // repeatOnLifecycle cancels collection when the view stops and restarts it on start. Only
        // a Success carrying data updates the UI; Error and Loading are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.myProfile.collect {
                    when (it) {
                        is Resource.Success -> {
                            it.data?.let {
                                handleSocialButtons(profile = it)
                            }
                        }
                        is Resource.Error -> {}
                        is Resource.Loading -> {}
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The error-type events call setEventNone after showing their toast, so a
                // restarted collection does not show it again. The marker events are left set, and
                // showing or hiding a marker twice does no harm.
                viewModel.state.collectLatest {
                    when (it.eventName) {
                        BeCreatorUiEvents.Error -> {
                            inactiveButton()
                            val message = getString(AppResources.string.something_wrong_applied)
                            showTopToast(true, message)
                            viewModel.setEventNone()
                        }
                        BeCreatorUiEvents.SetWeblink -> {
                            binding?.connectedUrlImage?.show()
                        }
                        BeCreatorUiEvents.TwitterAccountConnected -> {
                            binding?.connectedTwitterImage?.show()
                        }
                        BeCreatorUiEvents.ShowAlertNetworkError -> {
                            inactiveButton()
                            val message = getString(AppResources.string.alert_network_error_description_try_later)
                            showTopToast(true, message)
                            viewModel.setEventNone()
                        }
                        BeCreatorUiEvents.DisconnectTwitter -> {
                            binding?.connectedTwitterImage?.hide()
                        }
                        BeCreatorUiEvents.ShowAlertSocialOccupied -> {
                            inactiveButton()
                            val message = getString(AppResources.string.existing_already_account_social)
                            showTopToast(true, message)
                            viewModel.setEventNone()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Same rules and order as setIfTheSubmitButtonIsEnable, but they are checked against the
     * profile just emitted rather than the flow's current value.
     */
    private fun toggleApplyButton(profile: UserProfile) {
        when {
            profile.isInstagramConnected -> {
                activeButton()
                setSubmitButtonListener()

            }
            profile.isTwitterConnected -> {
                activeButton()
                setSubmitButtonListener()
            }
            profile.isTikTokConnected -> {
                activeButton()
                setSubmitButtonListener()
            }
            viewModel.state.value.weburl?.isNotEmpty() == true -> {
                activeButton()
                setSubmitButtonListener()
            }
            else -> {
                inactiveButton()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar is tinted to match this screen's yellow background.
        this.activity?.window?.statusBarColor = ContextCompat.getColor(requireActivity(), AppResources.color.yellow_screen)
        setUpViewModel()
        // Back press goes to the same destination as the go-back layout, so both exits behave the
        // same.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                safeBackNavigation(R.id.beCreatorStartingApply)
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed. If there
        // is no activity, no callback is registered.
        activity?.onBackPressedDispatcher?.let { onBackPressedDispatcher ->
            onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                callback
            )
        }
    }
}
