/*
 * Converts GoogleResponseDTO to and from JSON with Moshi, handing each field to a per-type adapter
 * that is fetched from the Moshi instance once, at construction. fromJson reads the object's keys
 * and matches each against the options table by index. It keeps decoded values in local nullable
 * variables and builds the DTO only after endObject, so key order in the input does not matter.
 * Nine fields are required, while firstName, lastName and pictureUrl may be null or absent. toJson
 * writes all twelve keys in a fixed order through the same adapters.
 */
package com.selvatec.android.data.googleAuth

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types


class GoogleResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleResponseDTO>() {
    /**
     * The position of each name here is the index that selectName returns, so it must match the
     * branch numbers in fromJson: "scopes" is tenth, so it selects branch 9. Inserting or
     * reordering a name without renumbering the branches would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accessToken",
        "email",
        "expiresIn",
        "firstName",
        "googleId",
        "id",
        "lastName",
        "pictureUrl",
        "refreshToken",
        "scopes",
        "tokenType",
        "isSignUpCompleted"
    )

    /**
     * One non-null String adapter serves every required string field, and a null from it is
     * treated as a failure by fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "expiresIn")
    /**
     * Used only for firstName, lastName and pictureUrl, whose null results are stored as they are
     * rather than thrown on.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")
    /**
     * Scopes are decoded as a list of untyped elements, so their contents are not checked to be
     * strings.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "scopes"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSignUpCompleted")

    override fun toString(): String {
        return StringBuilder(39).append("GeneratedJsonAdapter(").append("GoogleResponseDTO").append(')').toString()
    }

    /**
     * A required key that is present with a JSON null fails at once inside the loop through Util.unexpectedNull.
     * A required key that never appears fails only after the whole object is read, through Util.missingProperty.
     * For example, {"accessToken":null} stops in branch 0, while {} reaches the constructor call
     * and fails on accessToken first.
     */
    override fun fromJson(reader: JsonReader): GoogleResponseDTO {
        reader.beginObject()

        // Each local stays null until its key is seen, so null here means absent, or explicitly
        // null for the three optional fields. A repeated key simply overwrites the earlier value.
        var accessToken: String? = null
        var email: String? = null
        var expiresIn: Long? = null
        var firstName: String? = null
        var googleId: String? = null
        var id: String? = null
        var lastName: String? = null
        var pictureUrl: String? = null
        var refreshToken: String? = null
        var scopes: List<Any>? = null
        var tokenType: String? = null
        var isSignUpCompleted: Boolean? = null

        while (reader.hasNext()) {
            // selectName consumes the name when it matches one of the options. On no match it
            // returns -1 and leaves the name unread, which is why the -1 branch must skip both the
            // name and its value.
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accessToken",
                        "accessToken",
                        reader
                    )
                }
                1 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email",
                        "email",
                        reader
                    )
                }
                2 -> {
                    expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiresIn",
                        "expiresIn",
                        reader
                    )
                }
                // A JSON null is accepted here, and a missing key also leaves firstName null, so
                // the two cases cannot be told apart afterwards.
                3 -> firstName = nullableStringAdapter.fromJson(reader)
                4 -> {
                    googleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "googleId",
                        "googleId",
                        reader
                    )
                }
                5 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                6 -> lastName = nullableStringAdapter.fromJson(reader)
                7 -> pictureUrl = nullableStringAdapter.fromJson(reader)
                8 -> {
                    refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "refreshToken",
                        "refreshToken",
                        reader
                    )
                }
                9 -> {
                    scopes = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scopes",
                        "scopes",
                        reader
                    )
                }
                10 -> {
                    tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tokenType",
                        "tokenType",
                        reader
                    )
                }
                11 -> {
                    isSignUpCompleted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isSignUpCompleted",
                            "isSignUpCompleted",
                            reader
                        )
                }
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Arguments are evaluated in order, so when several required fields are missing, the first
        // one listed (accessToken) is the one reported.
        return GoogleResponseDTO(
            accessToken = accessToken ?: throw Util.missingProperty(
                "accessToken",
                "accessToken",
                reader
            ),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty(
                "expiresIn",
                "expiresIn",
                reader
            ),
            firstName = firstName,
            googleId = googleId ?: throw Util.missingProperty(
                "googleId",
                "googleId",
                reader
            ),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            lastName = lastName,
            pictureUrl = pictureUrl,
            refreshToken = refreshToken ?: throw Util.missingProperty(
                "refreshToken",
                "refreshToken",
                reader
            ),
            scopes = scopes ?: throw Util.missingProperty(
                "scopes",
                "scopes",
                reader
            ),
            tokenType = tokenType ?: throw Util.missingProperty(
                "tokenType",
                "tokenType",
                reader
            ),
            isSignUpCompleted = isSignUpCompleted ?: throw Util.missingProperty(
                "isSignUpCompleted",
                "isSignUpCompleted",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoogleResponseDTO?) {
        // Null is rejected outright, so callers that need null support must wrap this adapter with
        // nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        // Every key is written even when an optional value is null, and each adapter here is the
        // same one fromJson uses for that field, keeping both directions symmetric.
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)

        writer.name("email")
        stringAdapter.toJson(writer, value_.email)

        writer.name("expiresIn")
        longAdapter.toJson(writer, value_.expiresIn)

        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)

        writer.name("googleId")
        stringAdapter.toJson(writer, value_.googleId)

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)

        writer.name("pictureUrl")
        nullableStringAdapter.toJson(writer, value_.pictureUrl)

        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)

        writer.name("scopes")
        listOfAnyAdapter.toJson(writer, value_.scopes)

        writer.name("tokenType")
        stringAdapter.toJson(writer, value_.tokenType)

        writer.name("isSignUpCompleted")
        booleanAdapter.toJson(writer, value_.isSignUpCompleted)

        writer.endObject()
    }
}
