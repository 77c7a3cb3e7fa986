/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the parts of a video composition (a video
 * each) and the list entries the composer shows for them, with an add entry after them.
 */
package composition

import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.ui.adapter.DataSourceInterface

open class CompositionPart(val videoSource: VideoSource)

class VideoDataSource(
    private val parts: List<CompositionPart>,
    private val extraItem: ((Int) -> DataSourceInterface)?,
    private val extraCount: Int,
    private val item: (CompositionPart) -> DataSourceInterface,
) : AbstractList<DataSourceInterface>() {
    private val items = HashMap<CompositionPart, DataSourceInterface>()
    private val extras = HashMap<Int, DataSourceInterface>()

    override val size get() = parts.size + extraCount

    override fun get(index: Int): DataSourceInterface =
        if (index < parts.size) items.getOrPut(parts[index]) { item(parts[index]) }
        else extras.getOrPut(index) { extraItem!!(index) }
}
