/*
 * Empty abstract class with no state and no behaviour.
 */
package com.selvatec.android.ui.social.uploadContent.ui.uploadSelectMediaFlow.uploadSelectAlbumTabs;

public abstract class AlbumTabBaseB {
}
