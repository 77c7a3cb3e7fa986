/*
 * A main-thread task from MenuStateCalls.refreshToolState that schedules
 * MenuStateCalls.failingCall with the value 30 when run.
 */
package editor.toolstate;

import events.EventSet;

import ly.img.android.pesdk.utils.ThreadUtils;

class MenuRefreshTask extends ThreadUtils.f_2 {

    final EventSet toolState;

    MenuRefreshTask(EventSet toolState, OptionTextButton button) {
        this.toolState = toolState;
    }

    @Override
    public void run() {
        toolState.schedule(30, null, MenuStateCalls.failingCall);
    }
}
