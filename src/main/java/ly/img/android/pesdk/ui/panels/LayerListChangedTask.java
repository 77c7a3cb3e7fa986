/*
 * Main-thread task, posted for layer-list or selected-layer events, that calls the panel's
 * updateLayer.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.utils.ThreadUtils;

class LayerListChangedTask extends ThreadUtils.MainThreadRunnable {
  final FrameOptionToolPanel panel;

  LayerListChangedTask(FrameOptionToolPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.updateLayer();
  }
}
