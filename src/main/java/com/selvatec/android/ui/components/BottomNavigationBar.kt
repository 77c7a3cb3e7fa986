/*
 * Draws the app's bottom navigation bar and keeps its icons, colours, badges and click handling in
 * step with the screen that hosts it. The host picks a white or black theme; each theme reloads
 * every tab icon and the profile icon, whose placeholder depends on the theme and on whether the
 * profile tab is current. The profile badge count lives in the companion object, so every bar
 * instance reads the same value and a newly built bar shows it at once. Click listeners are
 * attached asynchronously, and three of the buttons disable themselves when tapped until
 * enableButtons runs.
 */
package com.selvatec.android.ui.components

import app.ui.binding.BottomNavigationBarBinding
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.welledor.sdk.AppResources
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.Interactors.glide
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.safeSetImageResource
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.unshow
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.social.uploadContent.UploadBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * The layout is inflated with this view as its parent, so its children become children of the
     * bar, and every method reaches them through this binding.
     */
    private var binding = BottomNavigationBarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Only the "black" string is matched in setCorrectImageIcon; any other value, including
     * "white", takes the white branch.
     */
    private var blackNavigationBar = "black"
    private var whiteNavigationBar = "white"
    /**
     * Stays null until setProfileImage is called; while null, the profile icon shows only a
     * drawable placeholder.
     */
    private var profileUri: String? = null

    companion object {
        /**
         * Shared by all instances, so a count set through one bar also shows on every bar created
         * later.
         */
        private var haveProfileNotification = 0
    }

    init {
        // Applies the shared count at construction, so a bar built after a badge was set shows
        // that badge straight away.
        handleProfileBadge()
    }

    /**
     * Picks the profile drawable from the theme and the profile state: black while off the profile
     * gives blackbar_selected_profile_placeholder, and white while on the profile gives the same
     * drawable.
     */
    private fun setCorrectImageIcon(navigationBarColor: String, isOnProfile: Boolean) {
        val imageResId = when (navigationBarColor) {
            blackNavigationBar -> {
                if (isOnProfile) AppResources.drawable.white_bar_unselected
                else AppResources.drawable.blackbar_selected_profile_placeholder
            }
            else -> {
                if (isOnProfile) AppResources.drawable.blackbar_selected_profile_placeholder
                else AppResources.drawable.white_bar_unselected
            }
        }
        // With a profile URI, the chosen drawable is passed to loadCircleImage next to the URI;
        // without one, it is set directly as the icon.
        profileUri?.let {
            Interactors.glide.loadCircleImage(it, binding.profileIcon, false, imageResId)
        } ?: binding.profileIcon.safeSetImageResource(imageResId)
    }

    fun clearImageProfile() {
        Interactors.glide.clear(binding.profileIcon)
    }

    /**
     * A null isOnProfile is treated as false.
     */
    fun setUpWhiteNavigationBar(
        isOnProfile: Boolean? = false
    ) {
        binding.container.show()
        binding.container.setBackgroundColor(ContextCompat.getColor(context, AppResources.color.white))
        binding.outlineView.show()
        setCorrectImageIcon(whiteNavigationBar, isOnProfile ?: false)
        run {
            glide.loadImage(AppResources.drawable.ic_eight_stage_black, binding.norviTecIcon, needCache = true)
            glide.loadImage(AppResources.drawable.ic_notifications_black, binding.notificationsIcon, needCache = true)
            glide.loadImage(AppResources.drawable.ic_new_post_black, binding.newPostIcon, needCache = true)
            glide.loadImage(AppResources.drawable.ic_search_black, binding.searchIcon, needCache = true)
        }
    }

    fun setUpBlackNavigationBar() {
        binding.container.show()
        binding.container.setBackgroundColor(ContextCompat.getColor(context, AppResources.color.black))
        // The outline view is shown only for the white theme.
        binding.outlineView.hide()
        setCorrectImageIcon(blackNavigationBar, false)
        run {
            glide.loadImage(AppResources.drawable.ic_eight_stage_white, binding.norviTecIcon, needCache = true)
            glide.loadImage(AppResources.drawable.ic_notifications_white, binding.notificationsIcon, needCache = true)
            glide.loadImage(AppResources.drawable.ic_new_post_white, binding.newPostIcon, needCache = true)
            glide.loadImage(AppResources.drawable.ic_search_white, binding.searchIcon, needCache = true)
        }
    }

    fun onSearch() {
        Interactors.glide.loadImage(AppResources.drawable.ic_search_black_selected, binding.searchIcon)

    }

    fun onNotifications() {
        Interactors.glide.loadImage(AppResources.drawable.ic_notifications_black_selected, binding.notificationsIcon, needCache = true)
    }

    fun onNorviTec() {
        Interactors.glide.loadImage(AppResources.drawable.ic_eight_stage_white_selected, binding.norviTecIcon, needCache = true)
    }

    /**
     * The URI is stored before the icon is redrawn, so this call and any later theme change load
     * the new image.
     */
    fun setProfileImage(
        profileUri: String?,
        isOnProfile: Boolean,
        navigationBarColor: String  // "white" or "black"
    ) {
        this.profileUri = profileUri
        setCorrectImageIcon(navigationBarColor, isOnProfile)

    }

    fun setAmInProfile(value: Boolean, profileNotifications: Int = 0) {
        if (value) binding.halo.show() else binding.halo.hide()
    }

    fun showGlassAfterTutorial() {
        binding.searchBtn.show()
    }

    fun unShowGlassForTutorial() {
        binding.searchBtn.unshow()
    }

    /**
     * Re-enables the buttons, including the three that disable themselves when tapped in
     * registerClicks.
     */
    fun enableButtons() {
        binding.norviTecBtn.isEnabled = true
        binding.searchBtn.isEnabled = true
        binding.notificationsBtn.isEnabled = true
        binding.profileBtn.isEnabled = true
    }

    fun goToProfileUpload(supportFragmentManager: FragmentManager, tag: String, resume: () -> Unit = {}, actions: () -> Unit = {}) {
        val bundle = Bundle()
        bundle.putBoolean("privatePostPredefined", false)
        bundle.putBoolean("cameFromFeed", false)
        // Both argument flags are always false when the sheet is opened from the bar.
        val uploadBottomSheet = UploadBottomSheet().apply { arguments = bundle }
        val parentContext = context
        // Only a BaseActivity host is asked about the network; if it is offline, actions runs
        // instead of the sheet. Any other host always gets the sheet.
        if (parentContext is BaseActivity) {
            if (parentContext.isNetworkAvailable())
                uploadBottomSheet.showBottomSheet(supportFragmentManager, tag)
            else actions.invoke()
        } else uploadBottomSheet.showBottomSheet(supportFragmentManager, tag)
    }

    fun goToProfileUploadButPausePlayers(supportFragmentManager: FragmentManager, tag: String, pause: () -> Unit, resume: () -> Unit, error: () -> Unit = {}) {
        // Players are paused before the network check, so pause runs even when the sheet is not
        // shown and error runs instead; resume then runs after error. A shown sheet resumes an
        // ISponsorTree host's players itself when it is dismissed.
        pause.invoke()
        goToProfileUpload(supportFragmentManager, tag, actions = { error.invoke(); resume.invoke() })

    }

    fun registerClicks(
        goToNorviTec: () -> Unit,
        goToFeedSearch: () -> Unit,
        openUploadBottomSheet: () -> Unit,
        goToNotifications: () -> Unit,
        goToProfile: () -> Unit
    ) {
        // Click listeners are attached after a short delay on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            // Taps during the first 500 ms after the call reach no listener, because the listeners
            // are attached only after this delay.
            delay(500L)
            binding.apply {
                norviTecBtn.setSafeOnClickListener { goToNorviTec.invoke() }
                searchBtn.setSafeOnClickListener {
                    // Disabling the button blocks repeat taps until enableButtons is called.
                    it.isEnabled = false
                    goToFeedSearch.invoke()
                }
                newPostBtn.setSafeOnClickListener { openUploadBottomSheet.invoke() }
                notificationsBtn.setSafeOnClickListener {
                    it.isEnabled = false
                    goToNotifications.invoke()
                }
                profileBtn.setSafeOnClickListener {
                    it.isEnabled = false
                    goToProfile.invoke()
                }
            }
        }
    }

    /**
     * Stores the count in the shared field before redrawing, so other bars and later instances see
     * it too.
     */
    fun handleProfileBadge(haveProfileNotification: Int) {
        BottomNavigationBar.haveProfileNotification = haveProfileNotification
        handleProfileBadge()
    }

    fun handleProfileBadge() {
        if (haveProfileNotification > 0) {
            // A count of 1 shows the small badge, while 2 or more shows the numbered badge, so 3
            // displays "3". Zero or a negative count hides both.
            if (haveProfileNotification == 1) showSmallProfileBadge() else showProfileBadge()
        } else hideProfileBadges()
    }

    fun updateNotificationCount(unreadNotificationsCount: Int) {
        // Zero hides both badges and one shows only the small dot; any other count, such as 5,
        // shows the numbered container with "5".
        if (unreadNotificationsCount == 0) {
            binding.notificationBadgeContainer.hide()
            binding.notificationBadgeSmall.hide()
        } else if (unreadNotificationsCount == 1) {
            binding.notificationBadgeContainer.hide()
            binding.notificationBadgeSmall.show()
        } else {
            binding.notificationBadgeSmall.hide()
            binding.notificationBadgeContainer.show()
            binding.notificationBadge.text = unreadNotificationsCount.toString()
        }
    }

    fun showProfileBadge() {
        binding.profileBadgeSmall.hide()
        binding.profileBadgeContainer.show()
        // The text comes from the shared count, not from a parameter, so it shows whatever value
        // was stored last.
        binding.profileBadge.text = "$haveProfileNotification"
    }

    fun showSmallProfileBadge() {
        binding.profileBadgeContainer.hide()
        binding.profileBadgeSmall.show()
    }

    fun hideProfileBadges() {
        // Hiding also resets the shared count to 0, so a bar created afterwards starts with no
        // badge.
        haveProfileNotification = 0
        binding.profileBadgeSmall.hide()
        binding.profileBadgeContainer.hide()
    }
}
