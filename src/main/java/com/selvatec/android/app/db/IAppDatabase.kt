/*
 * Declares the DAO accessors for the app's local database, so callers can depend on this interface
 * instead of the Room class; AppDatabase implements it and newInstance returns it as this type.
 * The accessors cover profiles, feeds and flow posts with their social data, cache keys and
 * notification preferences.
 */
package com.selvatec.android.app.db

import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.daos.ralreRix.RalreRixFeedDao
import com.selvatec.android.app.db.daos.ralreRix.RalreRixSocialDataDao
import com.selvatec.android.app.db.daos.normalFeed.FeedDomainDao
import com.selvatec.android.app.db.daos.normalFeed.FeedSocialDataDao
import com.selvatec.android.app.db.daos.profile.ProfileDao
import com.selvatec.android.app.db.daos.profile.ProfilePostsDao
import com.selvatec.android.app.db.daos.profile.PushAndInAppPreferencesDao

interface IAppDatabase {

    fun userDao(): ProfileDao

    fun profilePostsDao(): ProfilePostsDao

    fun feedDomainDao(): FeedDomainDao

    fun feedSocialDataDao(): FeedSocialDataDao

    fun ralreRixMainFeedDao(): RalreRixFeedDao

    fun ralreRixSocialDataFeedDao(): RalreRixSocialDataDao

    fun cacheKeyDao(): CacheKeyDao

    fun pushAndInAppPreferences(): PushAndInAppPreferencesDao

}
