/*
 * Forms one link of a doubly linked render pipeline with separate preview and export chains, where
 * rendering is pulled from the end. render(preview) jumps to the last operation, and each
 * operation's doOperation gets its input through the requestSource methods, which render the
 * previous operation of the matching chain. Each render runs the setup blocks and setup once, then
 * either calls doOperation or returns the cached result. Preview results are cached along with the
 * request that produced them, and isDirtyFor checks against that request and asks every earlier
 * operation, so a change anywhere upstream forces a re-render downstream.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Bitmap
import android.util.Log
import context.ContextHolder
import kotlin.math.max
import kotlin.reflect.KProperty
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import render.CachedRequest
import render.RenderCache
import render.RenderRequest
import render.RenderResult
import render.RequestInfo
import render.SourceAnswer
import state.StateHandlerAware
import texture.GlTexture

abstract class RoxOperation protected constructor() : GlObject(), StateHandlerAware {
    /**
     * Notified on every flagAsDirty call; until setCallback is called, marking dirty only sets the
     * flag.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Back links used to walk upstream; they are written only by the setters of nextOperation and
     * nextExportOperation on the preceding operation.
     */
    private var prevOperation: RoxOperation? = null
    private var prevExportOperation: RoxOperation? = null

    var nextOperation: RoxOperation? = null
        /**
         * attaches an operation after this one
         *
         * @param nextRoxOperation the operation to attach
         */
        set(nextRoxOperation) {
            nextRoxOperation?.prevOperation = this
            field = nextRoxOperation
        }

    /**
     * Same linking as nextOperation but for the export chain, so an operation can sit at different
     * positions in the preview and export pipelines.
     */
    var nextExportOperation: RoxOperation? = null
        set(nextRoxOperation) {
            nextRoxOperation?.prevExportOperation = this
            field = nextRoxOperation
        }

    var isHeadlessRendered: Boolean = false
    protected val uiDensity: Float = ContextHolder.getResources().displayMetrics.density

    override lateinit var stateHandler: StateHandler

    /**
     * Caching is refused whenever this or any earlier operation refuses, because the getter
     * recurses through prevOperation.
     */
    protected var canCache: Boolean = true
        get() = field && (prevOperation?.canCache ?: true)

    protected var isDirty = true
    protected var needSetup = true
        private set
    /**
     * Holds the last preview result, while cachedRequest holds the request it was rendered for;
     * isDirtyFor compares against both.
     */
    protected var cache: RenderCache = RenderCache.create()
    protected var cachedRequest: CachedRequest = CachedRequest.create()
    private val sourceTextureId = -1
    /**
     * Filled by SetupInit constructors in declaration order, and run before setup() on the first
     * render after creation or release.
     */
    private val setupBlocks = mutableListOf<SetupInit<*>>()

    /**
     * Marks only this operation; downstream operations still re-render because their isDirtyFor
     * recurses into this one.
     */
    open fun flagAsDirty() {
        isDirty = true
        callback?.onDirty(this)
    }

    /**
     * Walks back through the preview chain and keeps the largest factor, e.g. factors 1.0, 2.5 and
     * 1.5 along the chain give 2.5.
     */
    protected val necessaryMemory: Float
        get() {
            var retVal = 0f
            var roxOperation: RoxOperation? = this
            do {
                retVal = max(retVal, roxOperation!!.estimatedMemoryConsumptionFactor)
                roxOperation = roxOperation.prevOperation
            } while (roxOperation != null)
            return retVal

        }

    protected abstract fun setup()

    /**
     * Any single condition forces a new render: export requests never use the cache, and the
     * recursion means a dirty operation upstream invalidates every later one.
     */
    protected open fun isDirtyFor(requested: RenderRequest): Boolean {
        return !canCache
                || isDirty
                || !requested.isPreview
                || cache.isEmpty
                || cachedRequest != requested
                || (prevOperation?.isDirtyFor(requested) ?: false)
    }

    /**
     * get the latest RoxOperation
     *
     * @return the latest operation. if there is no other operation it will return this for chaining.
     */
    fun last(): RoxOperation {
        var tmpOperation = this
        while (tmpOperation.nextOperation != null) {
            tmpOperation = tmpOperation.nextOperation!!
        }
        return tmpOperation
    }

    fun lastAtExport(): RoxOperation {
        var roxOperation: RoxOperation = this
        while (roxOperation.nextExportOperation != null) {
            roxOperation = roxOperation.nextExportOperation!!
        }
        return roxOperation
    }

    protected abstract val estimatedMemoryConsumptionFactor: Float


    /**
     * do the operation.
     *
     * @param requested the render request
     * @param forResult the result to render into
     */
    protected abstract fun doOperation(requested: RenderRequest, forResult: RenderResult)

    protected open fun render(requestI: RenderRequest): RenderResult {

        // run all setup blocks once before the first render
        if (needSetup) {
            needSetup = false
            // Setup blocks run before setup() so that delegated SetupInit values are already
            // available inside it.
            setupBlocks.forEach {
                it.initialize()
            }
            setup()
        }

        // A fresh result object is returned every time; on a cache hit the cache is assigned into
        // it rather than returned itself.
        val forResult = RenderCache.create()

        if (isDirtyFor(requested = requestI)) {
            // Cleared before doOperation, so a flagAsDirty raised while the operation runs stays
            // set for the next render.
            isDirty = false
            doOperation(requested = requestI, forResult = forResult)

            // Only preview results are stored, which matches isDirtyFor never reusing the cache
            // for export requests.
            if (canCache && requestI.isPreview) {
                cache.assign(forResult)
                cachedRequest.assignFrom(requestI)
            }
        } else {
            forResult.assign(cache)
        }

        return forResult
    }

    /**
     * The export flag selects which back link is checked.
     */
    protected fun hasPrevOperation(export: Boolean): Boolean {
        return !export && prevOperation != null || export && prevExportOperation != null
    }

    protected open fun requestSourceAnswer(requestI: RequestInfo): SourceAnswer {
        val requested = requestI.request

        // The request's preview flag picks the chain, so preview and export requests are each fed
        // by their own upstream operation.
        val previousOperation = if (requested.isPreview) prevOperation else prevExportOperation

        previousOperation
                ?.render(requested)
                ?.answer()
                ?.let { bitmap: SourceAnswer ->
                    return bitmap
                }

        Log.e("Error", "Missing previous operation for \"" + this::class.java.simpleName + "\", please specify a start operation e.g. a loader or a content generator")

        return prevOperation!!.render(requested).answer()
    }

    /**
     * The answer is released right after conversion, so callers only receive the converted bitmap;
     * the texture variants below follow the same pattern.
     */
    open fun requestSourceAsBitmap(requestI: RequestInfo): Bitmap {
        return requestSourceAnswer(requestI).let { answer ->
            val bitmap = answer.toBitmap()
            answer.release()
            bitmap
        }
    }

    open fun requestSourceAsTexture(requestI: RequestInfo): GlTexture {
        return requestSourceAnswer(requestI).let { answer ->
            val bitmap = answer.toTexture()
            answer.release()
            bitmap
        }
    }

    /**
     * Returns null while the upstream answer is not done yet; the answer is released in both
     * cases.
     */
    open fun requestSourceAsTextureIfDone(requestI: RequestInfo): GlTexture? {
        return requestSourceAnswer(requestI).let { answer: SourceAnswer ->
            val bitmap = if (answer.isDone) answer.toTexture() else null
            answer.release()
            bitmap
        }
    }

    /**
     * Returns null only when the upstream answer has type None.
     */
    open fun requestSourceAsTextureOrNull(requestI: RequestInfo): GlTexture? {
        return requestSourceAnswer(requestI).let { answer: SourceAnswer ->
            val result = if (answer.type !== SourceAnswer.Type.None) answer.toTexture() else null
            answer.release()
            result
        }
    }

    /**
     * Wraps the render request in a temporary CachedRequest that is released once the texture has
     * been obtained.
     */
    fun sourceTextureAsRequested(dependOn: RenderRequest): GlTexture {
        return CachedRequest.createFor(dependOn).let { req: CachedRequest ->
            requestSourceAsTexture(req).also { req.release() }
        }
    }

    protected fun sourceTextureAsRequestedOrNull(dependOn: RenderRequest): GlTexture? {
        // The negated preview flag selects the export back link, so no request is made when the
        // matching chain has no upstream operation.
        if (hasPrevOperation(!dependOn.isPreview)) {
            return CachedRequest.createFor(dependOn).let { req: CachedRequest ->
                requestSourceAsTextureOrNull(req).also { req.release() }
            }
        }
        return null
    }

    /**
     * The block may adjust the temporary request before it is sent upstream.
     */
    fun requestSourceAsTexture(dependOn: RenderRequest, block: (CachedRequest) -> Unit): GlTexture {
        return CachedRequest.createFor(dependOn).let { req: CachedRequest ->
            block.invoke(req)
            requestSourceAsTexture(req).also { req.release() }
        }
    }

    fun render(preview: Boolean) {

        // Rendering always starts at the end of the chain, because each operation pulls its input
        // from its predecessor; the call then repeats on the last operation, whose next link is
        // null.
        if ((if (preview) nextOperation else nextExportOperation) != null) {
            if (preview) {
                last().render(true)
            } else {
                lastAtExport().render(false)
            }
            return
        }

        // Starts the pull with a fresh request that carries only the preview flag; both the result
        // and the request are released afterwards.
        CachedRequest.create().apply {
            isPreview = preview
            render(this).release()
            release()
        }
    }

    /**
     * Resetting both flags makes the next render rerun the setup blocks, setup and doOperation
     * instead of reusing earlier state.
     */
    override fun onRelease() {
        isDirty = true
        needSetup = true
    }

    override fun bindStateHandler(stateHandler: StateHandler) {
        super.bindStateHandler(stateHandler)
    }

    open fun onOperatorReleased() {}

    interface Callback {
        fun onDirty(operation: RoxOperation)
    }

    object Uninitialized

    /**
     * Registers itself in setupBlocks on construction and serves as a property delegate; get() is
     * only valid after initialize has run on the first render, and until then value holds
     * Uninitialized.
     */
    protected inner class SetupInit<T : Any>(private var initializer: () -> T) {
        init {
            setupBlocks.add(this)
        }

        private var value: Any? = Uninitialized

        @Suppress("UNCHECKED_CAST")
        fun get(): T {
            return value as T
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return get()
        }

        fun initialize() {
            value = initializer()
        }

        override fun toString(): String {
            return get().toString()
        }
    }
}
