/*
 * Declares an empty abstract class without any members.
 */
package com.selvatec.android.ui.social.uploadContent.ui.uploadSelectMediaFlow.uploadSelectAlbumTabs;

public abstract class AlbumTabBaseE {
}
