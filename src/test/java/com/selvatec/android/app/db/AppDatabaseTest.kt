/*
 * Checks the DAOs of the app's Room database by writing rows through them and reading them back,
 * with a database built fresh for each test and closed after it. The tests cover replacement on
 * repeated keys, ordering of reads, in-place column updates, relation joins and the deletes. The
 * user profile, profile posts, normal feed, flow feed and cache-key tables each get one test. The
 * expected values below follow from the helpers' positional arguments.
 */
package com.selvatec.android.app.db

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.selvatec.android.app.db.entities.CacheKeyEntity
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixSocialDataEntity
import com.selvatec.android.app.db.entities.userProfile.convertInfluencerToDomainModel
import com.selvatec.android.app.db.entities.userProfile.convertSettingToDomain
import com.selvatec.android.data.FeedTileDto
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.quiz.LocalContentItem
import com.selvatec.android.data.ralreRix.RalreRixCitizenDto
import com.selvatec.android.data.ralreRix.RalreRixContentDto
import com.selvatec.android.data.ralreRix.RalreRixDTO
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Room database, built as LocalDataSourceModule builds it: each DAO's queries on the one schema. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val db = AppDatabase.newInstance(ApplicationProvider.getApplicationContext<Context>())

    @After
    fun close() = (db as AppDatabase).close()

    @Test
    fun profileIsStoredWithItsPreferencesAndReplaced() = runBlocking {
        // An empty citizenSettings object is enough for both conversions below.
        val dto = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(InfluencerProfileDto::class.java)
            .fromJson("""{"id":"u1","username":"ann","currencySymbol":"£","citizenSettings":{}}""")!!
        db.userDao().saveMyProfile(convertInfluencerToDomainModel(dto))
        db.pushAndInAppPreferences().saveMyPushAndInAppPreferences(convertSettingToDomain(dto))
        // The relation joins the profile to its preferences row, whose userId is the profile's id
        // "u1".
        val joined = db.userDao().getUsersWithPushAndInAppPreferences().first()!!
        assertEquals("ann", joined.user.username)
        assertEquals("£", joined.user.currencySymbol)
        assertEquals("u1", joined.pushAndInAppPreferencesProfile!!.userId)

        // Saving a second profile replaces the first, so the single read returns "bob".
        db.userDao().saveMyProfile(joined.user.copy(username = "bob"))
        assertEquals("bob", db.userDao().getMyProfile().first()!!.username)
        val prefs = db.pushAndInAppPreferences().getMyPushAndInAppPreferences().first()!!
        db.pushAndInAppPreferences().updateMyPushAndInAppPreferences(prefs.copy(citizenSettings = null))
        assertNull(db.pushAndInAppPreferences().getMyPushAndInAppPreferences().first()!!.citizenSettings)
        db.userDao().delete()
        assertNull(db.userDao().getMyProfile().first())
    }

    @Test
    fun profilePostsFilterByPrivacyAndUploadStateNewestFirst() = runBlocking {
        val dao = db.profilePostsDao()
        // The creation time is overridden so that the ordering checks depend only on the numbers
        // 1, 2 and 3 given below.
        fun post(id: String, privacy: String, createdAt: Long) = LocalContentItem(
            id, "uri", "image", "10", "u1", false, "10", null, null, null, null, "caption", null, null, "ann", privacy, null
        ).convertToProfilePost().copy(creationDateMilliseconds = createdAt)
        dao.saveUploadedItem(post("old", "public", 1))
        dao.saveUploadedItem(post("new", "public", 3))
        dao.saveUploadedItem(post("private", "private", 2))
        // The public filter drops "private" and orders by creation time descending: new (3), then
        // old (1).
        assertEquals(listOf("new", "old"), dao.getPosts("public").first().map { it.id })
        assertEquals(listOf("new", "private", "old"), dao.getAllPostsWithoutPrivacy().first().map { it.id })
        // Every freshly saved post counts as uploading.
        assertEquals(3, dao.getUploadingPosts().first().size)

        dao.updateProfilePostField("old", mediaUploadCompleted = false, isUploading = false)
        dao.updateProfilePostField("private", mediaUploadCompleted = false, isUploading = false)
        dao.updateProfilePostField("new", mediaUploadCompleted = true, isUploading = false)
        // Failed means not completed and not uploading: private and old, newest first.
        assertEquals(listOf("private", "old"), dao.getFailedPosts().first().map { it.id })
        assertEquals(emptyList<String>(), dao.getUploadingPosts().first().map { it.id })

        dao.updateProfilePostField("private", mediaUploadCompleted = false, isUploading = true)
        // All three posts were created before 4, yet only "old" is removed, the one neither
        // uploading nor completed.
        dao.deleteOldLocals(4)
        assertEquals(listOf("new", "private"), dao.getAllPostsWithoutPrivacy().first().map { it.id })
        dao.delete("private")
        // A missing id gives null rather than an error.
        assertNull(dao.getItem("private").first())
        assertEquals("caption", dao.getItem("new").first()!!.caption)
    }

    @Test
    fun normalFeedIsReplacedWholeAndSocialDataChangesInPlace() = runBlocking {
        val feed = db.feedDomainDao()
        fun tile(id: String) = FeedTileDto(id, null, null, null, null, "public", null, null, isMuted = null)
            .convertFeedTileDtoToFeedDomainItem()
        feed.saveFeed(listOf(tile("a"), tile("b")))
        // The second save replaces the whole feed, so "a" and "b" are gone.
        feed.saveFeed(listOf(tile("c"), tile("d")))
        feed.deletePost("d")
        assertEquals(listOf("c"), feed.getAllFeed().first().map { it.id })

        val social = db.feedSocialDataDao()
        // With these arguments, comments start at 2, follow is off, the influencer is the given
        // one and the saved time span is 5.
        fun row(postId: String, influencer: String) =
            FeedSocialDataDomainEntity(postId, influencer, 1, 0, 2, false, false, false, true, 5)
        social.insertSocialDataItem(row("c", "i1"))
        // Inserting "c" a second time leaves one row, so single() below does not throw.
        social.insertSocialDataItem(row("c", "i1"))
        social.insertSocialDataItem(row("e", "i1"))
        social.insertSocialDataItem(row("f", "i2"))
        social.updateDidLike("c")
        social.updateDidShare("c")
        social.addCountOfComments("c")
        // Following is applied to every row of influencer "i1", so both "c" and "e" change and the
        // following button is hidden.
        social.updateDidFollow("i1", 1, 0)
        val c = social.getSocialDataFeed("c").first().single()
        assertEquals(listOf(true, true, 3, true, false, "i1", 5L),
            listOf(c.didLike, c.didShare, c.countOfComments, c.didFollow, c.showFollowingButton, c.influencedId, c.savedTimeSpanInMillis))
        assertEquals(true, social.getSocialDataFeed("e").first().single().didFollow)
        assertEquals(false, social.getSocialDataFeed("f").first().single().didFollow)
        social.updateDidUnlike("c")
        social.removeCountOfComments("c")
        // Unliking clears didLike, and removing a comment takes the count from 3 back to 2.
        assertEquals(false to 2, social.getSocialDataFeed("c").first().single().let { it.didLike to it.countOfComments })

        social.deleteSomePostsOfSocialData(listOf("c", "e"))
        social.deleteAPostFromSocialData("f")
        assertEquals(0, social.getSocialDataFeed("f").first().size + social.getSocialDataFeed("c").first().size)
    }

    @Test
    fun flowFeedKeepsItsOrderJoinsSocialDataAndDeletesByKey() = runBlocking {
        val feed = db.ralreRixMainFeedDao()
        fun flow(id: String, owner: String, order: Int) = RalreRixDTO(
            id, null, null, RalreRixCitizenDto(owner, "Ann", false, null, "ann"), RalreRixContentDto("text $id", null),
            null, null, "2024-01-01T00:00:00Z", textLanguage = "en", isContentUnavailable = false, links = null
        ).convertToRalreRixMainFeedEntity().copy(orderIndex = order)
        // "old" is dropped by the next call, which replaces the stored feed.
        feed.onlySave(listOf(flow("old", "o1", 0)))
        feed.saveFeedAndRemoveOld(listOf(flow("b", "o1", 2), flow("a", "o1", 1), flow("c", "o2", 3)))
        // Reads follow orderIndex (a=1, b=2, c=3), not the insertion order b, a, c.
        assertEquals(listOf("a", "b", "c"), feed.getRalreRixFeed().first().map { it.flowId })
        assertEquals(setOf("a", "b", "c"), feed.getAllRalreRixIds().first().toSet())

        val social = db.ralreRixSocialDataFeedDao()
        // Each row starts with 4 likes, 0 reposts, 1 reply, 0 shares and owner "o1".
        fun row(id: String) = RalreRixSocialDataEntity(id, "", 4, 0, 1, 0, false, false, false, 9, "o1", 7)
        social.insertSocialDataItem(listOf(row("a"), row("b")))
        social.insertSocialDataItem(listOf(row("a")))
        social.likePost("a")
        // Each likePost adds one even when the post is already liked: a goes from 4 to 6.
        social.likePost("a")
        social.repostPost("a")
        social.addOneReplyCount("a")
        social.shareRalreRix("a")
        social.unlikePost("b")
        // "c" has no social row, so it is absent from the map and never looked up.
        val byId = social.getSocialDataRalreRixFeed(listOf("a", "b", "c")).first().associateBy { it.id }
        assertEquals(listOf(6L, true, 1L, true, 2L, 1L), byId.getValue("a").run { listOf(countOfLikes, didLike, countOfReposts, didRepost, countOfReplies, countOfShares) })
        assertEquals(3L to false, byId.getValue("b").run { countOfLikes to didLike })

        val withSocial = feed.getRalreRixFeedWithSocial().first()
        // The join keeps flow order, and "c" without a social row yields null.
        assertEquals(listOf(6L, 3L, null), withSocial.map { it.ralreRixFeedSocialDataDomain?.countOfLikes })

        feed.updateContentAndMentions("a", "edited", null, null)
        // "a" is still first by orderIndex, so the edited text is read there.
        assertEquals("edited", feed.getRalreRixFeed().first().first().contentText)
        feed.deleteRalreRix("a")
        // Deleting by influencer "o2" removes "c", leaving only "b".
        feed.deletePostsByInfluencerId("o2")
        assertEquals(listOf("b"), feed.getRalreRixFeed().first().map { it.flowId })
        social.deleteSingleSocialDataItem("a")
        // The id "x" and the influencer "nobody" match no row, so "b" survives both deletes.
        social.deleteSomeSocialDataItems(listOf("x"))
        social.deletePostsByInfluencerId("nobody")
        assertEquals(listOf("b"), social.getSocialDataRalreRixFeed(listOf("a", "b")).first().map { it.id })
        social.deleteAllFlowPosts()
        feed.deleteAllFlowPosts()
        assertEquals(0, social.getSocialDataRalreRixFeed(listOf("b")).first().size + feed.getRalreRixFeed().first().size)
    }

    @Test
    fun cacheKeysExpireStrictlyAndAreReplacedByKey() = runBlocking {
        val dao = db.cacheKeyDao()
        dao.insertCacheKeyItems(CacheKeyEntity("k", "v1", 1000))
        dao.insertCacheKeyItems(CacheKeyEntity("k", "v2", 1000))
        dao.insertCacheKeyItems(CacheKeyEntity("other", "o", 2000))
        // The second insert replaced "k". It is returned only while its expiry 1000 is greater
        // than the given time: 999 finds it, 1000 does not.
        assertEquals("v2", dao.getKey("k", 999).first()!!.value)
        assertNull(dao.getKey("k", 1000).first())
        dao.updateValueForKey("k", "v3")
        assertEquals("v3", dao.getKeyIgnoreTimeStamp("k").first()!!.value)

        dao.deleteExpiredData(1000)
        // A row whose expiry equals the given time is deleted, while "other" at 2000 stays.
        assertNull(dao.getKeyIgnoreTimeStamp("k").first())
        // A null key deletes nothing, as the read of "other" shows.
        dao.deleteCacheKeyItems(null)
        assertEquals("o", dao.getKeyIgnoreTimeStamp("other").first()!!.value)
        dao.deleteCacheKeyItems("other")
        assertNull(dao.getKeyIgnoreTimeStamp("other").first())
    }
}
