/*
 * Holds the app's network clients behind one type as var properties that can be replaced after
 * construction. AppInitializer stores an implementation in Interactors.api and passes its user and
 * media clients to MediaUploaderImpl.
 */
package com.selvatec.android.app.interactors

import com.selvatec.android.network.ApiClient
import com.selvatec.android.network.AuthRefreshClient
import com.selvatec.android.network.GraphInstagramClient
import com.selvatec.android.network.InstagramClient
import com.selvatec.android.network.MediaApiClient
import com.selvatec.android.network.TikTokClient
import com.selvatec.android.network.UserApiClient
import com.selvatec.android.ui.social.socialListsRalreRix.data.network.EightExternalLinksClient

interface ApiInteractor {

    var authRefreshClient: AuthRefreshClient

    var apiClient: ApiClient

    var userApiClient: UserApiClient

    var mediaApiClient: MediaApiClient

    var instagramClient: InstagramClient

    var tikTokClient: TikTokClient

    var graphInstagram: GraphInstagramClient

    var externalLinksClient: EightExternalLinksClient

}
