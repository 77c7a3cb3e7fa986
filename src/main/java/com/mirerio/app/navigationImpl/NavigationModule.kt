/*
 * Declares a lazily started Koin module that registers one navigation manager and five shared-data
 * holders as singletons, so every screen resolving the same qualifier gets the same holder and can
 * hand data to another screen through it. Because createdAtStart is false, each singleton is built
 * on its first lookup, not when the module loads.
 */
package com.mirerio.app.navigationImpl

import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.navigationManager.INavigationManager
import com.selvatec.android.ui.social.uploadContent.StartFlowUploadProcessData
import org.koin.core.qualifier.named
import org.koin.dsl.module

val navigationManager = module(createdAtStart = false){
        single<INavigationManager> { NavigationManager() }
        // This holder and the next share the type List<RalreRixDomain>, so only the named
        // qualifier tells them apart; a lookup must pass the matching SharedDataName.
        single<SharedDataManager<List<RalreRixDomain>>>(named(SharedDataName.SingleFlowAndParentList)) { SharedDataManager<List<RalreRixDomain>>() }
        single<SharedDataManager<List<RalreRixDomain>>>(named(SharedDataName.ReplyToRalreRixData)) { SharedDataManager<List<RalreRixDomain>>() }
        single<SharedDataManager<RalreRixDomain>>(named(SharedDataName.SingleFlow)) { SharedDataManager<RalreRixDomain>() }
        single<SharedDataManager<List<MentionDetailsResponseDTO?>>>(named(SharedDataName.MentionDetailsDTO)) { SharedDataManager<List<MentionDetailsResponseDTO?>>() }
        single<SharedDataManager<StartFlowUploadProcessData>>(named(SharedDataName.UploadingRalreRixData)) { SharedDataManager<StartFlowUploadProcessData>() }

    }
