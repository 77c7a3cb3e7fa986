/*
 * Converts RegistrationDataRequest to and from a JSON object whose keys differ from the Kotlin
 * property names: emailAddress, password, deviceInfo and referralInfo. Reading collects values
 * into local variables in whatever order the keys arrive, then builds the object once the JSON
 * object closes. Writing emits all four keys in a fixed order. The child adapters are obtained
 * once from the Moshi instance at construction and reused for both directions.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@OptIn(ExperimentalStdlibApi::class)
@Suppress("unused_parameter")
class RegistrationDataRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegistrationDataRequest>() {

    /**
     * The index of each key here is what selectName returns, and the when branches in fromJson map
     * those indices to fields, so the order must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "emailAddress", "password", "deviceInfo", "referralInfo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")

    private val deviceDataRequestAdapter: JsonAdapter<DeviceDataRequest> =
        moshi.adapter(DeviceDataRequest::class.java, emptySet(), "deviceData")

    private val nullableReferralInfoAdapter: JsonAdapter<ReferralInfo?> =
        moshi.adapter(ReferralInfo::class.java, emptySet(), "referralInfo")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RegistrationDataRequest").append(')') }

    override fun fromJson(reader: JsonReader): RegistrationDataRequest {
        var email: String? = null
        var password: String? = null
        var deviceData: DeviceDataRequest? = null
        var referralInfo: ReferralInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key simply overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email",
                    "emailAddress", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw unexpectedNull("password",
                    "password", reader)
                2 -> deviceData = deviceDataRequestAdapter.fromJson(reader) ?:
                        throw unexpectedNull("deviceData", "deviceInfo", reader)
                // referralInfo is the only optional field, so an explicit null and an absent key
                // both leave it null.
                3 -> referralInfo = nullableReferralInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails here with missingProperty, whereas an explicit
        // JSON null for it already failed during the loop with unexpectedNull.
        return RegistrationDataRequest(
            email = email ?: throw missingProperty("email", "emailAddress", reader),
            password = password ?: throw missingProperty("password", "password", reader),
            deviceData = deviceData ?: throw missingProperty("deviceData", "deviceInfo", reader),
            referralInfo = referralInfo,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegistrationDataRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("deviceInfo")
        deviceDataRequestAdapter.toJson(writer, value_.deviceData)
        writer.name("referralInfo")
        // A null referralInfo is still handed to the child adapter rather than skipped, so the key
        // name is always emitted.
        nullableReferralInfoAdapter.toJson(writer, value_.referralInfo)
        writer.endObject()
    }
}
