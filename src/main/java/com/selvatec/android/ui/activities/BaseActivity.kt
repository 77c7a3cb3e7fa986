/*
 * Builds a Context whose configuration uses the given language's locale and layout direction, and
 * also makes that locale the JVM default.
 *
 * BaseActivity is the base of the app's screens: it answers the navigation requests of its
 * fragments, owns the top toasts (through TopToastImpl), the loading dialog, the keyboard helpers,
 * the resettable references of its views and the profile that screens observe.
 */
package com.selvatec.android.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.network.socket.ISocketManager
import com.selvatec.android.network.socket.SocketManagerImpl
import com.selvatec.android.network.socket.domain.DomainLiveNotification
import com.selvatec.android.ui.components.BottomNavigationBar
import com.selvatec.android.app.Interactors
import com.selvatec.android.ui.activities.resettableReference.IResettableReferencesManager
import com.selvatec.android.ui.activities.resettableReference.ResettableReferencesHolder
import com.selvatec.android.ui.activities.resettableReference.ResettableReferencesManagerImpl
import com.selvatec.android.ui.components.dialogs.BaseDialogFragment
import com.selvatec.android.ui.components.topToast.genericTopToast.toastDelegate.ITopToast
import com.selvatec.android.ui.components.topToast.genericTopToast.toastDelegate.TopToastImpl
import com.welledor.sdk.AppResources
import java.util.Locale
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun Context.setAppLocale(language: String): Context {
    val locale = Locale(language)
    Locale.setDefault(locale)

    val config: Configuration = resources.configuration
    config.setLocale(locale)
    config.setLayoutDirection(locale)
    return createConfigurationContext(config)
}

open class BaseActivity : AppCompatActivity(), NavigationRequestListener,
    IResettableReferencesManager, ITopToast by TopToastImpl() {

    private val referencesManager = ResettableReferencesManagerImpl()

    private var progressDialog: AlertDialog? = null

    /** Setting a different non-null profile calls profileLoaded with it. */
    var profileObs: UserProfile? by Delegates.observable(null) { _, oldValue, newValue ->
        if (oldValue != newValue && newValue != null) profileLoaded(newValue)
    }

    open fun profileLoaded(userProfile: UserProfile) {}

    /** A live notification from the app's socket; by default it shows as a top toast. */
    open fun handleNotificationEvent(notification: DomainLiveNotification) {
        showTopToastLiveNotification(notification)
    }

    /** Keeps text at the size the layouts were made for, whatever the system font scale. */
    open fun adjustFontScale(configuration: Configuration) {
        configuration.fontScale = 1F
        val metrics = resources.displayMetrics
        (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay?.getMetrics(metrics)
        @Suppress("DEPRECATION")
        metrics.scaledDensity = configuration.fontScale * metrics.density
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, metrics)
    }

    /** The screen slides in from the side, the one it covers slides out. */
    fun setTransitionAnimation() {
        @Suppress("DEPRECATION")
        overridePendingTransition(AppResources.anim.trans_left_in, AppResources.anim.trans_left_out)
    }

    /** A launcher for screens that answer with a result, opened with the slide transition. */
    fun createTransitionLauncher(onResult: (ActivityResult) -> Unit = {}): ActivityResultLauncher<Intent> {
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), onResult)
        return object : ActivityResultLauncher<Intent>() {
            override fun launch(input: Intent, options: ActivityOptionsCompat?) {
                launcher.launch(
                    input, options ?: ActivityOptionsCompat.makeCustomAnimation(
                        this@BaseActivity, AppResources.anim.trans_left_in, AppResources.anim.trans_left_out
                    )
                )
            }

            override fun unregister() = launcher.unregister()

            override val contract: ActivityResultContract<Intent, *> get() = launcher.contract
        }
    }

    fun showError(message: String, onClick: (() -> Unit)?) {
        showTopToast(true, message, false, onClick ?: {})
    }

    fun showWarning(message: String) {
        showTopToast(true, message)
    }

    fun isNetworkAvailable(): Boolean {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun hideKeyboard() {
        hideKeyboard(this)
    }

    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: View(activity)
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyBoard(view: View) {
        view.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** One loading dialog at a time, with the given message. */
    open fun showProgress(messageId: Int = AppResources.string.please_wait) {
        hideProgress()
        val dialogView = LayoutInflater.from(this).inflate(AppResources.layout.layout_loading_dialog, null)
        dialogView.findViewById<TextView>(AppResources.ViewIds.message)?.text = getString(messageId)
        progressDialog = MaterialAlertDialogBuilder(this).setView(dialogView).setCancelable(false).show()
    }

    /** Also hides the loading dialog that a fragment of this screen shows (BaseFragment's own). */
    open fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
        fun hideIn(fragments: FragmentManager): Unit = fragments.fragments.forEach {
            (it as? BaseFragment)?.hideProgress(); hideIn(it.childFragmentManager)
        }
        if (!supportFragmentManager.isDestroyed) hideIn(supportFragmentManager)
    }

    /** Calls the listener with the system bars' insets once the view receives them. */
    fun setOnInsetsLoadedListener(view: View, listener: (Insets) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            listener(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    @JvmName("setOnInsetsLoadedListenerOnView")
    fun View.setOnInsetsLoadedListener(listener: (Insets) -> Unit) =
        setOnInsetsLoadedListener(this, listener)

    override fun onGoBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onStartActivity(intent: Intent) {
        startActivity(intent)
    }

    override fun showDialogFragment(dialogFragment: BaseDialogFragment) {
        dialogFragment.show(supportFragmentManager, dialogFragment.javaClass.simpleName)
    }

    override fun getRef(): ResettableReferencesHolder = referencesManager.getRef()

    override fun resetReferences() {
        referencesManager.resetReferences()
    }

    private val socketManager: ISocketManager by lazy { SocketManagerImpl() }

    /**
     * While the screen is in front, each live event of the signed-in user counts as unread on the
     * screen's bottom bar and reaches handleNotificationEvent.
     */
    override fun onResume() {
        super.onResume()
        socketManager.registerSocketNotificationListener(lifecycleScope) { notification ->
            lifecycleScope.launch(Dispatchers.Main) {
                Interactors.preferences.unReadNotifications += 1
                findViewById<BottomNavigationBar>(AppResources.ViewIds.bottom_navigation_bar)
                    ?.updateNotificationCount(Interactors.preferences.unReadNotifications)
                handleNotificationEvent(notification)
            }
        }
    }

    override fun onPause() {
        socketManager.cancelJob()
        super.onPause()
    }

    override fun onDestroy() {
        hideProgress()
        resetReferences()
        super.onDestroy()
    }
}
