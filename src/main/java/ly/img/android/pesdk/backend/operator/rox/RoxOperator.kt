/*
 * Builds and drives the preview and export pipelines of RoxOperation instances from lists of
 * operation classes. getOrCreateOperation keeps one instance per class, bound to the state handler
 * and wired back to this operator as its callback, so a class named in both chains is the same
 * object linked into both. Setting a chain clears its head and appends the instances in array
 * order through attachOperation. render starts the chosen chain. onRelease releases the GL context
 * of every instance, then notifies and unregisters them.
 */
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.canvas.GlObject
import ly.img.android.opengl.egl.GlThread
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * This operator is a series of operations.
 * It will compute a chain from the provided operation array.
 * The same operation instances will be used for export operations as well.
 */
class RoxOperator(private val stateHandler: StateHandler, private val headless: Boolean) : GlObject(), RoxOperation.Callback {

    /**
     * Heads of the two chains; the rest of each chain is reached through the next links on the
     * operations.
     */
    private var firstOperation: RoxOperation? = null
    private var firstExportOperation: RoxOperation? = null
    private var listener: Listener? = null
    /**
     * One instance per operation class, shared by both chains and reused across repeated chain
     * setups.
     */
    private val instances = mutableMapOf<Class<out RoxOperation>, RoxOperation>()

    private fun attachOperation(roxOperation: RoxOperation,
                                export: Boolean
    ) {
        // Appends roxOperation after the current last operation and keeps the existing head, e.g.
        // attaching A, B and C in turn gives head A with A to B to C; with an empty chain the
        // operation itself becomes the head.
        var nextRoxOperation: RoxOperation = roxOperation
        val oldFirstOperation: RoxOperation?
        if (export) {
            roxOperation.nextExportOperation = null
            oldFirstOperation = firstExportOperation
            if (oldFirstOperation != null) {
                oldFirstOperation.lastAtExport().nextExportOperation = nextRoxOperation
                nextRoxOperation = oldFirstOperation
            }
            this.firstExportOperation = nextRoxOperation
        } else {
            roxOperation.nextOperation = null
            oldFirstOperation = firstOperation
            if (oldFirstOperation != null) {
                oldFirstOperation.last().nextOperation = nextRoxOperation
                nextRoxOperation = oldFirstOperation
            }
            this.firstOperation = nextRoxOperation
        }
    }

    private fun getOrCreateOperation(operationClass: Class<out RoxOperation>): RoxOperation {
        // Class.newInstance needs an accessible no-argument constructor on the operation class;
        // each new instance is registered with the state handler and stored before it is returned.
        return instances[operationClass] ?: operationClass.newInstance().apply {
            bindStateHandler(this@RoxOperator.stateHandler)
            setCallback(this@RoxOperator)
            isHeadlessRendered = headless
            this@RoxOperator.stateHandler.registerListener(this)
            instances[operationClass] = this
        }
    }

    private fun setOperationChain(operations: Array<out Class<out RoxOperation>>, export: Boolean) {
        // Clearing the head makes the first operation attached below the new head.
        if (export) {
            firstExportOperation = null
        } else {
            firstOperation = null
        }

        operations.forEach {
            attachOperation(getOrCreateOperation(it), export)
        }
    }

    /**
     * Any operation becoming dirty signals the listener, without saying which operation it was.
     */
    override fun onDirty(operation: RoxOperation) {
        listener?.onReady()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * create operation chain for exports
     *
     * @param operations array of `Class<out RoxOperation>` classes
     */
    fun setExportOperations(operations: Array<Class<out RoxOperation>>) {
        setOperationChain(operations, true)
    }

    /**
     * create operation chain for exports
     *
     * @param operations var arg of `Class<out RoxOperation>` classes
     */
    fun setExportOperationsVarargs(vararg operations: Class<out RoxOperation>) {
        setOperationChain(operations, true)
    }

    /**
     * create operation chain
     *
     * @param operations var arg of `Class<out RoxOperation>` classes
     */
    fun setOperations(vararg operations: Class<out RoxOperation>) {
        this.setOperationChain(operations, false)
    }

    /**
     * Listeners are registered again because onRelease unregistered them.
     */
    override fun onRebound() {
        super.onRebound()
        for ((_, value) in instances) {
            stateHandler.registerListener(value)
        }
    }

    override fun onRelease() {
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        val currentGlThread = Thread.currentThread() as? GlThread

        //First release the operations in the context of the opengl thread
        if (currentGlThread != null)
            instances.forEach {
                it.value.releaseGlContext()
            }
        else
            ThreadUtils.getGlThread()?.runOnOpenGlThread {
                instances.values.forEach {
                    it.releaseGlContext()
                }
            }

        //Then notify the operations outside of the opengl context and unregister them
        instances.forEach {
            it.value.onOperatorReleased()
            stateHandler.unregisterListener(it.value)
        }
    }

    /**
     * starts the operators rendering
     *
     * @param preview the flag if the operators are in preview mode
     */
    fun render(preview: Boolean) {

        val tmpFirstOperation: RoxOperation? = if (preview) {
            firstOperation
        } else {
            firstExportOperation
        }

        // Throws when the selected chain has no operations; otherwise the head forwards rendering
        // to its chain's last operation.
        tmpFirstOperation?.render(preview) ?: throw RuntimeException("Operator can't render, because it has no Operations")
    }

    interface Listener {
        fun onReady()
    }
}
