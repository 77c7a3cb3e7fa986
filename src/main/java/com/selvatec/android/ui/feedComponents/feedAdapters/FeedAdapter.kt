/*
 * Supplies a RecyclerView with feed posts, picking an image or a video holder for each item and
 * giving every holder the callbacks passed to the constructor. DiffUtil matches rows by id and
 * then by full equality. Video holders borrow players from a pool of at most two, and that pool
 * must be filled through addPlayer before getUsedPlayer is called. The attach, detach and recycle
 * hooks start and stop each holder's player setup and social listening. pauseAllPlayers and
 * releaseAndClearPlayers act on the whole pool.
 */
package com.selvatec.android.ui.feedComponents.feedAdapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplementer
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.precaching.VideoPlayerEventListener
import com.selvatec.android.precaching.VideoPlayingAdapter
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.feedComponents.feedViewHolders.FeedImageHolder
import com.selvatec.android.ui.feedComponents.feedViewHolders.FeedVideoHolder
import com.selvatec.android.ui.feedComponents.feedViewHolders.FeedViewHolder
import com.selvatec.android.ui.feedComponents.feedViewHolders.PostHolder
import java.lang.ref.WeakReference
import androidx.media3.exoplayer.ExoPlayer

open class FeedAdapter(
        private val scrollListener: WeakReference<IFeedImplementer>,
        private val typeOfFeed: TypeOfFeed,
        private val typeOfCache: CaptionMentionRowCache.TypeOfCache,
        private val hideTopBottomBar: () -> Unit,
        private val showTopBottomBar: () -> Unit,
        private val didUnlike: (Boolean, String) -> Unit = { _, _ -> },
        private val behavioralAnalyticsFeedData: BehavioralAnalyticsFeedData,
        private val behavioralAnalyticsOnVideoPlaybackInterrupted: (Long) -> Unit,
        private val behavioralAnalyticsOnVideoReplayed: (Long, String) -> Unit
) : ListAdapter<UserContentItem, FeedViewHolder>(DiffCallback()), VideoPlayingAdapter, ExoPlayersPoolHandler {

    // Shared player pool. getUsedPlayer reads indexes 0 and 1, so it needs two players before any
    // video row asks for one.
    val playerPoolList = mutableListOf<ExoPlayer>()

    private class DiffCallback : DiffUtil.ItemCallback<UserContentItem>() {
        override fun areItemsTheSame(oldItem: UserContentItem, newItem: UserContentItem): Boolean {
            // Matching ids mark the same row, so DiffUtil reports a move or a change rather than a
            // removal plus an insertion.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: UserContentItem, newItem: UserContentItem): Boolean {
            // This relies on UserContentItem equality. A row with the same id but changed contents
            // gets rebound.
            return oldItem == newItem
        }
    }

    override fun addPlayer(player: ExoPlayer) {
        playerPoolList.add(player)
    }

    override fun createMorePlayers(): Boolean {
        // Caps the pool at two. After the second addPlayer this returns false, and after
        // releaseAndClearPlayers it returns true again.
        return playerPoolList.size < 2
    }

    override fun getItemCount() = currentList.size

    override fun getItemId(position: Int): Long {
        // Math.random() is always below 1, so for a null id the conversion to Long yields 0.
        return currentList[position].id?.toLong() ?: Math.random().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The comparison ignores case, so "IMAGE" gives 8. A null mediaType fails the
            // comparison and falls through to the playable type.
            currentList[position].mediaType?.lowercase() == "image".lowercase() -> { //Post is a Photo
                TYPE_USER_CONTENT_IMAGE
            }
            else -> {//Everything else
                TYPE_USER_CONTENT_PLAYABLE
            }
        }
    }

    // The result is nullable and is passed as is to video holders through the getSoundShouldBeOn
    // lambda.
    fun getSoundShouldBeOn(): Boolean? {
        return Interactors.preferences.soundConfiguration
    }

    // Even positions take player 1 and odd positions take player 0, so neighbouring rows never
    // share a player. For example, position 4 gets playerPoolList[1] and position 5 gets
    // playerPoolList[0].
    override fun getUsedPlayer(position: Int) =
            if (position % 2 == 0) playerPoolList[1] else playerPoolList[0]

    override fun isItemVideo(position: Int): Boolean {
        // A position of -1 is RecyclerView's NO_POSITION. Checking for it first keeps
        // getItemViewType from indexing currentList with -1.
        return if (position == -1) {
            false
        } else {
            getItemViewType(position) == TYPE_USER_CONTENT_PLAYABLE
        }
    }

    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        // The row's position is exposed as its content description, for example "3" for the fourth
        // row.
        holder.containerView.contentDescription = position.toString()

        // Asks for the next page when the fifth row from the end is bound. With 20 items this
        // fires at position 15, and only on that exact position. Nothing happens if the
        // implementer has been collected.
        if (currentList.isNotEmpty() && position == currentList.size - 5) scrollListener.get()?.onScrolledToEnd()

        val item = getItem(position)

        when (holder) {
            is FeedImageHolder -> {
                holder.bindContentImage(item)
            }
            is FeedVideoHolder -> {
                // The third argument is always null from this adapter.
                holder.bindContentVideo(position, item, null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        // This is a LayoutInflater. Each branch below inflates its own view from it.
        val inflatedView = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_USER_CONTENT_IMAGE -> {
                // Image and video holders inflate the same feed_tile_video layout and differ only
                // in the holder class and its callbacks.
                FeedImageHolder(
                        itemView = inflatedView.inflate(R.layout.feed_tile_video, parent, false),
                        typeOfCache = typeOfCache,
                        scrollListener = scrollListener,
                        typeOfFeed = typeOfFeed,
                        hideTopBottomBar = { hideTopBottomBar() },
                        showTopBottomBar = { showTopBottomBar() },
                        behavioralAnalyticsFeedData = behavioralAnalyticsFeedData,
                        didUnlike = { liked, id -> didUnlike(liked, id) }
                )
            }
            // Video holders get this adapter as their VideoPlayingAdapter, which lets them reach
            // the player pool and getUsedPlayer.
            TYPE_USER_CONTENT_PLAYABLE -> {
                FeedVideoHolder(
                        itemView = inflatedView.inflate(R.layout.feed_tile_video, parent, false),
                        typeOfCache = typeOfCache,
                        scrollListener = scrollListener,
                        typeOfFeed = typeOfFeed,
                        playersPoolHandler = this,
                        soundOn = { getSoundShouldBeOn() },
                        setSound = { Interactors.preferences.soundConfiguration = it },
                        hideTopBottomBar = { hideTopBottomBar() },
                        showTopBottomBar = { showTopBottomBar() },
                        behavioralAnalyticsFeedData = behavioralAnalyticsFeedData,
                        behavioralAnalyticsOnVideoPlaybackInterrupted = behavioralAnalyticsOnVideoPlaybackInterrupted,
                        behavioralAnalyticsOnVideoReplayed = behavioralAnalyticsOnVideoReplayed,
                        didUnlike = { liked, id -> didUnlike(liked, id) }
                )
            }
            else -> { //Should not happen; try an image holder first and fall back to a video holder.
                // Only reached for a view type other than 8 or 9. If building the image holder
                // throws, a video holder is built instead.
                try {
                    FeedImageHolder(
                            itemView = inflatedView.inflate(R.layout.feed_tile_video, parent, false),
                            typeOfCache = typeOfCache,
                            scrollListener = scrollListener,
                            typeOfFeed = typeOfFeed,
                            hideTopBottomBar = { hideTopBottomBar() },
                            showTopBottomBar = { showTopBottomBar() },
                            behavioralAnalyticsFeedData = behavioralAnalyticsFeedData,
                            didUnlike = { liked, id -> didUnlike(liked, id) }
                    )
                } catch (e: Exception) {
                    FeedVideoHolder(
                            itemView = inflatedView.inflate(R.layout.feed_tile_video, parent, false),
                            typeOfCache = typeOfCache,
                            scrollListener = scrollListener,
                            typeOfFeed = typeOfFeed,
                            playersPoolHandler = this,
                            soundOn = { getSoundShouldBeOn() },
                            setSound = { Interactors.preferences.soundConfiguration = it },
                            hideTopBottomBar = { hideTopBottomBar() },
                            showTopBottomBar = { showTopBottomBar() },
                            behavioralAnalyticsFeedData = behavioralAnalyticsFeedData,
                            behavioralAnalyticsOnVideoPlaybackInterrupted = behavioralAnalyticsOnVideoPlaybackInterrupted,
                            behavioralAnalyticsOnVideoReplayed = behavioralAnalyticsOnVideoReplayed,
                            didUnlike = { liked, id -> didUnlike(liked, id) }
                    )
                }
            }
        }
    }

    // Any holder that implements VideoPlayerEventListener sets up its player on attach, and any
    // PostHolder starts listening for social updates.
    override fun onViewAttachedToWindow(holder: FeedViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? VideoPlayerEventListener)?.setUpVideoPlayer()
        (holder as? PostHolder)?.listenToSocialUpdates()
    }

    // Reverses the attach step: a video holder detaches its ExoPlayer and a PostHolder cancels its
    // social job, so offscreen rows keep neither running.
    override fun onViewDetachedFromWindow(holder: FeedViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? FeedVideoHolder)?.detachExoplayer()
        (holder as? PostHolder)?.cancelSocialJob()
    }

    override fun onViewRecycled(holder: FeedViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is FeedVideoHolder -> {
                // Resets the stored video duration so that a reused holder does not carry over the
                // previous item's value.
                holder.reinitDurationVideo()
            }
            is FeedImageHolder -> {
            }
        }
        (holder as? PostHolder)?.onViewRecycled()
    }

    override fun pauseAllPlayers() {
        // Each player is wrapped separately, so an exception from one player does not stop the
        // remaining players from being paused.
        playerPoolList.forEach { p ->
            try {
                if (p.isPlaying)
                    p.pause()
            } catch (e: Exception) {
            }
        }
    }

    // Releases every player and then empties the list. Until two players are added again,
    // getUsedPlayer will find no entries.
    override fun releaseAndClearPlayers() {
        playerPoolList.forEach {
            it.release()
        }

        playerPoolList.clear()
    }

    // Reads currentList directly, the same list that getItemCount and getItemViewType index.
    protected override fun getItem(position: Int) = currentList[position]

    companion object {
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder.
         */
        const val TYPE_USER_CONTENT_IMAGE = 8
        const val TYPE_USER_CONTENT_PLAYABLE = 9
    }
}
