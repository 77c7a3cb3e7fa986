/* Stand-in for the editor SDK (see config/ConfigType.kt): a part bound to an editor's state handler. */
package state

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

interface StateHandlerAware {
    var stateHandler: StateHandler

    fun bindStateHandler(stateHandler: StateHandler) {
        this.stateHandler = stateHandler
    }
}
