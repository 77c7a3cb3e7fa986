/*
 * Registers the local database and its DAOs as Koin singletons for injection. Each DAO is taken
 * from the one IAppDatabase instance, resolved through db(), so all DAOs share a database.
 */
package com.selvatec.android.di

import com.selvatec.android.app.db.AppDatabase
import com.selvatec.android.app.db.IAppDatabase
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.daos.ralreRix.RalreRixFeedDao
import com.selvatec.android.app.db.daos.ralreRix.RalreRixSocialDataDao
import com.selvatec.android.app.db.daos.normalFeed.FeedDomainDao
import com.selvatec.android.app.db.daos.normalFeed.FeedSocialDataDao
import com.selvatec.android.app.db.daos.profile.ProfileDao
import com.selvatec.android.app.db.daos.profile.ProfilePostsDao
import com.selvatec.android.app.db.daos.profile.PushAndInAppPreferencesDao
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * createdAtStart makes Koin build these singletons eagerly when it starts, not on first injection.
 */
val localDataSourceModule = module(createdAtStart = true) {

  // androidContext() works only if the Koin setup registered an Android context.
  single<IAppDatabase> { AppDatabase.newInstance(androidContext()) }

  single<ProfileDao> { db().userDao() }

  single<ProfilePostsDao> { db().profilePostsDao() }

  single<FeedDomainDao> { db().feedDomainDao() }

  single<FeedSocialDataDao> { db().feedSocialDataDao() }

  single<PushAndInAppPreferencesDao> { db().pushAndInAppPreferences() }

  single<CacheKeyDao> { db().cacheKeyDao() }

  single<RalreRixFeedDao> { db().ralreRixMainFeedDao() }

  single<RalreRixSocialDataDao> { db().ralreRixSocialDataFeedDao() }
}

/**
 * Looks up the IAppDatabase singleton from the current Koin scope, for use inside definition
 * blocks.
 */
fun Scope.db(): IAppDatabase = get<IAppDatabase>()
