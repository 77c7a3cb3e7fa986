/*
 * A main-thread task posted by ToolStateCalls.refreshToolState when the SOURCE_INFO event is
 * present; its run method looks up the LoadState model in the event set given at construction.
 */
package editor.toolstate;

import events.EventSet;

import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.utils.ThreadUtils;

class LoadSourceInfoTask extends ThreadUtils.MainThreadRunnable {

    final EventSet toolState;

    LoadSourceInfoTask(OptionTextView view, EventSet toolState) {
        this.toolState = toolState;
    }

    @Override
    public void run() {
        LoadState loadState = (LoadState) toolState.getState(LoadState.class);
        throw null;
    }
}
