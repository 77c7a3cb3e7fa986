/*
 * Empty abstract class; it adds nothing to Object.
 */
package com.selvatec.android.ui.social.uploadContent.ui.uploadSelectMediaFlow.uploadSelectAlbumTabs;

public abstract class AlbumTabBaseD {
}
