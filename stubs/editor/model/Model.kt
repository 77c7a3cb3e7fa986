/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): the kinds of
 * media it edits, and the features its licence covers, one a tool that the app's editor offers.
 */
package model

enum class MediaType { UNKNOWN, IMAGE, VIDEO }

enum class Feature { TRANSFORM, FILTER, ADJUSTMENT, FOCUS, STICKER, TEXT, TEXT_DESIGN, OVERLAY, FRAME, BRUSH, VIDEO_COMPOSITION, AUDIO }
