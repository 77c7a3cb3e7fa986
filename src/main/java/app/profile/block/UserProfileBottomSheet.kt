/*
 * Shows another user's profile actions in a bottom sheet: mute or unmute, friend actions (add,
 * cancel, accept, decline, unfriend), share, report and block. newInstance packs every input into
 * the fragment arguments, and onViewCreated reads them back under the same keys. It then runs
 * three steps in order: set the mute row visibility, set which option rows are visible, then
 * attach click listeners. Clicks go either to the activity-shared MuteUnmuteViewModel or to a
 * ProfileActionable registered through setActionable, and most of them close the sheet afterwards.
 */
package app.profile.block

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mirerio.profile.databinding.FragmentUserProfileBottomSheetBinding
import com.cytalor.profile.profileView.otherUserProfile.OtherUserProfileView
import com.welledor.sdk.R
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteViewModel
import com.selvatec.android.data.FriendUser
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.SocialUtils

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class UserProfileBottomSheet :
    BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners16dp) {

    /**
     * Assigned in onCreateView, so every setup helper below must run after that, which
     * onViewCreated guarantees.
     */
    private var binding: FragmentUserProfileBottomSheetBinding by ResettableReference(ref)

    /**
     * Null until setActionable is called, and cleared if the receiver is collected; every
     * `?.get()?.` call then does nothing, but the sheet still dismisses.
     */
    private var actionableRef: WeakReference<ProfileActionable>? = null

    /**
     * Koin's activityViewModel scopes this to the host activity, so a mute request sent just before
     * dismiss() is not tied to this fragment's lifetime.
     */
    private val muteUnmuteViewModel: MuteUnmuteViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        binding = FragmentUserProfileBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Configures the bottom sheet mute/unmute UI based on [isMuted] when opened from the gallery,
     * and wires click listeners.
     */
    private fun setupMuteActions(isMuted: Boolean, userId: String, isFromGallery: Boolean) {
        // Visibility is only switched for the gallery entry point; elsewhere the layout's default
        // visibility stands, but both listeners are still attached.
        if (isFromGallery) {
            if (!isMuted) {
                binding.muteContainer.show()
                binding.unmutePostsContainer.hide()
            } else if (isMuted) {
                binding.muteContainer.hide()
                binding.unmutePostsContainer.show()
            }
        }

        binding.muteContainer.setSafeOnClickListener {
            // Disabling the row first stops a second tap from sending another request before the
            // dismissal completes.
            binding.muteContainer.isEnabled = false
            muteUnmuteViewModel.muteCitizen(userId)
            dismiss()
        }

        binding.unmutePostsContainer.setSafeOnClickListener {
            binding.unmutePostsContainer.isEnabled = false
            muteUnmuteViewModel.unmuteCitizen(userId)
            dismiss()
        }
    }

    /**
     * Updates the bottom sheet UI depending on whether the user is visited directly
     * or through a three-dot (ellipsis) action.
     */
    private fun updateProfileOptions(isFromEllipsis: Boolean, isOut: Boolean, friendRequestStatus: String, isFriends: Boolean) {
        // Hidden up front because only the add-friend click path shows it again, through
        // setUiProgressAddfriend.
        binding.progressBar.hide()

        // The ellipsis entry shows report, block and share and leaves the friend rows untouched;
        // the direct entry hides those three and picks a friend state below.
        if (isFromEllipsis) {
            binding.report.show()
            binding.block.show()
            binding.shareButton.show()
        } else {
            binding.shareButton.hide()
            binding.report.hide()
            binding.block.hide()
            binding.friendUnfriend.show()

            //region Add Friend Logic

            when{
                // already a friend?
                isFriends -> {
                    // isFriends is checked first, so an existing friend with a leftover request
                    // status still gets Unfriend.
                    setUiUnFriend()
                }
                // outgoing/incoming pending request?
                friendRequestStatus.isNotEmpty() ||
                        friendRequestStatus.isNotBlank() -> {


                    // Any non-empty status, even whitespace only, counts as pending. For example,
                    // status "pending" with isOut true gives Cancel request, and with isOut false
                    // gives Accept/Decline.
                    if (isOut) {
                        setUiCancelRequest()
                    } else {
                        setUiAcceptDeclineRequest()
                    }
                }
                else -> {
                    // no friendship, no request
                    setUiAddfriend()
                }
            }
            //endregion
        }
    }

    /**
     * Handles all action buttons including add/unfriend friend, accept/decline friend requests,
     * sharing profile, reporting user, and blocking user.
     */
    private fun setupActionButtons(friendRequestDetails: String, isFriends: Boolean, userRow: FriendUser?, isOut: Boolean, username: String, toReport: Boolean) {
        //region Add Friend Logic

        binding.friendUnfriend.setSafeOnClickListener {
            // The values were captured when the listener was set, so the branch reflects the
            // arguments the sheet opened with, not later changes.
            when {
                // unfriend?
                isFriends -> {
                    actionableRef?.get()?.onUnfriend()
                    dismiss()
                    setUiAddfriend()
                    // Returning skips the delayed dismiss at the end, since dismiss() was already
                    // called.
                    return@setSafeOnClickListener
                }
                // no pending request
                friendRequestDetails.isNullOrEmpty() && friendRequestDetails.isBlank() -> {
                    // This branch is taken only when the details string is exactly empty. Without
                    // a cancellable request, a toast is shown through the host activity. The cast
                    // throws if that activity is not an OtherUserProfileView.
                    if (actionableRef?.get()?.canCancelRequest() == true) {
                        actionableRef?.get()?.onCancelRequest()
                        dismiss()
                    } else {

                        (requireActivity() as OtherUserProfileView).showTopToast(
                            true,
                            getString(R.string.please_provide_names)
                        )
                    }
                    return@setSafeOnClickListener
                }
                // cancel OR add?
                isOut -> {
                    // When no branch matches, for example an incoming request, no action is sent,
                    // but the delayed dismiss below still runs.
                    actionableRef?.get()?.onAddFriend()
                    setUiProgressAddfriend()
                }
            }
            // Keeps the sheet, and the progress bar shown above, open for 500 ms. It then switches
            // to the main thread, because dismiss() touches fragment UI.
            CoroutineScope(Dispatchers.Default).launch {
                delay(500L)
                withContext(Dispatchers.Main) { dismiss() }
            }
        }

        //endregion

        //region Accept/Decline Friend Requests

        binding.acceptRequest.setSafeOnClickListener {
            // row is null when no DATA_USERROW parcelable was passed, and null is forwarded as is.
            val row = userRow?.convertToUserRow()
            actionableRef?.get()?.onAcceptRequest(row)
            dismiss()
        }

        binding.declineRequest.setSafeOnClickListener {
            actionableRef?.get()?.onDeclineRequest()
            dismiss()
        }

        //endregion

        //region Share Profile

        binding.shareButton.setSafeOnClickListener {
            // The share text is a string resource formatted with the username and a profile link
            // built from the same username.
            SocialUtils.shareLink(WeakReference(requireActivity()),
                getString(R.string.share_link_profile, username, "https://app.host.example/@$username?share=mobile")
            )
        }

        //endregion

        //region Report User

        binding.report.setSafeOnClickListener {
            // toReport is the IS_FLOW_POST argument, as passed in by onViewCreated.
            actionableRef?.get()?.onReport(toReport)
            dismiss()
        }

        //endregion

        //region Block User

        binding.block.setSafeOnClickListener {
            // The block sheet is shown on parentFragmentManager, the manager that hosts this
            // sheet, rather than on this sheet's own child manager, which it leaves when
            // dismissed. The username goes under the lowercase key "username".
            dismiss()
            val bundle = Bundle()
            bundle.putString("username", username)
            val bottomSheetFragment = BlockUserBottomSheet()
            bottomSheetFragment.arguments = bundle
            bottomSheetFragment.showBottomSheet(parentFragmentManager, "BlockBottomSheet")
        }

        //endregion
    }

    /**
     * Shows accept/decline buttons for an incoming friend request.
     */
    private fun setUiAcceptDeclineRequest() {
        // The friend row gives way to the accept/decline pair for an incoming request.
        binding.friendUnfriend.hide()
        binding.acceptDecline.show()
    }

    private fun setUiAddfriend() {
        binding.acceptDecline.hide()
        binding.friendUnfriend.hide()
    }

    private fun setUiCancelRequest() {
        binding.acceptDecline.hide()
        binding.friendUnfriend.show()
        // Reuses the friend row as a Cancel request button, with the decline icon.
        binding.friendStatus.text = getString(R.string.cancel_request)
        binding.friendStatusIcon.setBackgroundResource(R.drawable.button_decline)
    }

    private fun setUiProgressAddfriend() {
        binding.acceptDecline.hide()
        binding.friendUnfriend.hide()
        // Both action rows are hidden, so only the spinner is visible until the delayed dismiss
        // closes the sheet.
        binding.progressBar.show()
    }

    private fun setUiUnFriend() {
        binding.acceptDecline.hide()
        binding.friendUnfriend.show()
        binding.friendStatus.text = getString(R.string.unfriend)
        // Same friend row, relabelled as Unfriend with its own icon.
        binding.friendStatusIcon.setBackgroundResource(R.drawable.button_unfriend)
    }

    /**
     * Sets the receiver of this sheet's actions; it is held weakly.
     */
    fun setActionable(actionable: ProfileActionable) {
        this.actionableRef = WeakReference(actionable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keys must match those written in newInstance exactly; any missing argument falls back to
        // false, an empty string or null.
        val isFriends = arguments?.getBoolean("isFriends") ?: false
        val friendStatus = arguments?.getString("friendStatus")
        val userId = arguments?.getString("userId") ?: ""
        val username = arguments?.getString("USERNAME") ?: ""
        val isOut = arguments?.getBoolean("isOut") ?: false
        val isMuted = arguments?.getBoolean("isMuted") ?: false
        val isFromEllipsis = arguments?.getBoolean("isFromEllipsis") ?: false
        val friendRequestDetails = arguments?.getString("friendRequestDetails") ?: ""
        val isFromGallery = arguments?.getBoolean("IS_FROM_GALLERY") ?: false
        val isRalreRix = arguments?.getBoolean("IS_FLOW_POST") ?: false
        val userRow = arguments?.getParcelable<FriendUser>("DATA_USERROW")

        //region Setup Methods
        setupMuteActions(isMuted, userId, isFromGallery)
        // The request status comes from the friendRequestDetails argument. Listeners are attached
        // last, after all visibility has been set.
        updateProfileOptions(isFromEllipsis, isOut, friendRequestDetails, isFriends)
        setupActionButtons(friendRequestDetails, isFriends, userRow, isOut, username, isRalreRix)
        //endregion
    }

    companion object Factory {
        /**
         * Every argument is stored under a fixed key that onViewCreated reads back, so renaming a
         * key here requires the same change there.
         */
        fun newInstance(
            friendStatus: String,
            username: String,
            isFriends: Boolean,
            isOut: Boolean,
            isFromEllipsis: Boolean,
            friendRequestStatus: String,
            isMuted: Boolean,
            userId: String,
            isFromGallery: Boolean,
            dataUser: FriendUser,
            isRalreRix: Boolean,
        ): UserProfileBottomSheet {

            val fragment = UserProfileBottomSheet()
            val args = Bundle().apply {
                putBoolean("isFriends", isFriends)
                putString("USERNAME", username)
                putString("friendStatus", friendStatus)
                putString("userId", userId)
                putBoolean("isOut", isOut)
                putBoolean("isMuted", isMuted)
                putBoolean("isFromEllipsis", isFromEllipsis)
                putString("friendRequestDetails", friendRequestStatus)
                putBoolean("IS_FROM_GALLERY", isFromGallery)
                putBoolean("IS_FLOW_POST", isRalreRix)
                putParcelable("DATA_USERROW", dataUser)

            }
            fragment.arguments = args
            return fragment
        }

    }




}
