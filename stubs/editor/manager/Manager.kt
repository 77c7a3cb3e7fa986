/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): the pieces
 * of its state manager that the SDK's own SettingsList and SettingsState (in the app's tree) build
 * on - the holder interface of an editor's settings, the base of every settings class (a
 * Parcelable state), the state handler that an open editor reads them through, and the document
 * that a render job renders.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import config.ConfigType
import config.SettingKey
import context.ContextProvider
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import statekey.StateKey
import kotlin.reflect.KClass

interface SettingsHolderInterface {
    /** Whether the holder's editor knows the setting. */
    fun E0(key: SettingKey): Boolean

    /** The holder's instance of a settings class, made on first use. */
    fun <T : Settings> Z0(stateClass: Class<T>): T

    fun c1(stateKey: StateKey): SettingsState

    /** The holder's instance of a settings class. */
    fun <T : Settings> c1(kClass: KClass<T>): T = Z0(kClass.java)

    /** Resets the holder's instance of a settings class, if it has one. */
    fun i1(stateClass: Class<out Settings>)

    /** Whether the settings are kept after the editor closes. */
    fun n1(): Boolean

    fun release()

    fun t0(): Map<Class<out SettingsState>, SettingsState>

    fun x0(): ConfigType

    operator fun <T : SettingsState> get(kClass: KClass<T>): T = kClass.java.cast(c1(StateKey(kClass.java)))!!
}

/** A settings class: a state that travels with its list in a Parcel. */
abstract class Settings : SettingsState, Parcelable {
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    /** Called once the settings are made and attached to their list. */
    open fun H() = Unit

    /** Puts the settings back to their defaults. */
    open fun E() = Unit

    override fun describeContents() = 0

    /** A saved state of the editor's settings. */
    class SaveState

    companion object {
        /** The Parcelable creator of a settings class, from its Parcel constructor. */
        inline fun <reified T : Settings> creator(crossinline read: (Parcel) -> T) = object : Parcelable.Creator<T> {
            override fun createFromParcel(source: Parcel) = read(source)
            override fun newArray(size: Int) = arrayOfNulls<T>(size)
        }
    }
}

/**
 * The settings of an open editor, as its tools see them: the editor's settings list, the audio
 * track chosen for the video, and the listeners of the editor's events (t), which i sends.
 */
open class StateHandler(private val settings: SettingsList) : SettingsHolderInterface by settings {
    private val listeners = ArrayList<(String, Boolean) -> Unit>()
    private var context: Context? = null

    /** The settings of an editor that runs in the given context. */
    constructor(context: Context, settings: SettingsList) : this(settings) {
        this.context = context
    }

    fun bindContext(context: Context) {
        this.context = context
    }

    fun getContext(): Context = context ?: ContextProvider.getAppContext()

    fun <T : SettingsState> getStateModel(stateClass: Class<T>): T = stateClass.cast(n(stateClass))!!

    fun <T : SettingsState> getStateModel(kClass: KClass<T>): T = getStateModel(kClass.java)

    fun <T : SettingsState> getSettingsModel(kClass: KClass<T>): T = getStateModel(kClass.java)

    fun <T : SettingsState> getSettingsModel(stateClass: Class<T>): T = getStateModel(stateClass)

    fun <T : SettingsState> getStateClass(stateClass: Class<T>): T = getStateModel(stateClass)

    fun <T : SettingsState> getModel(stateClass: Class<T>): T = getStateModel(stateClass)

    fun <T : SettingsState> getSettings(stateClass: Class<T>): T = getStateModel(stateClass)

    fun <T : SettingsState> findState(stateClass: Class<T>): T = getStateModel(stateClass)

    fun <T : SettingsState> getStateOf(kClass: KClass<T>): T = getStateModel(kClass.java)

    /** The kind of editor (photo or video) the settings are for. */
    val product: ConfigType get() = x0()

    /** The handler itself, for a job that works on the open editor's settings. */
    fun acquireReference() = this

    /** A copy of the settings (through a Parcel), for a job that goes on after the editor closes. */
    fun createSettingsListDump(): SettingsList {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(settings, 0)
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION")
            return parcel.readParcelable(SettingsList::class.java.classLoader)!!
        } finally {
            parcel.recycle()
        }
    }

    /** A new settings instance (not one of the list's), made by its constructor that takes [args]. */
    fun <T : Settings> createSettingsModel(stateClass: Class<T>, vararg args: Any?): T =
        stateClass.cast(stateClass.constructors.first { it.parameterCount == args.size }.newInstance(*args))!!
    private val registered = LinkedHashSet<Any>()

    @Volatile
    var audioTrack: AudioTrackAsset? = null

    fun t(listener: (String, Boolean) -> Unit) = synchronized(listeners) { listeners += listener }

    fun i(event: String, rename: Boolean) = synchronized(listeners) { listeners.toList() }.forEach { it(event, rename) }

    fun n(stateClass: Class<out SettingsState>): SettingsState = settings.getOrCreateState(stateClass)

    @Suppress("UNCHECKED_CAST")
    fun o(name: String): SettingsState = n(Class.forName(name) as Class<out SettingsState>)

    fun r(stateClass: Class<out SettingsState>) = settings.t0().containsKey(stateClass)

    fun s(name: String) = settings.t0().keys.any { it.name == name }

    /** An object that listens to the editor's events (the stand-in's settings send none). */
    fun registerListener(listener: Any) = synchronized(registered) { registered.add(listener) }

    fun unregisterListener(listener: Any) = synchronized(registered) { registered.remove(listener) }

    /** A state attached to this handler. */
    fun v(state: SettingsState) = Unit

    /** A state that moved to another handler. */
    fun E(state: SettingsState) = Unit

    class NotFoundException(id: Int) : Exception("no state handler $id")

    companion object {
        /** The handler of the given id; the stand-in keeps no handlers by id (no render service job reaches it). */
        @JvmStatic
        fun findById(id: Int): StateHandler = throw NotFoundException(id)

        /** The class that stands for a settings class in an editor of the given kind: itself. */
        @JvmStatic
        fun z(configType: ConfigType, stateClass: Class<out SettingsState>) = stateClass

        /** The class a state is stored under: its own. */
        @JvmStatic
        fun B(stateClass: Class<out SettingsState>) = stateClass
    }
}

/** The SDK's event dispatch; the stand-in's settings send no events of their own. */
object ImglyEventDispatcher {
    @JvmStatic
    fun g(settings: SettingsList) = Unit
}

/** What a render job renders: the settings of an edit, which travel in a Parcel. */
interface IDocumentSettings : Parcelable {
    /** Whether the editor kept its permission to read the source and write the result. */
    val saveUriPermissions: Boolean

    fun getSettingsModel(kClass: KClass<out SettingsState>): SettingsState

    fun getSettingsMap(): Map<Class<out SettingsState>, SettingsState>

    fun release()
}
