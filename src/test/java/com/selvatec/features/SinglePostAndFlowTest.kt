/*
 * Robolectric tests that open the single post screen (ASinglePost) and SingleRalreRixActivity
 * against TestBackend, which is started once for the class and stopped after it. Each test signs
 * in through AppGraph and creates its content, either with the app's own uploader (publish) or
 * with HTTP posts carrying a login token. It then builds the screen's intent through the
 * navigation implementation, launches it in an ActivityScenario, and polls with waitFor until the
 * view model's state or the backend's record matches. The companion reaches private state by
 * reflection, both the view model delegate and a holder's timer. Tests that set JVM-wide state
 * (Interactors.preferences.influencerId, UploadHelper.workerIdsMappedWithContentId, WorkManager)
 * reset it at their end, so later tests start clear.
 */
package com.selvatec.features

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvatec.android.ui.feedComponents.feedViewHolders.PostHolder
import androidx.appcompat.app.AlertDialog
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.editPostBottomSheet.UsersPostBottomSheet
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.uploadPostBottomSheet.UserPostFailedUploadBottomSheet
import com.welledor.sdk.AppResources
import app.res2.Id
import com.selvatec.android.ui.social.uploadContent.UploadWorker
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.welledor.sdk.R
import org.robolectric.shadows.ShadowDialog
import androidx.test.core.app.ActivityScenario
import app.start.AppLauncher
import app.start.TestBackend
import com.mirerio.app.navigationImpl.NavigateToSinglePostImplementation
import com.selvatec.android.AppGraph
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.CreatorsContentBody
import com.selvatec.android.data.InfluencerOriginalFileNameRequestContent
import app.ralrerix.SingleRalreRixViewModel
import com.mirerio.app.navigationImpl.NavigateToSingleRalreRixImplementation
import com.selvatec.features.singlePostView.ASinglePost
import com.selvatec.features.singleRalreRix.SingleRalreRixActivity
import com.selvatec.android.ui.social.socialListsRalreRix.SocialListRalreRixActivity
import com.selvatec.android.ui.social.socialListsRalreRix.SocialListRalreRixViewModel
import com.selvatec.android.ui.social.socialListsRalreRix.handleFlowReactions
import com.selvatec.android.data.ralreRix.RalreRixReactionItemDTO
import com.selvatec.android.data.ralreRix.RalreRixReactionsResponse
import com.selvatec.android.data.ralreRix.ReactionTypeRalreRixEnum
import com.selvatec.features.singlePostView.SinglePostViewModel
import java.io.File
import java.time.Duration
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The single post screen, opened by the intent the navigation manager builds. */
@RunWith(RobolectricTestRunner::class)
class SinglePostAndFlowTest {

    /**
     * Checks that the screen's view model loads the post named by the intent's id, with the
     * caption it was published with.
     */
    @Test
    fun aPostOpensByItsIdFromTheNavigationManagersIntent() {
        AppGraph.signIn("single@example.com")
        // The returned id is the creators-content id that the backend's record is keyed by.
        val id = publish("my caption")
        // The two boolean flags are both false here; the failed-upload test passes true for both,
        // as its notification does. The !! fails the test at once if the navigation implementation
        // returns no intent.
        val intent = NavigateToSinglePostImplementation()(WeakReference<Context>(AppGraph.app), id, false, "", "", false)!!
        ActivityScenario.launch<ASinglePost>(intent).use { scenario ->
            lateinit var viewModel: SinglePostViewModel
            // onActivity runs on the main thread, and viewModel() reads the activity's
            // "viewModel$delegate" field, so the instance is the one the screen itself uses.
            scenario.onActivity { viewModel = it.viewModel() }
            // singlePost stays null until the load completes, so the assertion below only runs on
            // loaded data.
            waitFor { viewModel.state.value.singlePost != null }
            assertEquals(id to "my caption", viewModel.state.value.singlePost!!.let { it.id to it.caption })
        }
    }

    /**
     * Checks that the share icon opens a chooser around the post's link, and that the backend
     * records the share.
     */
    @Test
    fun aPostIsSharedFromItsShareIconAsItsLinkAndCountedOnTheBackend() {
        // signIn returns the account's id, which is what the backend puts into sharedBy.
        val me = AppGraph.signIn("sharing@example.com")
        val id = publish("to share")
        ActivityScenario.launch<ASinglePost>(intent(id)).use { scenario ->
            lateinit var activity: ASinglePost
            scenario.onActivity { activity = it }
            tapOnceReady(activity, R.id.share_icon_container)
            // Under Robolectric, startActivity only records the intent, so the next started one is
            // the chooser; the shared text sits in the Intent wrapped under EXTRA_INTENT.
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals("https://app.example/posts/$id", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
            // The wait needs both the backend's sharedBy entry and AppGraph.shareEnded(id), so the
            // scenario does not close while either is still pending.
            waitFor { me in TestBackend.backend.content.post(id)!!.sharedBy && AppGraph.shareEnded(id) }
        }
    }

    /**
     * Two posts each get a work request mapped to their id; deleting one must cancel only its own
     * request and leave the other's enqueued.
     */
    @Test
    fun anOwnPostIsLikedThenDeletedFromItsSheetCancellingOnlyItsUploadWork() {
        // the app's login keeps the account's id: the post's menu tells one's own posts by it
        Interactors.preferences.influencerId = AppGraph.signIn("deleter@example.com")
        // This post is liked and deleted.
        val id = publish("to delete")
        // This post is never touched; its work request is the one that must survive the deletion.
        val other = publish("still uploading")
        val work = WorkManager.getInstance(AppGraph.app)
        // The charging constraint keeps each request from running, so its state only changes if
        // something cancels it. Registering work id to post id in UploadHelper's map ties each
        // request to its post; destructuring the two-element list yields the ids in the order id,
        // other.
        val (mine, theirs) = listOf(id, other).map { postId ->
            OneTimeWorkRequestBuilder<UploadWorker>().setConstraints(Constraints.Builder().setRequiresCharging(true).build()).build()
                .also { work.enqueue(it); UploadHelper.workerIdsMappedWithContentId[it.id] = postId }.id
        }
        // The screen opens on the post being deleted, not on the other one.
        ActivityScenario.launch<ASinglePost>(intent(id)).use { scenario ->
            lateinit var activity: ASinglePost
            scenario.onActivity { activity = it }
            // the heart answers once the post's social data is in
            tapOnceReady(activity, R.id.heart_icon_container)
            // the like goes out when the holder's debounce timer ends (Robolectric's timers end only when told)
            val holder = postHolder(activity.window.decorView)
            // countDownTimer is private to PostHolder, so it is read by reflection; invokeFinish
            // runs the timer's onFinish now instead of waiting for a clock that Robolectric does
            // not advance on its own.
            shadowOf(PostHolder::class.java.getDeclaredField("countDownTimer").apply { isAccessible = true }.get(holder) as CountDownTimer).invokeFinish()
            waitFor { TestBackend.backend.content.post(id)!!.likedBy.isNotEmpty() }

            // the post's menu opens the own-post sheet
            AppLauncher.tap(activity.findViewById(R.id.menu_icon_container))
            // singleOrNull gives null while the sheet is missing or duplicated, and view stays
            // null until the fragment has created it, so the tap below only happens on a laid-out
            // sheet.
            waitFor { activity.supportFragmentManager.fragments.filterIsInstance<UsersPostBottomSheet>().singleOrNull()?.view != null }
            activity.supportFragmentManager.fragments.filterIsInstance<UsersPostBottomSheet>().single().requireView().findViewById<View>(R.id.delete_container).let(AppLauncher::tap)
            // The delete asks for confirmation in a dialog, and the positive button confirms it.
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            AppLauncher.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            waitFor { TestBackend.backend.content.post(id)!!.status == "deleted" }
            // The list order matches [mine, theirs]: only the deleted post's request ends
            // CANCELLED, and the other one is still ENQUEUED.
            assertEquals(listOf(WorkInfo.State.CANCELLED, WorkInfo.State.ENQUEUED), listOf(mine, theirs).map { work.getWorkInfoById(it).get()!!.state })
        }
        // The cleanup clears WorkManager, the id map and influencerId, all shared across the JVM,
        // so the next test starts without them.
        work.cancelAllWork()
        UploadHelper.workerIdsMappedWithContentId.clear()
        Interactors.preferences.influencerId = null
    }

    /**
     * A post whose media never arrived is opened the way the failed upload's notification opens
     * it, then deleted from the failed-upload sheet.
     */
    @Test
    fun aPostWhoseUploadFailedIsDeletedFromTheFailedUploadSheet() {
        // influencerId must hold this account's id so that the post counts as the user's own.
        Interactors.preferences.influencerId = AppGraph.signIn("failed@example.com")
        // the upload stopped after the post was created: its media never came
        val id = runBlocking { Interactors.mediaUploader.getCreatorsContent(CreatorsContentBody("image", null, "never uploaded", "public")).creatorsContentId }
        // the sheet opens only while the network is up
        val connectivity = AppGraph.app.getSystemService(ConnectivityManager::class.java)
        // Marks the active network as having internet capability, because the sheet checks
        // connectivity before it opens.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // as the failed upload's notification opens it
        val intent = NavigateToSinglePostImplementation()(WeakReference<Context>(AppGraph.app), id, true, "", "", true)!!
        // The intent passes true for both flags, unlike the plain intent helper.
        ActivityScenario.launch<ASinglePost>(intent).use { scenario ->
            lateinit var activity: ASinglePost
            scenario.onActivity { activity = it }
            // tapOnceReady waits for the view's click listener and advances the clock a second, so
            // the first tap is not dropped.
            tapOnceReady(activity, Id.containerFailedIcon)
            waitFor { activity.supportFragmentManager.fragments.filterIsInstance<UserPostFailedUploadBottomSheet>().singleOrNull()?.view != null }
            // This sheet's delete row is looked up through AppResources.ViewIds rather than R.id.
            activity.supportFragmentManager.fragments.filterIsInstance<UserPostFailedUploadBottomSheet>().single().requireView().findViewById<View>(AppResources.ViewIds.delete_container).let(AppLauncher::tap)
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            AppLauncher.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            // A post with no uploaded media can still be deleted; the backend record's status
            // becomes "deleted".
            waitFor { TestBackend.backend.content.post(id)!!.status == "deleted" }
        }
        // Resets the shared influencerId so that later tests do not see this account as the post
        // owner.
        Interactors.preferences.influencerId = null
    }

    /**
     * A top-level item and a reply to it are posted through the backend's HTTP API; the screen
     * must load the item and show the reply in its feed.
     */
    @Test
    fun aFlowOpensByItsIdWithItsReplies() {
        AppGraph.signIn("flows@example.com")
        // A separate login yields the bearer token that the direct HTTP posts below need.
        val token = TestBackend.login("flows@example.com", "secret-1")["accessToken"] as String
        val flow = TestBackend.post("api.backend.example/eightflowsapi/v1/flow/top-level", mapOf("text" to "a thread"), token)["flowId"] as String
        // parentId links the reply to the top-level item, and the backend answers with the reply's
        // own flowId.
        val reply = TestBackend.post("api.backend.example/eightflowsapi/v1/flow/reply", mapOf("text" to "a reply", "parentId" to flow), token)["flowId"] as String
        val intent = NavigateToSingleRalreRixImplementation()(WeakReference<Context>(AppGraph.app), flow, "")!!
        ActivityScenario.launch<SingleRalreRixActivity>(intent).use { scenario ->
            lateinit var viewModel: SingleRalreRixViewModel
            // This activity's delegate field is named singleFlowViewModel, so that name is passed
            // instead of the default.
            scenario.onActivity { viewModel = it.viewModel("singleFlowViewModel") }
            // The wait needs both the reply in the feed and the single item loaded, because they
            // arrive separately.
            waitFor { viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.any { it.flowId == reply } && viewModel.feedState.stateCurrentValue.singleRalreRix != null }
            assertEquals(flow, viewModel.feedState.stateCurrentValue.singleRalreRix?.flowId)
        }
    }

    /**
     * A liked item's likers screen is opened from the item's screen; its list then takes a further
     * page, appended after the first.
     */
    @Test
    fun aFlowsLikersListOpensFromTheFlow() {
        val me = AppGraph.signIn("reactions@example.com")
        val token = TestBackend.login("reactions@example.com", "secret-1")["accessToken"] as String
        val flow = TestBackend.post("api.backend.example/eightflowsapi/v1/flow/top-level", mapOf("text" to "liked"), token)["flowId"] as String
        // The like comes from the signed-in account, so it is the only liker at first.
        TestBackend.post("api.backend.example/eightflowsapi/v1/flows/like", mapOf("postId" to flow), token)
        val intent = NavigateToSingleRalreRixImplementation()(WeakReference<Context>(AppGraph.app), flow, "")!!
        // use returns its lambda's value, so reactions is the intent the item's screen started;
        // the first scenario is closed before the second one launches.
        val reactions = ActivityScenario.launch<SingleRalreRixActivity>(intent).use { scenario ->
            lateinit var activity: SingleRalreRixActivity
            scenario.onActivity { activity = it }
            // The navigation method is called directly instead of through a tap, so no view needs
            // to be ready.
            activity.goToRalreRixLikeList(flow, 1, 0, 0, "reactions")
            shadowOf(activity).nextStartedActivity
        }
        ActivityScenario.launch<SocialListRalreRixActivity>(reactions).use { scenario ->
            lateinit var viewModel: SocialListRalreRixViewModel
            scenario.onActivity { viewModel = it.viewModel() }
            // lovesList fills asynchronously; it holds exactly the one liker before the assertion.
            waitFor { viewModel.stateWrapper.stateCurrentValue.lovesList.isNotEmpty() }
            assertEquals(listOf(me), viewModel.stateWrapper.stateCurrentValue.lovesList.map { it.id })
            // a final page, asked for with the first page's token, as a server answers it: one more liker and an empty token
            val last = RalreRixReactionsResponse("", listOf(RalreRixReactionItemDTO("None", "lee-id", "Lee", null, "lee", false, false)))
            // The response is fed straight into the view model's handler, with no network call;
            // its empty token marks the page as the last one.
            runBlocking { viewModel.handleFlowReactions(ReactionTypeRalreRixEnum.Love, last, "30") }
            // The new liker is appended after the existing one, so the list grows from [me] to
            // [me, "lee-id"] instead of being replaced.
            assertEquals(listOf(me, "lee-id"), viewModel.stateWrapper.stateCurrentValue.lovesList.map { it.id })
        }
    }

    companion object {
        /**
         * The plain intent for the post screen, with both flags false and empty strings, used by
         * the tests that need nothing special.
         */
        fun intent(id: String) = NavigateToSinglePostImplementation()(WeakReference<Context>(AppGraph.app), id, false, "", "", false)!!

        /**
         * The file is created once, when the companion initialises, and every publish call shares
         * it; three bytes are enough for an upload body.
         */
        private val picture = File.createTempFile("picture", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        /** A published image post of the signed-in user, made through the app's uploader. */
        fun publish(caption: String): String = runBlocking {
            // The steps run in order: the content record gives the id, the id gets a presigned
            // URL, the file goes to that URL, and only then is the content marked complete.
            val uploader = Interactors.mediaUploader
            val id = uploader.getCreatorsContent(CreatorsContentBody("image", null, caption, "public")).creatorsContentId
            val url = uploader.getImagePresignedUrl(id, picture.name, InfluencerOriginalFileNameRequestContent("1", "1", "1")).preSignedUrl
            // The progress callback is ignored.
            uploader.uploadFile(picture, url) {}
            uploader.markContentComplete(id)
            // runBlocking returns the lambda's last value, so publish returns the content id.
            id
        }

        /**
         * Taps the view once it answers taps, after a second of the clock (the app's safe clicks drop a
         * tap within a second of the clock's start; a device's clock has long been running).
         */
        fun tapOnceReady(activity: android.app.Activity, id: Int) {
            // A view without a click listener would swallow the tap, so the tap waits until the
            // screen has bound one.
            waitFor { activity.findViewById<View>(id)?.hasOnClickListeners() == true }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            AppLauncher.tap(activity.findViewById(id))
        }

        /** The post's holder in the screen's pager. */
        fun postHolder(view: View): PostHolder? = (view as? RecyclerView)?.findViewHolderForAdapterPosition(0) as? PostHolder
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { postHolder(group.getChildAt(it)) } }

        /** The screen's view model, as its `by viewModel()` delegate holds it. */
        @Suppress("UNCHECKED_CAST")
        fun <T> Any.viewModel(name: String = "viewModel"): T =
            (javaClass.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(this) as Lazy<T>).value

        /** Lets the app run (its clock too: likes are sent after a short debounce) until the condition holds. */
        fun waitFor(condition: () -> Boolean) {
            // Frame 0 is waitFor itself and frame 1 is its caller, so a timeout message names the
            // test line that waited.
            val at = Throwable().stackTrace[1]
            AppLauncher.until({ "timed out at $at" }, check = condition)
        }

        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
