/*
 * Exercises the post, social data, feed, ads and funds repositories taken from AppGraph while one
 * test backend runs for the whole class. Each signIn switches the acting user. So the order of
 * signIn and publish calls decides who authors a post and who acts on it. Where the app has no
 * path of its own, such as ad campaigns, watching an ad and wallet earnings, the test sets the
 * backend's state directly through TestBackend.backend.
 */
package com.selvatec.android.app.repositories

import app.ads.AdsInteractor
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.app.delegations.feedImplementer.feedRepo.IFeedRepository
import com.selvatec.android.app.repositories.funds.IFundsRepo
import com.selvatec.android.app.repositories.postRepository.IPostRepository
import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.money.BalanceDTO
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen's feed repositories (likes, the friends feed, ads and the wallet header) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedRepositoriesTest {
    /**
     * A getter, so each use looks the repository up again after the latest signIn instead of
     * keeping one from when the class was built.
     */
    private val posts get() = AppGraph.get<IPostRepository>()

    @Test
    fun aLikeAndAnUnlikeChangeThePostsCountAndLikedFlag() = runBlocking {
        val poster = AppGraph.signIn("poster@example.com")
        val id = AppGraph.publish("likeable")
        AppGraph.signIn("fan@example.com")
        val social = AppGraph.get<ISocialDataRepository>()
        // Calls the network fetch first and then reads the first value of getSocialData, so the
        // pair reflects the like or unlike just sent.
        val likes = suspend {
            social.getSocialDataOfPostNetworkFeed(id, poster)
            social.getSocialData(id, poster).first()!!.let { it.countOfLikes to it.didLike }
        }

        posts.likePost(id)
        // One like by the fan gives a count of 1 with didLike true; the unlike brings it back to 0
        // and false.
        assertEquals(1 to true, likes())
        posts.unLikePost(id)
        assertEquals(0 to false, likes())
    }

    @Test
    fun theFriendsFeedHoldsThePostsOfThePeopleFollowed() = runBlocking {
        val friend = AppGraph.signIn("friend@example.com")
        AppGraph.publish("for followers", "private")
        AppGraph.signIn("stranger@example.com")
        AppGraph.publish("for everyone")
        AppGraph.signIn("follower@example.com")
        val feed = AppGraph.get<IFeedRepository>()
        val captions = suspend { feed.getFollowingFeed("", 20).posts.map { it.captionDto?.content } }

        // Before following, neither the friend's private post nor the stranger's public one is in
        // the following feed.
        assertEquals(emptyList<String>(), captions())
        // Follows the friend, with true as the follow flag and no-op callbacks. Afterwards only
        // the friend's post appears, never the stranger's.
        posts.didFollowOrUnfollow(friend, "", true, {}, {})
        assertEquals(listOf("for followers"), captions())
    }

    @Test
    fun aWatchedAdLeavesTheCampaignFeedAndPaysIntoTheWalletHeader() = runBlocking {
        AppGraph.signIn("viewer@example.com")
        TestBackend.backend.ads.addCampaign("Sponsored by a bakery", 25, 10)
        val ads = AdsInteractor(AppGraph.get(), AppGraph.get())
        // While the campaign is unwatched, one open delivery with a token is expected; that token
        // is what the backend's watch call takes.
        val delivery = ads.getAds().first()
        assertEquals(listOf(1, "Open"), listOf(delivery.adCount, delivery.deliveryStatus))
        assertEquals(listOf("Sponsored by a bakery"), ads.getPossibleTexts().first().adsAvailableAdTiles.map { it.text })

        TestBackend.backend.ads.watch(delivery.adToken!!)
        // Once watched, the campaign no longer counts, so the delivery drops to zero with status
        // None.
        assertEquals(listOf(0, "None"), ads.getAds().first().let { listOf(it.adCount, it.deliveryStatus) })
        assertEquals("0.25", AppGraph.get<IFundsRepo>().getAvailablePendingPledgeFunds().first()!!.pendingBalance)
    }

    @Test
    fun theTotalsFlowCarriesTheEarnedAndTheDonatedBalance() = runBlocking {
        // 125 is earned and the earned balance reads "1.25", so the amount is in hundredths.
        // Nothing was donated, so that balance reads "0.00".
        TestBackend.backend.wallet.earn(AppGraph.signIn("earner@example.com"), 125)
        val totals = AppGraph.get<IFundsRepo>().getTotalEarnedAndTotalDonated(NetworkPolicy.Cache).first()
        // The flow's value is read as a Pair of Resource values, earned first and donated second,
        // each holding a BalanceDTO.
        val (earned, donated) = totals as Pair<*, *>
        assertEquals(listOf("1.25", "0.00"), listOf(earned, donated).map { ((it as Resource<*>).data as BalanceDTO).amount?.value })
    }

    /**
     * Starts the test backend once before this class's tests and stops it after them, so all of
     * its tests share one backend and its accounts.
     */
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
