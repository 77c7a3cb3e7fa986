/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the settings base of the SDK's own settings
 * classes - their values (a property delegate that keeps the value and how it is kept for an undo),
 * the models they read through their handler, and the hooks they override. The stand-in keeps no undo
 * history.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import config.SettingKey
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ImglySettings : Settings {
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    /** A settings value, starting at [initValue]; [revertStrategy] says how an undo would keep it. */
    class ValueProperty<T>(
        initValue: T,
        val type: Class<*>,
        val revertStrategy: RevertStrategy,
        val callOnChange: Boolean,
        val events: Array<String>,
        setter: Any?,
        getter: Any?,
        onSet: Any?,
        onGet: Any?,
        extra: Any?,
    ) : ReadWriteProperty<Any?, T> {
        @Volatile
        private var value = initValue

        override fun getValue(thisRef: Any?, property: KProperty<*>) = value

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            this.value = value
        }
    }

    fun <T : SettingsState> getStateModel(stateClass: Class<T>): T = stateClass.cast(getStateByClass(stateClass))!!

    fun <T : SettingsState> getSettingsModel(stateClass: Class<T>): T = getStateModel(stateClass)

    /** Whether the editor these settings belong to knows the feature. */
    fun isFeatureEnabled(key: SettingKey) = isKeySupported(key)

    open fun attachStateHandler(stateHandler: StateHandler) = attachToHandler(stateHandler)

    /** Called when the editor saves its state (the stand-in keeps no history). */
    open fun onSaveState(saveState: SaveState) = Unit

    /** Called when the editor checks whether the settings should be reset. */
    open fun checkReset() = Unit

    /** Records the settings' current values as a state (the stand-in keeps no history). */
    protected fun updateState() = Unit
}
