/*
 * Registers the flow-post delete, like, unlike, repost, unrepost, share and social-data use cases
 * with Koin so screens loading this module can inject them; each takes one constructor dependency
 * resolved from the loaded graph.
 */
package com.selvatec.android.di

import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.DeleteFlowPostsOnProfileUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.DeleteMyRalreRixOnMainFeedUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.DeleteSomeSocialDataOfFlowPostsUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.GetLocallyOrHttpSocialDataRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.LikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.RepostRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.ShareRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnlikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnrepostRalreRixUseCase
import com.selvatec.android.ui.social.socialListsRalreRix.di.ralreRixLinkModule
import org.koin.dsl.module

val flowsSharedModule = module{

    // factory builds a new instance on every injection, so callers share no use-case state; get()
    // resolves the single argument by its declared type and fails at injection if nothing provides
    // it.
    factory { DeleteMyRalreRixOnMainFeedUseCase(get()) }

    factory { DeleteFlowPostsOnProfileUseCase(get()) }

    factory { UnlikeRalreRixUseCase(get()) }

    factory { LikeRalreRixUseCase(get()) }

    factory { UnrepostRalreRixUseCase(get()) }

    factory { RepostRalreRixUseCase(get()) }

    factory { DeleteSomeSocialDataOfFlowPostsUseCase(get()) }

    factory { ShareRalreRixUseCase(get()) }

    factory { GetLocallyOrHttpSocialDataRalreRixUseCase(get()) }

    // Loading this module also loads ralreRixLinkModule's definitions, so callers need not list it
    // separately.
    includes(ralreRixLinkModule)
}
