/*
 * Parcelable render job identified by an integer id, with lifecycle statuses.
 */
package ly.img.android.pesdk.backend.operator.headless

import android.os.Parcelable

interface RenderJob : Parcelable {
  val id: Int

  enum class Status {
    WAITING, DONE, PROCESSING, PAUSED, CANCELED
  }
}
