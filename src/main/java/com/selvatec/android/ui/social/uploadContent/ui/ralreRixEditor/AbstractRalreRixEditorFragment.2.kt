/*
 * Declares two top-level integer constants shared across the flow post editor package.
 */
package com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor

const val FLOW_POST_MAX_CHARS = 800

const val FORCED_LINK_LENGTH = 27
