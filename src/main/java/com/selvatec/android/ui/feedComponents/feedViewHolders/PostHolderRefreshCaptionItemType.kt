package com.selvatec.android.ui.feedComponents.feedViewHolders

import com.google.gson.reflect.TypeToken
import com.selvatec.android.data.MentionDetailsResponseDTO

/**
 * Gson type for a list of mention details.
 */
class PostHolderRefreshCaptionItemType : TypeToken<List<MentionDetailsResponseDTO?>?>()
