/*
 * Reads and writes GoogleToken objects as JSON for Moshi, using one delegate adapter per property
 * type, each obtained from the supplied Moshi at construction. fromJson walks the object's names
 * through the options table and records in a bit mask which defaulted properties were seen. It
 * then builds the result with either the plain constructor or the reflective defaults constructor,
 * which is looked up once and cached. toJson always writes all five properties in a fixed order.
 */
package com.selvatec.android.data.googleAuth

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.selvatec.android.data.DeviceDataRequest
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class GoogleTokenJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleToken>() {
    /**
     * The order of the names fixes the indices that selectName returns: idToken is 0, clientId 1,
     * clientSecret 2, deviceInfo 3 and scopes 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idToken", "clientId",
        "clientSecret", "deviceInfo", "scopes")

    /**
     * This one adapter serves idToken, clientId and clientSecret; the last argument only labels
     * the property in Moshi error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "idToken")

    private val deviceDataRequestAdapter: JsonAdapter<DeviceDataRequest> =
        moshi.adapter(DeviceDataRequest::class.java, emptySet(), "deviceInfo")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "scopes")

    @Volatile
    private var constructorRef: Constructor<GoogleToken>? = null

    /**
     * The capacity of 33 matches the built text: 21 characters for the prefix, 11 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("GoogleToken").append(')') }

    override fun fromJson(reader: JsonReader): GoogleToken {
        reader.beginObject()
        // A cleared bit marks a defaulted parameter that was read from the JSON
        var mask0 = -1
        var idToken: String? = null
        var clientId: String? = null
        var clientSecret: String? = null
        var deviceInfo: DeviceDataRequest? = null
        var scopes: List<String>? = null
        loop@
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // idToken has no default, so reading it clears no mask bit; if it is absent,
                // missingProperty reports that when the object is built.
                0 -> idToken =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken",
                        "idToken", reader)
                1 -> {
                    clientId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
                            "clientId", reader)
                    // Clearing bit 1 records that clientId came from JSON; for example, reading
                    // only clientId leaves mask0 at -3.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    clientSecret =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSecret",
                            "clientSecret", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    deviceInfo =
                        deviceDataRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "deviceInfo", "deviceInfo", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    scopes =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scopes",
                            "scopes", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> {
                    // Names outside the options table are skipped together with their values, so
                    // extra JSON properties are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // (0x1e).inv() is -1 with bits 1 to 4 cleared, which is -31, and mask0 equals it only when
        // clientId, clientSecret, deviceInfo and scopes were all read.
        if (mask0 == (0x1e).inv()) {
            // Every defaulted parameter was present, so the primary constructor is enough
            return GoogleToken(
                idToken = idToken ?: throw Util.missingProperty("idToken", "idToken", reader),
                clientId = clientId as String,
                clientSecret = clientSecret as String,
                deviceInfo = deviceInfo as DeviceDataRequest,
                scopes = scopes as List<String>)
        }
        // Otherwise the synthetic defaults constructor fills in the missing values
        val localConstructor: Constructor<GoogleToken> = this.constructorRef
            ?: GoogleToken::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, DeviceDataRequest::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The mask tells the defaults constructor which arguments to replace with their declared
        // defaults. Properties that were not read are passed as null, and the trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(
            idToken ?: throw Util.missingProperty("idToken", "idToken", reader),
            clientId,
            clientSecret,
            deviceInfo,
            scopes,
            mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, value: GoogleToken?) {
        // This is a non-null adapter, so a null value is rejected instead of being written as JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idToken")
        stringAdapter.toJson(writer, value.idToken)
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("clientSecret")
        stringAdapter.toJson(writer, value.clientSecret)
        writer.name("deviceInfo")
        deviceDataRequestAdapter.toJson(writer, value.deviceInfo)
        writer.name("scopes")
        listOfStringAdapter.toJson(writer, value.scopes)
        writer.endObject()
    }
}
