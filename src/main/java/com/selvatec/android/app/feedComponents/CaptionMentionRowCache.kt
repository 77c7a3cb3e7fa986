/*
 * Holds one in-memory map of UserContentItem per feed type and patches cached captions and
 * mentions in place. Callers pick a map through TypeOfCache, and None turns every operation into a
 * no-op. Caption updates arrive either as mention JSON, which is parsed first, or as an already
 * parsed list. Both routes end in updateCaptionForGallery.
 */
package com.selvatec.android.app.feedComponents

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.quiz.UserContentItem

object CaptionMentionRowCache {


    /**
     * None lets callers without a matching feed pass through deleteCache and caption updates
     * without changing anything.
     */
    enum class TypeOfCache {
        Main, Following, Groups, None
    }


    /**
     * Keyed by model id. Each map belongs to one feed type, so the same id can be cached
     * separately in several feeds.
     */
    private val rowCacheMapMainFeed: MutableMap<String, UserContentItem> = mutableMapOf()
    private val rowCacheMapFriendFeed: MutableMap<String, UserContentItem> = mutableMapOf()
    private val rowCacheMapGroupFeed: MutableMap<String, UserContentItem> = mutableMapOf()


    /**
     * Clears only the main and following maps, and the group map keeps its entries.
     */
    fun deleteBothCaches(){
        rowCacheMapFriendFeed.clear()
        rowCacheMapMainFeed.clear()
    }

    fun deleteCache(typeOfCache: TypeOfCache){
        when (typeOfCache) {
            TypeOfCache.Following -> rowCacheMapFriendFeed.clear()
            TypeOfCache.Main -> rowCacheMapMainFeed.clear()
            TypeOfCache.Groups -> rowCacheMapGroupFeed.clear()
            TypeOfCache.None -> {}
        }
    }

    fun updateCaption(modelid: String,newcaption: String, typeOfFeed: TypeOfCache, mentionList: String){
        try {

            // The anonymous TypeToken keeps the generic list type at runtime, so Gson builds
            // MentionDetailsResponseDTO elements rather than plain maps.
            val itemList: MutableList<MentionDetailsResponseDTO> = Gson().fromJson(mentionList, object: TypeToken<MutableList<out MentionDetailsResponseDTO>?>(){}.type)

            updateCaptionForGallery(modelid, newcaption, typeOfFeed, itemList)
        } catch (e: Exception) {
            // Malformed mention JSON leaves the cache unchanged
        }
    }

    /**
     * Only ids already present in the chosen map are updated, and a missing id changes nothing.
     * The entry is replaced with a data-class copy that has the new caption and mentions.
     */
    fun updateCaptionForGallery(modelid: String,newcaption: String, typeOfFeed: TypeOfCache,  mentionList: MutableList<MentionDetailsResponseDTO>){
        when (typeOfFeed) {
            TypeOfCache.Following -> {
                val currentItem = rowCacheMapFriendFeed[modelid]
                currentItem?.let { itemFeed ->
                    rowCacheMapFriendFeed[modelid] = itemFeed.copy(
                        caption = newcaption,
                        mentionDetails = mentionList
                    )
                }

            }
            TypeOfCache.Groups -> {
                val currentItem = rowCacheMapGroupFeed[modelid]
                currentItem?.let { itemFeed ->
                    rowCacheMapGroupFeed[modelid] = itemFeed.copy(
                        caption = newcaption,
                        mentionDetails = mentionList
                    )
                }
            }
            TypeOfCache.Main -> {
                val currentItem = rowCacheMapMainFeed[modelid]
                currentItem?.let { itemFeed ->
                    rowCacheMapMainFeed[modelid] = itemFeed.copy(
                        caption = newcaption,
                        mentionDetails = mentionList
                    )
                }
            }
            TypeOfCache.None -> {}
        }
    }

}
