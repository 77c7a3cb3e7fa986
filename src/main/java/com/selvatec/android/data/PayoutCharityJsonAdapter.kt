/*
 * Converts PayoutCharity objects to and from JSON objects with Moshi. fromJson walks the object's
 * keys and matches each one against options by index. It reads each value with the delegate
 * adapter for its type and clears one mask bit per constructor parameter seen. That mask then
 * picks between a direct constructor call and a reflective call on the defaults constructor.
 * toJson writes all twelve keys back in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PayoutCharityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PayoutCharity>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * must keep this order; the key emailAddress is read into email.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "emailAddress", "name", "about", "url", "category", "country", "currencyCode", "coverImageUri",
      "logoUri", "paymentWallet", "selected")

  /**
   * One nullable string adapter serves every nullable text field, while url gets a non-null
   * adapter so that a JSON null there is rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val nullableCharityWalletAdapter: JsonAdapter<CharityWallet?> =
      moshi.adapter(CharityWallet::class.java, emptySet(), "paymentWallet")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "selected")

  @Volatile
  private var constructorRef: Constructor<PayoutCharity>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PayoutCharity").append(')') }

  override fun fromJson(reader: JsonReader): PayoutCharity {
    var id: String? = null
    var email: String? = null
    var name: String? = null
    var about: String? = null
    var url: String? = null
    var category: String? = null
    var country: String? = null
    var currencyCode: String? = null
    var coverImageUri: String? = null
    var logoUri: String? = null
    var paymentWallet: CharityWallet? = null
    // Bit n is cleared once constructor parameter n has been read
    var mask0 = -1
    // selected is not a constructor argument, so it has no mask bit and is applied to the built
    // object afterwards.
    var selected: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {
        id = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and (1 shl 0).inv()
      }
      1 -> {
        email = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and (1 shl 1).inv()
      }
      2 -> {
        name = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and (1 shl 2).inv()
      }
      3 -> {
        about = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and (1 shl 3).inv()
      }
      4 -> {
        // A JSON null for url throws instead of being stored.
        url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        mask0 = mask0 and (1 shl 4).inv()
      }
      5 -> {
        category = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and (1 shl 5).inv()
      }
      6 -> {
        country = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and (1 shl 6).inv()
      }
      7 -> {
        currencyCode = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and (1 shl 7).inv()
      }
      8 -> {
        coverImageUri = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and (1 shl 8).inv()
      }
      9 -> {
        logoUri = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and (1 shl 9).inv()
      }
      10 -> {
        paymentWallet = nullableCharityWalletAdapter.fromJson(reader)
        mask0 = mask0 and (1 shl 10).inv()
      }
      11 -> selected = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("selected", "selected", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // skipValue consumes the whole value, nested objects and arrays included, so the next name
        // read lines up.
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    val result: PayoutCharity
    // 0xfffff800 has only its low 11 bits clear, which happens only when all eleven parameters
    // (bits 0 to 10) appeared. JSON holding only url leaves mask0 as 0xffffffef, so the reflective
    // path runs and defaults fill the other ten.
    if (mask0 == 0xfffff800.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      result = PayoutCharity(
          id = id,
          email = email,
          name = name,
          about = about,
          url = url as String,
          category = category,
          country = country,
          currencyCode = currencyCode,
          coverImageUri = coverImageUri,
          logoUri = logoUri,
          paymentWallet = paymentWallet
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PayoutCharity> = this.constructorRef
          ?: PayoutCharity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          CharityWallet::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 is passed as the Int argument, and each bit still set tells the constructor to use
      // that parameter's default instead of the null passed here.
      result = localConstructor.newInstance(
          id,
          email,
          name,
          about,
          url,
          category,
          country,
          currencyCode,
          coverImageUri,
          logoUri,
          paymentWallet,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
    // If selected was absent, the object keeps the value its construction gave it.
    result.selected = selected ?: result.selected
    return result
  }

  /**
   * Every key is written for every value, in the same order as options, and nullable fields hand
   * their nulls to the writer as well.
   */
  override fun toJson(writer: JsonWriter, value_: PayoutCharity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("emailAddress")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("about")
    nullableStringAdapter.toJson(writer, value_.about)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value_.category)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("currencyCode")
    nullableStringAdapter.toJson(writer, value_.currencyCode)
    writer.name("coverImageUri")
    nullableStringAdapter.toJson(writer, value_.coverImageUri)
    writer.name("logoUri")
    nullableStringAdapter.toJson(writer, value_.logoUri)
    writer.name("paymentWallet")
    nullableCharityWalletAdapter.toJson(writer, value_.paymentWallet)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.endObject()
  }
}
