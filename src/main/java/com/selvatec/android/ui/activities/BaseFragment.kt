/*
 * Gives fragments helpers to send top-toast, navigation and activity-start requests to their host,
 * show toasts and a loading dialog, and toggle the soft keyboard. onAttach stores the host as a
 * NavigationRequestListener and onDetach clears it, so goBack and startActivity only work between
 * those callbacks. onDestroy tears down the registered subscriptions, the jobs and the resettable
 * references. Subclasses react to a profile by overriding profileLoaded.
 */
package com.selvatec.android.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.welledor.sdk.AppResources
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.events.RxBusSubscriber
import com.selvatec.android.ui.activities.resettableReference.IResettableReferencesManager
import com.selvatec.android.ui.activities.resettableReference.ResettableReferencesHolder
import com.selvatec.android.ui.activities.resettableReference.ResettableReferencesManagerImpl

import kotlin.properties.Delegates

open class BaseFragment : Fragment(), IResettableReferencesManager {

    /**
     * This helper, the bottom-sheet variant and showTopToast do nothing when the host is not a
     * BaseActivity.
     */
    fun registerTopToast(rootLayout: ViewGroup, insetTop: Int = 0) {
        (activity as? BaseActivity)?.registerTopToast(rootLayout, insetTop)
    }

    fun registerTopToastInBottomSheet(rootLayout: ViewGroup, insetTop: Int = 0){
        (activity as? BaseActivity)?.registerTopToastInBottomSheet(rootLayout, insetTop)
    }

    protected fun showTopToast(success: Boolean, message: String, dismissible: Boolean = false) {
        (activity as? BaseActivity)?.showTopToast(success, message, dismissible)
    }

    private val referencesManager = ResettableReferencesManagerImpl()

    protected var rxBusSubscriber: RxBusSubscriber = RxBusSubscriber()

    /**
     * Returns context when it is non-null, otherwise the activity.
     */
    fun getTheContext(activity: Activity, context: Context?): Context {
        return context ?: activity
    }

    var subs = CompositeDisposable()

    /**
     * Subscriptions are collected in subs, and onDestroy disposes of the whole set.
     */
    fun registerSubscription(subscription: Disposable) {
        subs.add(subscription)
    }

    /**
     * Hides the keyboard for the current view, then hands off to the host; the !! throws if this
     * is called while detached.
     */
    open fun goBack() {
        hideKeyboard(view)
        navigationRequestListener!!.onGoBack()
    }

    private var navigationRequestListener: NavigationRequestListener? = null

    private val jobsArray: MutableList<Job?> by lazy {
        ArrayList<Job?>()
    }

    /**
     * Only a change to a non-null value calls profileLoaded: null to A calls it, but A to an equal
     * A or to null does not.
     */
    var profileObs: UserProfile? by Delegates.observable<UserProfile?>(null) { kProperty, oldValue, newValue ->
        if (oldValue != newValue) {
            if (newValue != null) {
                profileLoaded(newValue)
            }
        }
    }

    /**
     * Empty by default; subclasses override it to react to profileObs.
     */
    open fun profileLoaded(userProfile: UserProfile) {

    }

    private var am: AudioManager? = null

    /**
     * Both overloads show nothing when the fragment has no activity.
     */
    protected fun showToast(id:Int) {
        activity?.let {
            Toast.makeText(it.applicationContext, id, Toast.LENGTH_SHORT).show()
        }
    }

    protected fun showToast(message: String) {
        activity?.let {
            Toast.makeText(it.applicationContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does nothing for a null view or a detached fragment.
     */
    open fun hideKeyboard(view: View?) {
        if (view != null) {
            if (activity != null) {
                val imm = (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /**
     * Requires an attached fragment, because requireActivity throws otherwise.
     */
    fun showKeyboard(view: View?) {
        if (view != null) {
            val imm = (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private var progressDialog: AlertDialog? = null

    /**
     * Returns only when the fragment is neither added nor visible. Otherwise any current dialog is
     * dismissed first, so just one is tracked, and the text is the string for messageId.
     */
    protected open fun showProgress(messageId:Int){
        if(!isAdded && !isVisible){
            return
        }

        hideProgress()

        val inflater = LayoutInflater.from(requireContext())
        val dialogView = inflater.inflate(AppResources.layout.layout_loading_dialog, null)

        val textView = dialogView.findViewById<TextView>(AppResources.ViewIds.message)
        if (null != textView)
            textView.text = getString(messageId)

        progressDialog = MaterialAlertDialogBuilder(requireContext())
            .setView(dialogView)
            .setCancelable(false)
            .show()
    }

    open fun hideProgress() {
        progressDialog?.dismiss()
    }

    /**
     * Also turns on the options menu. Throws a RuntimeException naming the host class when the
     * host does not implement NavigationRequestListener.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        setHasOptionsMenu(true)

        try {
            navigationRequestListener = activity as NavigationRequestListener?
        } catch (e: ClassCastException) {
            throw RuntimeException(activity.javaClass.simpleName
                    + " must implement "
                    + NavigationRequestListener::class.java.simpleName)
        }

    }

    /**
     * Every startActivity call goes through the host's listener instead of the framework.
     */
    override fun startActivity(intent: Intent) {
        navigationRequestListener!!.onStartActivity(intent)
    }

    /**
     * Teardown exceptions are caught, so super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            subs.dispose()
            if (jobsArray.isNotEmpty()) {
                for(job in jobsArray) {
                    job?.cancel()
                }
                jobsArray.clear()
            }
            resetReferences()
        }catch (e:Exception) {
            //do nothing
        }
        super.onDestroy()
    }

    /**
     * After the listener is cleared, goBack and startActivity throw until the fragment is attached
     * again.
     */
    override fun onDetach() {
        rxBusSubscriber.unsubscribe()
        navigationRequestListener = null
        super.onDetach()
    }

    override fun onPause() {
        hideProgress()
        super.onPause()
    }

    override fun getRef(): ResettableReferencesHolder {
        return this.referencesManager.getRef()
    }

    override fun resetReferences() {
        this.referencesManager.resetReferences()
    }
}
