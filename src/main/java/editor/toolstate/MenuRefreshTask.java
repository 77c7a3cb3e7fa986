/*
 * A main-thread task from MenuStateCalls.refreshToolState that schedules
 * MenuStateCalls.failingCall with the value 30 when run.
 */
package editor.toolstate;

import events.EventSet;

import ly.img.android.pesdk.utils.ThreadUtils;

class MenuRefreshTask extends ThreadUtils.MainThreadRunnable {

    final EventSet toolState;

    MenuRefreshTask(EventSet toolState, OptionTextButton button) {
        this.toolState = toolState;
    }

    @Override
    public void run() {
        toolState.runDelayed(30, null, MenuStateCalls.failingCall);
    }
}
