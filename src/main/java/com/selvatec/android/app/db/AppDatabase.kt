/*
 * Builds the Room database that the app reaches through IAppDatabase, with the Gson converters
 * registered for non-primitive columns. If the first build throws, the database file is deleted
 * and every stored row is lost, then the build is tried once more; a second failure goes to the
 * caller.
 */
package com.selvatec.android.app.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@TypeConverters(TypeWeAre8Converters::class)
abstract class AppDatabase : RoomDatabase(), IAppDatabase {

    companion object {
        fun newInstance(context: Context): IAppDatabase {
            return try {
                Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    "weare8-db"
                ).e()
                    .build()
            } catch (ex: Exception) {
                // Drop the broken database file and build it again
                context.deleteDatabase("weare8-db")
                Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    "weare8-db"
                ).e()
                    .build()
            }
        }
    }

}
