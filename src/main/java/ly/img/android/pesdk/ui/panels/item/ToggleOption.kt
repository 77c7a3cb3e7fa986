/*
 * Describes a non-selectable option button whose views follow an enabled flag and whose layout can
 * be chosen per instance. The constructors take either a drawable id or an image source, and
 * either a string resource or plain text as the name. All of them funnel into the two constructors
 * that set the fields. The flag and layout are parceled after the superclass data and read back in
 * the same order.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

import options.R

import ly.img.android.pesdk.backend.decoder.ImageSource

import views.ViewUtils.forEachView

open class ToggleOption : OptionItem {
    private var enabled = true
    private val layoutRes: Int

    protected val isEnabled: Boolean
        get() = enabled

    /**
     * Icon-only variant: passes an empty name and wraps the drawable in an image source.
     */
    constructor(
      @IdRes id: Int,
      @DrawableRes drawable: Int,
      isEnabled: Boolean = true,
      layoutRes: Int = R.layout.imgly_list_item_quick_option
    ) : this(
        id, "",
        ImageSource.create(drawable), isEnabled, layoutRes
    )

    constructor(
      @IdRes id: Int,
      @StringRes name: Int,
      @DrawableRes drawable: Int,
      isEnabled: Boolean = true,
      layoutRes: Int = R.layout.imgly_list_item_quick_option
    ) : this(
        id, name,
        ImageSource.create(drawable), isEnabled, layoutRes
    )

    constructor(
      @IdRes id: Int,
      @StringRes name: Int,
      imageSource: ImageSource,
      isEnabled: Boolean = true,
      layoutRes: Int = R.layout.imgly_list_item_quick_option
    ) : super(id, name, imageSource) {
        this.enabled = isEnabled
        this.layoutRes = layoutRes
    }

    constructor(
      id: Int,
      name: String,
      imageSource: ImageSource,
      isEnabled: Boolean,
      layoutRes: Int
    ) : super(id, name, imageSource) {
        this.enabled = isEnabled
        this.layoutRes = layoutRes
    }

    /**
     * Use protected for [Parcelable]
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        // Reads the fields in the order writeToParcel writes them; the flag is stored as 1 for
        // enabled and 0 otherwise.
        enabled = parcel.readInt() == 1
        layoutRes = parcel.readInt()
    }

    /**
     * Only stores the flag; the views pick it up the next time onBind runs.
     */
    open fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onBind(item: View) {
        super.onBind(item)
        // Walks the item's views, making each one non-focusable and copying the option's enabled
        // flag onto it.
        item.forEachView {
            it.isFocusable = false

            it.isEnabled = this@ToggleOption.isEnabled
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(layoutRes)
    }

    override fun getLayout(): Int = layoutRes
    override fun isSelectable() = false

    companion object {
        /**
         * Method to make the Parcelable Framework happy
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ToggleOption> =
            object : Parcelable.Creator<ToggleOption> {
                override fun createFromParcel(source: Parcel): ToggleOption {
                    return ToggleOption(source)
                }

                override fun newArray(size: Int): Array<ToggleOption?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
