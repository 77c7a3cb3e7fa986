/*
 * Runs networkBoundResource with a query that yields one cached value and a fetch that throws
 * IOException, collecting everything it emits. Exactly one emission is expected: a Success holding
 * the cached value, with no Loading or Error before it.
 */
package com.selvatec.android.network.utils

import java.io.IOException
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The cache-then-network resource: what it emits when the network fails. */
class NetworkBoundResourceTest {

    @Test
    fun aFailedFetchEmitsTheCachedValueAsSuccess() = runBlocking {
        val emitted = networkBoundResource<String, String>(
            query = { flowOf("cached") },
            fetch = { throw IOException("offline") },
            saveFetchResult = {},
            convertToDomain = { it }
        ).toList()
        assertEquals(listOf("Success" to "cached"), emitted.map { it::class.simpleName to it.data })
    }
}
