/*
 * Builds the Room database that the app reaches through IAppDatabase, with the Gson converters
 * registered for non-primitive columns. If the first build throws, the database file is deleted
 * and every stored row is lost, then the build is tried once more; a second failure goes to the
 * caller.
 */
package com.selvatec.android.app.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.selvatec.android.app.db.entities.CacheKeyEntity
import com.selvatec.android.app.db.entities.DATABASE_VERSION
import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedDomainItem
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixMainFeedEntity
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixSocialDataEntity
import com.selvatec.android.app.db.entities.userProfile.PushAndInAppPreferencesProfile
import com.selvatec.android.app.db.entities.userProfile.UserProfile

@Database(
    entities = [UserProfile::class, FeedDomainItem::class, ProfilePost::class, PushAndInAppPreferencesProfile::class,
        FeedSocialDataDomainEntity::class, CacheKeyEntity::class, RalreRixMainFeedEntity::class, RalreRixSocialDataEntity::class],
    version = DATABASE_VERSION
)
@TypeConverters(TypeWeAre8Converters::class)
abstract class AppDatabase : RoomDatabase(), IAppDatabase {

    companion object {
        fun newInstance(context: Context): IAppDatabase {
            return try {
                Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    "weare8-db"
                ).fallbackToDestructiveMigration()
                    .build()
            } catch (ex: Exception) {
                // Drop the broken database file and build it again
                context.deleteDatabase("weare8-db")
                Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    "weare8-db"
                ).fallbackToDestructiveMigration()
                    .build()
            }
        }
    }

}
