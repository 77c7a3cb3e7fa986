/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry), which is a
 * whole editing engine and is not rebuilt: its editor screen shows the chosen photo or video with
 * Cancel and Done, and a button for each audio category, which opens the category's own panel (an
 * app fragment) under the media. Done in a panel accepts it and closes it; Done on the media ends
 * the session with the media as the result (the stand-in renders no edits, so there is nothing to
 * export). The builders hand the settings list to the screen.
 */
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import config.ConfigType
import editor.ActivityResultStarter
import editor.EditorToolFragment
import editor.ImgLyContext
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiConfigTheme
import ly.img.android.pesdk.ui.panels.item.CustomAudioTrackCategoryItem
import result.EditorResult

class EditorActivity : AppCompatActivity(), ImgLyContext {
    override lateinit var stateHandler: StateHandler
        private set
    override val activityResultStarter = ActivityResultStarter { intent, callback -> launchForResult(intent) { code, data -> callback(code, data) } }
    private lateinit var settings: SettingsList
    private val panel get() = supportFragmentManager.findFragmentById(PANEL) as? EditorToolFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        settings = IntentCompat.getParcelableExtra(intent, EditorResult.SETTINGS_LIST, SettingsList::class.java)!!
        settings[UiConfigTheme::class].theme.takeIf { it != 0 }?.let(::setTheme)
        super.onCreate(savedInstanceState)
        stateHandler = StateHandler(this, settings)
        val source = settings[LoadSettings::class].getSource()
        val preview = if (settings.x0() == ConfigType.VESDK) VideoView(this).apply { setVideoURI(source) }
            else ImageView(this).apply { setImageURI(source) }
        val buttons = LinearLayout(this)
        buttons.addView(button(getString(android.R.string.cancel)) { cancel() })
        settings[UiConfigAudio::class].audioTrackCategories.forEach { category ->
            buttons.addView(button(category.title) { open(category) })
        }
        buttons.addView(button(getString(android.R.string.ok)) { done() }.apply { id = DONE })
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(preview, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(FrameLayout(context).apply { id = PANEL }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(buttons)
        })
        onBackPressedDispatcher.addCallback(this) { cancel() }
    }

    fun interface ResultListener {
        fun onResult(resultCode: Int, data: Intent?)
    }

    /** Starts [intent] for a result, which goes to [listener] (a tool's gallery pick). */
    fun launchForResult(intent: Intent, listener: ResultListener) {
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activityResultRegistry.register("launchForResult#" + View.generateViewId(), ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            listener.onResult(it.resultCode, it.data)
        }
        launcher.launch(intent)
    }

    private fun button(title: String, onClick: () -> Unit) = Button(this).apply {
        text = title
        setOnClickListener { onClick() }
    }

    private fun open(category: CustomAudioTrackCategoryItem) {
        val tool = category.fragmentClass.getDeclaredConstructor().newInstance() as EditorToolFragment
        supportFragmentManager.beginTransaction().replace(PANEL, tool, category.id).commitNow()
        tool.onToolOpened()
    }

    private fun closePanel(tool: EditorToolFragment) {
        tool.onToolClosed()
        supportFragmentManager.beginTransaction().remove(tool).commitNow()
    }

    private fun done() {
        val tool = panel
        if (tool != null) {
            stateHandler.i(ACCEPT_AND_LEAVE, false)
            closePanel(tool)
        } else {
            finishWith(EditorResult.ResultCode.EXPORT_DONE)
        }
    }

    private fun cancel() = panel?.let(::closePanel) ?: finishWith(EditorResult.ResultCode.CANCELED)

    private fun finishWith(code: EditorResult.ResultCode) {
        val result = EditorResult.Builder(code).setConfigType(settings.x0()).setSettingsList(settings)
        if (code == EditorResult.ResultCode.EXPORT_DONE) settings[LoadSettings::class].getSource()?.let(result::setResultUri)
        setResult(if (code == EditorResult.ResultCode.EXPORT_DONE) Activity.RESULT_OK else Activity.RESULT_CANCELED, result.build().intent)
        supportFragmentManager.fragments.filterIsInstance<EditorToolFragment>().forEach { it.releaseTool() }
        finish()
    }

    companion object {
        /** The event that the editor sends its tools when one is accepted and closed. */
        const val ACCEPT_AND_LEAVE = "UiStateMenu.ACCEPT_AND_LEAVE"
        val PANEL = View.generateViewId()
        val DONE = View.generateViewId()
    }
}

/** Starts the photo editor (j, its screen) on a settings list (h). */
class PhotoEditorBuilder(private val intent: Intent) {
    fun h(settings: SettingsList) = apply { intent.putExtra(EditorResult.SETTINGS_LIST, settings) }

    companion object {
        @JvmField val j: Class<out Activity> = EditorActivity::class.java
    }
}

/** Starts the video editor (h, its screen) on a settings list (h). */
class VideoEditorBuilder(private val intent: Intent) {
    fun h(settings: SettingsList) = apply { intent.putExtra(EditorResult.SETTINGS_LIST, settings) }

    companion object {
        @JvmField val h: Class<out Activity> = EditorActivity::class.java
    }
}
