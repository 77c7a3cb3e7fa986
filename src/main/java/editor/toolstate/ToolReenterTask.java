/*
 * A main-thread task from ToolStateCalls.refreshToolState that, when run, schedules
 * ToolStateCalls.failingCall with the value 30, just as the menu handlers do.
 */
package editor.toolstate;

import events.EventSet;

import ly.img.android.pesdk.utils.ThreadUtils;

class ToolReenterTask extends ThreadUtils.MainThreadRunnable {

    final EventSet toolState;

    ToolReenterTask(EventSet toolState, OptionTextView view) {
        this.toolState = toolState;
    }

    @Override
    public void run() {
        toolState.runDelayed(30, null, ToolStateCalls.failingCall);
    }
}
