/*
 * Gson type token that keeps the List<MentionDetailsResponseDTO> element type at runtime for
 * deserialization.
 */
package com.cytalor.profile.profileView.meProfile

import com.google.gson.reflect.TypeToken
import com.selvatec.android.data.MentionDetailsResponseDTO

class MentionDetailsListTypeToken internal constructor() :
    TypeToken<List<MentionDetailsResponseDTO>>()
