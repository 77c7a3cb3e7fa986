/*
 * Builds Moshi with the Kotlin reflection factory and an RFC 3339 date adapter. Through each
 * adapter's toString, it checks that looking up a DTO returns a generated adapter rather than a
 * reflective one. The tests cover renamed JSON keys, a missing required key, defaults for absent
 * keys and a notification's picture fields. The last test stands apart: it parses dates with
 * GsonDateDeserializer on several threads at once and compares the results with those parsed on
 * one thread.
 */
package com.selvatec.android.data

import com.google.gson.GsonBuilder
import com.selvatec.android.data.authBodies.LoginResponseDto
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date
import java.util.concurrent.Executors

/** Moshi built as the app's network module builds it picks the checked-in *JsonAdapter classes. */
class CheckedInAdaptersTest {

    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .add(Date::class.java, Rfc3339DateJsonAdapter())
        .build()

    @Test
    fun loginResponseReadsAndWritesRenamedKeysAndRejectsMissingToken() {
        val adapter = moshi.adapter(LoginResponseDto::class.java)
        // The toString names a generated adapter wrapped in nullSafe, so the lookup did not fall
        // back to reflection.
        assertEquals("GeneratedJsonAdapter(LoginResponseDto).nullSafe()", adapter.toString())

        val dto = adapter.fromJson(
            """{"accessToken":"a","expiresIn":300,"tokenType":"Bearer","refreshToken":"r","scopes":["s"]}"""
        )!!
        // The JSON key accessToken fills the first constructor value, a property the error message
        // below calls token.
        assertEquals(LoginResponseDto("a", 300, "Bearer", "r", listOf("s")), dto)
        // Only the start is compared, which leaves the order and spelling of the remaining written
        // keys open.
        assertTrue(adapter.toJson(dto).startsWith("""{"accessToken":"a","expiresIn":300"""))

        val error = runCatching {
            adapter.fromJson("""{"expiresIn":300,"tokenType":"Bearer","refreshToken":"r","scopes":[]}""")
        }.exceptionOrNull()
        assertTrue(error is JsonDataException)
        // The message gives the Kotlin property name token and the JSON name accessToken, with $
        // as the path at the document's root.
        assertEquals("Required value 'token' (JSON name 'accessToken') missing at \$", error!!.message)
    }

    @Test
    fun absentKeysTakeTheDtoDefaultsThroughTheSyntheticConstructor() {
        val adapter = moshi.adapter(SearchResponse::class.java)
        assertEquals("GeneratedJsonAdapter(SearchResponse).nullSafe()", adapter.toString())

        // With only pages in the JSON, the other properties must come from the constructor's
        // defaults; the asserts pin those defaults at 0 and null.
        val dto = adapter.fromJson("""{"pages":3}""")!!
        assertEquals(0, dto.totalResults)
        assertEquals(3, dto.pages)
        assertNull(dto.resultList)
    }

    @Test
    fun aNotificationsPostPictureIsItsUriAndTheKeyOnlyItsFallback() {
        val notification = moshi.adapter(GenericNotification::class.java).fromJson(
            """{"notificationType":"like","isRead":false,"postPictureUri":"https://cdn.example/p.jpg","postPictureKey":"posts/p.jpg"}"""
        )!!
        // Both keys are present: the URI is kept as postPictureUri, and the key goes only into
        // postPictureUriFallback.
        assertEquals("https://cdn.example/p.jpg" to "posts/p.jpg", notification.postPictureUri to notification.postPictureUriFallback)
    }

    @Test
    fun gsonDatesParsedOnSeveralThreadsAtOnceComeOutAsOnOneThread() {
        val gson = GsonBuilder().registerTypeAdapter(Date::class.java, GsonDateDeserializer()).create()
        // Builds eight distinct timestamps, one per month from 1 to 8. For it = 3 the text is
        // "2020-03-13T13:03:00.003Z": the same digit sits in the day, hour, minute and
        // milliseconds, so each thread's date differs.
        val texts = (1..8).map { "\"2020-0$it-1${it}T1$it:0$it:00.00${it}Z\"" }
        // The expected dates are parsed on this thread first, each wrapped as a one-item list to
        // match the distinct results below.
        val expected = texts.map { listOf(gson.fromJson(it, Date::class.java)) }
        val pool = Executors.newFixedThreadPool(texts.size)
        // Each of the eight threads parses its own text 2000 times. Any interference between
        // parses running at once shows up as more than one distinct date, or as an exception.
        val parsed = texts.map { text -> pool.submit<List<Date>> { List(2000) { gson.fromJson(text, Date::class.java) } } }
        // A thread that threw yields null in place of a list, so the failure shows in the
        // comparison instead of aborting the test early.
        val results = parsed.map { runCatching { it.get().distinct() }.getOrNull() }
        pool.shutdown()
        assertEquals(expected, results)
    }
}
