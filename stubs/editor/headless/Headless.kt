/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): what its render jobs run with - the
 * owner of a state handler, the context a job's editor runs in, the reader of a job's document from
 * its work data, and the shared render state (the stand-in has no GL thread: a job's steps run on
 * the calling thread).
 */
package owner

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

interface StateHandlerOwner {
    var stateHandler: StateHandler
}
