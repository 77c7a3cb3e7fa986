/*
 * Shows a banner that asks the user to sync contacts. It slides in from the bottom, and on
 * dismissal it records that choice in the cached preferences and slides out. The sync button
 * checks the contacts-read permission and then either opens the contact-syncing screen or shows a
 * bottom sheet asking for that permission. The buttons only respond after showBanner has been
 * called. hideBanner hides the container without animating or recording anything.
 */
package com.selvatec.android.ui.components.stickyBanners

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import app.ui.binding.ContactsSyncBannerBinding
import com.welledor.sdk.AppResources
import com.selvatec.android.app.Interactors
import com.selvatec.android.commonEnums.StickyBannerStatus
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.navigationManager.NavigateToContanctSyncing
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.friendSuggestions.ContactsPermissionBottomSheet
import com.selvatec.android.utils.PermissionUtils
import java.lang.ref.WeakReference

class ContactsSyncStickyBanner
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {
    private val binding: ContactsSyncBannerBinding = ContactsSyncBannerBinding.inflate(LayoutInflater.from(context), this)

    private fun dismissBanner() {
        val bottomOutAnim = AnimationUtils.loadAnimation(context, AppResources.anim.trans_bottom_out)
        // The dismissed status is stored at once, before the slide-out begins, not when it ends.
        Interactors.requestsCachePreferences.setStickyBannerStatus(StickyBannerStatus.Dismissed)
        startAnimation(bottomOutAnim)
        bottomOutAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
            // The container is hidden only after the animation ends, so the slide-out stays
            // visible while it plays.
            override fun onAnimationEnd(animation: Animation?) {
                binding.container.hide()
            }
        })
    }

    fun hideBanner() {
        binding.container.hide()
    }

    fun showBanner(context: Context) {
        // The slide-in runs only when the container is not already visible, so repeated calls
        // don't replay it. The click listeners below are still set again on every call, replacing
        // the earlier ones.
        if (binding.container.visibility != VISIBLE) {
            val bottomInAnim = AnimationUtils.loadAnimation(context, AppResources.anim.trans_bottom_in)
            startAnimation(bottomInAnim)
            binding.container.show()
        }

        with(binding) {
            // This handler uses the context argument passed to showBanner, not the view's own
            // context.
            syncBtn.setSafeOnClickListener {
                val cPermission = PermissionUtils.isPermissionGranted(
                    WeakReference(context),
                    Manifest.permission.READ_CONTACTS
                )
                if (cPermission) {
                    (context).startActivity(SDKInternal.navigate(NavigateToContanctSyncing(), WeakReference(context), NavigationData()))
                } else {
                    val contactsPermissionBottomSheet = ContactsPermissionBottomSheet()
                    // The passed context must be a BaseActivity so its fragment manager can host
                    // the bottom sheet.
                    val supportFragmentManager = (context as BaseActivity).supportFragmentManager
                    contactsPermissionBottomSheet.showBottomSheet(supportFragmentManager, "CONTACTS_SCREEN_SYNC_BOTTOM_SHEET")
                }
            }
            dismissBtn.setSafeOnClickListener {
                dismissBanner()
            }
        }
    }
}
