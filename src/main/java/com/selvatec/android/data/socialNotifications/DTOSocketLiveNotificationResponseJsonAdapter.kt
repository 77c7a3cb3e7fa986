/*
 * Reads and writes DTOSocketLiveNotificationResponse as a JSON object that holds "eventName" and a
 * nested "data" object. The string goes through a nullable String adapter. The payload goes
 * through whatever adapter Moshi returns for DTOSocketLiveNotificationData, so its inner fields
 * are parsed by that adapter on the same reader.
 */
package com.selvatec.android.data.socialNotifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOSocketLiveNotificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOSocketLiveNotificationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eventName", "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "eventName")

    /**
     * Resolved once when this adapter is built; the nested payload object is read and written
     * entirely by this delegate.
     */
    private val nullableDTOSocketLiveNotificationDataAdapter:
            JsonAdapter<DTOSocketLiveNotificationData?> =
            moshi.adapter(DTOSocketLiveNotificationData::class.java, emptySet(), "data")


    @Suppress("UNCHECKED_CAST")
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("DTOSocketLiveNotificationResponse").append(')') }

    override fun toJson(writer: JsonWriter, value: DTOSocketLiveNotificationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventName")
        nullableStringAdapter.toJson(writer, value.eventName)
        writer.name("data")
        // Whether a null eventName or data appears in the output as JSON null depends on the
        // writer's serializeNulls setting.
        nullableDTOSocketLiveNotificationDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DTOSocketLiveNotificationResponse {
        var eventName: String? = null
        var data: DTOSocketLiveNotificationData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> eventName = this.nullableStringAdapter.fromJson(reader)
                1 -> data = this.nullableDTOSocketLiveNotificationDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so that an enclosing reader can continue with its next
        // token.
        reader.endObject()
        return DTOSocketLiveNotificationResponse(
                eventName = eventName,
                data = data
        )
    }
}
