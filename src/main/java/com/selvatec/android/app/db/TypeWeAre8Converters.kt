/*
 * Lets Room store nested objects, lists and dates as JSON text columns by writing them with Gson
 * and parsing them back on read. Room picks a method by its parameter and return types, so each
 * stored type needs a to-JSON and a from-JSON method with matching types. Every call builds a new
 * Gson, and list readers go through arrays or a type token so element types survive.
 */
package com.selvatec.android.app.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvatec.android.data.CitizenSettingsResponse
import com.selvatec.android.data.Coordinates
import com.selvatec.android.data.ExternalLinkDomain
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.IpLocationResponse
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.PhoneNumberDto
import com.selvatec.android.data.domain.DateRalreRix
import com.selvatec.android.data.ralreRix.Link
import java.util.Date

class TypeWeAre8Converters {
    /**
     * Gson writes a null list as the text "null", not as SQL NULL, and the reader below turns that
     * text back into null.
     */
    @TypeConverter
    fun listExternalLinkToJson(value: List<ExternalLinkDomain>?): String? =
        Gson().toJson(value)


    /**
     * Parses into an array first because Array<T>::class.java keeps the element type at runtime
     * while List<T> would lose it; the array is then copied into a list, and a null parse stays
     * null.
     */
    @TypeConverter
    fun jsonToListExternalLink(value: String): List<ExternalLinkDomain>? =
        Gson().fromJson(
            value,
            Array<ExternalLinkDomain>::class.java
        )?.toList()

    @TypeConverter
    fun jsonToListMention(value: String): List<MentionDetailsResponseDTO>? {
        return Gson().fromJson(
            value,
            Array<MentionDetailsResponseDTO>::class.java
        )?.toList()
    }

    @TypeConverter
    fun listMentionToJson(value: List<MentionDetailsResponseDTO>?): String? =
        Gson().toJson(value)

    @TypeConverter
    fun jsonToBioListMention(value: String): List<InfluencerProfileDto.MentionDetailsOnBioResponseDto>? {
        return Gson().fromJson(
            value,
            Array<InfluencerProfileDto.MentionDetailsOnBioResponseDto>::class.java
        )?.toList()
    }

    @TypeConverter
    fun listBioMentionToJson(value: List<InfluencerProfileDto.MentionDetailsOnBioResponseDto>?): String? =
        Gson().toJson(value)

    /**
     * Same array-then-list approach for plain string lists, e.g. ["a","b"] becomes listOf("a",
     * "b").
     */
    @TypeConverter
    fun jsonToList(value: String): List<String>? =
        Gson().fromJson(
            value,
            Array<String>::class.java
        )?.toList()

    @TypeConverter
    fun listToJson(value: List<String>?): String? = Gson().toJson(value)

    @TypeConverter
    fun mentionToGson(mention: MentionDetailsResponseDTO): String? =
        Gson().toJson(mention)


    /**
     * A null column value reaches Gson as null, which returns null, so absent locations stay
     * absent.
     */
    @TypeConverter
    fun gsonToGeoLocation(json: String?): InfluencerProfileDto.GeoLocationFromWeb? {
        return Gson().fromJson(json, InfluencerProfileDto.GeoLocationFromWeb::class.java)
    }

    @TypeConverter
    fun geolocationToGson(geoLocation: InfluencerProfileDto.GeoLocationFromWeb): String? {
        return Gson().toJson(geoLocation)
    }

    @TypeConverter
    fun gsonToIpLocation(json: String?): IpLocationResponse? {
        return Gson().fromJson(json, IpLocationResponse::class.java)
    }

    @TypeConverter
    fun iplocationToGson(ipLocation: IpLocationResponse?): String? {
        return Gson().toJson(ipLocation)
    }

    @TypeConverter
    fun anthemToGson(anthem: InfluencerProfileDto.Anthem): String? =
        Gson().toJson(anthem)

    @TypeConverter
    fun gsonToAnthem(json: String?): InfluencerProfileDto.Anthem? {
        return Gson().fromJson(json, InfluencerProfileDto.Anthem::class.java)
    }

    @TypeConverter
    fun gsonToPhoneNumber(json: String?): PhoneNumberDto? {
        return Gson().fromJson(json, PhoneNumberDto::class.java)
    }

    @TypeConverter
    fun phoneNumberToGson(phoneNumber: PhoneNumberDto): String? {
        return Gson().toJson(phoneNumber)
    }
    @TypeConverter
    fun coordinatesToGson(coordinates: Coordinates): String? {
        return Gson().toJson(coordinates)
    }

    @TypeConverter
    fun gsonToCoordinates(json: String?): Coordinates? {
        return Gson().fromJson(json, Coordinates::class.java)
    }
    /**
     * Dates are stored as a quoted string in Gson's default date format, so reading them back
     * relies on the same Gson settings.
     */
    @TypeConverter
    fun dateToGson(date: Date?): String? {
        return Gson().toJson(date)
    }

    @TypeConverter
    fun gsonToDate(json: String?): Date? {
        return Gson().fromJson(json, Date::class.java)
    }

    @TypeConverter
    fun jsonToRalreRixCreationDate(value: String): DateRalreRix? {
        return Gson().fromJson(
            value,
            DateRalreRix::class.java
        )
    }

    @TypeConverter
    fun listRalreRixCreationDateToJson(value: DateRalreRix): String? = Gson().toJson(value)

    @TypeConverter
    fun fromLinksList(links: List<Link>?): String {
        return Gson().toJson(links)
    }

    /**
     * Uses a TypeToken because Gson needs the generic element type of List<Link> at runtime to
     * build Link objects instead of maps. The text "null", written for a null list, reads back as
     * null.
     */
    @TypeConverter
    fun toLinksList(data: String): List<Link>? {
        val listType = object : TypeToken<List<Link>>() {}.type
        return Gson().fromJson(data, listType)
    }

    /**
     * Unlike the list converters, a null settings object stays SQL NULL here rather than becoming
     * the text "null", and the reader below likewise skips Gson for a null column.
     */
    @TypeConverter
    fun fromCitizenSettingsResponse(citizenSettings: CitizenSettingsResponse?): String? {
        return citizenSettings?.run {
            Gson().toJson(citizenSettings)
        }
    }

    @TypeConverter
    fun toCitizenSettingsResponse(json: String?): CitizenSettingsResponse? {
        return json?.run {
            Gson().fromJson(json, CitizenSettingsResponse::class.java)
        }
    }
}
