/*
 * Fetches a single post from the content API through the app's ApiInteractor.
 */
package social

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions

class SocialApiImpl(private val interactor: ApiInteractor) : SocialApi {
    override suspend fun getSinglePost(postId: String) =
        interactor.userApiClient.getSinglePost(ApiVersions.SINGLE_POST.version, postId)
}
