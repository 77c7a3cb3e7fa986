/*
 * Main-thread task, posted when the frame-config event is present, that calls the panel's refresh.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.utils.ThreadUtils;

class FrameConfigChangedTask extends ThreadUtils.MainThreadRunnable {
  final FrameOptionToolPanel panel;

  FrameConfigChangedTask(FrameOptionToolPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.refresh();
  }
}
