/*
 * Supplies the lazy lookups for the feed screen's view models and reacts to upload and mute
 * events. Each Factory class is a no-argument function: when invoked, it builds a scope from its
 * activity with bf.a_2.a and passes the owner, the target view model class, the optional qualifier
 * and parameters, and that scope to ff.a_2.a to get a ViewModelProvider.Factory. Each Store class
 * returns its activity's viewModelStore. ShowUploadHandler turns a ShowUploadComponent event into
 * a visible upload tile. The two suspend helpers set how long a mute result stays before its event
 * is reset.
 */
package com.selvatec.stage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.feed.FeedPrefetchViewModel
import app.feed.FeedPrefetchViewModel2
import app.feed.MainFeedViewModel
import com.welledor.sdk.R2
import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.extension.show
import com.selvatec.android.ui.feedComponents.FeedMainEvent
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.utils.Inject
import ralrerix.feed.RalreRixFeedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SponsorTree {
    /**
     * Keeps the captured owner, qualifier, parameters and activity and does no work until invoke
     * runs, so the factory is built only when first asked for, and the scope is rebuilt on every
     * call.
     */
    class RalreRixFeedViewModelFactory(
        private val `$owner`: ViewModelStoreOwner,
        private val `$qualifier`: qf.a_2?,
        private val `$parameters`: (() -> Any?)?,
        private val `$this_ralreRixFeedViewModel`: ComponentActivity
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val scope = bf.a_2.a(`$this_ralreRixFeedViewModel`)
            // The fifth argument is always null. Only the view model class differs between this
            // call and those in the other four factory classes.
            return ff.a_2.a(
                `$owner`,
                RalreRixFeedViewModel::class,
                `$qualifier`,
                `$parameters`,
                null,
                scope
            )
        }
    }

    /**
     * Reads viewModelStore from the activity each time it is invoked instead of holding it in a
     * field.
     */
    class RalreRixFeedViewModelStore(
        private val `$this_ralreRixFeedViewModel`: ComponentActivity
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = `$this_ralreRixFeedViewModel`.viewModelStore
    }

    /**
     * Same construction as the other factories, with MainFeedViewModel as the target class.
     */
    class MainFeedViewModelFactory(
        private val `$owner`: ViewModelStoreOwner,
        private val `$qualifier`: qf.a_2?,
        private val `$parameters`: (() -> Any?)?,
        private val `$this_mainFeedViewModel`: ComponentActivity
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val scope = bf.a_2.a(`$this_mainFeedViewModel`)
            return ff.a_2.a(
                `$owner`,
                MainFeedViewModel::class,
                `$qualifier`,
                `$parameters`,
                null,
                scope
            )
        }
    }

    /**
     * Like the other Store classes, it returns the activity's store on every call.
     */
    class MainFeedViewModelStore(
        private val `$this_mainFeedViewModel`: ComponentActivity
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = `$this_mainFeedViewModel`.viewModelStore
    }

    /**
     * Works as a one-argument callback, so it can be passed wherever a (ShowUploadComponent) ->
     * Unit handler is expected. It uses the injected view model source together with the enclosing
     * SponsorTree's binding.
     */
    class ShowUploadHandler(
        private val `$inject`: Inject,
        private val `this$0`: SponsorTree
    ) : Function1<FeedMainEvent.ShowUploadComponent, Unit> {
        /**
         * The event value is passed through unchanged; all the logic lives in
         * onShowUploadComponent.
         */
        override fun invoke(it: FeedMainEvent.ShowUploadComponent) {
            onShowUploadComponent(it)
        }

        /**
         * Stops without a change in two cases: no latest upload try exists, or the pager is on
         * index 2. Otherwise the container is made visible first, and then showUploadState gets
         * the post's return URL and its uploading and completed flags.
         */
        fun onShowUploadComponent(it: FeedMainEvent.ShowUploadComponent) {
            val vm = SponsorTree.getUploadViewModelOf(`$inject`)
            val upload = vm.latestUploadTry
            // A null latestUploadTry means there is nothing to show, so the handler returns before
            // reading the view binding.
            val uploadTry: ProfilePost = upload ?: return
            // The upload tile is not shown while the pager is on page index 2.
            if (SponsorTree.getBindingOf(`this$0`).viewPager.currentItem == 2) {
                return
            }
            // Visibility is set here, before showUploadState runs, so the state is applied to a
            // container that is already shown.
            SponsorTree.getBindingOf(`this$0`).uploadContainerComponent.show()
            SponsorTree.showUploadState(
                `this$0`,
                uploadTry.returnUrl(),
                uploadTry.isUploading,
                uploadTry.mediaUploadCompleted
            )
        }
    }

    /**
     * Same construction as the other factories, with FeedPrefetchViewModel as the target class.
     */
    class FeedPrefetchViewModelFactory(
        private val `$owner`: ViewModelStoreOwner,
        private val `$qualifier`: qf.a_2?,
        private val `$parameters`: (() -> Any?)?,
        private val `$this_feedPrefetchViewModel`: ComponentActivity
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val scope = bf.a_2.a(`$this_feedPrefetchViewModel`)
            return ff.a_2.a(
                `$owner`,
                FeedPrefetchViewModel::class,
                `$qualifier`,
                `$parameters`,
                null,
                scope
            )
        }
    }

    class FeedPrefetchViewModelStore(
        private val `$this_feedPrefetchViewModel`: ComponentActivity
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = `$this_feedPrefetchViewModel`.viewModelStore
    }

    /**
     * FeedPrefetchViewModel2 is a separate class from FeedPrefetchViewModel, so it has its own
     * factory and store pair.
     */
    class FeedPrefetchViewModel2Factory(
        private val `$owner`: ViewModelStoreOwner,
        private val `$qualifier`: qf.a_2?,
        private val `$parameters`: (() -> Any?)?,
        private val `$this_feedPrefetchViewModel2`: ComponentActivity
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val scope = bf.a_2.a(`$this_feedPrefetchViewModel2`)
            return ff.a_2.a(
                `$owner`,
                FeedPrefetchViewModel2::class,
                `$qualifier`,
                `$parameters`,
                null,
                scope
            )
        }
    }

    class FeedPrefetchViewModel2Store(
        private val `$this_feedPrefetchViewModel2`: ComponentActivity
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = `$this_feedPrefetchViewModel2`.viewModelStore
    }

    /**
     * Same construction as the other factories, with UploadViewModel as the target class.
     * ShowUploadHandler reads latestUploadTry from this view model type.
     */
    class UploadViewModelFactory(
        private val `$owner`: ViewModelStoreOwner,
        private val `$qualifier`: qf.a_2?,
        private val `$parameters`: (() -> Any?)?,
        private val `$this_uploadViewModel`: ComponentActivity
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val scope = bf.a_2.a(`$this_uploadViewModel`)
            return ff.a_2.a(
                `$owner`,
                UploadViewModel::class,
                `$qualifier`,
                `$parameters`,
                null,
                scope
            )
        }
    }

    /**
     * Returns the same activity store as the other Store classes.
     */
    class UploadViewModelStore(
        private val `$this_uploadViewModel`: ComponentActivity
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = `$this_uploadViewModel`.viewModelStore
    }

    // Clears the mute/unmute event after three seconds.
    private suspend fun SponsorTree.resetEventNoneAfterDelay() {
        delay(3000L)
        SponsorTree.getMuteUnmuteViewModelOf(this).setEventNone()
    }

    // Shows the mute confirmation toast on the main thread, then clears the event.
    private suspend fun SponsorTree.showMuteToastThenResetEvent() {
        // From call to reset, the delays alone add up to 500 ms + 3000 ms = 3.5 seconds. The
        // toast's own time on the main thread comes on top of that.
        delay(500L)
        // Only the toast work is switched to the main dispatcher. Both delays and the final
        // setEventNone run in the caller's context.
        withContext(Dispatchers.Main) {
            val message: String = this@showMuteToastThenResetEvent
                .getString(R2.string.success_message_mute_posts)
            this@showMuteToastThenResetEvent.showTopToast(false, message)
        }
        // This wait counts from the moment the toast is shown, not from when the helper was
        // called.
        delay(3000L)
        SponsorTree.getMuteUnmuteViewModelOf(this).setEventNone()
    }
}
