/*
 * Declares an abstract class whose body is entirely empty.
 */
package com.selvatec.android.ui.social.uploadContent.ui.uploadSelectMediaFlow.uploadSelectAlbumTabs;

public abstract class AlbumTabBaseC {
}
