/*
 * Stand-in for the editor SDK's GIF sticker add-on (see giphy/Giphy.kt): a page of the GIF service's
 * stickers as the app's giphy client reads it. The stand-in editor has no sticker tool, so nothing
 * reads its contents.
 */
package ly.img.android.pesdk.giphy.data

class GiphyData
