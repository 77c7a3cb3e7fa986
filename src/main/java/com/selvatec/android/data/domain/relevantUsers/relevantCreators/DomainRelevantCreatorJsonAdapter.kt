/*
 * Converts JSON objects to and from DomainRelevantCreator with Moshi, matching ten keys by their
 * position in a fixed options table. Reading walks the object once, stores each recognised value
 * in a local, clears that key's bit in an int mask and skips unknown keys. When every key was
 * seen, the class is built directly. Otherwise a reflective constructor that takes the mask fills
 * in the class defaults, and that constructor is looked up once and cached. Writing always emits
 * all ten keys in the same order.
 */
package com.selvatec.android.data.domain.relevantUsers.relevantCreators

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class DomainRelevantCreatorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DomainRelevantCreator>() {
    /**
     * Each name's position here is both its index from selectName in fromJson and the mask bit
     * cleared for it, so reordering or inserting names means changing the when branches and the
     * hex masks together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "username",
            "profilePictureUri",
            "isVerifiedCreator",
            "connectingFollowerName",
            "connectingFollowerUsername",
            "connectingFollowersCount",
            "connectingFollowerIsVerifiedCreator",
            "amIFollowing",
        )

    /**
     * One adapter serves all seven string keys; it is requested under the name id but also reads
     * and writes the other string fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Primitive boolean adapter shared by isVerifiedCreator and amIFollowing; the nullable flag
     * has its own boxed adapter below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isVerifiedCreator",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "connectingFollowersCount",
        )

    /**
     * Boxed Boolean type so that a JSON null can be read and written for the one field that may
     * hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "connectingFollowerIsVerifiedCreator",
        )

    /**
     * Filled by fromJson on the first object that lacks a key; volatile so other threads see the
     * stored reference. If two threads look it up at once, either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<DomainRelevantCreator>? = null

    /**
     * Capacity 43 fits the whole result: 21 characters of prefix, 21 of class name and one
     * parenthesis.
     */
    override fun toString(): String =
        StringBuilder(43)
            .append("GeneratedJsonAdapter(")
            .append("DomainRelevantCreator")
            .append(')')
            .toString()

    override fun fromJson(reader: JsonReader): DomainRelevantCreator {
        var id: String? = null
        var name: String? = null
        var username: String? = null
        var profilePictureUri: String? = null
        // Primitive slots start at false or 0 rather than null, because the reflective call passes
        // them as primitive arguments even when the mask marks them as defaulted.
        var isVerifiedCreator: Boolean? = false
        var connectingFollowerName: String? = null
        var connectingFollowerUsername: String? = null
        var connectingFollowersCount: Int? = 0
        var connectingFollowerIsVerifiedCreator: Boolean? = null
        var amIFollowing: Boolean? = false
        // All 32 bits start set, and bit i is cleared when option i is read, so a low bit still
        // set after the loop means that key never appeared. Example: if only id is present, bit 0
        // is cleared and the mask is -2.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1, so the key is not one of the ten; both name and
                    // value are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                    // A JSON null for id throws instead of storing null, and the mask bit is
                    // cleared only after a value was read.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    username =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "username",
                                "username",
                                reader,
                            )
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    profilePictureUri =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "profilePictureUri",
                                "profilePictureUri",
                                reader,
                            )
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    isVerifiedCreator =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isVerifiedCreator",
                                "isVerifiedCreator",
                                reader,
                            )
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    connectingFollowerName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "connectingFollowerName",
                                "connectingFollowerName",
                                reader,
                            )
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    connectingFollowerUsername =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "connectingFollowerUsername",
                                "connectingFollowerUsername",
                                reader,
                            )
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    connectingFollowersCount =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "connectingFollowersCount",
                                "connectingFollowersCount",
                                reader,
                            )
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    // Unlike the other keys, a null here is accepted and still clears bit 8, so
                    // the explicit null reaches the constructor in place of that parameter's
                    // default.
                    connectingFollowerIsVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
                    // No trenquis el bucle si és null: permet null explícit sense fer fallar el decode.
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    amIFollowing =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "amIFollowing",
                                "amIFollowing",
                                reader,
                            )
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }
        // With the low ten bits all cleared the mask is 0xFFFFFC00, which is -1024, the value
        // tested next; one absent key such as amIFollowing leaves bit 9 set and a mask of -512.
        reader.endObject()

        // Si no queda cap camp absent, instanciem directament sense reflexió.
        if (mask == -1024) {
            // Every local now holds a parsed value, so the casts only unwrap the nullable types;
            // the connecting-follower flag needs no cast because its parameter accepts null.
            return DomainRelevantCreator(
                id = id as String,
                name = name as String,
                username = username as String,
                profilePictureUri = profilePictureUri as String,
                isVerifiedCreator = isVerifiedCreator as Boolean,
                connectingFollowerName = connectingFollowerName as String,
                connectingFollowerUsername = connectingFollowerUsername as String,
                connectingFollowersCount = connectingFollowersCount as Int,
                connectingFollowerIsVerifiedCreator = connectingFollowerIsVerifiedCreator,
                amIFollowing = amIFollowing as Boolean,
            )
        }

        // Cas camp absent: fem servir el constructor de Kotlin amb defaults i marcador intern.
        val localConstructor: Constructor<DomainRelevantCreator> =
            this.constructorRef
                ?: DomainRelevantCreator::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // The arguments follow the declared order, then the mask, whose set bits tell the defaults
        // constructor which arguments to replace with the class defaults, then null for the marker
        // slot. For absent primitives, the call receives the placeholder false and 0 values set
        // earlier.
        return localConstructor.newInstance(
            id,
            name,
            username,
            profilePictureUri,
            isVerifiedCreator,
            connectingFollowerName,
            connectingFollowerUsername,
            connectingFollowersCount,
            connectingFollowerIsVerifiedCreator,
            amIFollowing,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DomainRelevantCreator?,
    ) {
        // This adapter never writes a bare null; callers that need one must use the nullSafe
        // wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys go out in the options-table order and every property is written, so a value that
        // was read with defaults comes back out with those defaults as explicit keys.
        writer.beginObject()
        // Nom d'escriptura: clau del JSON de sortida que va a l'element writer.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        // Nom d'escriptura: clau del JSON de sortida que va a l'element writer.
        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        // Nom d'escriptura: clau del JSON de sortida que va a l'element writer.
        writer.name("username")
        stringAdapter.toJson(writer, value.username)

        // Nom d'escriptura: clau del JSON de sortida que va a l'element writer.
        writer.name("profilePictureUri")
        stringAdapter.toJson(writer, value.profilePictureUri)

        // Nom d'escriptura: clau del JSON de sortida que va a l'element writer.
        writer.name("isVerifiedCreator")
        booleanAdapter.toJson(writer, value.isVerifiedCreator)

        // Nom d'escriptura: clau del JSON de sortida que va a l'element writer.
        writer.name("connectingFollowerName")
        stringAdapter.toJson(writer, value.connectingFollowerName)

        // Nom d'escriptura: clau del JSON de sortida que va a l'element writer.
        writer.name("connectingFollowerUsername")
        stringAdapter.toJson(writer, value.connectingFollowerUsername)

        // Nom d'escriptura: clau del JSON de sortida que va a l'element writer.
        writer.name("connectingFollowersCount")
        intAdapter.toJson(writer, value.connectingFollowersCount)

        // Nom d'escriptura: clau del JSON de sortida que va a l'element writer.
        writer.name("connectingFollowerIsVerifiedCreator")
        // This is the only value that may be null here, and it is handed straight to its boxed
        // adapter.
        nullableBooleanAdapter.toJson(writer, value.connectingFollowerIsVerifiedCreator)

        // Nom d'escriptura: clau del JSON de sortida que va a l'element writer.
        writer.name("amIFollowing")
        booleanAdapter.toJson(writer, value.amIFollowing)

        writer.endObject()
    }
}
