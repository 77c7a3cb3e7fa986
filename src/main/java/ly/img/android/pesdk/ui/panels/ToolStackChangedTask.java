/*
 * Main-thread task that the FrameOptionCallbacks init call posts for history events. It reads
 * HistoryState from the captured EventSet and passes it to updateHistory.
 */
package ly.img.android.pesdk.ui.panels;

import events.EventSet;

import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.utils.ThreadUtils;

class ToolStackChangedTask extends ThreadUtils.MainThreadRunnable {
  final FrameOptionToolPanel panel;
  final EventSet state;

  ToolStackChangedTask(FrameOptionToolPanel panel, EventSet state) {
    this.panel = panel;
    this.state = state;
  }

  @Override
  public void run() {
    panel.updateHistory(((HistoryState) state.getState(HistoryState.class)));
  }
}
