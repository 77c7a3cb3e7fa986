/*
 * Holds one quiz question read from JSON, with its option texts keyed by integer, and is
 * Parcelable so it can travel in Android bundles. createFromParcel must read fields in exactly the
 * order writeToParcel writes them: id, type, text, then a presence flag, the size and the
 * key-value pairs.
 */
package com.selvatec.android.data.quiz

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizQuestionDto(
  @Json(name = "id")
  val id: String,
  @Json(name = "questionKind")
  val type: String?,
  @Json(name = "questionText")
  val questionText: String?,
  @Json(name = "optionTexts")
  val answers: Map<Int, String>?
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(type)
    out.writeString(questionText)
    // A 0 or 1 flag comes before the map so that null and empty stay distinct: null writes only 0,
    // while an empty map writes 1 and then a size of 0.
    if (answers == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(answers.size)
      for ((key, value) in answers) {
        out.writeInt(key)
        out.writeString(value)
      }
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<QuizQuestionDto> = Creator()
  }

  class Creator : Parcelable.Creator<QuizQuestionDto> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel) = QuizQuestionDto(
        id = parcel.readString()!!,
        type = parcel.readString(),
        questionText = parcel.readString(),
        answers = if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          LinkedHashMap<Int, String?>(size)
              .also { map ->
                repeat(size) {
                  map[parcel.readInt()] = parcel.readString()
                }
              } as Map<Int, String>
        }
    )

    override fun newArray(size: Int): Array<QuizQuestionDto?> = arrayOfNulls(size)
  }
}
