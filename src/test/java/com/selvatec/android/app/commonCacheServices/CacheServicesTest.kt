/*
 * Tests two typed cache services that keep their values in the cache-key table of a database built
 * fresh for each test and closed after it. The first test counts calls to a source lambda to show
 * when each network policy reads the cache and when it asks the source. The second test shows
 * which fund reads honour the stored expiry.
 */
package com.selvatec.android.app.commonCacheServices

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.selvatec.android.app.db.AppDatabase
import com.selvatec.android.data.CountResponse
import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/** The typed caches on the app's database: when they call the source, what they emit and store. */
@RunWith(RobolectricTestRunner::class)
class CacheServicesTest {

    private val db = AppDatabase.newInstance(ApplicationProvider.getApplicationContext<Context>())

    @After
    fun close() = (db as AppDatabase).close()

    @Test
    fun cachedValueServesTheCachePolicyUntilItExpiresAndNetworkPolicyAddsTheFreshValue() = runBlocking {
        val cache = PendingRequestCountCacheServiceImpl(Gson(), db.cacheKeyDao())
        var calls = 0
        // Each call of the source lambda bumps calls, and the result is every count the returned
        // flow emits, in order.
        suspend fun counts(value: Int, expiration: Duration, policy: NetworkPolicy) =
            cache.fetchFromCacheOrSource("unseen", expiration, { calls++; CountResponse(value) }, policy)
                .toList().map { it.data?.count }

        // The cache is empty, so the source is called and its value 3 is emitted and stored.
        assertEquals(listOf(3), counts(3, 5.minutes, NetworkPolicy.Cache))
        // Within the five minutes, the stored 3 is served and the source's 4 is never asked for,
        // as the count of 1 at the next line shows.
        assertEquals(listOf(3), counts(4, 5.minutes, NetworkPolicy.Cache))
        assertEquals(1, calls)
        // The Network policy emits the stored 3 first, then the source's 5, making the second
        // source call.
        assertEquals(listOf(3, 5), counts(5, Duration.ZERO, NetworkPolicy.Network))
        // The fresh value was stored already expired, so the Cache policy asks the source again.
        assertEquals(listOf(6), counts(6, 5.minutes, NetworkPolicy.Cache))
        assertEquals(3, calls)
    }

    @Test
    fun availableFundsAreReadPastTheirExpiryAndUpdatedInPlace() = runBlocking {
        val funds = FundsCacheServiceImpl(Gson(), db.cacheKeyDao())
        // Updating a key that was never inserted stores nothing.
        funds.updateValue("AvailableFunds", 1.0)
        assertEquals(null, funds.getKeyIngoreTimeStamp("AvailableFunds"))

        funds.insertForce("AvailableFunds", 50.0)
        // getAsync yields nothing for the force-inserted value, while the timestamp-ignoring read
        // below still finds the key.
        assertEquals(null, funds.getAsync("AvailableFunds"))
        funds.updateValue("AvailableFunds", 30.0)
        // The Double 30.0 comes back as the text "30.0".
        assertEquals("30.0", funds.getKeyIngoreTimeStamp("AvailableFunds")?.amount?.value)
    }
}
