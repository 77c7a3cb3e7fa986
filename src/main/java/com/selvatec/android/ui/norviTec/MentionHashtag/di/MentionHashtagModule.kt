/*
 * Wires mention and hashtag search into Koin: the view model gets its three dependencies resolved
 * by type, and each use case gets the repository bound below.
 */
package com.selvatec.android.ui.norviTec.MentionHashtag.di

import com.selvatec.android.ui.norviTec.MentionHashtag.IMentionHashtagRepository
import com.selvatec.android.ui.norviTec.MentionHashtag.MentionHashtagRepositoryImpl
import com.selvatec.android.ui.norviTec.MentionHashtag.MentionHashtagViewModel
import com.selvatec.android.ui.norviTec.MentionHashtag.useCases.SearchHashTagUseCase
import com.selvatec.android.ui.norviTec.MentionHashtag.useCases.SearchMentionUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mentionHashtagModule = module {

    viewModel { MentionHashtagViewModel(get(), get(), get()) }

    // Binding the implementation to the interface lets both use cases resolve it, and factory
    // builds a new instance on each get().
    factory<IMentionHashtagRepository> { MentionHashtagRepositoryImpl(get()) }

    factory { SearchHashTagUseCase(get()) }
    factory { SearchMentionUseCase(get()) }
}
