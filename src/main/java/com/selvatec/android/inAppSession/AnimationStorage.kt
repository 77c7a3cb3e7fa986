/*
 * Keeps one process-wide sticker list per category, and an index of sticker data by id.
 * getJSONString reads a category's bundled JSON asset as text, and loadStickers replaces a
 * category's list with given stickers. A category can be chosen by enum, by case-insensitive name
 * or by ordinal position. prepareMapOfStickers must run after the lists are loaded, since
 * retrieveSticker reads only that index. The state is plain mutable fields with no locking.
 */
package com.selvatec.android.inAppSession

import android.content.Context
import com.selvatec.android.data.Sticker
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.Locale

object AnimationStorage {
    /**
     * Each list is cleared and refilled in place, so a list returned by chooseActiveStickers shows
     * later loads.
     */
    var normalStickers: MutableList<Sticker> = mutableListOf()
    var chineseNewYearSticker: MutableList<Sticker> = mutableListOf()
    var christmasStickers: MutableList<Sticker> = mutableListOf()
    var hanukahStickers: MutableList<Sticker> = mutableListOf()
    var newYear24: MutableList<Sticker> = mutableListOf()
    var stickerThemes: MutableList<Sticker> = mutableListOf()

    /**
     * Maps sticker id to its stickerData; only prepareMapOfStickers fills it.
     */
    var allStickersMap: MutableMap<String, Map<String, Any>> = mutableMapOf()

    /**
     * Starts true and is changed through setLotieFlag.
     */
    var featureFlag = true

    /**
     * Reads the whole asset chosen by chooseCorrectJSON as UTF-8 text. Any exception, such as an
     * asset that does not exist, is caught and gives null. A cleared context does not throw, so
     * null and an empty string mean different things.
     */
    fun getJSONString(context: WeakReference<Context>, category: AnimationCategories): String? {
        try {
            val appContext = context.get()
            val inputStream = appContext?.assets?.open(chooseCorrectJSON(category))
            // A missing context, asset manager or stream yields an empty string
            val bufferedReader = inputStream?.let { BufferedReader(InputStreamReader(it, Charsets.UTF_8)) }
            // use closes the reader, and with it the asset stream, after reading or when reading
            // throws.
            bufferedReader.use { reader ->
                return reader?.readText() ?: ""
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Themes, and any constant added later without its own branch, map to themes.json.
     */
    fun chooseCorrectJSON(category: AnimationCategories): String {
        return when (category) {
            AnimationCategories.Normal -> {
                "AnimatedStickers.json"
            }
            AnimationCategories.ChineseNewYear -> {
                "chinese-new-year.json"
            }
            AnimationCategories.Hanukah -> {
                "hanukah.json"
            }
            AnimationCategories.Christmas -> {
                "christmas.json"
            }
            AnimationCategories.NewYear24 -> {
                "new-year-2024.json"
            }
            else -> {
                "themes.json"
            }
        }
    }

    /**
     * A null list is ignored and the stored list stays as it was. Themes reaches the empty else
     * branch, so no list changes for it.
     */
    fun loadStickers(stickers: List<Sticker>?, category: AnimationCategories) {
        stickers?.let {
            when (category) {
                AnimationCategories.Normal -> {
                    normalStickers.clear()
                    normalStickers.addAll(stickers)
                }
                AnimationCategories.ChineseNewYear -> {
                    chineseNewYearSticker.clear()
                    chineseNewYearSticker.addAll(stickers)
                }
                AnimationCategories.Hanukah -> {
                    hanukahStickers.clear()
                    hanukahStickers.addAll(stickers)
                }
                AnimationCategories.Christmas -> {
                    christmasStickers.clear()
                    christmasStickers.addAll(stickers)
                }
                AnimationCategories.NewYear24 -> {
                    newYear24.clear()
                    newYear24.addAll(stickers)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Lowercasing with Locale.ROOT keeps the match the same on every device locale. For example,
     * "CHRISTMAS" and "christmas" both return christmasStickers. "themes" and unknown names give
     * an empty list.
     */
    fun chooseActiveStickers(category: String): List<Sticker> {
        return when (category.lowercase(Locale.ROOT)) {
            AnimationCategories.Normal.name.lowercase(Locale.ROOT) -> {
                normalStickers
            }
            AnimationCategories.ChineseNewYear.name.lowercase(Locale.ROOT) -> {
                chineseNewYearSticker
            }
            AnimationCategories.Hanukah.name.lowercase(Locale.ROOT) -> {
                hanukahStickers
            }
            AnimationCategories.Christmas.name.lowercase(Locale.ROOT) -> {
                christmasStickers
            }
            AnimationCategories.NewYear24.name.lowercase(Locale.ROOT) -> {
                newYear24
            }
            else -> {
                listOf()
            }
        }
    }

    /**
     * Positions are enum ordinals: Normal 0, Christmas 1, NewYear24 2, ChineseNewYear 3, Hanukah
     * 4. So position 3 returns chineseNewYearSticker, while 5 (Themes) or any other value returns
     * an empty list.
     */
    fun chooseActiveStickersBazedOnPosition(position: Int): List<Sticker> {
        return when (position) {
            AnimationCategories.Normal.ordinal -> {
                normalStickers
            }
            AnimationCategories.ChineseNewYear.ordinal -> {
                chineseNewYearSticker
            }
            AnimationCategories.Hanukah.ordinal -> {
                hanukahStickers
            }
            AnimationCategories.Christmas.ordinal -> {
                christmasStickers
            }
            AnimationCategories.NewYear24.ordinal -> {
                newYear24
            }
            else -> {
                listOf()
            }
        }
    }

    /**
     * For known names this gives the position that chooseActiveStickersBazedOnPosition maps back
     * to the same list as chooseActiveStickers. For example, "hanukah" gives 4.
     */
    fun findPosOfCategory(category: String): Int {
        return when (category.lowercase(Locale.ROOT)) {
            AnimationCategories.Normal.name.lowercase(Locale.ROOT) -> {
                AnimationCategories.Normal.ordinal
            }
            AnimationCategories.ChineseNewYear.name.lowercase(Locale.ROOT) -> {
                AnimationCategories.ChineseNewYear.ordinal
            }
            AnimationCategories.Hanukah.name.lowercase(Locale.ROOT) -> {
                AnimationCategories.Hanukah.ordinal
            }
            AnimationCategories.Christmas.name.lowercase(Locale.ROOT) -> {
                AnimationCategories.Christmas.ordinal
            }
            AnimationCategories.NewYear24.name.lowercase(Locale.ROOT) -> {
                AnimationCategories.NewYear24.ordinal
            }
            else -> {
                //ERROR STATE
                AnimationCategories.Normal.ordinal
            }
        }
    }

    fun setLotieFlag(newFlagState: Boolean) {
        this.featureFlag = newFlagState
    }

    /**
     * Entries are added without clearing, so ids from earlier calls remain. Lists are visited as
     * normal, christmas, hanukah, chinese new year, then newYear24. When an id repeats, the data
     * from the later list wins. Each put has its own try, so one failure does not stop the rest.
     * stickerThemes is not indexed.
     */
    fun prepareMapOfStickers() {
        val allStickersMapPrivate = allStickersMap
        normalStickers.map {
            try {
                allStickersMapPrivate.put(it.id, it.stickerData)
            } catch (e: Exception) {
            }
        }
        christmasStickers.map {
            try {
                allStickersMapPrivate.put(it.id, it.stickerData)
            } catch (e: Exception) {
            }
        }
        hanukahStickers.map {
            try {
                allStickersMapPrivate.put(it.id, it.stickerData)
            } catch (e: Exception) {
            }
        }
        chineseNewYearSticker.map {
            try {
                allStickersMapPrivate.put(it.id, it.stickerData)
            } catch (e: Exception) {
            }
        }
        newYear24.map {
            try {
                allStickersMapPrivate.put(it.id, it.stickerData)
            } catch (e: Exception) {
            }
        }
        allStickersMap = allStickersMapPrivate
    }

    /**
     * Returns null for an id that was not in the lists at the last prepareMapOfStickers call.
     */
    fun retrieveSticker(stickerId: String): Map<String, Any>? {
        return allStickersMap[stickerId]
    }
}
