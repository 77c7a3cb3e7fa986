/*
 * Maps InfluencerProfileDto to and from a JSON object with Moshi. Reading matches each key against
 * a fixed name table and decodes its value with a per-type delegate adapter into a local variable.
 * After the object closes, it builds the DTO with a direct constructor call, or, when the bio
 * links key was absent, through Kotlin's defaults constructor, found by reflection and cached.
 * Writing emits every property under the same key names, so output from toJson reads back through
 * fromJson. The delegate adapters are resolved once when the adapter is created and are shared by
 * both directions.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Needs the Moshi instance only while being constructed, to resolve the delegate adapters. After
 * that, the only state it keeps is the cached constructor, so one instance can serve many reads
 * and writes.
 */
class InfluencerProfileDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto>() {

    /**
     * Order matters here: selectName returns the position of the matched key, and each branch of
     * the when in fromJson is keyed by that position. For example, "eightWave" is 20 and "wave" is
     * 21. Inserting or reordering a name shifts every later index, and the when branches must
     * change to match. Several keys differ from the property they fill, such as "emailAddress" for
     * email, the singular "communicationPreference" for communicationPreferences, and
     * "bioProfileLinks" for mentionBioRequest.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "emailAddress", "paypalEmail", "phoneNumber", "isPhoneNumberVerified", "isEmailVerified",
        "communicationPreference", "communityCommunicationPreferences", "notificationTimePreference", "name",
        "firstName", "lastName", "isInstagramConnected", "isFacebookConnected", "isTwitterConnected",
        "isTikTokConnected", "currencyIsoSymbol", "currencySymbol", "countryCode", "isPMCEligible",
        "eightWave", "wave", "moderationStatus", "birthDate", "username", "bio", "bioProfileLinks",
        "friendRequestDetails", "hasFriendRequest", "isFriends", "friendRequestStatus", "passions",
        "profilePictureUri", "profileBackgroundPictureUri", "amIFollowing", "gender", "profileCompleted",
        "onboardingCompleted", "communicationsCompleted", "communicationInterests", "citizenSettings",
        "followersCount", "followingCount", "friendsCount", "ipLocation", "geoLocation", "anthem",
        "mentionPrivacyPreference", "birthdayPrivacyPreference", "isBirthdayEditable",
        "contactSuggestionsPreference", "contactSyncingPreference", "isInSupportedCountry", "externalLinks",
        "velleRelVisibility", "isMuted"
    )

    /**
     * This non-null String delegate is used only for id, and fromJson still rejects a JSON null
     * for that key. The last argument to adapter only labels the property in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    /**
     * One nullable String delegate serves every optional text property, for both reading and
     * writing. Its "email" label appears only in lookup errors, whichever property uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "email"
    )
    /**
     * Decodes the nested phone number object with whatever adapter Moshi resolves for
     * PhoneNumberDto. A JSON null leaves phoneNumber null.
     */
    private val nullablePhoneNumberDtoAdapter: JsonAdapter<PhoneNumberDto?> = moshi.adapter(
        PhoneNumberDto::class.java, emptySet(), "phoneNumber"
    )
    /**
     * The boxed Boolean type lets an absent or JSON null flag stay null instead of becoming false,
     * which a primitive boolean could not represent. Every optional flag shares this delegate.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isPhoneNumberVerified"
    )
    /**
     * A parameterized type is built because List::class.java alone erases the element type, and
     * Moshi would then not know to decode each item as a String. communicationPreferences,
     * communityCommunicationPreferences, passions and communicationInterests all share it.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "communicationPreferences"
    )
    /**
     * The list itself is non-null but its elements may be null. A JSON array such as [null, {...}]
     * keeps its null entries, while a JSON null for the whole key is rejected in fromJson.
     */
    private val listOfNullableMentionDetailsOnBioResponseDtoAdapter:
            JsonAdapter<List<InfluencerProfileDto.MentionDetailsOnBioResponseDto?>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            InfluencerProfileDto.MentionDetailsOnBioResponseDto::class.java
        ),
        emptySet(), "mentionBioRequest"
    )
    private val nullableFriendDetailsAdapter: JsonAdapter<InfluencerProfileDto.FriendDetails?> = moshi.adapter(
        InfluencerProfileDto.FriendDetails::class.java, emptySet(), "friendRequestDetails"
    )
    /**
     * Gender values are decoded by the adapter Moshi resolves for Gender, so how an unrecognised
     * value is treated is decided there, not in this class.
     */
    private val nullableGenderAdapter: JsonAdapter<Gender?> = moshi.adapter(
        Gender::class.java, emptySet(), "gender"
    )
    private val nullableCitizenSettingsResponseAdapter: JsonAdapter<CitizenSettingsResponse?> = moshi.adapter(
        CitizenSettingsResponse::class.java, emptySet(), "citizenSettings"
    )
    /**
     * A boxed Long shared by followersCount, followingCount and friendsCount, so an absent count
     * stays null rather than turning into 0.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "followersCount"
    )
    private val nullableIpLocationResponseAdapter: JsonAdapter<IpLocationResponse?> = moshi.adapter(
        IpLocationResponse::class.java, emptySet(), "ipLocation"
    )
    private val nullableGeoLocationFromWebAdapter: JsonAdapter<InfluencerProfileDto.GeoLocationFromWeb?> =
        moshi.adapter(
            InfluencerProfileDto.GeoLocationFromWeb::class.java, emptySet(), "geoLocation"
        )
    private val nullableAnthemAdapter: JsonAdapter<InfluencerProfileDto.Anthem?> = moshi.adapter(
        InfluencerProfileDto.Anthem::class.java, emptySet(), "anthem"
    )
    /**
     * Resolved with ExternalLink as the element type, so each array item is decoded by the adapter
     * Moshi has for that class.
     */
    private val nullableListOfExternalLinkAdapter: JsonAdapter<List<ExternalLink>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ExternalLink::class.java),
        emptySet(), "externalLinks"
    )

    /**
     * Caches the reflective defaults constructor, which is needed only when bioProfileLinks is
     * absent. Volatile makes a stored value visible to other threads. Two threads racing on first
     * use may each look it up and store an equivalent constructor, which does no harm.
     */
    @Volatile
    private var constructorRef: Constructor<InfluencerProfileDto>? = null

    /**
     * The initial capacity of 42 equals the label length: 21 characters for
     * "GeneratedJsonAdapter(", 20 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("InfluencerProfileDto").append(')')
    }

    /**
     * Expects the reader to be positioned at a JSON object and consumes all of it. Keys may arrive
     * in any order, and a key seen twice keeps its last value. Absent optional keys leave their
     * locals null. Only id is required: a missing id throws from missingProperty and a JSON null
     * id throws from unexpectedNull, both naming the "id" key.
     */
    override fun fromJson(reader: JsonReader): InfluencerProfileDto {
        // A cleared bit marks a property that was read; set bits fall back to constructor defaults.
        var mask0 = -1
        // The locals mirror the constructor parameters one to one. All start null, so for optional
        // properties a key that is absent and a key present as null end up the same.
        var id: String? = null
        var email: String? = null
        var paypalEmail: String? = null
        var phoneNumber: PhoneNumberDto? = null
        var isPhoneNumberVerified: Boolean? = null
        var isEmailVerified: Boolean? = null
        var communicationPreferences: List<String>? = null
        var communityCommunicationPreferences: List<String>? = null
        var notificationTimePreference: String? = null
        var name: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var isInstagramConnected: Boolean? = null
        var isFacebookConnected: Boolean? = null
        var isTwitterConnected: Boolean? = null
        var isTikTokConnected: Boolean? = null
        var currencyIsoSymbol: String? = null
        var currencySymbol: String? = null
        var countryCode: String? = null
        var isPMCEligible: Boolean? = null
        var wave: String? = null
        var eightWave: String? = null
        var moderationStatus: String? = null
        var birthDate: String? = null
        var username: String? = null
        var bio: String? = null
        // The only local whose absence changes how the object is built. It is always non-null once
        // bit 26 of mask0 has been cleared.
        var mentionBioRequest: List<InfluencerProfileDto.MentionDetailsOnBioResponseDto?>? = null
        var friendRequestDetails: InfluencerProfileDto.FriendDetails? = null
        var hasFriendRequest: Boolean? = null
        var isFriends: Boolean? = null
        var friendRequestStatus: String? = null
        var passions: List<String>? = null
        var profilePictureUri: String? = null
        var profileBackgroundPictureUri: String? = null
        var amIFollowing: Boolean? = null
        var gender: Gender? = null
        var profileCompleted: Boolean? = null
        var onboardingCompleted: Boolean? = null
        var communicationsCompleted: Boolean? = null
        var communicationInterests: List<String>? = null
        var citizenSettings: CitizenSettingsResponse? = null
        var followersCount: Long? = null
        var followingCount: Long? = null
        var friendsCount: Long? = null
        var ipLocation: IpLocationResponse? = null
        var geoLocation: InfluencerProfileDto.GeoLocationFromWeb? = null
        var anthem: InfluencerProfileDto.Anthem? = null
        var mentionPrivacyPreference: String? = null
        var birthdayPrivacyPreference: String? = null
        var isBirthdayEditable: Boolean? = null
        var contactSuggestionsPreference: String? = null
        var contactSyncingPreference: String? = null
        var isInSupportedCountry: Boolean? = null
        var externalLinks: List<ExternalLink>? = null
        var velleRelVisibility: String? = null
        var isMuted: Boolean? = null

        // beginObject throws if the next token is not an object, so a top-level array or primitive
        // fails before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against the prepared options and returns its index,
            // or -1 for a key that is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the name has not yet been consumed, so skipName drops it and skipValue
                    // discards the whole value, nested arrays and objects included. Unknown keys
                    // are therefore ignored instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id is rejected here at once, with the reader's path in the
                // message, rather than waiting for the missing-property check after the loop.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                // The "emailAddress" key fills email. A JSON null simply leaves it null, as for
                // every other optional key below.
                1 -> email = nullableStringAdapter.fromJson(reader)
                2 -> paypalEmail = nullableStringAdapter.fromJson(reader)
                3 -> phoneNumber = nullablePhoneNumberDtoAdapter.fromJson(reader)
                4 -> isPhoneNumberVerified = nullableBooleanAdapter.fromJson(reader)
                5 -> isEmailVerified = nullableBooleanAdapter.fromJson(reader)
                // The JSON key here is the singular "communicationPreference". An array of strings
                // is expected, and a non-string element fails inside the list delegate.
                6 -> communicationPreferences = nullableListOfStringAdapter.fromJson(reader)
                7 -> communityCommunicationPreferences = nullableListOfStringAdapter.fromJson(reader)
                8 -> notificationTimePreference = nullableStringAdapter.fromJson(reader)
                9 -> name = nullableStringAdapter.fromJson(reader)
                10 -> firstName = nullableStringAdapter.fromJson(reader)
                11 -> lastName = nullableStringAdapter.fromJson(reader)
                12 -> isInstagramConnected = nullableBooleanAdapter.fromJson(reader)
                13 -> isFacebookConnected = nullableBooleanAdapter.fromJson(reader)
                14 -> isTwitterConnected = nullableBooleanAdapter.fromJson(reader)
                15 -> isTikTokConnected = nullableBooleanAdapter.fromJson(reader)
                16 -> currencyIsoSymbol = nullableStringAdapter.fromJson(reader)
                17 -> currencySymbol = nullableStringAdapter.fromJson(reader)
                18 -> countryCode = nullableStringAdapter.fromJson(reader)
                19 -> isPMCEligible = nullableBooleanAdapter.fromJson(reader)
                // Index 20 is the "eightWave" key, so that value lands in the wave local, while
                // "wave" at index 21 fills eightWave. They reach the constructor as wave and wave2
                // respectively, and toJson writes them back under the same keys.
                20 -> wave = nullableStringAdapter.fromJson(reader)
                21 -> eightWave = nullableStringAdapter.fromJson(reader)
                22 -> moderationStatus = nullableStringAdapter.fromJson(reader)
                23 -> birthDate = nullableStringAdapter.fromJson(reader)
                24 -> username = nullableStringAdapter.fromJson(reader)
                25 -> bio = nullableStringAdapter.fromJson(reader)
                // bioProfileLinks is the only key that both rejects a JSON null and clears a mask
                // bit. The error names mentionBioRequest as the property and bioProfileLinks as
                // the JSON key.
                26 -> {
                    mentionBioRequest = listOfNullableMentionDetailsOnBioResponseDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "mentionBioRequest", "bioProfileLinks", reader
                        )
                    // 0xfbffffff has every bit set except bit 26 (0x04000000), which matches
                    // constructor parameter 26, mentionBioRequest. Clearing it tells the defaults
                    // constructor to use the list that is passed. Reading the key twice clears the
                    // same bit again with no further effect.
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                // Nested objects such as friendRequestDetails are decoded entirely by their own
                // delegate, which consumes the whole sub-object before the loop reads the next
                // key.
                27 -> friendRequestDetails = nullableFriendDetailsAdapter.fromJson(reader)
                28 -> hasFriendRequest = nullableBooleanAdapter.fromJson(reader)
                29 -> isFriends = nullableBooleanAdapter.fromJson(reader)
                30 -> friendRequestStatus = nullableStringAdapter.fromJson(reader)
                31 -> passions = nullableListOfStringAdapter.fromJson(reader)
                32 -> profilePictureUri = nullableStringAdapter.fromJson(reader)
                33 -> profileBackgroundPictureUri = nullableStringAdapter.fromJson(reader)
                34 -> amIFollowing = nullableBooleanAdapter.fromJson(reader)
                35 -> gender = nullableGenderAdapter.fromJson(reader)
                36 -> profileCompleted = nullableBooleanAdapter.fromJson(reader)
                37 -> onboardingCompleted = nullableBooleanAdapter.fromJson(reader)
                38 -> communicationsCompleted = nullableBooleanAdapter.fromJson(reader)
                39 -> communicationInterests = nullableListOfStringAdapter.fromJson(reader)
                40 -> citizenSettings = nullableCitizenSettingsResponseAdapter.fromJson(reader)
                // Counts go through the boxed Long delegate. A fractional number or one outside
                // the Long range fails there, since JsonReader.nextLong accepts only exact long
                // values.
                41 -> followersCount = nullableLongAdapter.fromJson(reader)
                42 -> followingCount = nullableLongAdapter.fromJson(reader)
                43 -> friendsCount = nullableLongAdapter.fromJson(reader)
                44 -> ipLocation = nullableIpLocationResponseAdapter.fromJson(reader)
                45 -> geoLocation = nullableGeoLocationFromWebAdapter.fromJson(reader)
                46 -> anthem = nullableAnthemAdapter.fromJson(reader)
                47 -> mentionPrivacyPreference = nullableStringAdapter.fromJson(reader)
                48 -> birthdayPrivacyPreference = nullableStringAdapter.fromJson(reader)
                49 -> isBirthdayEditable = nullableBooleanAdapter.fromJson(reader)
                50 -> contactSuggestionsPreference = nullableStringAdapter.fromJson(reader)
                51 -> contactSyncingPreference = nullableStringAdapter.fromJson(reader)
                52 -> isInSupportedCountry = nullableBooleanAdapter.fromJson(reader)
                53 -> externalLinks = nullableListOfExternalLinkAdapter.fromJson(reader)
                54 -> velleRelVisibility = nullableStringAdapter.fromJson(reader)
                55 -> isMuted = nullableBooleanAdapter.fromJson(reader)
            }
        }
        // endObject checks for the closing brace. It must follow the loop, after hasNext has
        // reported that no keys remain.
        reader.endObject()
        // Fast path: the mask equals 0xfbffffff only when bioProfileLinks was read, so every
        // parameter has a value to pass and the constructor is called directly, without
        // reflection. Example: a body holding only id and bioProfileLinks takes this path, with
        // every other property null.
        if (mask0 == 0xfbffffff.toInt()) {
            // The cast is needed because mentionBioRequest is declared nullable. It cannot be null
            // here, because bit 26 is cleared only after a non-null read.
            @Suppress("UNCHECKED_CAST")
            return InfluencerProfileDto(
                id = id
                    ?: throw Util.missingProperty("id", "id", reader),
                email = email,
                payPalEmail = paypalEmail,
                phoneNumber = phoneNumber,
                isPhoneNumberVerified = isPhoneNumberVerified,
                isEmailVerified = isEmailVerified,
                communicationPreferences = communicationPreferences,
                communityCommunicationPreferences = communityCommunicationPreferences,
                notificationTimePreference = notificationTimePreference,
                name = name,
                firstName = firstName,
                lastName = lastName,
                isInstagramConnected = isInstagramConnected,
                isFacebookConnected = isFacebookConnected,
                isTwitterConnected = isTwitterConnected,
                isTikTokConnected = isTikTokConnected,
                currencyIsoSymbol = currencyIsoSymbol,
                currency = currencySymbol,
                countryCode = countryCode,
                isPmcElible = isPMCEligible,
                wave = wave,
                wave2 = eightWave,
                moderationStatus = moderationStatus,
                birthDate = birthDate,
                username = username,
                bio = bio,
                mentionBioRequest = mentionBioRequest as List<InfluencerProfileDto.MentionDetailsOnBioResponseDto?>,
                friendRequestDetails = friendRequestDetails,
                hasFriendRequest = hasFriendRequest,
                isFriends = isFriends,
                requestObject = friendRequestStatus,
                passions = passions,
                avatarUrl = profilePictureUri,
                bgUri = profileBackgroundPictureUri,
                amIFollowing = amIFollowing,
                gender = gender,
                profileCompleted = profileCompleted,
                onboardingCompleted = onboardingCompleted,
                communicationsCompleted = communicationsCompleted,
                communicationInterests = communicationInterests,
                citizenSettings = citizenSettings,
                followersCount = followersCount,
                followingCount = followingCount,
                friendsCount = friendsCount,
                ipLocation = ipLocation,
                geoLocation = geoLocation,
                anthem = anthem,
                mentionPrivacyPreference = mentionPrivacyPreference,
                birthdayPrivacyPreference = birthdayPrivacyPreference,
                isBirthdayEditable = isBirthdayEditable,
                contactSuggestionsPreference = contactSuggestionsPreference,
                contactSyncingPreference = contactSyncingPreference,
                isInSupportedCountry = isInSupportedCountry,
                externalLinks = externalLinks,
                velleRelVisibility = velleRelVisibility,
                isMuted = isMuted
            )
        }
        // Missing properties with defaults go through the synthetic defaults constructor.
        val localConstructor: Constructor<InfluencerProfileDto> = this.constructorRef
            ?: InfluencerProfileDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                PhoneNumberDto::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                InfluencerProfileDto.FriendDetails::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Gender::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                CitizenSettingsResponse::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                IpLocationResponse::class.java,
                InfluencerProfileDto.GeoLocationFromWeb::class.java,
                InfluencerProfileDto.Anthem::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                List::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes the 56 values in declaration order, then two Int masks and a null for the
        // DefaultConstructorMarker slot. mask0 covers parameters 0 to 31, and the second Int
        // covers parameters 32 to 55. The loop never clears a bit above 31, so the second mask
        // stays -1. With bit 26 still set and mentionBioRequest null, the defaults constructor
        // substitutes that parameter's declared default. The type list given to
        // getDeclaredConstructor above must match this layout exactly in order and type, or the
        // lookup throws NoSuchMethodException. An exception thrown by the constructor itself
        // arrives wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            email,
            paypalEmail,
            phoneNumber,
            isPhoneNumberVerified,
            isEmailVerified,
            communicationPreferences,
            communityCommunicationPreferences,
            notificationTimePreference,
            name,
            firstName,
            lastName,
            isInstagramConnected,
            isFacebookConnected,
            isTwitterConnected,
            isTikTokConnected,
            currencyIsoSymbol,
            currencySymbol,
            countryCode,
            isPMCEligible,
            wave,
            eightWave,
            moderationStatus,
            birthDate,
            username,
            bio,
            mentionBioRequest,
            friendRequestDetails,
            hasFriendRequest,
            isFriends,
            friendRequestStatus,
            passions,
            profilePictureUri,
            profileBackgroundPictureUri,
            amIFollowing,
            gender,
            profileCompleted,
            onboardingCompleted,
            communicationsCompleted,
            communicationInterests,
            citizenSettings,
            followersCount,
            followingCount,
            friendsCount,
            ipLocation,
            geoLocation,
            anthem,
            mentionPrivacyPreference,
            birthdayPrivacyPreference,
            isBirthdayEditable,
            contactSuggestionsPreference,
            contactSyncingPreference,
            isInSupportedCountry,
            externalLinks,
            velleRelVisibility,
            isMuted,
            mask0,
            -1,
            null
        )
    }

    /**
     * Writes one JSON object holding all 56 properties in the same order as the options table. It
     * reuses the delegate adapters chosen for reading, so the keys that are written and read stay
     * in step. A null value argument is rejected here; nullable callers wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: InfluencerProfileDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every name is written even when its property is null. Whether a name with a null value
        // actually appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("emailAddress")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("paypalEmail")
        nullableStringAdapter.toJson(writer, value.payPalEmail)
        writer.name("phoneNumber")
        nullablePhoneNumberDtoAdapter.toJson(writer, value.phoneNumber)
        writer.name("isPhoneNumberVerified")
        nullableBooleanAdapter.toJson(writer, value.isPhoneNumberVerified)
        writer.name("isEmailVerified")
        nullableBooleanAdapter.toJson(writer, value.isEmailVerified)
        writer.name("communicationPreference")
        nullableListOfStringAdapter.toJson(writer, value.communicationPreferences)
        writer.name("communityCommunicationPreferences")
        nullableListOfStringAdapter.toJson(writer, value.communityCommunicationPreferences)
        writer.name("notificationTimePreference")
        nullableStringAdapter.toJson(writer, value.notificationTimePreference)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("isInstagramConnected")
        nullableBooleanAdapter.toJson(writer, value.isInstagramConnected)
        writer.name("isFacebookConnected")
        nullableBooleanAdapter.toJson(writer, value.isFacebookConnected)
        writer.name("isTwitterConnected")
        nullableBooleanAdapter.toJson(writer, value.isTwitterConnected)
        writer.name("isTikTokConnected")
        nullableBooleanAdapter.toJson(writer, value.isTikTokConnected)
        writer.name("currencyIsoSymbol")
        nullableStringAdapter.toJson(writer, value.currencyIsoSymbol)
        writer.name("currencySymbol")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.countryCode)
        writer.name("isPMCEligible")
        nullableBooleanAdapter.toJson(writer, value.isPmcElible)
        // value.wave is written under "eightWave" and value.wave2 under "wave". This is the same
        // pairing fromJson uses, so an object written here reads back with both values in their
        // original properties.
        writer.name("eightWave")
        nullableStringAdapter.toJson(writer, value.wave)
        writer.name("wave")
        nullableStringAdapter.toJson(writer, value.wave2)
        writer.name("moderationStatus")
        nullableStringAdapter.toJson(writer, value.moderationStatus)
        writer.name("birthDate")
        nullableStringAdapter.toJson(writer, value.birthDate)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value.username)
        writer.name("bio")
        nullableStringAdapter.toJson(writer, value.bio)
        // mentionBioRequest is written with the non-null list delegate, and any null elements in
        // the list are written as JSON nulls.
        writer.name("bioProfileLinks")
        listOfNullableMentionDetailsOnBioResponseDtoAdapter.toJson(writer, value.mentionBioRequest)
        writer.name("friendRequestDetails")
        nullableFriendDetailsAdapter.toJson(writer, value.friendRequestDetails)
        writer.name("hasFriendRequest")
        nullableBooleanAdapter.toJson(writer, value.hasFriendRequest)
        writer.name("isFriends")
        nullableBooleanAdapter.toJson(writer, value.isFriends)
        // requestObject goes out under "friendRequestStatus", and avatarUrl and bgUri below go out
        // under the profile picture keys. These mirror the key-to-property mapping that fromJson
        // uses.
        writer.name("friendRequestStatus")
        nullableStringAdapter.toJson(writer, value.requestObject)
        writer.name("passions")
        nullableListOfStringAdapter.toJson(writer, value.passions)
        writer.name("profilePictureUri")
        nullableStringAdapter.toJson(writer, value.avatarUrl)
        writer.name("profileBackgroundPictureUri")
        nullableStringAdapter.toJson(writer, value.bgUri)
        writer.name("amIFollowing")
        nullableBooleanAdapter.toJson(writer, value.amIFollowing)
        writer.name("gender")
        nullableGenderAdapter.toJson(writer, value.gender)
        writer.name("profileCompleted")
        nullableBooleanAdapter.toJson(writer, value.profileCompleted)
        writer.name("onboardingCompleted")
        nullableBooleanAdapter.toJson(writer, value.onboardingCompleted)
        writer.name("communicationsCompleted")
        nullableBooleanAdapter.toJson(writer, value.communicationsCompleted)
        writer.name("communicationInterests")
        nullableListOfStringAdapter.toJson(writer, value.communicationInterests)
        writer.name("citizenSettings")
        nullableCitizenSettingsResponseAdapter.toJson(writer, value.citizenSettings)
        writer.name("followersCount")
        nullableLongAdapter.toJson(writer, value.followersCount)
        writer.name("followingCount")
        nullableLongAdapter.toJson(writer, value.followingCount)
        writer.name("friendsCount")
        nullableLongAdapter.toJson(writer, value.friendsCount)
        writer.name("ipLocation")
        nullableIpLocationResponseAdapter.toJson(writer, value.ipLocation)
        writer.name("geoLocation")
        nullableGeoLocationFromWebAdapter.toJson(writer, value.geoLocation)
        writer.name("anthem")
        nullableAnthemAdapter.toJson(writer, value.anthem)
        writer.name("mentionPrivacyPreference")
        nullableStringAdapter.toJson(writer, value.mentionPrivacyPreference)
        writer.name("birthdayPrivacyPreference")
        nullableStringAdapter.toJson(writer, value.birthdayPrivacyPreference)
        writer.name("isBirthdayEditable")
        nullableBooleanAdapter.toJson(writer, value.isBirthdayEditable)
        writer.name("contactSuggestionsPreference")
        nullableStringAdapter.toJson(writer, value.contactSuggestionsPreference)
        writer.name("contactSyncingPreference")
        nullableStringAdapter.toJson(writer, value.contactSyncingPreference)
        writer.name("isInSupportedCountry")
        nullableBooleanAdapter.toJson(writer, value.isInSupportedCountry)
        writer.name("externalLinks")
        nullableListOfExternalLinkAdapter.toJson(writer, value.externalLinks)
        writer.name("velleRelVisibility")
        nullableStringAdapter.toJson(writer, value.velleRelVisibility)
        writer.name("isMuted")
        nullableBooleanAdapter.toJson(writer, value.isMuted)
        // Closes the object opened by beginObject above. After this, the writer is ready for the
        // next value in any enclosing array or object.
        writer.endObject()
    }
}
