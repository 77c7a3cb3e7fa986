/*
 * Converts DtoNotificationPreferences to and from a JSON object keyed inAppNotificationsSettings
 * and pushNotificationsSettings, while the Kotlin properties are named inAppPreferences and
 * pushPreferences. Each nested value is handled by an adapter taken once from the Moshi instance
 * at construction, so this class only walks the outer object and delegates the inner ones. Reading
 * keeps both values in local variables and builds the object only after the closing brace is
 * consumed.
 */
package com.selvatec.android.data.socialNotifications

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [DtoNotificationPreferences] 의 JSON 어댑터.
 * 두 필드 모두 필수이며, 알 수 없는 이름은 건너뛴다.
 */
class DtoNotificationPreferencesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DtoNotificationPreferences>() {
    /**
     * selectName returns the position in this list, so 0 is the in-app key and 1 is the push key,
     * matching the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("inAppNotificationsSettings", "pushNotificationsSettings")

    private val inAppNotificationsSettingsDtoAdapter: JsonAdapter<com.selvatec.android.data.InAppNotificationsSettingsDto> =
        moshi.adapter(com.selvatec.android.data.InAppNotificationsSettingsDto::class.java, emptySet(), "inAppPreferences")
    private val pushNotificationsSettingsDtoAdapter: JsonAdapter<com.selvatec.android.data.PushNotificationsSettingsDto> =
        moshi.adapter(com.selvatec.android.data.PushNotificationsSettingsDto::class.java, emptySet(), "pushPreferences")

    override fun toString(): String = "GeneratedJsonAdapter(DtoNotificationPreferences)"

    override fun fromJson(reader: JsonReader): DtoNotificationPreferences {
        var inAppPreferences: com.selvatec.android.data.InAppNotificationsSettingsDto? = null
        var pushPreferences: com.selvatec.android.data.PushNotificationsSettingsDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails right here. If the key appears twice, the later
                    // value overwrites the earlier one.
                    inAppPreferences = inAppNotificationsSettingsDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inAppPreferences", "inAppNotificationsSettings", reader)
                }
                1 -> {
                    pushPreferences = pushNotificationsSettingsDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushPreferences", "pushNotificationsSettings", reader)
                }
                -1 -> {
                    // selectName gives -1 for an unlisted name without consuming it, so both the
                    // name and its whole value must be skipped to keep the reader aligned for the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is caught only here, after endObject, and this check is
        // separate from the null-value check inside the loop.
        return DtoNotificationPreferences(
            inAppPreferences = inAppPreferences ?: throw Util.missingProperty("inAppPreferences", "inAppNotificationsSettings", reader),
            pushPreferences = pushPreferences ?: throw Util.missingProperty("pushPreferences", "pushNotificationsSettings", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DtoNotificationPreferences?,
    ) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Both keys are always written, in-app first.
        writer.beginObject()
        writer.name("inAppNotificationsSettings")
        inAppNotificationsSettingsDtoAdapter.toJson(writer, value_.inAppPreferences)
        writer.name("pushNotificationsSettings")
        pushNotificationsSettingsDtoAdapter.toJson(writer, value_.pushPreferences)
        writer.endObject()
    }
}
