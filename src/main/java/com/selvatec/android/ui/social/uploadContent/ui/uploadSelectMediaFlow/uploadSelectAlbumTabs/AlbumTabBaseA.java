/*
 * Declares an empty abstract class; it has no fields or methods.
 */
package com.selvatec.android.ui.social.uploadContent.ui.uploadSelectMediaFlow.uploadSelectAlbumTabs;

public abstract class AlbumTabBaseA {
}
