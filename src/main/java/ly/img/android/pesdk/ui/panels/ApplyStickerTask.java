/*
 * Main-thread task that passes one sticker asset to StickerToolPanel.setCurrentSticker.
 * onGalleryResult posts it so the sticker is applied on the main thread.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.utils.ThreadUtils;

class ApplyStickerTask extends ThreadUtils.MainThreadRunnable {
  final StickerToolPanel panel;
  final ImageStickerAsset asset;

  ApplyStickerTask(StickerToolPanel panel, ImageStickerAsset asset) {
    this.panel = panel;
    this.asset = asset;
  }

  @Override
  public void run() {
    panel.setCurrentSticker(asset);
  }
}
