/*
 * Hosts an image or video editing session for the caller and reports the edited file back as an
 * activity result. The caller builds the start intent with createIntent, and onCreate reads the
 * media URI and type flag from it. onCreate fills both tool lists first, because each launch
 * method reads one of them when it configures its settings list. The matching editor is then
 * started through one of two pre-registered launchers. Its result callback turns the editor's
 * outcome into a result intent and always finishes this activity, so the activity only lives for a
 * single edit.
 */
package com.selvatec.video_editor

import adjustment.AdjustmentStrings
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import app.editor.PhotoEditorContract
import app.editor.VideoEditorContract
import result.EditorResult
import audiocomposition.AudioCompositionStrings
import brush.BrushStrings
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.ui.activities.BaseActivity
import filter.FilterStrings
import focus.FocusStrings
import frame.FrameStrings
import icons.ImglyIcons
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.VideoEditorSettingsList
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.giphy.model.state.GiphySettings
import ly.img.android.pesdk.giphy.panels.items.GiphyStickerCategoryItem
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.model.state.UiConfigTheme
import ly.img.android.pesdk.ui.panels.item.CustomAudioTrackCategoryItem
import ly.img.android.pesdk.ui.panels.item.ToolItem
import ly.img.android.pesdk.ui.video_composition.R as VideoCompositionR
import overlay.OverlayStrings
import sticker.StickerStrings
import text.TextStrings
import textdesign.TextDesignStrings
import transform.TransformStrings
import video_editor.audioPicker.AudioFragment

/**
 * Acts as an invisible host between the caller and the editor: it has no flow of its own beyond
 * launching one editor and relaying its outcome.
 */
class MediaEditorActivity : BaseActivity() {

    /**
     * Contains all available [ToolItem]s for the [PhotoEditorSettingsList].
     * A [ToolItem] controls what tool users see in the main menu of the [PhotoEditorSettingsList].
     */
    private  lateinit var toolsPE: List<ToolItem>

    /**
     * Contains all available [ToolItem]s for the [VideoEditorSettingsList].
     * A [ToolItem] controls what tool users see in the main menu of the [VideoEditorSettingsList].
     */
    private lateinit var toolsVE: List<ToolItem>

    /**
     * Chooses which editor onCreate starts; it stays true when the FILETYPE extra is absent.
     */
    private var isImage: Boolean = true

    /**
     * Registered in a field initializer so the registration happens before the activity is
     * started, which AndroidX requires of registerForActivityResult; registering later, for
     * example inside onCreate's launch path after start, would throw.
     */
    private val photoLauncher: ActivityResultLauncher<SettingsList> =
        registerForActivityResult(PhotoEditorContract()){
            // Maps the editor's outcome onto this activity's own result; only the image setter is
            // used here, so a photo session always reports VIDEO_EDITOR_RESULT_IS_IMAGE as true.
            when (it.resultCode) {
                // A cancelled edit is reported with the default message from setErrorResult.
                EditorResult.ResultCode.CANCELED -> {
                    setErrorResult()
                }
                EditorResult.ResultCode.EXPORT_DONE -> {
                    // An export without a URI leaves nothing for the caller to open, so it is
                    // reported the same way as a cancel.
                    when (val result = it.resultUri) {
                        null -> setErrorResult()
                        else -> setImageResult(result)
                    }
                }
                else -> {}
            }
            // Runs for every result code, so control returns to the caller as soon as the editor
            // closes.
            finish()
        }

    /**
     * Mirrors photoLauncher but uses the video contract and reports VIDEO_EDITOR_RESULT_IS_IMAGE
     * as false through setVideoResult.
     */
    private  val videoLauncher: ActivityResultLauncher<SettingsList> =
        registerForActivityResult(VideoEditorContract()){
            when (it.resultCode) {
                EditorResult.ResultCode.CANCELED -> {
                    setErrorResult()
                }
                EditorResult.ResultCode.EXPORT_DONE -> {
                    when (val result = it.resultUri) {
                        null -> setErrorResult()
                        else -> setVideoResult(result)
                    }
                }
                else -> {}
            }
            // As with photos, every outcome ends this activity.
            finish()
        }

    /**
     * Launch [PhotoEditorSettingsList] with pre defined settings.
     * Configure the [PhotoEditorSettingsList].
     * Change this code if you want to adapt the behaviour of the editor.
     *
     * @param imageUri The [Uri] of the image to be edited.
     */
    private fun launchPhotoEditor(imageUri: Uri) {
        // Configure settings for PhotoEditorSettingsList.
        val settingsList = PhotoEditorSettingsList(false)
        (settingsList[PhotoEditorSaveSettings::class].setSavePath(
            Environment.DIRECTORY_PICTURES
        ))
        (settingsList[LoadSettings::class] as LoadSettings).setSource(imageUri)

        (settingsList[UiConfigTheme::class] as UiConfigTheme).setTheme(R.style.CustomImglyTheme)
        // The main menu shows exactly the tools in toolsPE, in list order; toolsPE is lateinit, so
        // initTools must already have run.
        val mainConfig = settingsList[UiConfigMainMenu::class] as UiConfigMainMenu
        mainConfig.setToolList(toolsPE)

        // Present the PhotoEditorSettingsList with the predefined settings.
        photoLauncher.launch(settingsList)

        // Release the settings once they have been handed to the launcher.
        settingsList.release()
    }

    /**
     * Launch [VideoEditorSettingsList] with pre defined settings.
     * Configure the [VideoEditorSettingsList].
     * Change this code if you want to adapt the behaviour of the editor.
     *
     * @param videoUri the video uri to edit.
     */
    private  fun launchVideoEditor(videoUri: Uri) {


        // Configure settings for VideoEditorSettingsList.
        val settingsList = VideoEditorSettingsList(false)
        (settingsList[VideoEditorSaveSettings::class].setSavePath(Environment.DIRECTORY_MOVIES))

        (settingsList[LoadSettings::class] as LoadSettings).setSource(videoUri)

        // Both editors share one theme, so a style change here and in launchPhotoEditor keeps them
        // consistent.
        settingsList[UiConfigTheme::class].setTheme(R.style.CustomImglyTheme)

        val mainConfig = settingsList[UiConfigMainMenu::class] as UiConfigMainMenu
        // Reads toolsVE, which initTools fills with the composition and audio tools ahead of the
        // photo tools.
        mainConfig.setToolList(toolsVE)

        // Configures the GIF sticker source: language "en" and rating "g" are passed as given, and
        // the API key is read from the string on the next line.
        val giphySettings = settingsList[GiphySettings::class] as GiphySettings
        giphySettings.setApiKey("YOUR_GIPHY_API_KEY")
        giphySettings.setLanguage("en")
        giphySettings.setRating("g")

        (settingsList[UiConfigSticker::class] as UiConfigSticker).getStickerCategories().add(GiphyStickerCategoryItem())

        // Must run before launch so that the audio panel configuration is part of the settings
        // handed to the editor.
        addSoundstripeAudio(settingsList)
        videoLauncher.launch(settingsList)

        // Release the settings once they have been handed to the launcher.
        settingsList.release()

    }

    /**
     * Sets a canceled result carrying [error] as message.
     */
    private fun setErrorResult(error: String = "Edit was cancelled") {
        // The error text travels as an extra because RESULT_CANCELED alone carries no reason.
        val intent = Intent().apply {
            putExtra("VIDEO_EDITOR_RESULT_ERROR", error)
        }

        // The caller sees RESULT_CANCELED both for a user cancel and for an export that returned
        // no URI.
        setResult(RESULT_CANCELED, intent)
    }

    /**
     * Records the export event, then returns the edited image's URI as a string with the image
     * flag set.
     */
    private fun setImageResult(result: Uri) {
        BehavioralAnalyticsEvent.trackMediaEditorEvent(BehavioralAnalyticsEventsEnum.MediaEditorExport)

        val intent = Intent().apply {
            // Sent as a string rather than a Uri, so the caller must parse it back with Uri.parse.
            putExtra("VIDEO_EDITOR_RESULT_URI", result.toString())
            putExtra("VIDEO_EDITOR_RESULT_IS_IMAGE", true)
        }

        setResult(RESULT_OK, intent)
    }

    /**
     * Same as setImageResult but marks the result as a video; both share the same extra keys so
     * the caller reads either outcome the same way.
     */
    private fun setVideoResult(result: Uri) {
        BehavioralAnalyticsEvent.trackMediaEditorEvent(BehavioralAnalyticsEventsEnum.MediaEditorExport)

        val intent = Intent().apply {
            putExtra("VIDEO_EDITOR_RESULT_URI", result.toString())
            putExtra("VIDEO_EDITOR_RESULT_IS_IMAGE", false)
        }

        setResult(RESULT_OK, intent)
    }

    /**
     * Adds Soundstripe audio options to the provided settings.
     *
     * @param settingsList The [VideoEditorSettingsList] to which Soundstripe audio options will be added.
     */
    private fun addSoundstripeAudio(settingsList: VideoEditorSettingsList) {
        // Sets a single custom audio track category whose panel is AudioFragment, identified by
        // "id_audio_fragment", titled from R.string.soundstripe with its logo as icon.
        val uiConfigAudio = settingsList[UiConfigAudio::class] as UiConfigAudio
        val title = getString(R.string.soundstripe)
        val soundstripeIcon = ImageSource.create(R.drawable.soundstripe_logo)
        uiConfigAudio.setAudioTrackCategories(CustomAudioTrackCategoryItem("id_audio_fragment",
        AudioFragment::class.java, title, soundstripeIcon))
    }

    /**
     * Must run before either launch method, since both read a lateinit tool list and would throw
     * UninitializedPropertyAccessException otherwise.
     */
    private fun initTools() {
        // List order is the order the photo editor's main menu shows the tools; the identifier
        // strings select which built-in tool each item opens.
        this.toolsPE = listOf(
                ToolItem(
                        "imgly_tool_transform",
                        TransformStrings.pesdk_transform_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_transform)
                ),
                ToolItem(
                        "imgly_tool_filter",
                        FilterStrings.pesdk_filter_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_filters)
                ),
                ToolItem(
                        "imgly_tool_adjustment",
                        AdjustmentStrings.pesdk_adjustments_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_adjust)
                ),
                ToolItem(
                        "imgly_tool_focus",
                        FocusStrings.pesdk_focus_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_focus)
                ),
                ToolItem(
                        "imgly_tool_sticker_selection",
                        StickerStrings.pesdk_sticker_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_sticker)
                ),
                ToolItem(
                        "imgly_tool_text",
                        TextStrings.pesdk_text_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_text)
                ),
                ToolItem(
                        "imgly_tool_text_design",
                        TextDesignStrings.pesdk_textDesign_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_text_design)
                ),
                ToolItem(
                        "imgly_tool_overlay",
                        OverlayStrings.pesdk_overlay_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_overlay)
                ),
                ToolItem(
                        "imgly_tool_frame",
                        FrameStrings.pesdk_frame_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_frame)
                ),
                ToolItem(
                        "imgly_tool_brush",
                        BrushStrings.pesdk_brush_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_brush)
                )
        )

        // Same ten tools as toolsPE, in the same order, preceded by video composition and audio
        // overlay, giving twelve menu entries for video.
        this.toolsVE = listOf(
                ToolItem(
                        "imgly_tool_composition",
                        VideoCompositionR.string.vesdk_video_composition_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_video_composition)
                ),
                ToolItem(
                        "imgly_tool_audio_overlay_options",
                        AudioCompositionStrings.vesdk_audio_composition_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_audio)
                ),
                ToolItem(
                        "imgly_tool_transform",
                        TransformStrings.pesdk_transform_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_transform)
                ),
                ToolItem(
                        "imgly_tool_filter",
                        FilterStrings.pesdk_filter_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_filters)
                ),
                ToolItem(
                        "imgly_tool_adjustment",
                        AdjustmentStrings.pesdk_adjustments_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_adjust)
                ),
                ToolItem(
                        "imgly_tool_focus",
                        FocusStrings.pesdk_focus_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_focus)
                ),
                ToolItem(
                        "imgly_tool_sticker_selection",
                        StickerStrings.pesdk_sticker_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_sticker)
                ),
                ToolItem(
                        "imgly_tool_text",
                        TextStrings.pesdk_text_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_text)
                ),
                ToolItem(
                        "imgly_tool_text_design",
                        TextDesignStrings.pesdk_textDesign_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_text_design)
                ),
                ToolItem(
                        "imgly_tool_overlay",
                        OverlayStrings.pesdk_overlay_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_overlay)
                ),
                ToolItem(
                        "imgly_tool_frame",
                        FrameStrings.pesdk_frame_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_frame)
                ),
                ToolItem(
                        "imgly_tool_brush",
                        BrushStrings.pesdk_brush_title_name,
                         ImageSource.create(ImglyIcons.imgly_icon_tool_brush)
                )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set even though the editor is opened as a separate activity straight away.
        setContentView(R.layout.activity_photo_editor)

        // Runs before any launch so that toolsPE and toolsVE are initialised.
        initTools()

        // Both extras use the keys written by createIntent; a missing extra yields null for the
        // path and true for the flag.
        val filePath: String? = intent?.getStringExtra("MEDIA_URI")
        isImage = intent?.getBooleanExtra("FILETYPE", true) ?: true

        // Covers a missing or empty MEDIA_URI: the user sees a short toast and the activity closes
        // without launching an editor.
        if (filePath == null || filePath.isEmpty()) {
            // need to give an error to user
            Toast.makeText(applicationContext, getString(com.welledor.sdk.R.string.permission_denied), Toast.LENGTH_SHORT).show()
            // finish() does not stop onCreate, so execution continues to the next check, which is
            // what keeps an editor from being launched here.
            finish()
        }

        // Only a non-empty path reaches this branch, so Uri.parse never receives null.
        if (!filePath.isNullOrEmpty()) {
            // open and handle filePath right here
            BehavioralAnalyticsEvent.trackMediaEditorEvent(BehavioralAnalyticsEventsEnum.MediaEditorOpen)

            // The FILETYPE flag alone picks the editor; the URI's content is not inspected, so a
            // video URI passed with true still opens the photo editor.
            if (isImage) launchPhotoEditor(Uri.parse(filePath)) else launchVideoEditor(Uri.parse(filePath))
        }
    }

    companion object {
        /**
         * Writes MEDIA_URI and FILETYPE, the two extras onCreate reads; callers should build the
         * intent here so the keys stay in step.
         */
        fun createIntent(context: Context, uri: String, isImage: Boolean): Intent {
            return Intent(context, MediaEditorActivity::class.java)
                .putExtra("MEDIA_URI", uri)
                .putExtra("FILETYPE", isImage)
        }
    }
}
