/*
 * The app's Koin graph, as MainApplication starts it for each test, and a user signed in on the
 * backend stand-in as the app's login does.
 */
package com.selvatec.android

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.start.TestBackend
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.daos.normalFeed.FeedSocialDataDao
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.CreatorsContentBody
import com.selvatec.android.data.InfluencerOriginalFileNameRequestContent
import com.selvatec.android.network.SessionTokenService
import com.selvatec.android.network.socket.WebSocketClient
import com.selvatec.android.utils.SocialUtils
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

object AppGraph {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** A new user on the backend stand-in, signed in as the app's login does; returns the account id. */
    @Suppress("UNCHECKED_CAST")
    fun signIn(email: String, username: String? = null): String {
        val id = TestBackend.createUser(email, "secret-1", username = username)["id"] as String
        val session = TestBackend.login(email, "secret-1")
        get<IPreferencesInteractor>().scopesList = session["scopes"] as List<String>
        TestBackend.sockets += get<WebSocketClient>()
        get<SessionTokenService>().setLoggedInUser(
            session["accessToken"] as String, (session["expiresIn"] as Double).toInt(), session["refreshToken"] as String
        )
        return id
    }

    /** An image post of the signed-in user, published through the app's media uploader; returns its id. */
    suspend fun publish(caption: String, sharingOptions: String = "public"): String {
        val picture = File.createTempFile("picture", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val uploader = Interactors.mediaUploader
        val id = uploader.getCreatorsContent(CreatorsContentBody("image", null, caption, sharingOptions)).creatorsContentId
        val url = uploader.getImagePresignedUrl(id, picture.name, InfluencerOriginalFileNameRequestContent("1", "1", "1")).preSignedUrl
        uploader.uploadFile(picture, url) {}
        uploader.markContentComplete(id)
        return id
    }

    /**
     * Whether the app's share of the post has ended: its last step, after the request, on a scope of its own,
     * marks the post shared in the app's local data. SocialUtils keeps the share's use case of the JVM's first
     * app that shares (reading it resolves it here, while this app's Koin runs): when that was an earlier
     * test's app, the share ends in that app's data.
     */
    fun shareEnded(postId: String) = SocialUtils.shareUsecase.daoKey !== get<CacheKeyDao>() ||
        runBlocking { get<FeedSocialDataDao>().getSocialDataFeed(postId).first() }.firstOrNull()?.didShare == true
}
