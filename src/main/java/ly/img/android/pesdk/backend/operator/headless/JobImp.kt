/*
 * Runs one headless export of a document step by step, and can be written to and restored from a
 * Parcel. The first processNext call builds a StateHandler around the document and sets the stage
 * to the full source size. It then creates a RoxOperator with the export settings and switches the
 * save state into export mode. Each processNext renders once, copies the export progress and
 * reports whether another step is needed. The job ends when the save state leaves export mode; the
 * renderer is then released and the status becomes DONE.
 */
package ly.img.android.pesdk.backend.operator.headless

import owner.StateHandlerOwner

import wrapper.StateHandlerContextWrapper

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import config.ConfigType

import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.manager.IDocumentSettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxOperator

class JobImp : StateHandlerOwner, RenderJob {

  override lateinit var stateHandler: StateHandler

  override val id: Int

  val document: IDocumentSettings

  var progress: Float = 0f
  /**
   * Assigned only in initialize, so whether it is initialized tells processNext if setup has
   * already run.
   */
  private lateinit var renderer: RoxOperator

  private lateinit var context: Context

  var status = RenderJob.Status.WAITING


  /**
   * Resolved on first use, which must come after initialize has assigned stateHandler.
   */
  private val editorSaveState by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }

  private val progressState by lazy { stateHandler.getStateModel(ProgressState::class.java) }


  constructor(id: Int, document: IDocumentSettings) {
    this.id = id
    this.document = document
  }

  /**
   * Reads fields in the same order writeToParcel writes them. Status and renderer are not stored,
   * so a restored job starts as WAITING and sets itself up again on its next processNext.
   */
  constructor(parcelIn: Parcel) {
    id = parcelIn.readInt()
    document = parcelIn.readParcelable(IDocumentSettings::class.java.classLoader!!)!!
    progress = parcelIn.readFloat()
  }


  private fun initialize() {
    val loadState = document.getSettingsModel(LoadState::class) as LoadState
    loadState.loadSourceInfo()

    context = StateHandlerContextWrapper()

    // A document that already is a StateHandler is reused and a SettingsList is wrapped. Any other
    // document gets a new SettingsList whose config follows the source type: for example, a VIDEO
    // source selects VESDK, while BROKEN or UNKNOWN throws.
    stateHandler = when (document) {
      is StateHandler -> {
        (document as StateHandler).bindContext(context)
        document as StateHandler
      }
      is SettingsList -> StateHandler(context, document as SettingsList)
      else -> {
        val sourceType = loadState.getSourceType()

        val config = when (sourceType) {
          LoadState.SourceType.BROKEN -> throw IllegalArgumentException("Source Type not readable")
          LoadState.SourceType.IMAGE -> ConfigType.PESDK
          LoadState.SourceType.VIDEO -> ConfigType.VESDK
          LoadState.SourceType.UNKNOWN -> throw IllegalStateException("Error loading SourceType. Document implementation is probably unstable or has changed")
          else -> throw NotImplementedError("$sourceType, is not implemented yet.")
        }

        val type =
          document.getSettingsMap()

        StateHandler(context, object : SettingsList(config, type) {})
      }
    }

    (stateHandler.getContext() as StateHandlerContextWrapper).setStateHandler(stateHandler)

    // With the context wrapper now pointing at its handler, source info is loaded again through
    // the handler's own LoadState.
    val loadedState = stateHandler.getSettingsModel(LoadState::class) as LoadState

    loadedState.loadSourceInfo()

    val editorShowedState =
      stateHandler.getSettingsModel(EditorShowState::class) as EditorShowState

    // The stage is set to the whole source rectangle, from origin 0,0 to the source's width and
    // height.
    editorShowedState.setStage(0, 0, loadedState.getSourceSize().width, loadedState.getSourceSize().height)

    val roxRenderer = RoxOperator(stateHandler, true)
    val editorSaveState: EditorSaveState = stateHandler.getSettingsModel(EditorSaveState::class) as EditorSaveState


    roxRenderer.setExportOperations(editorSaveState.getExportOperations())

    renderer = roxRenderer

    // Export mode is the flag processNext checks after each render to decide whether the job is
    // finished.
    this.editorSaveState.onExportStart()
    this.editorSaveState.setInExportMode(true)
    progressState.notifyExportStart()
  }

  private fun finish() {
    this.status = RenderJob.Status.DONE
    renderer.onRelease()
  }

  fun cancel() {
    this.status = RenderJob.Status.CANCELED
    if (this::renderer.isInitialized) {
      renderer.onRelease()
    }
  }

  /**
   * Returns true while the save state is still in export mode. Returns false once it has left
   * export mode, after finish has marked the job DONE and released the renderer.
   */
  fun processNext(): Boolean {
    status = RenderJob.Status.PROCESSING
    if (!this::renderer.isInitialized) {
      initialize()
    }
    renderer.render(false)

    progress = progressState.getExportProgress()

    if (!editorSaveState.isInExportMode()) {
      finish()
      return false
    }

    return true
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    dest.writeParcelable(document, flags)
    dest.writeFloat(progress)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<JobImp> {
    override fun createFromParcel(parcel: Parcel): JobImp {
      return JobImp(parcel)
    }

    override fun newArray(size: Int): Array<JobImp?> {
      return arrayOfNulls(size)
    }
  }
}
