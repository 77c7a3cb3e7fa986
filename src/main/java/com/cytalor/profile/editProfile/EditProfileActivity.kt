/*
 * Hosts the profile-editing navigation graph and turns view-model state into screen actions.
 * onCreate inflates the binding, loads screen-scoped Koin modules, passes window insets to the
 * view model and then subscribes to its state. Each emitted eventName picks one action: leave for
 * notifications, warn about lost connectivity, or open the picture sheet. Live socket
 * notifications about machine-rejected name fields are passed to the view model as errors. The
 * modules loaded in onCreate are unloaded in onDestroy, so the pair brackets the activity's
 * lifetime.
 */
package com.cytalor.profile.editProfile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.fragment.NavHostFragment
import com.mirerio.profile.R
import com.mirerio.profile.databinding.EditProfileNavHostBinding
import com.selvatec.android.extension.setFullScreen
import com.selvatec.android.navigationManager.NavigateToNotifications
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.network.socket.domain.DomainLiveNotification
import com.selvatec.android.network.socket.domain.SocketTypesEnum
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import app.profile.cover.ChangeCoverOrProfilePicSheet
import app.di7.AppModules
import app.editprofile.EditProfileState
import app.editprofile.EditProfileViewModel
import app.editprofile.Mode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import java.lang.ref.WeakReference

class EditProfileActivity : BaseActivity() {

    private val viewModel: EditProfileViewModel by viewModel()

    private var binding: EditProfileNavHostBinding by ResettableReference(ref)

    lateinit var transitionLauncher: ActivityResultLauncher<Intent>

    private var noInternetJob: Job? = null

    private fun setUpViewModel() {
        // Any mode other than the three below falls into the empty else branch, so a new mode has
        // no effect until it gets a case here.
        viewModel.uiState.subscribeToState(this) { editState: EditProfileState ->
            when (editState.eventName) {
                Mode.GoToNotifications -> {
                    // The notifications screen is launched first and this activity finishes right
                    // after, so Back does not return to editing.
                    transitionLauncher.launch(
                        SDKInternal.navigate(
                            NavigateToNotifications(),
                            WeakReference(this),
                            NavigationData(),
                        )
                    )
                    finish()
                }
                Mode.NoInternet -> {
                    showTopToast(
                        true,
                        getString(com.welledor.sdk.R.string.error_common_no_internet_connection),
                    )
                    // Give the toast time to show before leaving the current screen
                    noInternetJob?.cancel()
                    noInternetJob = CoroutineScope(Dispatchers.Main).launch {
                        delay(1500L)
                        // The back stack is popped only when the container holds a
                        // NavHostFragment; a null or different fragment is skipped.
                        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_profile)
                        (fragment as? NavHostFragment)?.navController?.popBackStack()
                        viewModel.showPhoneDialog()
                    }
                }
                Mode.ChangePicture -> {
                    viewModel.showPhoneDialog()
                    val args = Bundle()
                    // The flag reaches the sheet through its arguments bundle, which the fragment
                    // keeps across recreation, rather than through a constructor.
                    args.putBoolean("is uploading background pic", editState.bgOrProfile)
                    val sheet = ChangeCoverOrProfilePicSheet()
                    sheet.arguments = args
                    sheet.show(supportFragmentManager, "change profilepic")
                }
                else -> {}
            }
        }
    }

    override fun handleNotificationEvent(notification: DomainLiveNotification) {
        val eventName = notification.eventName
        // The event arrives as a plain string, so it is matched against the enum constant names.
        // Only these three rejections reach the view model; every other live notification is
        // ignored.
        if (eventName == SocketTypesEnum.CitizenUsernameMachineRejected.name ||
            eventName == SocketTypesEnum.CitizenFirstNameMachineRejected.name ||
            eventName == SocketTypesEnum.CitizenLastNameMachineRejected.name
        ) {
            viewModel.showError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adjustFontScale(resources.configuration)
        binding = EditProfileNavHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Screen-scoped dependencies, unloaded again in onDestroy
        loadKoinModules(AppModules.module)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Insets are sent to the view model both from this listener and from the full-screen
        // callback below.
        setOnInsetsLoadedListener(binding.root) { insets ->
            viewModel.setInsets(insets)
        }
        setFullScreen {
            viewModel.setInsets(it)
        }
        setTransitionAnimation()
        // This must run before setUpViewModel, because the GoToNotifications case uses the
        // lateinit launcher and would throw if it were unset.
        transitionLauncher = createTransitionLauncher()
        setUpViewModel()
    }

    override fun onDestroy() {
        // Unloaded before super.onDestroy, mirroring the load that follows super.onCreate.
        noInternetJob?.cancel()
        unloadKoinModules(AppModules.module)
        super.onDestroy()
    }

    companion object {
        /**
         * Puts the caller's flag into the intent extras under the key "came from notification".
         */
        fun createIntent(context: Context, cameFromNotification: Boolean): Intent =
            Intent(context, EditProfileActivity::class.java).putExtra(
                "came from notification",
                cameFromNotification,
            )
    }
}
