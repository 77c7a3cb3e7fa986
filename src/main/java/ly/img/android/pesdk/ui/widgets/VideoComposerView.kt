/*
 * Shows the composition's video parts as a horizontal thumbnail list, optionally followed by an
 * add entry, and lets the user pick, add and reorder parts. Once a state handler is attached,
 * setup is posted: it builds an adapter from VideoCompositionSettings and hooks an
 * ItemTouchHelper, and detaching unhooks the helper and the selection callback. Tapping a video
 * makes it the current VideoState video and opens the trim tool, while tapping the add entry
 * launches a gallery picker whose video results are appended on the main thread. During a drag,
 * onMove only animates the list, and the settings are changed once in clearView when the drag
 * ends.
 */
package ly.img.android.pesdk.ui.widgets

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.DragEvent
import android.view.View
import android.widget.Toast
import androidx.annotation.Keep
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import editor.ActivityResultStarter
import editor.ImgLyContext
import context.ContextProvider
import core.Strings
import model.MediaType
import java.lang.reflect.InvocationTargetException
import ly.img.android.pesdk.backend.model.VideoPart
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.EntityAdapter
import ly.img.android.pesdk.ui.model.state.UiConfigComposition
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.VideoLibraryToolPanel
import ly.img.android.pesdk.ui.panels.item.AbstractItem
import ly.img.android.pesdk.ui.video_composition.R
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder
import ly.img.android.pesdk.utils.ResettableLazy
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.UriUtils
import composition.CompositionPart
import composition.VideoDataSource

open class VideoComposerView @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalListView(context, attrs, defStyleAttr) {
    /**
     * Each state is looked up from stateHandler on first use, so none of these may be read before
     * the view is attached to a state handler.
     */
    private val uiConfig: UiConfigComposition by lazy { stateHandler.findState(UiConfigComposition::class.java) }
    private val menuState: UiStateMenu by lazy { stateHandler.findState(UiStateMenu::class.java) }
    private val videoState: VideoState by lazy { stateHandler.findState(VideoState::class.java) }
    private val videoCompositionSettings: VideoCompositionSettings by lazy {
        stateHandler.findState(VideoCompositionSettings::class.java)
    }

    @Suppress("DEPRECATION")
    private var listAdapter = EntityAdapter()
    /**
     * The helper is built and attached to this view the first time value is read; on detach, the
     * callback passed to detach unhooks it from the view.
     */
    private val touchHelper = ResettableLazy { ItemTouchHelper(TouchCallback()).apply { attachToRecyclerView(this@VideoComposerView) } }

    private fun onGalleryResult(result: Int, data: Intent?) {
        // A null intent is ignored even when the result is RESULT_OK, and any result other than
        // RESULT_OK adds nothing.
        if (data == null) {
            return
        }

        if (result == Activity.RESULT_OK) {
            // A multi-selection arrives in clipData and a single pick in data; each URI is
            // resolved through UriUtils and kept only if MediaType reports VIDEO, so non-video
            // items in a multi-selection are dropped silently.
            val videos = arrayListOf<VideoPart>().also { videoList ->
                val clipData = data.clipData
                if (clipData != null)
                    for (index in 0 until clipData.itemCount) {
                        clipData.getItemAt(index).uri
                            ?.let { UriUtils.resolve(stateHandler, it) }
                            ?.takeIf { MediaType.fromUri(it) == MediaType.VIDEO }
                            ?.let { videoList.add(VideoPart(it)) }
                    }
                else {
                    // add returns true, so the toast appears only when the single URI is missing
                    // or is not a video; for example, picking an image leaves the list empty and
                    // shows the toast.
                    data.data
                        ?.let { UriUtils.resolve(stateHandler, it) }
                        ?.takeIf { MediaType.fromUri(it) == MediaType.VIDEO }
                        ?.let { videoList.add(VideoPart(it)) } ?: run {
                        Toast.makeText(ContextProvider.getAppContext(), Strings.imgly_unknown_source_from_gallery, Toast.LENGTH_LONG).show()
                    }
                }
            }

            // The settings change and the adapter refresh always run on the main thread, whichever
            // thread delivers the result; reload comes before notifyDataSetChanged so the refresh
            // shows the new parts.
            ThreadUtils.runOnMainThread {
                videos.forEach { videoCompositionSettings.addVideoPart(it) }
                listAdapter.reload()
                @Suppress("DEPRECATION")
                listAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun setupVideoList(addItemEnabled: Boolean) {
        val videoList = videoCompositionSettings.videoParts
        // With addItemEnabled true, the source gets a factory returning VideoAddItem and a count
        // of 1; when it is false, it gets null and 0. Each CompositionPart is wrapped by the
        // VideoItem constructor.
        setListAdapter(
            VideoDataSource(
                videoList,
                if (addItemEnabled)
                    { _ -> VideoAddItem() }
                else null,
                if (addItemEnabled) 1 else 0,
                ::VideoItem)
        )

        // Reading value creates the helper if needed, and the explicit attach hooks it to this
        // view again after an earlier detach unhooked it.
        touchHelper.value.attachToRecyclerView(this)
        itemAnimator = DefaultItemAnimator()
    }

    private fun onItemSelected(dsi: DataSourceInterface) {
        if (dsi is VideoAddItem) {
            openGallery()
        } else if (dsi is VideoItem) {
            videoState.video = dsi.video
            // The trim tool is selected by its tool name string, so that name must match the
            // registered tool.
            menuState.selectedToolItemName = "imgly_tool_composition_trim"
        }
    }

    private fun setListAdapter(list: List<DataSourceInterface>) {
        // A fresh adapter is built each time, so the selection callback has to be set on the new
        // instance after it becomes the view's adapter.
        listAdapter = EntityAdapter().apply {
            setSource(list)
        }
        adapter = listAdapter
        listAdapter.onItemSelected = this@VideoComposerView::onItemSelected
    }

    override fun onAttachToStateHandler(stateHandler: StateHandler?) {
        super.onAttachToStateHandler(stateHandler)
        // The flag is read right away from the given handler, which is asserted non-null, and
        // setup is posted to run on a later pass of the view's message queue.
        val videoEnabled = (stateHandler!!.getStateOf(UiConfigComposition::class) as UiConfigComposition).isVideoEnabled
        post { setupVideoList(videoEnabled) }
    }

    override fun onDetachFromStateHandler(stateHandler: StateHandler?) {
        super.onDetachFromStateHandler(stateHandler)
        // Unhooks the helper and clears the callback, so the adapter no longer calls back into
        // this view.
        touchHelper.detach { it.attachToRecyclerView(null) }
        listAdapter.onItemSelected = null
    }

    protected fun openGallery() {
        // The gallery is opened only when isVideoLibraryEnabled returns false. The
        // read-URI-permission flag lets the returned URIs be opened, and a device with no handler
        // for galleryAction gets a toast.
        if (!isVideoLibraryEnabled()) {
            val resultStarter: ActivityResultStarter = (context as ImgLyContext).activityResultStarter

            val intent = Intent(uiConfig.galleryAction).apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            try {
                resultStarter.startActivityForResult(intent, ::onGalleryResult)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(ContextProvider.getAppContext(), Strings.imgly_no_gallery_found, Toast.LENGTH_LONG).show()
            }
        }
    }

    fun isVideoLibraryEnabled(): Boolean {
        // Invokes the static openIfEnabled(StateHandler) on VideoLibraryToolPanel through
        // reflection, passing the context's state handler. A missing class or method, denied
        // access, or an exception thrown inside the call all give false, so openGallery falls back
        // to the gallery.
        return try {
            val contextStateHandler = (context as ImgLyContext).stateHandler
            val cls = VideoLibraryToolPanel::class.java
            val stateHandlerClass = StateHandler::class.java
            val method = cls.getDeclaredMethod("openIfEnabled", stateHandlerClass)
            method.invoke(null, contextStateHandler) as Boolean
        } catch (e: NoClassDefFoundError) {
            false
        } catch (e: ClassNotFoundException) {
            false
        } catch (e: NoSuchMethodException) {
            false
        } catch (e: IllegalAccessException) {
            false
        } catch (e: InvocationTargetException) {
            false
        }
    }

    override fun onDragEvent(event: DragEvent): Boolean {
        return super.onDragEvent(event)
    }

    /**
     * Allows dragging in every horizontal direction, and the swipe flags of 0 turn swiping off.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @Keep
    inner class TouchCallback : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.START or ItemTouchHelper.END,
        0
    ) {
        /**
         * The last holder accepted as a move target in the current drag; a non-null value in
         * clearView means at least one move was accepted.
         */
        private var latestTarget: RecyclerView.ViewHolder? = null

        /**
         * The last position can never be dragged; for example, with 4 entries, positions 0 to 2
         * can be dragged and position 3 cannot.
         */
        override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            if (viewHolder.adapterPosition > listAdapter.itemCount - 2)
                0
            else super.getDragDirs(recyclerView, viewHolder)

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        /**
         * Auto-scroll speed does not depend on elapsed time: a view 50 px past the edge scrolls 5
         * px per step.
         */
        override fun interpolateOutOfBoundsScroll(recyclerView: RecyclerView, viewSize: Int, viewSizeOutOfBounds: Int, totalSize: Int, msSinceStartScroll: Long): Int =
            viewSizeOutOfBounds / 10

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // A move is refused, and the long press cancelled, if either position is the last one
            // or either holder does not wrap to a VideoItemViewHolder. An accepted move only
            // animates the adapter.
            val fromPos = viewHolder.adapterPosition
            val toPos   = target.adapterPosition
            return when {
                fromPos > listAdapter.itemCount - 2
                        || toPos > listAdapter.itemCount - 2
                        || wrapViewHolder(viewHolder) as? VideoItemViewHolder == null
                        || wrapViewHolder(target) as? VideoItemViewHolder == null -> {
                    this@VideoComposerView.cancelLongPress()
                    false
                }
                else -> {
                    latestTarget = target
                    listAdapter.notifyItemMoved(fromPos, toPos)
                    true
                }
            }
        }

        fun startDrag(viewHolder: RecyclerView.ViewHolder) {
            latestTarget = null
        }

        /**
         * Runs when the drag ends. For example, dragging from 0 to 2 goes through onMove 0→1 and
         * 1→2, and then toPos is 2, so the dragged part is moved to index 2 once. The lock is
         * released in finally even if the move throws, and latestTarget is cleared for the next
         * drag.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val swipedData = latestTarget
                ?: return
            val toPos = viewHolder.adapterPosition
            if (
                toPos <= listAdapter.itemCount - 2
                && wrapViewHolder(viewHolder) as? VideoItemViewHolder != null
                && wrapViewHolder(swipedData) as? VideoItemViewHolder != null
            ) {
                val settings = videoCompositionSettings
                settings.lock()
                try {
                    settings.videoParts
                    (wrapViewHolder(viewHolder) as VideoItemViewHolder).data?.video?.also { cPart ->
                        videoCompositionSettings.moveVideoPart(cPart, toPos)
                        @Suppress("DEPRECATION")
                        listAdapter.notifyDataSetChanged()
                    }
                } finally {
                    settings.unlock()
                }
            }
            latestTarget = null
        }
    }

    /**
     * The Items
     */
    @Keep
    class VideoItem(val video: CompositionPart) : AbstractItem(null, video.videoSource.getThumbnailImageSource()) {
        /**
         * Each entry shows the part's thumbnail source, and the name is null.
         */
        override fun getLayout(): Int = R.layout.imgly_list_item_video_thump

        override fun getViewHolderClass(): Class<VideoItemViewHolder> = VideoItemViewHolder::class.java

        /**
         * The item is built with a null name, so this gives "unknown" unless a name is set later.
         */
        override fun toString(): String = name ?: "unknown"

        override fun isSelectable(): Boolean = true

        /**
         * Equality is by identity, so two items wrapping the same part are still different.
         */
        override fun equals(other: Any?): Boolean = this === other

        override fun hashCode(): Int = super.hashCode()

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VideoItem> = object : Parcelable.Creator<VideoItem> {
                override fun createFromParcel(source: Parcel): VideoItem {
                    throw NotImplementedError()
                }

                override fun newArray(size: Int): Array<VideoItem?> = arrayOfNulls(size)
            }
        }
    }

    @Keep
    class VideoAddItem : AbstractItem("Video" + 1) {
        override fun getLayout(): Int = R.layout.imgly_list_item_video_add

        override fun getViewHolderClass(): Class<VideoItemViewHolder> = VideoItemViewHolder::class.java

        /**
         * Any two VideoAddItem instances are equal (subclasses excluded), and the constant hash
         * keeps hashing consistent with that.
         */
        override fun hashCode(): Int = 0

        override fun equals(other: Any?): Boolean = VideoAddItem::class == other?.let { it::class }

        override fun isSelectable(): Boolean = false

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<VideoAddItem> = object : Parcelable.Creator<VideoAddItem> {
                override fun createFromParcel(source: Parcel): VideoAddItem {
                    // The item carries no state, so restoring it just builds a new one.
                    return VideoAddItem()
                }

                override fun newArray(size: Int): Array<VideoAddItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The view holder for the [VideoItem]
     */
    @Keep
    class VideoItemViewHolder internal constructor(itemView: View) : DefaultViewHolder(itemView) {
        /**
         * Set on every bind; it is null when the bound item is not a VideoItem, such as a
         * VideoAddItem, which shares this holder class. clearView reads the part from here.
         */
        var data: VideoItem? = null

        override fun bindData(data: AbstractItem?) {
            super.bindData(data)
            this.data = data as? VideoItem
        }
    }
}
