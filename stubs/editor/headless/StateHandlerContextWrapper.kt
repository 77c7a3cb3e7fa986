/* Stand-in for the editor SDK (see headless/Headless.kt): the app's context, as a render job's editor sees it. */
package wrapper

import android.content.ContextWrapper
import context.ContextProvider
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

class StateHandlerContextWrapper : ContextWrapper(ContextProvider.getAppContext()) {
    private var stateHandler: StateHandler? = null

    fun setStateHandler(stateHandler: StateHandler) {
        this.stateHandler = stateHandler
    }

    fun getStateHandler() = stateHandler
}
