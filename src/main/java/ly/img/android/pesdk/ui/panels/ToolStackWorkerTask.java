/*
 * Main-thread task that schedules FrameOptionCallbacks.initAction for the panel through runDelayed
 * with 30, so the menu state is updated later.
 */
package ly.img.android.pesdk.ui.panels;

import events.EventSet;

import ly.img.android.pesdk.utils.ThreadUtils;

class ToolStackWorkerTask extends ThreadUtils.MainThreadRunnable {
  final FrameOptionToolPanel panel;
  final EventSet state;

  ToolStackWorkerTask(EventSet state, FrameOptionToolPanel panel) {
    this.state = state;
    this.panel = panel;
  }

  @Override
  public void run() {
    state.runDelayed(30, panel, FrameOptionCallbacks.initAction);
  }
}
