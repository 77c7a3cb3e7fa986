/*
 * Shows a scrolling list of in-app notifications, group titles and a suggested-contacts section,
 * choosing one of nine row layouts per item. getItemViewType turns each item into an integer code,
 * onCreateViewHolder inflates the layout and holder for that code, and onBindViewHolder casts the
 * item to the type that holder expects, so all three methods must agree on every code. ListAdapter
 * works out list changes through NotificationDiffCallback. A weakly held NotificationScreen is
 * passed to most holders and is asked for the next page during binding, and hideShimmer runs
 * whenever a row is attached.
 */
package app.notification2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.notification.ui.AvatarNotificationViewHolder
import app.notification.ui.BaseNotificationViewHolder
import app.notification.ui.GroupTitleViewHolder
import app.notification.ui.NotificationViewHolder
import app.notification.ui.NotificationViewHolder2
import app.notification.ui.ReactionNotificationViewHolder
import app.notification.ui.SuggestedContactsViewHolder
import app.notification.ui.TextNotificationViewHolder
import app.notification.ui.TileNotificationViewHolder
import app.res2.Layout2
import com.selvatec.android.data.NotificationType
import com.selvatec.android.data.SuggestedFriendsSection
import com.selvatec.android.data.changeNotificationTypeToEnum
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.data.domain.InAppNotificationTitle
import com.selvatec.android.data.domain.notificationUI
import java.lang.ref.WeakReference

/**
 * viewScreen is held only weakly. Paging skips its call once the screen is collected, but holder
 * creation dereferences it with !! and so needs the screen to still be alive.
 */
class NotificationAdapter(
    private val viewScreen: WeakReference<NotificationScreen>,
    private val hideShimmer: () -> Unit = {},
) :
    ListAdapter<notificationUI, BaseNotificationViewHolder>(NotificationDiffCallback()) {

    companion object

    // Tells ListAdapter which rows are the same entry and which need rebinding when a new list is
    // submitted.
    private class NotificationDiffCallback : DiffUtil.ItemCallback<notificationUI>() {
        override fun areItemsTheSame(
            oldItem: notificationUI,
            newItem: notificationUI
        ): Boolean {
            // Notifications match by id. A title matches only an equal title, a suggested section
            // matches only another suggested section, and any other class never matches.
            return when (oldItem) {
                is InAppNotification -> {
                    newItem is InAppNotification && oldItem.id == newItem.id
                }

                else -> {
                    (oldItem is InAppNotificationTitle && oldItem == newItem)
                            || (oldItem is SuggestedFriendsSection && newItem is SuggestedFriendsSection)
                }
            }
        }

        override fun areContentsTheSame(
            oldItem: notificationUI,
            newItem: notificationUI
        ): Boolean {
            return when (oldItem) {
                is InAppNotification -> {
                    // Uses ==, so any difference that the notification's equals sees causes a
                    // rebind of a row whose id is unchanged.
                    newItem is InAppNotification && oldItem == newItem
                }

                else -> {
                    oldItem == newItem
                }
            }
        }
    }

    // Reads currentList, which holds the list most recently committed by ListAdapter; a position
    // outside it throws.
    override fun getItem(position: Int): notificationUI {
        return currentList[position]
    }

    override fun onBindViewHolder(holder: BaseNotificationViewHolder, position: Int) {
        // Ask for the next page shortly before the end of the list is reached
        if (position == currentList.size - 6) {
            // Only the exact position six before the end sends the request. With 30 items it fires
            // when position 24 is bound, and again whenever that row is rebound. It never fires
            // for lists of fewer than six items.
            viewScreen.get()?.onScrolledToEnd()
        }
        // Each cast relies on getItemViewType having sent that item to this holder class; a
        // mismatch throws ClassCastException.
        if (holder is SuggestedContactsViewHolder) {
            holder.bindSuggestedContacts(getItem(position) as SuggestedFriendsSection)
        } else if (holder is NotificationViewHolder2) {
            holder.bind(getItem(position) as InAppNotification)
        } else if (holder is TileNotificationViewHolder) {
            holder.bind(getItem(position) as InAppNotification)
        } else if (holder is GroupTitleViewHolder) {
            holder.bind(getItem(position) as InAppNotificationTitle)
        } else if (holder is ReactionNotificationViewHolder) {
            holder.bind(getItem(position) as InAppNotification)
        } else if (holder is AvatarNotificationViewHolder) {
            holder.bind(getItem(position) as InAppNotification)
        } else if (holder is NotificationViewHolder) {
            holder.bind(getItem(position) as InAppNotification)
        } else if (holder is TextNotificationViewHolder) {
            holder.bind(getItem(position) as InAppNotification)
        }
    }


    // viewType is the code returned by getItemViewType. Codes 1 to 8 each pick a layout and
    // holder, and any other value falls through to the simple layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseNotificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = when (viewType) {
            1 -> {
                val view = inflater.inflate(
                    Layout2.item_notification_new_feed,
                    parent, false
                )
                // The !! throws NullPointerException if the screen has already been collected.
                // This holds for every holder built with the screen.
                TileNotificationViewHolder(view, viewScreen.get()!!)
            }

            2 -> {
                val view = inflater.inflate(
                    Layout2.item_notification_layout_aggregation, parent, false
                )
                ReactionNotificationViewHolder(
                    view,
                    viewScreen.get()!!,
                )
            }

            3 -> {
                val view = inflater.inflate(Layout2.notification_title_time, parent, false)
                GroupTitleViewHolder(view)
            }

            4 -> {
                val view = inflater.inflate(
                    Layout2.suggested_contacts_activity_nav_host,
                    parent, false
                )
                SuggestedContactsViewHolder(view)
            }

            5 -> {
                val view = inflater.inflate(
                    Layout2.item_notification_with_post_preview,
                    parent, false
                )
                AvatarNotificationViewHolder(
                    view,
                    viewScreen.get()!!,
                )
            }

            6 -> {
                val view = inflater.inflate(
                    Layout2.item_notification_post_success_failure,
                    parent, false
                )
                // Codes 6 and 7 inflate the same layout and differ only in showPostImage,
                // matching ContentUploadSuccess and ContentUploadFailure.
                NotificationViewHolder(
                    view,
                    viewScreen.get()!!,
                    showPostImage = true,
                )
            }

            7 -> {
                val view = inflater.inflate(
                    Layout2.item_notification_post_success_failure,
                    parent, false
                )
                NotificationViewHolder(
                    view,
                    viewScreen.get()!!,
                    showPostImage = false,
                )
            }

            8 -> {
                val view = inflater.inflate(
                    Layout2.item_notification_moderation,
                    parent, false
                )
                TextNotificationViewHolder(view, viewScreen.get()!!)
            }

            else -> {
                val view = inflater.inflate(
                    Layout2.item_simple_notification,
                    parent, false
                )
                // Catches code 0 and any unlisted code, which includes every notification type
                // that has no branch in getItemViewType.
                NotificationViewHolder2(view, viewScreen.get()!!)
            }
        }
        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: BaseNotificationViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Runs on every attachment, not just the first, so hideShimmer is called again and again
        // while scrolling. The default lambda does nothing.
        hideShimmer.invoke()
    }

    // Counts currentList, the same list that getItem and the paging threshold read, so all three
    // stay consistent.
    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (val model = currentList[position]) {
            is InAppNotification -> {
                // The enum is derived from both the raw notificationType and count. Every code
                // returned below must have a matching branch in onCreateViewHolder and a holder
                // whose bind accepts InAppNotification.
                when (changeNotificationTypeToEnum(model.notificationType, model.count)) {
                    NotificationType.PaidForward,
                    NotificationType.Welcome,
                    NotificationType.Celebration,
                    NotificationType.BirthdayCelebration,
                    NotificationType.DonateForBirthday,
                    NotificationType.CelebrateBirthday,
                    NotificationType.PositiveImpact,
                    NotificationType.BirthdayDonation -> 1
                    NotificationType.PaidForwardAggregate,
                    NotificationType.CelebrationAggregate,
                    NotificationType.BirthdayAggregate,
                    NotificationType.PositiveImpactAggregate -> 2

                    NotificationType.PostLove,
                    NotificationType.PostComment,
                    NotificationType.PostLoveOnComment,
                    NotificationType.PostReply-> 5

                    // Failure and success get separate codes so one shared layout can be built
                    // into two NotificationViewHolders with different isUploadSuccess flags.
                    NotificationType.ContentUploadFailure -> 7
                    NotificationType.ContentUploadSuccess -> 6

                    NotificationType.ModerationCommentMachineRejected,
                    NotificationType.ModerationSuccessfulAppeal,
                    NotificationType.ModerationContentMachineRejected,
                    NotificationType.ModerationCitizenBackgroundPictureRejected,
                    NotificationType.ModerationCitizenBioRejected,
                    NotificationType.ModerationCitizenExternalLinksRejected,
                    NotificationType.ModerationCitizenFirstNameRejected,
                    NotificationType.ModerationCitizenLastNameRejected,
                    NotificationType.ModerationCitizenProfilePictureRejected,

                    NotificationType.CommentModeratorRemoved,
                    NotificationType.CommentModeratorRestored,
                    NotificationType.CommentModeratorRestricted,
                    NotificationType.CreatorsContentModeratorRemoved,
                    NotificationType.CreatorsContentModeratorRestored,
                    NotificationType.CreatorsContentModeratorRestricted,
                    NotificationType.RalreRixMachineRejected,

                    NotificationType.RalreRixRemoved,
                    NotificationType.RalreRixRestored,
                    NotificationType.RalreRixRestricted,

                    NotificationType.ModerationCitizenUsernameRejected -> 8

                    else -> 0
                }
            }

            is InAppNotificationTitle -> {
                // Titles and the suggested section get fixed codes whose holders are built without
                // the screen reference.
                3
            }
            is SuggestedFriendsSection -> {
                4
            }
            else -> {
                // Any other item class gets 0, the same code as unmapped notification types, and
                // so is given NotificationViewHolder2.
                0
            }
        }
    }
}
