/*
 * The one-shot actions of the mutual-connections list: ItemsLoaded follows each loaded page, None
 * is the resting value that the screen sets back once it has seen an action.
 */
package calsaro

enum class CalsaRoAction { None, ItemsLoaded }
